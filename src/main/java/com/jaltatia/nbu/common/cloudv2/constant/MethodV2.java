/*
 * Holds a fixed set of public string constants whose values are camelCase operation names, such as
 * "login" or "batchGetDeviceInfoByMac", for other code to reference instead of repeating literals.
 * No state or behaviour lives here: every member is a static final String set from a literal, and
 * the class can't be instantiated. Constants are loosely grouped by blank lines, such as account
 * and MFA operations, device sharing, region lookups, verification codes, device binding and email
 * notification settings. Callers see only the value, so the constant name is a label and the
 * string is what gets compared or sent.
 */
package com.jaltatia.nbu.common.cloudv2.constant;

/**
 * Only static access is possible, because the sole constructor is private and always throws.
 */
public class MethodV2 {
    /**
     * Private, so code outside the class cannot write new MethodV2().
     */
    private MethodV2() {
        // Throwing here also stops creation through reflection with setAccessible, which a private
        // constructor alone would allow.
        throw new IllegalStateException("Constant class");
    }

    /**
     * Each field is a compile-time constant, so javac copies the literal into every class that
     * reads it; changing a value here only reaches callers after they are recompiled too.
     */
    public static final String PASSTHROUGH_FOR_BIZ_CLOUD ="passthroughForBizCloud";
    public static final String GET_OWNER_INFO_BY_DEVICE_TOKEN="getOwnerInfoByDeviceToken";
    public static final String PUSH_FOR_APPS_WITH_LOCALE = "pushForAppsWithLocale";
    public static final String GET_ACCOUNT_INFO_BY_ID="getAccountInfoById";
    public static final String GET_DEVICE_INFO_BY_SN="getDeviceInfoBySn";
    public static final String GET_ACCOUNT_INFO="getAccountInfo";
    public static final String GET_ACCOUNT_INFO_BY_TOKEN_WITH_CACHE="getAccountInfoByTokenWithCache";
    public static final String SEND_EMAIL ="sendEmail";
    public static final String SEND_EMAIL_WITH_ATTACHMENT ="sendEmailWithAttachment";
    /**
     * Differs from CHECK_DEVICE_TOKEN_WITH_ID further down only by the suffix, and the two strings
     * are distinct values.
     */
    public static final String CHECK_DEVICE_TOKEN="checkDeviceToken";
    public static final String GET_SERVICE_REGION="getServiceRegion";
    public static final String CHECK_FW_UPDATE_STATUS="checkFwUpdateStatus";
    public static final String GET_ALL_REGION_CODE_INFO="getAllRegionCodeInfo";
    /**
     * Has the same string value as BATCH_GET_INTL_FW_LIST_EAP below.
     */
    public static final String BATCH_GET_INTL_FW_LIST="batchGetIntlFwList";
    public static final String GET_DEVICE_SERVICE_URL="getDeviceServiceUrl";
    public static final String GET_SERVICE_URL="getServiceUrl";
    public static final String GET_DEVICE_FEATURE_INFO="getDeviceFeatureInfo";
    public static final String BATCH_GET_DEVICE_INFO_FOR_BIZ_CLOUD="batchGetDeviceInfoForBizCloud";
    /**
     * Equal to BATCH_GET_INTL_FW_LIST, so an equals check or map lookup on the value cannot tell
     * which constant a caller used, and a switch listing both as case labels fails to compile as a
     * duplicate label.
     */
    public static final String BATCH_GET_INTL_FW_LIST_EAP = "batchGetIntlFwList";
    /**
     * The value is just "getDeviceInfo", without the EAP part of the name, so it matches any
     * caller that uses that plain literal.
     */
    public static final String GET_EAP_DEVICE_INFO = "getDeviceInfo";

