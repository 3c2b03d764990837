/*
 * Names a device, an account id, a new account and a list of data names in needSaveDataList, and
 * null fields are left out of the JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TransferAccountDeviceReq {
    private String deviceId;

    private String accountId;

    private String newAccount;

    private List<String> needSaveDataList;
}
