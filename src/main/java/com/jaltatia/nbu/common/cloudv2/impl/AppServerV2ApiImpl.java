/*
 * Implements the V2 app-server API as a thin delegation layer. Every request method passes the
 * same five things to PlatformCloudV2ApiUtil.tryRequest, along with the one PlatformCloudV2Api
 * instance supplied at construction: the caller's base url, one of two prefixes, an operation-name
 * string, the request object and a result class. Account operations (login, registration, password
 * reset, email binding, MFA codes, account status) use the account prefix. Messages, sharing,
 * blacklists and device operations use the common prefix. setBeforeRequest installs a handler on
 * that same shared instance, which every request method then hands to tryRequest. No exception is
 * caught, so CloudException, IOException and URISyntaxException reach the caller as thrown.
 */
package com.jaltatia.nbu.common.cloudv2.impl;

import com.jaltatia.nbu.common.cloudv2.AppServerV2Api;
import com.jaltatia.nbu.common.cloudv2.PlatformCloudV2Api;
import com.jaltatia.nbu.common.cloudv2.PlatformCloudV2ApiUtil;
import com.jaltatia.nbu.common.cloudv2.constant.MethodV2;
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
 * 云平台V2版本的暴露接口API实现类
 */
public class AppServerV2ApiImpl implements AppServerV2Api {
    /**
     * V2版本接口地址前缀 / Account
     */
    public static final String V2_ACCOUNT_API_PREFIX = "/api/v2/account/";
    /**
     * V2版本接口地址前缀 / Common
     */
    public static final String V2_COMMON_API_PREFIX = "/api/v2/common/";
    /**
     * The single collaborator that every method hands to tryRequest. It is final and never
     * replaced, so all requests from one instance of this class share it, including any handler
     * set through setBeforeRequest. The class keeps no other state.
     */
    private final PlatformCloudV2Api platformCloudV2Api;