    /**
     * The values in this group keep acronyms in upper case, as in "checkMFACodeAndLogin" and
     * "getTOTPUrl"; String comparison is case-sensitive, so "checkMfaCodeAndLogin" would not
     * match.
     */
    public static final String LOGIN = "login";
    public static final String CHECK_MFA_CODE_AND_LOGIN = "checkMFACodeAndLogin";
    public static final String SEND_DISABLE_MFA_EMAIL = "sendDisableMFAEmail";
    public static final String GET_TOTP_URL = "getTOTPUrl";
    public static final String CHECK_PASSWORD = "checkPassword";
    public static final String UPDATE_TOPIC_SUBSCRIPTION = "updateTopicSubscription";
    public static final String DISABLE_MFA = "disableMFA";
    public static final String ENABLE_MFA = "enableMFA";
    public static final String ADD_MFA_TYPE = "addMFAType";
    public static final String DEL_MFA_TYPE = "delMFAType";
    public static final String GET_MFA_FEATURE_STATUS = "getMFAFeatureStatus";
    public static final String ABANDON_DEVICE_USER_ROLE = "abandonDeviceUserRole";
    public static final String GET_DEVICE_LIST_BY_PAGE = "getDeviceListByPage";
    public static final String GET_DEVICE_LIST_WITH_SUB_DEVICE_BY_PAGE = "getDeviceListWithSubDeviceByPage";
    public static final String UNBIND_DEVICE = "unbindDevice";
    public static final String CHECK_DEVICE_TOKEN_WITH_ID = "checkDeviceTokenWithId";

    /**
     * Account update and third-party account operations; each value is the constant name in
     * camelCase.
     */
    public static final String UPDATE_ACCOUNT_INFO = "updateAccountInfo";
    public static final String AUTH_TOKEN = "authToken";
    public static final String MERGE_THIRD_AUTH_ACCOUNT_WITHOUT_NOTIFY_DEVICE = "mergeThirdAuthAccountWithoutNotifyDevice";
    public static final String REGISTER_THIRD_AUTH_ACCOUNT = "registerThirdAuthAccount";
    public static final String PURGE_THIRD_AUTH_ACCOUNT = "purgeThirdAuthAccount";

    /**
     * Values here follow the same camelCase form, for example BATCH_GET_DEVICE_INFO_BY_MAC maps to
     * "batchGetDeviceInfoByMac".
     */
    public static final String BATCH_GET_DEVICE_INFO_BY_MAC = "batchGetDeviceInfoByMac";
    public static final String REQUEST_URL = "requestUrl";

    public static final String CAPTCHA_LOGIN = "captchaLogin";
    /**
     * The value is plural, "subscribeDeviceEvents", while the constant name is singular; only the
     * value reaches callers.
     */
    public static final String SUBSCRIBE_DEVICE_EVENT = "subscribeDeviceEvents";
    public static final String PUSH_DEVICE_MSG = "pushDeviceMsg";
    public static final String GET_MSG = "getMsg";
    public static final String DEL_MSG = "delMsg";
    public static final String SET_MSG_STATE = "setMsgState";

    /**
     * The three values in this run spell "BlackList" with a capital L, while CHECK_SHARE_BLACKLIST
     * uses "checkShareBlacklist"; the two spellings are distinct strings and each must stay as
     * written.
     */
    public static final String GET_SHARE_BLACKLIST_BY_PAGE = "getShareBlackListByPage";
    public static final String ADD_SHARE_BLACKLIST = "addShareBlackList";
    public static final String REMOVE_SHARE_BLACKLIST = "removeShareBlackList";
    public static final String LAUNCH_DEVICE_SHARE = "launchDeviceShare";
    public static final String HANDLE_DEVICE_SHARE = "handleDeviceShare";
    public static final String CANCEL_DEVICE_SHARE = "cancelDeviceShare";
    public static final String GET_DEVICE_SHARE_LIST_BY_PAGE = "getDeviceShareListByPage";
    public static final String REMOVE_DEVICE_USER = "removeDeviceUser";
    public static final String GET_DEVICE_USER_INFO = "getDeviceUserInfo";
    /**
     * The only constant here whose name mixes case; its value is "getDeviceOwnerInfo", separate
     * from "getOwnerInfoByDeviceToken" at the top.
     */
    public static final String GET_DEVICE_Owner_INFO = "getDeviceOwnerInfo";
    public static final String GET_ACCOUNT_STATUS_AND_URL = "getAccountStatusAndUrl";
    public static final String CHECK_SHARE_BLACKLIST = "checkShareBlacklist";
    public static final String GET_DEVICE_SHARE_INFO_BY_SHARE_ID = "getDeviceShareInfoByShareId";
    public static final String GET_DEVICE_SHARE_INFO_BY_PAGE = "getDeviceShareInfoByPage";

