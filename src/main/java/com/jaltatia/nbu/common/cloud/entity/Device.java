/*
 * One device as the V1 app server lists it: identity, model, hardware and firmware, region and
 * server address, status and the user's role. fwVerNum holds the firmware version as a number so
 * that versions compare; only the device id is marked for PII encryption.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Device {

    /**
     * Role of the device owner; any other role is a user the device is shared with.
     */
    private static final int ROLE_OWNER = 0;

    /**
     * parseFwVer keeps the first three dotted numbers, each in a slot of six decimal digits.
     */
    private static final Pattern FW_VER_PATTERN = Pattern.compile("^0*(\\d+)(?:\\.0*(\\d+))?(?:\\.0*(\\d+))?");
    private static final int FW_VER_PARTS = 3;
    private static final long FW_VER_SLOT = 1_000_000L;

    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private String deviceId;

    private String deviceName;

    private String deviceType;

    private String alias;

    private String deviceMac;

    private String hwId;

    private String deviceModel;

    private String hwVer;

    private String fwId;

    private String oemId;

    private String fwVer;

    // fwVer as a number, see parseFwVer
    private long fwVerNum;

    private boolean sameRegion;

    private String deviceRegion;

    private String appServerUrl;

    private String devPk;

    private String devPkId;

    private int status;

    // 0 is the owner; a role missing from the reply reads 0
    private int role;

    // 1 when the device was fetched by getDeviceInfo
    private int regionFlag;

    public boolean isAdmin() {
        return role == ROLE_OWNER;
    }

    /**
     * Reads the leading dotted numbers of a firmware version ("1.2.3 Build 20230101 Rel. 1234"
     * reads 1, 2, 3) as major * 10^12 + minor * 10^6 + patch, so a later version gives a larger
     * number. Missing parts read 0, parts after the third are ignored and a part above 999999
     * counts as 999999. Gives 0 for null or for text that does not start with a number.
     */
    public static long parseFwVer(String fwVer) {
        if (fwVer == null) {
            return 0;
        }
        Matcher matcher = FW_VER_PATTERN.matcher(fwVer.trim());
        if (!matcher.find()) {
            return 0;
        }
        long value = 0;
        for (int i = 1; i <= FW_VER_PARTS; i++) {
            String part = matcher.group(i);
            long num = 0;
            if (part != null) {
                num = part.length() > 6 ? FW_VER_SLOT - 1 : Long.parseLong(part);
            }
            value = value * FW_VER_SLOT + num;
        }
        return value;
    }
}
