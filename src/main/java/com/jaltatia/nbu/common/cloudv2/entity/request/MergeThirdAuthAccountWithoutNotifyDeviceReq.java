/*
 * Internal request that names a third-party auth account by its token, id and type, plus a token
 * and the devices to transfer. Null fields are left out of the JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalRequest;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MergeThirdAuthAccountWithoutNotifyDeviceReq extends AbstractV2InternalRequest {

    /**
     * Both tokens are marked with the HASH mask strategy.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String thirdAuthAccountToken;

    private String thirdAuthId;

    private String thirdAuthType;

    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;

    /**
     * Marked ENCRYPT, unlike the two tokens, which are HASH.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<String> devices2Transfer;

}