    /**
     * Subscription and push values for this group; PUSH_FOR_APPS_BY_TERMINAL_ID is a separate
     * string from PUSH_FOR_APPS_WITH_LOCALE.
     */
    public static final String SUBSCRIBE_MSG_FOR_BIZ_CLOUD = "subscribeMsgForBizCloud";
    public static final String UNSUBSCRIBE_NOTIFICATION = "unsubscribeNotification";
    public static final String UNSUBSCRIBE_DEVICES_FOR_BIZ_CLOUD = "unsubscribeDevicesForBizCloud";
    public static final String PUSH_FOR_APPS_BY_TERMINAL_ID = "pushForAppsByTerminalId";

    /**
     * Region-code lookups come in two keyed forms, by id and by cloud user name, each with its own
     * value.
     */
    public static final String BATCH_GET_DEVICE_REGION_CODE = "batchGetDeviceRegionCode";
    public static final String BATCH_GET_ACCOUNT_REGION_CODE_BY_ID = "batchGetAccountRegionCodeById";
    public static final String BATCH_GET_ACCOUNT_REGION_CODE_BY_CLOUD_USER_NAME = "batchGetAccountRegionCodeByCloudUserName";
    /**
     * The digit 2 is part of the value, "batchGetServiceRegion2ServiceUrl", not a separator added
     * by the name.
     */
    public static final String BATCH_GET_SERVICE_REGION_2_SERVICE_URL = "batchGetServiceRegion2ServiceUrl";
    public static final String GET_DEVICE_BASIC_INFO = "getDeviceBasicInfo";
    public static final String BATCH_GET_DEVICE_INFO_BY_QRCODE = "batchGetDeviceInfoByQRCode";

    /**
     * Storage-region lookups parallel the region-code ones above but use different values, such as
     * "batchGetDeviceStorageRegionInfo" versus "batchGetDeviceRegionCode".
     */
    public static final String BATCH_GET_DEVICE_STORAGE_REGION_INFO = "batchGetDeviceStorageRegionInfo";
    public static final String BATCH_GET_DEVICE_STORAGE_REGION_INFO_BY_MAC = "batchGetDeviceStorageRegionInfoByMac";
    public static final String GET_IP_LOCATION = "getIpLocation";
    public static final String BATCH_GET_ACCOUNT_STORAGE_REGION_BY_ID = "batchGetAccountStorageRegionById";
    public static final String BATCH_GET_ACCOUNT_STORAGE_REGION_BY_CLOUD_USER_NAME = "batchGetAccountStorageRegionByCloudUserName";

    public static final String GET_IP_REGION_CODE = "getIpRegionCode";
    public static final String GET_REG_VERI_CODE = "getRegVeriCode";
    public static final String CHECK_REG_VERI_CODE = "checkRegVeriCode";
    public static final String REGISTER = "register";
    public static final String GET_RESET_PASSWORD_VERI_CODE = "getResetPasswordVeriCode";
    public static final String CHECK_RESET_PASSWORD_VERI_CODE = "checkResetPasswordVeriCode";
    public static final String RESET_CLOUD_PASSWORD = "resetCloudPassword";
    /**
     * "VC4" appears verbatim inside these values, for example "getSmsVC4EmailBind"; the letter
     * case matters for any string match.
     */
    public static final String GET_SMS_VC4_EMAIL_BIND = "getSmsVC4EmailBind";
    public static final String CHECK_SMS_VC4_EMAIL_BIND = "checkSmsVC4EmailBind";
    public static final String GET_EMAIL_VC4_EMAIL_BIND = "getEmailVC4EmailBind";
    public static final String BIND_EMAIL = "bindEmail";
    public static final String GET_RESET_PASSWORD_EMAIL = "getResetPasswordEmail";
    public static final String RESEND_REG_EMAIL = "resendRegEmail";
    public static final String BATCH_GET_SECURE_FW_LIST = "batchGetSecureFwList";
    public static final String GET_COUNTRY_CALLING_CODES = "getCountryCallingCodes";
    public static final String GET_EMAIL_VC4_TERMINAL_MFA = "getEmailVC4TerminalMFA";
    public static final String GET_EMAIL_VC4_ENABLE_MFA = "getEmailVC4EnableMFA";

    /**
     * Device binding values; BIND_DEVICE_FOR_BIND_CODE and BIND_DEVICE are separate strings, so
     * choosing one does not select the other.
     */
    public static final String VALIDATE_DEVICE_BY_QRCODE = "validateDeviceByQRCode";
    public static final String BIND_DEVICE_FOR_BIND_CODE = "bindDeviceForBindCode";
    public static final String BIND_DEVICE = "bindDevice";
    public static final String VERIFY_BIND_CODE = "verifyBindCode";

