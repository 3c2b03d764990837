/*
 * Outcome of a third-party-auth account merge: per-device transfer results, old and new account
 * details, and a completion flag.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class MergeThirdAuthAccountWithoutNotifyDeviceResp {
    private List<TransferInfos> transferInfos; // 更新accountId的设备信息
    private String oldAccountId; // 旧账号id
    private String newAccountId; // 新账号id
    private String oldAccount; // 旧账号名
    private String newAccount; // 新账号名
    /**
     * Boxed, so null is possible besides true and false.
     */
    private Boolean isMergeFinished; // 是否合并完成

    /**
     * Only a default constructor; accessors come from field-level Lombok annotations.
     */
    public static class TransferInfos {
        @PII(strategy = PIIMaskStrategy.ENCRYPT)
        @Getter
        @Setter
        private String deviceId;
        @Getter
        @Setter
        private Integer errorCode;
    }
}
