/*
 * Response carrying one email-bind process id; @Data adds equals, hashCode and toString alongside
 * the builder and constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CheckSmsVC4EmailBindResp {
    private String emailBindProcessId;
}