    public static final String GET_DEVICE_PROXY_SECRET_BY_DEVICE_ID = "getDeviceProxySecretByDeviceId";
    public static final String REGISTER_RETAIL_DEVICE_LIST = "registerRetailDeviceList";
    public static final String UNREGISTER_RETAIL_DEVICE_LIST = "unregisterRetailDeviceList";

    /**
     * The email-notification values drop the prefix their constant names carry, so this one is
     * only "createSubscriptions" and UPDATE and DELETE below are "updateEmailSetting" and
     * "deleteSubscriptions".
     */
    public static final String EMAIL_NOTIFICATION_CREATE_SUBSCRIPTIONS = "createSubscriptions";
    public static final String SUBSCRIBE_EMAIL_NOTIFICATION = "subscribeEmailNotification";
    /**
     * The constant name says UNSUBSCRIPTION but the value is "unsubscribeEmailNotification".
     */
    public static final String UNSUBSCRIPTION_EMAIL_NOTIFICATION = "unsubscribeEmailNotification";
    public static final String EMAIL_NOTIFICATION_UPDATE_EMAIL_SETTING = "updateEmailSetting";
    public static final String GET_EMAIL_SUBSCRIPTIONS = "getEmailSubscriptions";
    public static final String EMAIL_NOTIFICATION_DELETE_SUBSCRIPTIONS = "deleteSubscriptions";

    /**
     * Values in this block cover device role, permission, action and share-count operations, each
     * a distinct camelCase string.
     */
    public static final String GET_RESET_DEVICE_LOCAL_PWD_VC = "getResetDeviceLocalPwdVC";
    public static final String TRANSFER_ACCOUNT_DEVICE = "transferAccountDevice";
    public static final String MIGRATE_SUB_DEVICE_LIST = "migrateSubDeviceList";
    public static final String GET_FOLLOW_DEVICE_USERS = "getFollowDeviceUsers";
    public static final String BATCH_GET_DEVICE_FACTORY_INFO = "batchGetDeviceFactoryInfo";
    public static final String BATCH_GET_DEVICE_FACTORY_INFO_BY_SN = "batchGetDeviceFactoryInfoBySn";
    public static final String GET_DEVICE_BIND_CODE = "getDeviceBindCode";
    public static final String HANDLE_DEVICE_ACTION_LIST = "handleDeviceActionList";
    public static final String REMOVE_DEVICE_ACTION = "removeDeviceAction";
    public static final String GET_DEVICE_ACTION_LIST_BY_PAGE = "getDeviceActionListByPage";
    public static final String HANDLE_DEVICE_ROLE_INFO = "handleDeviceRoleInfo";
    public static final String REMOVE_DEVICE_ROLE_INFO = "removeDeviceRoleInfo";
    public static final String GET_DEVICE_ROLE_LIST = "getDeviceRoleList";
    public static final String GET_DEVICE_AUTH_TYPE_MAP = "getDeviceAuthTypeMap";
    public static final String HANDLE_DEVICE_ROLE_PERMISSION = "handleDeviceRolePermission";
    public static final String REMOVE_DEVICE_ROLE_PERMISSION = "removeDeviceRolePermission";
    public static final String GET_ROLE_ACTION_MAP = "getRoleActionMap";
    public static final String GET_DEVICE_ROLE_PERMISSION_ENTITY_PAGE = "getDeviceRolePermissionEntityPage";
    public static final String GET_DEVICE_SHARE_COUNT = "getDeviceShareCount";
    public static final String BATCH_GET_DEVICE_OWNER_ACCOUNT_INFO = "batchGetDeviceOwnerAccountInfo";
    public static final String BATCH_GET_DEVICE_USER_INFO = "batchGetDeviceUserInfo";
    /**
     * Spelled "getEapFwInfoList" with mixed case, unlike the upper-case acronyms in the MFA group.
     */
    public static final String GET_EAP_FW_INFO_LIST ="getEapFwInfoList";

    /**
     * Set apart by a blank line but follows the same rule as the rest: a literal compile-time
     * constant inlined into callers.
     */
    public static final String BATCH_GET_AVAILABLE_FW_CHANNELS = "batchGetAvailableFwChannels";
}
