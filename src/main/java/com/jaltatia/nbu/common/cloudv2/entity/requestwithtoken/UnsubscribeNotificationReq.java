/*
 * Request listing message type strings to unsubscribe from, sent with a HASH-marked token; it has
 * no JsonInclude, so null fields follow the mapper's own settings.
 */
package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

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
public class UnsubscribeNotificationReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    /**
     * The type strings carry no PII marking.
     */
    private List<String> msgTypes;
}
