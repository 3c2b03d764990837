/*
 * Wraps account storage entries looked up by id, sharing its element type with the user-name
 * variant so both lists can be handled alike.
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
public class BatchGetAccountStorageRegionByIdResp {

    private List<AccountStorageInfo> accountList;
}
