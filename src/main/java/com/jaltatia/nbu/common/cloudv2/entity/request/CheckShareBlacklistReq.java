/*
 * Request body naming an owner account and a sharer account for a share-blacklist check. Both
 * names are tagged with the HASH PII strategy, and Lombok generates a builder, constructors and
 * accessors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CheckShareBlacklistReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String ownerUserName;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String sharerUserName;
}