    /**
     * 云平台V2版本的暴露接口API实现类构造方法
     *
     * @param platformCloudV2Api 云平台V2接口实现类实例
     */
    public AppServerV2ApiImpl(PlatformCloudV2Api platformCloudV2Api) {
        // Stored exactly as given, with no null check. A null here is not noticed until a method
        // first uses the field.
        this.platformCloudV2Api = platformCloudV2Api;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBeforeRequest(HttpRequestHandler requestHandler) {
        // The handler is not kept here; it is forwarded to the shared instance, the same object
        // every request method below passes to tryRequest. Set it before the calls it should apply
        // to.
        platformCloudV2Api.setBeforeRequest(requestHandler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LoginInfoV2 captchaLogin(final String url, final LoginReq req) throws CloudException, IOException,
            URISyntaxException {
        // Uses the account prefix and the name "captchaLogin". The LoginInfoV2.class argument
        // fixes the type of the value tryRequest returns, which matches this method's return type.
        // It shares LoginReq and LoginInfoV2 with login, so the two calls differ only in the
        // operation name passed.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.CAPTCHA_LOGIN, req,
                LoginInfoV2.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LoginInfoV2 login(final String url, final LoginReq req) throws CloudException,
            IOException, URISyntaxException {
        // Same request and result types as captchaLogin; only the name string "login" differs. A
        // change to either type therefore affects both methods.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.LOGIN, req,
                LoginInfoV2.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetMsgResp getMsg(final String url, final GetMsgReq req) throws CloudException, IOException,
            URISyntaxException {
        // First of the common-prefix calls. The result class GetMsgResp determines how
        // tryRequest's returned value is typed, and it is returned unchanged.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.GET_MSG, req,
                GetMsgResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void delMsg(final String url, final DelMsgReq req) throws URISyntaxException,
            IOException, CloudException {
        // Passes Object.class because the method returns void. Whatever tryRequest returns is
        // discarded, so success is signalled only by the absence of an exception.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.DEL_MSG, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMsgState(final String url, final SetMsgStateReq req) throws CloudException,
            IOException, URISyntaxException {
        // Same void pattern as delMsg: Object.class as the result class and the returned value
        // ignored. Failures surface only as the declared exceptions.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.SET_MSG_STATE, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetShareBlackListByPageResp getShareBlackListByPage(final String url,
            final GetShareBlackListByPageReq req) throws CloudException,
            IOException, URISyntaxException {
        // Any paging values live inside the request object. This method neither reads nor alters
        // them; it just hands req to tryRequest.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.GET_SHARE_BLACKLIST_BY_PAGE, req,
                GetShareBlackListByPageResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AddShareBlackListResp addShareBlackList(final String url, final AddShareBlackListReq req)
            throws CloudException, IOException, URISyntaxException {
        // Returns the AddShareBlackListResp that tryRequest yields for this class argument. The
        // common prefix is used, as for every blacklist call here.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.ADD_SHARE_BLACKLIST, req,
                AddShareBlackListResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RemoveShareBlackListResp removeShareBlackList(final String url,
            final RemoveShareBlackListReq req)
            throws CloudException, IOException, URISyntaxException {
        // Counterpart of addShareBlackList under the same prefix, with its own request and
        // response types.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.REMOVE_SHARE_BLACKLIST, req,
                RemoveShareBlackListResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LaunchDeviceShareResp launchDeviceShare(final String url, final LaunchDeviceShareReq req)
            throws CloudException, IOException, URISyntaxException {
        // Forwards under the common prefix with the name "launchDeviceShare" and returns the typed
        // LaunchDeviceShareResp as is.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.LAUNCH_DEVICE_SHARE, req,
                LaunchDeviceShareResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HandleDeviceShareResp handleDeviceShare(final String url, final HandleDeviceShareReq req)
            throws CloudException, IOException, URISyntaxException {
        // Same shape as launchDeviceShare: common prefix, an operation name equal to the method
        // name, and the typed response returned without post-processing.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.HANDLE_DEVICE_SHARE, req,
                HandleDeviceShareResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetDeviceShareListByPageResp getDeviceShareListByPage(final String url,
            final GetDeviceShareListByPageReq req)
            throws CloudException, IOException, URISyntaxException {
        // A paged listing like getShareBlackListByPage; any page values travel inside req
        // untouched by this method.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.GET_DEVICE_SHARE_LIST_BY_PAGE, req,
                GetDeviceShareListByPageResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void abandonDeviceUserRole(final String url, final AbandonDeviceUserRoleReq req)
            throws URISyntaxException, IOException, CloudException {
        // Void call, so Object.class is passed and the response is discarded.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.ABANDON_DEVICE_USER_ROLE, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeDeviceUser(final String url, final RemoveDeviceUserReq req)
            throws URISyntaxException, IOException, CloudException {
        // Same void pattern as abandonDeviceUserRole under the common prefix.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.REMOVE_DEVICE_USER, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetDeviceUserInfoResp getDeviceUserInfo(final String url,
            final GetDeviceUserInfoReq req) throws URISyntaxException, IOException, CloudException {
        // Returns GetDeviceUserInfoResp directly from tryRequest, with no post-processing.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.GET_DEVICE_USER_INFO, req,
                GetDeviceUserInfoResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetDeviceOwnerInfoResp getDeviceOwnerInfo(final String url,
            final GetDeviceOwnerInfoReq req) throws URISyntaxException, IOException, CloudException {
        // Mirrors getDeviceUserInfo, using owner-specific request and response types.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.GET_DEVICE_Owner_INFO, req,
                GetDeviceOwnerInfoResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetAccountStatusAndUrlResp getAccountStatusAndUrl(final String url,
            final GetAccountStatusAndUrlReq req) throws URISyntaxException, IOException, CloudException {
        // One of the non-credential calls that goes under the account prefix rather than the
        // common one. Swapping the constant changes the prefix tryRequest receives for this
        // operation.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.GET_ACCOUNT_STATUS_AND_URL, req,
                GetAccountStatusAndUrlResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unbindDevice(final String url,
            final UnbindDeviceReq req) throws URISyntaxException, IOException, CloudException {
        // Void device call under the common prefix; the result is discarded.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.UNBIND_DEVICE, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetDeviceListByPageCommonResp getDeviceListByPage(final String url, final GetDeviceListByPageReq req)
            throws URISyntaxException, IOException, CloudException {
        // The response type carries a Common suffix that the request type lacks. The class literal
        // passed here is what tryRequest's result is typed as, so it must stay in step with the
        // declared return type.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.GET_DEVICE_LIST_BY_PAGE, req,
                GetDeviceListByPageCommonResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unsubscribeNotification(final String url, final UnsubscribeNotificationReq req)
            throws URISyntaxException, IOException, CloudException {
        // Void call. A failure to unsubscribe reaches the caller only as one of the declared
        // exceptions.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.UNSUBSCRIBE_NOTIFICATION, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getRegVeriCode(final String url, final GetRegVeriCodeReq req)
            throws URISyntaxException, IOException, CloudException {
        // Starts the registration group under the account prefix. It is void, so only exceptions
        // report failure.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.GET_REG_VERI_CODE, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void checkRegVeriCode(String url, CheckRegVeriCodeReq req)
            throws URISyntaxException, IOException, CloudException {
        // Void check. A passing code yields no value, so a rejected code can reach the caller only
        // as an exception from tryRequest.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.CHECK_REG_VERI_CODE, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RegisterResp register(String url, RegisterReq req)
            throws URISyntaxException, IOException, CloudException {
        // Returns RegisterResp, typed by the class argument. Unlike the verification-code steps
        // around it, this one yields a value.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.REGISTER, req,
                RegisterResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getResetPasswordVeriCode(String url, GetResetPasswordVeriCodeReq req)
            throws URISyntaxException, IOException, CloudException {
        // Void request under the account prefix, with an operation name identical to the method
        // name.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.GET_RESET_PASSWORD_VERI_CODE, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void checkResetPasswordVeriCode(String url, CheckResetPasswordVeriCodeReq req)
            throws URISyntaxException, IOException, CloudException {
        // As with checkRegVeriCode, a rejected code can appear to the caller only as a thrown
        // exception, since nothing is returned.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.CHECK_RESET_PASSWORD_VERI_CODE, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetCloudPassword(String url, ResetCloudPasswordReq req) throws URISyntaxException, IOException,
            CloudException {
        // Void. Nothing about the reset is returned, so callers learn of failure only from an
        // exception.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.RESET_CLOUD_PASSWORD, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getSmsVC4EmailBind(String url, GetSmsVC4EmailBindReq req) throws URISyntaxException,
            IOException, CloudException {
        // Void request under the account prefix. The name string keeps the uppercase "VC" used in
        // the method name.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.GET_SMS_VC4_EMAIL_BIND, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CheckSmsVC4EmailBindResp checkSmsVC4EmailBind(String url, CheckSmsVC4EmailBindReq req)
            throws URISyntaxException, IOException, CloudException {
        // Unlike getSmsVC4EmailBind, this step returns a typed CheckSmsVC4EmailBindResp instead of
        // discarding the result.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.CHECK_SMS_VC4_EMAIL_BIND, req,
                CheckSmsVC4EmailBindResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getEmailVC4EmailBind(String url, GetEmailVC4EmailBindReq req)
            throws URISyntaxException, IOException, CloudException {
        // Void, with the result discarded; it uses the same prefix as the other email-binding
        // steps.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.GET_EMAIL_VC4_EMAIL_BIND, req,
                Object.class);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindEmail(String url, BindEmailReq req) throws URISyntaxException, IOException, CloudException {
        // Void. The outcome of binding is reported only through exceptions.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.BIND_EMAIL, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CheckPasswordResp checkPassword(String url, CheckPasswordReq req)
            throws URISyntaxException, IOException, CloudException {
        // Returns a typed CheckPasswordResp rather than void, so the caller receives whatever
        // tryRequest produces for that class.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.CHECK_PASSWORD, req,
                CheckPasswordResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resendRegEmail(String url, ResendRegEmailReq req) throws URISyntaxException,
            IOException, CloudException {
        // Void account call; the returned value is discarded.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.RESEND_REG_EMAIL, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getResetPasswordEmail(String url, GetResetPasswordEmailReq req)
            throws URISyntaxException, IOException, CloudException {
        // Void account call, following the same pattern as resendRegEmail.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.GET_RESET_PASSWORD_EMAIL, req,
                Object.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetCountryCallingCodesResp getCountryCallingCodes(String url, GetCountryCallingCodesReq req)
            throws URISyntaxException, IOException, CloudException {
        // The request and the GetCountryCallingCodesResp result go under the account prefix, like
        // the other account operations.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.GET_COUNTRY_CALLING_CODES, req, GetCountryCallingCodesResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getEmailVc4TerminalMfa(String url, GetEmailVc4TerminalMfaReq req)
            throws URISyntaxException, IOException, CloudException {
        // The name string "getEmailVC4TerminalMFA" uses uppercase VC and MFA, unlike the Java
        // method name getEmailVc4TerminalMfa. The two are therefore independent, and renaming the
        // method leaves the string unchanged. The returned value is discarded.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.GET_EMAIL_VC4_TERMINAL_MFA, req, GetCountryCallingCodesResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getEmailVC4EnableMfa(String url, GetEmailVc4EnableMfaReq req)
            throws URISyntaxException, IOException, CloudException {
        // Same as getEmailVc4TerminalMfa: the string "getEmailVC4EnableMFA" has its own casing,
        // independent of the method name, and the returned value is discarded.
        PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_ACCOUNT_API_PREFIX,
                MethodV2.GET_EMAIL_VC4_ENABLE_MFA, req, GetCountryCallingCodesResp.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetDeviceBindCodeResp getDeviceBindCode(String url, GetDeviceBindCodeReq req)
            throws URISyntaxException, IOException, CloudException {
        // Last common-prefix call; returns the typed GetDeviceBindCodeResp straight from
        // tryRequest.
        return PlatformCloudV2ApiUtil.tryRequest(platformCloudV2Api, url, V2_COMMON_API_PREFIX,
                MethodV2.GET_DEVICE_BIND_CODE, req,
                GetDeviceBindCodeResp.class);
    }
}
