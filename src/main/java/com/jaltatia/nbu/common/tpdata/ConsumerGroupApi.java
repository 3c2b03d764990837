package com.jaltatia.nbu.common.tpdata;

import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.tpdata.entity.CommitInfoReq;
import com.jaltatia.nbu.common.tpdata.entity.ListInfoResp;
import com.jaltatia.nbu.common.tpdata.entity.ListInfoRespV3;
import com.jaltatia.nbu.common.tpdata.entity.LoginResp;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * service to get data from consumer-group and TP-LINK DATA.
 */
public interface ConsumerGroupApi {

    /**
     * Use your TP-Link ID email address and password to log in. And get token for next call.
     *
     * @param url home url
     * @param email -
     * @param password -
     * @return server response.
     */
    LoginResp login(String url, String email, String password) throws IOException, CloudException;

    /**
     * Get the supported device categories.
     *
     * @param url - home url
     * @param email - Email address used to log in.
     * @param token - Authentication token.
     * @param devicePlatform - device platform
     * @return - A ListInfoRespV3 with the device categories.
     */
    ListInfoRespV3 getMICList(String url, String email, String token, String devicePlatform) throws IOException, CloudException;

    /**
     * Get the support model name list under specified category.
     *
     * @param url -
     * @param email -
     * @param devicePlatform -
     * @param deviceCategory -
     * @param token -
     * @return -
     * @throws IOException -
     * @throws CloudException -
     */
    ListInfoRespV3 getDeviceModelList(String url, String email, String devicePlatform,
                                    String deviceCategory, String token) throws IOException, CloudException;

    /**
     * Get the supported firmware name list from tp-data.
     *
     * @param url -
     * @param email -
     * @param devicePlatform -
     * @param deviceCategory -
     * @param deviceModel -
     * @param token -
     * @return -
     * @throws IOException -
     * @throws CloudException -
     */
    ListInfoRespV3 getDeviceFirmwares(String url, String email, String devicePlatform,
                                      String deviceCategory, String deviceModel, String token) throws IOException, CloudException;

    /**
     * Get all app type name list from consumer-group.
     *
     * @param url -
     * @param email - Email address used to log in.
     * @param token - Authentication token.
     * @return -
     * @throws IOException -
     */
    ListInfoResp getAppTypes(String url, String email, String token) throws IOException, CloudException;

    /**
     * Get all app version name list from consumer-group.
     *
     * @param url - home url
     * @param email - Email address used to log in.
     * @param appType - App type.
     * @param token - Authentication token.
     * @return -
     * @throws IOException -
     */
    ListInfoResp getAppVersions(String url, String email, String appType, String token) throws IOException, CloudException;

    /**
     * Get email address for specified topic.
     *
     * @param url - home url
     * @param email - Email address used to log in.
     * @param token - Authentication token.
     * @param topic - -
     * @return -
     * @throws IOException -
     */
    List<String> getEmailTopic(String url, String email, String token, String topic) throws IOException, CloudException;

    /**
     * Get email addresses for multiple topic.
     *
     * @param url home url
     * @param email - Email address used to log in.
     * @param token - Authentication token.
     * @param topics -
     * @return -
     * @throws IOException -
     */
    Map<String, List<String>> getEmailTopics(String url, String email, String token, Set<String> topics) throws IOException, CloudException;

    /**
     * Get the KASA Care service payment status.
     *
     * @param url -
     * @param email - Email address used to log in.
     * @param token - Authentication token.
     * @return -
     * @throws IOException -
     * @throws CloudException -
     */
    ListInfoRespV3 getKASAServicePaymentStatus(String url, String email, String token)
            throws IOException, CloudException;

    /**
     * Get the TAPO Care service payment status.
     *
     * @param url -
     * @param email - Email address used to log in.
     * @param token - Authentication token.
     * @return -
     * @throws IOException -
     * @throws CloudException -
     */
    ListInfoRespV3 getTAPOCareServicePaymentStatus(String url, String email, String token)
            throws IOException, CloudException;

    /**
     * Get the Home Shield service payment status.
     *
     * @param url -
     * @param email - Email address used to log in.
     * @param token - Authentication token.
     * @return -
     * @throws IOException -
     * @throws CloudException -
     */
    ListInfoRespV3 getHomeShieldServicePaymentStatus(String url, String email, String token)
            throws IOException, CloudException;

    /**
     * This API is for task info commit to consumer-group TP-DATA.
     * the email addresses can be filtered by device info.
     * You can check the result by getFile API later with the return task_id.
     *
     * @param url -
     * @param email - Email address used to log in.
     * @param token - Authentication token.
     * @param info   - filter condition extra, such as device category, device id etc.
     * @return - the unique id for this task, can be used to get file later.
     * @throws IOException  -
     * @throws CloudException -
     */
    Integer commitUserFilterInfoWithDevice(String url, String email, CommitInfoReq info, String token)
            throws IOException, CloudException;

    /**
     * This API is for task info commit to consumer-group TP-DATA.
     * the email addresses can NOT be filtered by device info.
     * You can check the result by getFile API later with the return task_id.
     *
     * @param url -
     * @param email - Email address used to log in.
     * @param token - Authentication token.
     * @param info   - filter condition extra, such as device info.
     * @return - the unique id for this task, can be used to get file later.
     * @throws IOException  -
     * @throws CloudException -
     */
    Integer commitUserFilterInfo(String url, String email, CommitInfoReq info, String token)
            throws IOException, CloudException;

    /**
     * This API is for task result get from consumer-group TP-DATA.
     *
     * @param url     -
     * @param email     - Email address used to log in.
     * @param taskId  - the unique id for this task.
     * @param token - Authentication token.
     * @return - the file content for this task.
     * @throws IOException  -
     * @throws CloudException -
     */
    String getFile(String url, String email, int taskId, String token) throws IOException, CloudException;

    /**
     * Set the connect, pool and socket timeouts for requests to the server.
     * Set values are used for the next requests; a value of zero or less leaves that timeout at
     * the client default.
     *
     * @param connectTimeOutMs - connect time out for the HTTP connection
     * @param poolTimeOutMs    - time out for getting a connection from the connection pool
     * @param httpTimeOutMs    - socket (read) time out for the HTTP response
     */
    void setTimeout(int connectTimeOutMs, int poolTimeOutMs, int httpTimeOutMs);

    /**
     * get all the app platform.
     *
     * @param url home url
     * @param email user email
     * @param token user token
     * @return LIST_INFO list info resp v3
     * @throws IOException exception in HTTP error
     * @throws CloudException exception in cloud server error
     */
    ListInfoRespV3 getAppPlatform(String url, String email, String token) throws IOException, CloudException;

    /**
     * get all the app os and app versions under the specified app platform.
     *
     * @param url home url
     * @param email user email
     * @param token user token
     * @param appPlatform The app platform to which the app belongs.
     * @return LIST_INFO list info resp v3
     * @throws IOException exception in HTTP error
     * @throws CloudException exception in cloud server error
     */
    ListInfoRespV3 getAppOsAndAppVersion(String url, String email, String token, String appPlatform) throws IOException, CloudException;
}
