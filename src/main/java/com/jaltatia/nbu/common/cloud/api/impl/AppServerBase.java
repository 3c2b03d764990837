/*
 * Builds a Device from one device entry of a cloud JSON reply, and holds the JSON key names that
 * subclasses share. convertToDevice reads each field by its key. Keys read with getString, getInt
 * or getBoolean must be present, or org.json throws. Keys read with optString or optInt fall back
 * to null, or to 0 for role. devValidateParams lists the keys a subclass can check for before it
 * converts an entry.
 */
package com.jaltatia.nbu.common.cloud.api.impl;

import com.jaltatia.nbu.common.cloud.entity.Device;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

public class AppServerBase {

    protected static final String DEVICE_PARAM_DEVICE_ID = "deviceId";
    protected static final String DEVICE_PARAM_DEV_PK = "devPk";
    protected static final String DEVICE_PARAM_DEV_PK_ID = "devPkId";
    protected static final String DEVICE_PARAM_APP_SERVER_URL = "appServerUrl";
    protected static final String DEVICE_PARAM_ALIAS = "alias";
    protected static final String DEVICE_PARAM_DEVICE_MAC = "deviceMac";
    protected static final String DEVICE_PARAM_DEVICE_TYPE = "deviceType";
    protected static final String DEVICE_PARAM_DEVICE_NAME = "deviceName";
    protected static final String DEVICE_PARAM_DEVICE_MODEL = "deviceModel";
    protected static final String DEVICE_PARAM_DEVICE_HW_VER = "deviceHwVer";
    protected static final String DEVICE_PARAM_STATUS = "status";
    protected static final String DEVICE_PARAM_FW_VER = "fwVer";
    protected static final String DEVICE_PARAM_FW_ID = "fwId";
    protected static final String DEVICE_PARAM_ROLE = "role";
    protected static final String DEVICE_PARAM_HW_ID = "hwId";
    protected static final String DEVICE_PARAM_OEM_ID = "oemId";
    protected static final String DEVICE_PARAM_SAME_REGION = "isSameRegion";
    protected static final String DEVICE_PARAM_DEVICE_REGION = "deviceRegion";

    /**
     * Keys a usable entry must carry. It includes fwId, which convertToDevice itself reads as
     * optional, so checking against this list is stricter than conversion alone. alias, devPk,
     * devPkId and deviceRegion are left out, matching their optional reads.
     */
    protected final String[] devValidateParams
            = {DEVICE_PARAM_DEVICE_ID,
                DEVICE_PARAM_DEVICE_TYPE,
                DEVICE_PARAM_DEVICE_NAME,
                DEVICE_PARAM_STATUS,
                DEVICE_PARAM_DEVICE_MAC,
                DEVICE_PARAM_DEVICE_MODEL,
                DEVICE_PARAM_DEVICE_HW_VER,
                DEVICE_PARAM_FW_VER,
                DEVICE_PARAM_APP_SERVER_URL,
                DEVICE_PARAM_ROLE,
                DEVICE_PARAM_SAME_REGION,
                DEVICE_PARAM_OEM_ID,
                DEVICE_PARAM_HW_ID,
                DEVICE_PARAM_FW_ID
    };

    /**
     * When overrideSameRegion is null, isSameRegion is read from the entry and is required.
     * Otherwise the given value wins and the key may be absent. For example, Boolean.FALSE gives
     * sameRegion false even when the entry says true.
     */
    protected Device convertToDevice(JSONObject device,Boolean overrideSameRegion) {
        Device devModel = new Device();
        devModel.setAlias(StringEscapeUtils.unescapeJava(device.optString(DEVICE_PARAM_ALIAS,null)));
        devModel.setAppServerUrl(device.getString(DEVICE_PARAM_APP_SERVER_URL));
        devModel.setDeviceId(device.getString(DEVICE_PARAM_DEVICE_ID));
        devModel.setDeviceMac(device.getString(DEVICE_PARAM_DEVICE_MAC));
        devModel.setDeviceModel(device.getString(DEVICE_PARAM_DEVICE_MODEL));
        devModel.setDeviceType(device.getString(DEVICE_PARAM_DEVICE_TYPE));
        devModel.setFwVer(device.getString(DEVICE_PARAM_FW_VER));
        devModel.setFwId(device.optString(DEVICE_PARAM_FW_ID,null));
        // fwVer is read twice: once kept as the raw string, and once turned into a number by
        // Device.parseFwVer.
        devModel.setFwVerNum(Device.parseFwVer(device.getString(DEVICE_PARAM_FW_VER)));
        devModel.setOemId(device.getString(DEVICE_PARAM_OEM_ID));
        devModel.setRole(device.optInt(DEVICE_PARAM_ROLE, 0));
        devModel.setStatus(device.getInt(DEVICE_PARAM_STATUS));
        devModel.setHwVer(device.getString(DEVICE_PARAM_DEVICE_HW_VER));
        devModel.setDeviceRegion(device.optString(DEVICE_PARAM_DEVICE_REGION,null));
        devModel.setDevPk(device.optString(DEVICE_PARAM_DEV_PK,null));
        devModel.setDevPkId(device.optString(DEVICE_PARAM_DEV_PK_ID,null));
        if (overrideSameRegion == null) {
            devModel.setSameRegion(device.getBoolean(DEVICE_PARAM_SAME_REGION));
        } else {
            devModel.setSameRegion(overrideSameRegion);
        }
        devModel.setDeviceName(device.getString(DEVICE_PARAM_DEVICE_NAME));
        devModel.setHwId(device.getString(DEVICE_PARAM_HW_ID));
        return devModel;
    }
}
