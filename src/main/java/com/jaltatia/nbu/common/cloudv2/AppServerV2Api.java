/*
 * Declares client calls to an app server, each taking the server base URL plus a typed request
 * object and returning a typed response or nothing. Because the base URL is an argument and not
 * stored state, one implementation can address several servers, and the only setter the interface
 * declares is setBeforeRequest. Every call can fail with CloudException, IOException or
 * URISyntaxException. Methods returning void report their outcome only by returning normally or
 * throwing.
 */
package com.jaltatia.nbu.common.cloudv2;

import com.jaltatia.nbu.common.cloudv2.entity.LoginInfoV2;
import com.jaltatia.nbu.common.cloudv2.entity.request.BindEmailReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckPasswordReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckRegVeriCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckResetPasswordVeriCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.CheckSmsVC4EmailBindReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetAccountStatusAndUrlReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetCountryCallingCodesReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEmailVC4EmailBindReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEmailVc4EnableMfaReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetEmailVc4TerminalMfaReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetRegVeriCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetResetPasswordEmailReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetResetPasswordVeriCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.GetSmsVC4EmailBindReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.LoginReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.RegisterReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.ResendRegEmailReq;
import com.jaltatia.nbu.common.cloudv2.entity.request.ResetCloudPasswordReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.AbandonDeviceUserRoleReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.AddShareBlackListReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.DelMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceBindCodeReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceOwnerInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceShareListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetDeviceUserInfoReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetMsgReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.GetShareBlackListByPageReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.HandleDeviceShareReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.LaunchDeviceShareReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.RemoveDeviceUserReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.RemoveShareBlackListReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.SetMsgStateReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.UnbindDeviceReq;
import com.jaltatia.nbu.common.cloudv2.entity.requestwithtoken.UnsubscribeNotificationReq;
import com.jaltatia.nbu.common.cloudv2.entity.response.AddShareBlackListResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.CheckPasswordResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.CheckSmsVC4EmailBindResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetAccountStatusAndUrlResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetCountryCallingCodesResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceBindCodeResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceListByPageCommonResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceOwnerInfoResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceShareListByPageResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetDeviceUserInfoResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetMsgResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.GetShareBlackListByPageResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.HandleDeviceShareResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.LaunchDeviceShareResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.RegisterResp;
import com.jaltatia.nbu.common.cloudv2.entity.response.RemoveShareBlackListResp;
import com.jaltatia.nbu.common.exception.CloudException;
import com.jaltatia.nbu.common.httpclient.handler.HttpRequestHandler;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * App-server 接口
 */
public interface AppServerV2Api {
    /**
     * Installs the HttpRequestHandler hook. The implementation does not keep it but passes it on
     * to the PlatformCloudV2Api it was built with, so it applies to every later call below and to
     * any other API sharing that object.
     */
    void setBeforeRequest(HttpRequestHandler requestHandler);

    /**
     * Takes the same LoginReq and returns the same LoginInfoV2 as login, so callers switch between
     * the two calls without building a different request.
     */
    LoginInfoV2 captchaLogin(String baseUrl, LoginReq req)
            throws CloudException, IOException, URISyntaxException;

    /**
     * 登陆
     *
     * @param baseUrl
     * @param req
     * @return loginInfo
     * @throws CloudException
     * @throws IOException
     * @throws URISyntaxException
     */
    LoginInfoV2 login(String baseUrl, LoginReq req)
            throws CloudException, IOException, URISyntaxException;

    /**
     * 获取消息
     *
     * @param baseUrl
     * @param req
     * @return getMsgResp
     * @throws CloudException
     * @throws IOException
     * @throws URISyntaxException
     */
    GetMsgResp getMsg(String baseUrl, GetMsgReq req)
            throws CloudException, IOException, URISyntaxException;

    //----------------------------------Msg----------------------------------------

    void delMsg(String baseUrl, DelMsgReq req)
            throws CloudException, IOException, URISyntaxException;

    /**
     * Returns nothing, so success is known only because no exception was thrown.
     */
    void setMsgState(String baseUrl, SetMsgStateReq req)
            throws CloudException, IOException, URISyntaxException;

    //----------------------------------Share----------------------------------------
    GetShareBlackListByPageResp getShareBlackListByPage(String baseUrl, GetShareBlackListByPageReq req)
            throws CloudException, IOException, URISyntaxException;

    /**
     * Unlike the void message calls, the blacklist calls return a response object as well as
     * throwing on failure.
     */
    AddShareBlackListResp addShareBlackList(String baseUrl, AddShareBlackListReq req)
            throws CloudException, IOException, URISyntaxException;

    RemoveShareBlackListResp removeShareBlackList(String baseUrl, RemoveShareBlackListReq req)
            throws CloudException, IOException, URISyntaxException;

    LaunchDeviceShareResp launchDeviceShare(String baseUrl, LaunchDeviceShareReq req)
            throws CloudException, IOException, URISyntaxException;

    HandleDeviceShareResp handleDeviceShare(String baseUrl, HandleDeviceShareReq req)
            throws CloudException, IOException, URISyntaxException;

    GetDeviceShareListByPageResp getDeviceShareListByPage(String baseUrl, GetDeviceShareListByPageReq req)
            throws CloudException, IOException, URISyntaxException;

