/*
 * Request body carrying device IDs for a batch international firmware-list lookup; null fields are
 * left out of the JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BatchGetIntlFwListReq {

    /**
     * Held in a Set, so duplicate device IDs collapse to one entry; tagged for the encrypt PII
     * strategy.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private Set<String> deviceIdList;
}
