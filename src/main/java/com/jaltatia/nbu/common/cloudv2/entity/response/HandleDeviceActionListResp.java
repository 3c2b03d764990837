/*
 * Carries a set of action names, with a Lombok builder, value equality, accessors and both
 * constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Handle device action list response.
 *
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class HandleDeviceActionListResp {
    private Set<String> existActionNameSet;
}
