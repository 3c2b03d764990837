/*
 * Holds relative request paths, each led by an API version segment, for reference lists, login,
 * task commits, result files and payment status queries; the class cannot be instantiated.
 */
package com.jaltatia.nbu.common.tpdata.constant;

public class ConsumerGroupPath {

    public static final String DEVICE_CATEGORY = "/v3/tp-data/device_categories/";
    public static final String DEVICE_MODEL = "/v3/tp-data/device_models/";
    public static final String DEVICE_FIRMWARE = "/v3/tp-data/device_firmwares/";
    public static final String APP_TYPE = "/v2/tp-data/app_types/";
    /**
     * Unlike the other paths this one has no trailing slash, so anything appended to it needs its
     * own separator.
     */
    public static final String APP_VERSION = "/v2/tp-data/app_versions";
    public static final String EMAIL_TOPIC = "/v2/tp-data/email_topics/";
    public static final String LOGIN_URL = "/v2/auth/login/";
    /**
     * Device account commits use a v2 path, while plain account commits below use v3.
     */
    public static final String COMMIT_URL = "/v2/tp-data/task/device_accounts/";
    public static final String COMMIT_ACCOUNT_URL = "/v3/tp-data/task/accounts/";
    public static final String FILE_URL = "/v2/tp-data/task/result_file/";
    public static final String KASA_PAYMENT_SERVICE_STATUS = "/v3/tp-data/kasa_care_status/";
    public static final String TAPO_PAYMENT_SERVICE_STATUS = "/v3/tp-data/tapo_care_status/";
    public static final String HOME_SHIELD_PAYMENT_SERVICE_STATUS = "/v3/tp-data/home_shield_status/";
    public static final String APP_PLATFORM = "/v3/tp-data/app_platforms/";
    public static final String APP_OS_AND_APP_VERSION = "/v3/tp-data/app_os_and_app_version_list/";

    /**
     * Throwing here stops even reflection from creating an instance.
     */
    private ConsumerGroupPath() {
        throw new IllegalStateException("Constant class");
    }
}
