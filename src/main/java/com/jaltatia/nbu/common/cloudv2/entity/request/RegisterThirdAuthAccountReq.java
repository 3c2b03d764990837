/*
 * Request to register an account tied to a third-party auth id; it extends
 * AbstractV2InternalRequest, and Lombok supplies the builder, accessors and both constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.jaltatia.nbu.common.cloudv2.entity.AbstractV2InternalRequest;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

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
public class RegisterThirdAuthAccountReq extends AbstractV2InternalRequest {
    /**
     * The Lombok builder sets only these four fields, not the parent's; email and thirdAuthType
     * take HASH while password takes MASK.
     */
    @PII(strategy = PIIMaskStrategy.HASH)
    private String email;
    @PII(strategy = PIIMaskStrategy.MASK)
    private String password;
    private String thirdAuthId;
    @PII(strategy = PIIMaskStrategy.HASH)
    private String thirdAuthType;
}