    //----------------------------------Device----------------------------------------
    void abandonDeviceUserRole(String baseUrl, AbandonDeviceUserRoleReq req)
            throws URISyntaxException, IOException, CloudException;

    /**
     * Its request type comes from the requestwithtoken package, like the other device and share
     * calls here.
     */
    void removeDeviceUser(String baseUrl, RemoveDeviceUserReq removeDeviceUserReq)
            throws URISyntaxException, IOException, CloudException;

    GetDeviceUserInfoResp getDeviceUserInfo(String baseUrl, GetDeviceUserInfoReq req)
            throws URISyntaxException, IOException, CloudException;

    GetDeviceOwnerInfoResp getDeviceOwnerInfo(String baseUrl, GetDeviceOwnerInfoReq req)
            throws URISyntaxException, IOException, CloudException;

    /**
     * Its request type comes from the request package, like the login, registration and password
     * calls, not from the requestwithtoken package.
     */
    GetAccountStatusAndUrlResp getAccountStatusAndUrl(String baseUrl, GetAccountStatusAndUrlReq req)
            throws URISyntaxException, IOException, CloudException;

    //----------------------------------AppServer----------------------------------------
    void unbindDevice(String baseUrl, UnbindDeviceReq req)
            throws URISyntaxException, IOException, CloudException;

    /**
     * Returns GetDeviceListByPageCommonResp, whose name does not simply follow its method's name;
     * the internal API's getDeviceListByPage returns GetDeviceListByPageResp instead.
     */
    GetDeviceListByPageCommonResp getDeviceListByPage(String baseUrl, GetDeviceListByPageReq getDeviceListByPageReq)
            throws URISyntaxException, IOException, CloudException;

    void unsubscribeNotification(String baseUrl, UnsubscribeNotificationReq unsubscribeNotificationReq)
            throws URISyntaxException, IOException, CloudException;

    /**
     * Returns nothing; any result beyond success is carried only by the exception thrown on
     * failure.
     */
    void getRegVeriCode(String baseUrl, GetRegVeriCodeReq getRegVeriCodeReq)
            throws URISyntaxException, IOException, CloudException;

    void checkRegVeriCode(String baseUrl, CheckRegVeriCodeReq checkRegVeriCodeReq)
            throws URISyntaxException, IOException, CloudException;

    /**
     * One of the few registration-related calls that returns a response object; the
     * verification-code calls around it are void.
     */
    RegisterResp register(String baseUrl, RegisterReq registerReq)
            throws URISyntaxException, IOException, CloudException;

    void getResetPasswordVeriCode(String baseUrl, GetResetPasswordVeriCodeReq getResetPasswordVeriCodeReq)
            throws URISyntaxException, IOException, CloudException;

    void checkResetPasswordVeriCode(String baseUrl, CheckResetPasswordVeriCodeReq checkResetPasswordVeriCodeReq)
            throws URISyntaxException, IOException, CloudException;

    void resetCloudPassword(String baseUrl, ResetCloudPasswordReq resetCloudPasswordReq)
            throws URISyntaxException, IOException, CloudException;

    void getSmsVC4EmailBind(String baseUrl, GetSmsVC4EmailBindReq getSmsVC4EmailBindReq)
            throws URISyntaxException, IOException, CloudException;

    /**
     * Unlike the other email-binding calls, this check returns a response object instead of void.
     */
    CheckSmsVC4EmailBindResp checkSmsVC4EmailBind(String baseUrl, CheckSmsVC4EmailBindReq checkSmsVC4EmailBindReq)
            throws URISyntaxException, IOException, CloudException;

    void getEmailVC4EmailBind(String baseUrl, GetEmailVC4EmailBindReq getEmailVC4EmailBindReq)
            throws URISyntaxException, IOException, CloudException;

    void bindEmail(String baseUrl, BindEmailReq bindEmailReq)
            throws URISyntaxException, IOException, CloudException;

    /**
     * Returns CheckPasswordResp, so the check's outcome can be read from the response as well as
     * from an exception.
     */
    CheckPasswordResp checkPassword(String baseUrl, CheckPasswordReq checkPasswordReq)
            throws URISyntaxException, IOException, CloudException;

    void getResetPasswordEmail(String baseUrl, GetResetPasswordEmailReq getResetPasswordEmailReq)
            throws URISyntaxException, IOException, CloudException;

    void resendRegEmail(String baseUrl, ResendRegEmailReq resendRegEmailReq)
            throws URISyntaxException, IOException, CloudException;

    /**
     * Takes a request object like every other call, so all methods keep the same
     * baseUrl-plus-request signature.
     */
    GetCountryCallingCodesResp getCountryCallingCodes(String baseUrl, GetCountryCallingCodesReq getCountryCallingCodesReq)
            throws URISyntaxException, IOException, CloudException;

    void getEmailVc4TerminalMfa(String baseUrl, GetEmailVc4TerminalMfaReq getEmailVc4TerminalMfaReq)
            throws URISyntaxException, IOException, CloudException;

    void getEmailVC4EnableMfa(String baseUrl, GetEmailVc4EnableMfaReq getEmailVc4EnableMfaReq)
            throws URISyntaxException, IOException, CloudException;

    /**
     * The last call returns GetDeviceBindCodeResp; its request type comes from the
     * requestwithtoken package.
     */
    GetDeviceBindCodeResp getDeviceBindCode(String baseUrl, GetDeviceBindCodeReq getDeviceBindCodeReq)
            throws URISyntaxException, IOException, CloudException;
}
