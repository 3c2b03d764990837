/*
 * Request that sets one state value on a group of message ids for a device, sent with a token;
 * null fields are left out of the JSON.
 */
package com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken;

import com.fasterxml.jackson.annotation.JsonInclude;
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
@JsonInclude(JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class SetMsgStateReq {
    @PII(strategy = PIIMaskStrategy.HASH)
    private String token;
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;
    /**
     * Neither msgIds nor state carries a PII marking; state is a boxed Integer, so if it is never
     * set it stays null and is dropped from the output.
     */
    private List<String> msgIds;
    private Integer state;
}
