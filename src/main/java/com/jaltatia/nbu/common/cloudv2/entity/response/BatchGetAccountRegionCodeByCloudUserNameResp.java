/*
 * Wraps a list of user-name-to-region entries; the builder and all-args constructor build it in
 * code, and the no-args constructor and setters let a deserializer fill it.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.CloudUserNameRegionInfo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class BatchGetAccountRegionCodeByCloudUserNameResp {

    private List<CloudUserNameRegionInfo> accountList;
}
