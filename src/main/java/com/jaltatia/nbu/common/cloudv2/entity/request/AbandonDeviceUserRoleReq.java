/*
 * Request body holding device IDs, an account ID and a cloud user name; it extends
 * AbstractV2InternalRequest, and Lombok generates its accessors, both constructors and a builder.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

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
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AbandonDeviceUserRoleReq extends AbstractV2InternalRequest {
    /**
     * Only the device ID list is tagged for PII encryption; accountId and cloudUserName carry no
     * masking tag.
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<String> deviceIdList;
    private String accountId;
    private String cloudUserName;
}
