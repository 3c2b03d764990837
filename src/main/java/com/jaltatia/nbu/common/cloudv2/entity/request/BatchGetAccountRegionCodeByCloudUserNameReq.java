/*
 * Single-field request holding a list of cloud user names; Lombok supplies accessors, both
 * constructors and a builder, with no PII tag.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import java.util.List;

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
public class BatchGetAccountRegionCodeByCloudUserNameReq {
    private List<String> cloudUserNameList;
}
