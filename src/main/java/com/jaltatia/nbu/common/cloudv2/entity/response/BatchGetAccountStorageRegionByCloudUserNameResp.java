/*
 * Wraps a list of account storage entries whose element type comes from the cloud entity package
 * rather than the cloudv2 one.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloud.entity.AccountStorageInfo;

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
public class BatchGetAccountStorageRegionByCloudUserNameResp {

    private List<AccountStorageInfo> accountList;
}
