/*
 * Carries the result of moving devices between accounts: a list of user ids, the old cloud user
 * name and bind code, and the new account id, region and bind code.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TransferAccountDeviceResp {
    private List<String> userIdList;

    private String oldCloudUserName;
    // 新accountId
    private String newAccountId;
    // newAccountId所在region
    private String newAccountRegion;
    private String oldBindCode;
    private String newBindCode;
}
