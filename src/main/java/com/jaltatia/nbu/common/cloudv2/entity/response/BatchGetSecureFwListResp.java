/*
 * Holds a batch of firmware records, one FirmWare bean per device in fwList; the outer class has
 * no builder, so it is built with its no-argument constructor and setters.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
public class BatchGetSecureFwListResp {

    private List<FirmWare> fwList;

    /**
     * Jackson omits null fields when it writes an entry, so unset fields produce no keys.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    @Getter
    @Setter
    public static class FirmWare{
        /**
         * These fields have no access modifier, so they are package-private; other code reaches
         * them through the Lombok getters and setters.
         */
        String hwId;
        String oemId;
        String currentFwVer;
        String errorCode;
        String fwVer;
        String fwReleaseDate;
        String fwVerUrl;
        String fwType;
        String fwTitle;
        String fwReleaseLog;
        String fwReleaseLogUrl;
        String fwLocation;
        String fwAddition;
        String fwMd5;
        String currentFwAdditionVer;
        String fwSecureUrl;
        String status;
        String channel;
        /**
         * isBeta and isRevoked are strings, not booleans, so their text is passed through
         * unchanged.
         */
        String isBeta;
        String isRevoked;
        String deviceId;

    }
}
