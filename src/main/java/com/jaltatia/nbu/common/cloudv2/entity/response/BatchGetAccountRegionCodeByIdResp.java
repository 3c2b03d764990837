/*
 * Wraps a list of account region entries looked up by id, with the same shape as the user-name
 * variant but a different element type.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.cloudv2.entity.AccountRegionInfo;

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
public class BatchGetAccountRegionCodeByIdResp {

    private List<AccountRegionInfo> accountList;
}
