/*
 * Exposes the SDK's public entry point as a lazily created singleton that must be initialised
 * before its other calls are used. init stores the client credentials, clears persisted tokens,
 * then runs a two-step asynchronous chain. First a client-credentials OAuth request runs; its
 * token and type then authorise a second request for the EZVIZ access token and app key, after
 * which EZOpenSDK is initialised and the callback reports success. Tokens live in static fields
 * and are also written through SPUtils under the SP_ keys, so the getters can reload them when a
 * field is empty. The remaining methods delegate PTZ, intercom and playback work to other classes,
 * passing the composed Authorization value where needed.
 */
package com.hikvision.cloud.sdk;

import android.app.Application;
import android.text.TextUtils;

import com.ezviz.stream.JsonUtils;
import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.core.OnCommonCallBackV2;
import com.hikvision.cloud.sdk.core.TalkCallInfo;
import com.hikvision.cloud.sdk.core.VideoIntercomCallManager;
import com.hikvision.cloud.sdk.core.ptz.PTZAction;
import com.hikvision.cloud.sdk.core.ptz.PTZCommand;
import com.hikvision.cloud.sdk.core.ptz.PTZManager;
import com.hikvision.cloud.sdk.cst.ApiCst;
import com.hikvision.cloud.sdk.cst.enums.CloudErrorCode;
import com.hikvision.cloud.sdk.data.EZAccountInfoResponse;
import com.hikvision.cloud.sdk.data.OauthTokenResponse;
import com.hikvision.cloud.sdk.http.FormBody;
import com.hikvision.cloud.sdk.http.HikHttp;
import com.hikvision.cloud.sdk.http.simple.SimpleBodyRequest;
import com.hikvision.cloud.sdk.http.simple.SimpleCallback;
import com.hikvision.cloud.sdk.http.simple.SimpleResponse;
import com.hikvision.cloud.sdk.http.simple.SimpleUrlRequest;
import com.hikvision.cloud.sdk.util.CallBackUtils;
import com.hikvision.cloud.sdk.util.LogUtils;
import com.hikvision.cloud.sdk.util.NetWorkUtils;
import com.hikvision.cloud.sdk.util.SPUtils;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 用于向外部使用者提供SDK的公共API调用 <br/>
 * 使用步骤：
 * <ul>
 * <li>1.调用"init"接口,完成组件初始化</li>
 * <li>2.调用"SDK"自身提供的方法，例如各种云平台API请求，或者推流视频播放等</li>
 * </ul>
 *
 */
public class CloudOpenSDK {
    /**
     * Set only by init; the network check, the persistence calls and the lazy token getters all
     * read it, so they depend on init having run first.
     */
    private Application mApplicationContext;

    /**
     * Storage keys under which the two request stages persist the OAuth token and type and the
     * EZVIZ access token and app key; init removes all four before requesting new values.
     */
    public static final String SP_SDK_OUATH_TOKEN_VAL = "_sdk_ouath_token_val";
    public static final String SP_SDK_OUATH_TOKEN_TYPE = "_sdk_ouath_token_type";
    public static final String SP_SDK_EZ_ACCESS_TOKEN = "_sdk_ez_access_token";
    public static final String SP_SDK_EZ_APP_KEY = "_sdk_ez_app_key";

    private static CloudOpenSDK mInstance = null;

    /**
     * Static and therefore shared across the process; the client credentials are kept so
     * refreshToken can repeat the OAuth request, and the token fields are filled as the chain
     * progresses, the OAuth pair after the first request and the EZVIZ pair after the second.
     */
    private static String mClientId;
    private static String mClientSecret;
    private static String mOauthToken;
    private static String mTokenType;
    private static String mAccessToken;
    private static String mAppKey;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test prevents a second instance when two threads pass the outer test together.
     */
    public static CloudOpenSDK getInstance() {
        if (mInstance == null) {
            synchronized (CloudOpenSDK.class) {
                if (mInstance == null) {
                    mInstance = new CloudOpenSDK();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化CloudOpenSDK
     *
     * @param applicationContext Application上下文
     * @param clientId           clientId
     * @param clientSecret       clientSecret
     * @param callBack           SDK初始化结果回调
     * @return 返回CloudOpenSDK Instance本身
     */
    public CloudOpenSDK init(Application applicationContext, String clientId,
                             String clientSecret, OnCommonCallBack callBack) {
        // Arguments are checked before any state changes, so a rejected call leaves earlier
        // credentials in place.
        if (applicationContext == null) {
            throw new NullPointerException("ApplicationContext上下文不能为空");
        }
        if (clientId == null || clientSecret == null) {
            throw new NullPointerException("ClientId和clientSecret参数不能为空");
        }
        mApplicationContext = applicationContext;
        mClientId = clientId;
        mClientSecret = clientSecret;

        // Clearing the stored tokens first means that if this run fails, the lazy getters fall
        // back to their default instead of returning tokens from an earlier session.
        SPUtils.remove(mApplicationContext, SP_SDK_OUATH_TOKEN_VAL);
        SPUtils.remove(mApplicationContext, SP_SDK_OUATH_TOKEN_TYPE);
        SPUtils.remove(mApplicationContext, SP_SDK_EZ_ACCESS_TOKEN);
        SPUtils.remove(mApplicationContext, SP_SDK_EZ_APP_KEY);

        LogUtils.deBug("开始初始化SDK");
        // The request is asynchronous, so init returns before the result arrives; callers should
        // wait for the callback before using token-dependent methods.
        getOuathTokenFromRemote(callBack);
        return this;
    }

    /**
     * 设置是否开启Log Debug模式
     * @return 返回CloudOpenSDK Instance本身
     */
    public CloudOpenSDK setLogDebugMode(boolean isDebug) {
        // Turns this SDK's logging and the EZOpenSDK's logging on or off together.
        LogUtils.setDebugMode(isDebug);
        EZOpenSDK.showSDKLog(isDebug);
        return this;
    }


    /**
     * 获取{@link EZOpenSDK}
     */
    public static EZOpenSDK getEZOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    /**
     * Synchronous lookup through the EZOpenSDK instance, which is set up only after the
     * initialisation chain has called initLib and set the access token.
     */
    public static EZDeviceInfo getEZDeviceInfo(String deviceSerial) throws BaseException {
        return getEZOpenSDK().getDeviceInfo(deviceSerial);
    }

    /**
     * 刷新token
     */
    public void refreshToken(OnCommonCallBack callBack) {
        // Relies on the static credentials saved by init; unlike init it does not clear stored
        // tokens, so the old values stay readable until new ones are written.
        if (mClientId == null || mClientSecret == null) {
            throw new NullPointerException("ClientId和clientSecret参数不能为空");
        }
        getOuathTokenFromRemote(callBack);
    }


    /**
     * First stage of the token chain: posts the client id and secret with the client_credentials
     * grant, and on a usable reply stores the token pair and hands over to
     * getAccessTokenFromRemote with the same callback.
     */
    private void getOuathTokenFromRemote(final OnCommonCallBack cb) {
        // When the network check fails and a callback was given, the failure is reported there and
        // no request is sent.
        if (!NetWorkUtils.isNetAvailable(mApplicationContext)) {
            if (cb != null) {
                cb.onFailed(new RuntimeException("网络不可得"));
                return;
            }
        }
        FormBody formBody = FormBody.newBuilder()
                .param("client_id", mClientId)
                .param("client_secret", mClientSecret)
                .param("grant_type", "client_credentials")
                .build();
        SimpleBodyRequest.Api api = HikHttp.post(ApiCst.CLOUD_OAUTH_TOKEN).body(formBody);
        // The anonymous callback captures cb so the outcome of both stages reaches the original
        // caller.
        api.perform(new SimpleCallback<String>() {

            @Override
            public void onResponse(SimpleResponse<String, String> response) {

                SimpleCallback.ProcessedResponse<String> processedResponse = onHandleResponse(response);
                // 响应中包含token，不输出响应内容
                LogUtils.deBug(String.format("methodName:%s,\napi:%s,\ncode:%d",
                        "SDK.init", ApiCst.CLOUD_OAUTH_TOKEN, processedResponse.getHttpCode()));
                // Each failure branch reports through CallBackUtils and returns; an empty body, a
                // parse error, a null result and a missing token field are each reported
                // separately, the first and third as SERVER_RETURN_DATA_ERROR and the others as
                // SDK_INIT_ERROR.
                if (processedResponse.isSuccess()) {
                    String stringData = processedResponse.getData();
                    if (TextUtils.isEmpty(stringData)) {
                        CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                        return;
                    }
                    OauthTokenResponse oauthTokenResponse;
                    try {
                        oauthTokenResponse = JsonUtils.fromJson(processedResponse.getData(), OauthTokenResponse.class);
                    } catch (Exception e) {
                        CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SDK_INIT_ERROR, cb);
                        LogUtils.error(e.getMessage());
                        return;
                    }
                    if (oauthTokenResponse == null) {
                        CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                        return;
                    }
                    // Both fields are needed to build the Authorization header; for example a
                    // reply with a token but no token_type fails here, and any server message is
                    // appended to the SDK_INIT_ERROR text after a comma.
                    if (oauthTokenResponse.getAccess_token() == null || oauthTokenResponse.getToken_type() == null) {
                        String errMsg = CloudErrorCode.SDK_INIT_ERROR.getMsg();
                        if (oauthTokenResponse.getMessage() != null) {
                            errMsg += "," + oauthTokenResponse.getMessage();
                        }
                        CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SDK_INIT_ERROR.getCode(), errMsg, cb);
                        return;
                    }
                    mOauthToken = oauthTokenResponse.getAccess_token();
                    mTokenType = oauthTokenResponse.getToken_type();
                    // Persisted so the lazy getters can reload the pair when the static fields are
                    // empty.
                    SPUtils.put(mApplicationContext, SP_SDK_OUATH_TOKEN_VAL, mOauthToken);
                    SPUtils.put(mApplicationContext, SP_SDK_OUATH_TOKEN_TYPE, mTokenType);
                    getAccessTokenFromRemote(cb);
                } else {
                    // A non-success HTTP result is reported with the error code that
                    // onHandleResponse derived.
                    CallBackUtils.onHandleCommonBackFailed(processedResponse.getErrorCode(), cb);
                }
            }

            @Override
            public void onException(Exception e) {
                // Network-level failures reach the callback as the raw exception rather than as a
                // CloudErrorCode.
                super.onException(e);
                CallBackUtils.onHandleCommonBackFailed(e, cb);
                LogUtils.error(String.format("method:%s,\nerror:%s", "SDK.init", e.getMessage()));
            }
        });
    }

    /**
     * Second stage: authenticates with the header value built as token type, a space, then token,
     * for example type bearer and token abc give bearer abc, to fetch the EZVIZ account data.
     */
    private void getAccessTokenFromRemote(final OnCommonCallBack cb) {
        SimpleUrlRequest.Api api = HikHttp.get(ApiCst.EZVIZ_ACCOUNT_INFO)
                .addHeader("Authorization", mTokenType + " " + mOauthToken);
        api.perform(new SimpleCallback<String>() {

            @Override
            public void onResponse(SimpleResponse<String, String> response) {

                SimpleCallback.ProcessedResponse<String> processedResponse = onHandleResponse(response);
                // 响应中包含token，不输出响应内容
                LogUtils.deBug(String.format("methodName:%s,\napi:%s,\ncode:%d",
                        "SDK.init", ApiCst.EZVIZ_ACCOUNT_INFO, processedResponse.getHttpCode()));
                if (processedResponse.isSuccess()) {
                    String stringData = processedResponse.getData();
                    if (TextUtils.isEmpty(stringData)) {
                        CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                        return;
                    }
                    EZAccountInfoResponse ezAccountInfoResponse;
                    try {
                        ezAccountInfoResponse = JsonUtils.fromJson(processedResponse.getData(),
                                EZAccountInfoResponse.class);
                    } catch (Exception e) {
                        CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SDK_INIT_ERROR, cb);
                        LogUtils.error(String.format("method:%s,\nerror:%s", "SDK.init", e.getMessage()));
                        return;
                    }
                    if (ezAccountInfoResponse == null) {
                        CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                        return;
                    }
                    // The body's code must be 0 or 200 and its data present; for example code 401,
                    // or code 200 with null data, both fail with SDK_INIT_ERROR plus any server
                    // message.
                    if (ezAccountInfoResponse.getCode() == null
                            || (ezAccountInfoResponse.getCode() != 0
                            && ezAccountInfoResponse.getCode() != 200)
                            || ezAccountInfoResponse.getData() == null) {

                        String errMsg = CloudErrorCode.SDK_INIT_ERROR.getMsg();
                        if (ezAccountInfoResponse.getMessage() != null) {
                            errMsg += "," + ezAccountInfoResponse.getMessage();
                        }
                        CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SDK_INIT_ERROR.getCode(), errMsg, cb);
                        return;
                    }
                    mAccessToken = ezAccountInfoResponse.getData().getToken();
                    mAppKey = ezAccountInfoResponse.getData().getAppKey();
                    // A reply whose data lacks either the token or the app key is treated as a
                    // failed init, so initLib is not reached with a null key.
                    if (mAccessToken == null || mAppKey == null) {
                        CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SDK_INIT_ERROR, cb);
                        return;
                    }
                    // Only after both values are stored is the EZVIZ library initialised with the
                    // app key and given the access token, and then success is reported; no other
                    // point in the chain reports success.
                    SPUtils.put(mApplicationContext, SP_SDK_EZ_ACCESS_TOKEN, mAccessToken);
                    SPUtils.put(mApplicationContext, SP_SDK_EZ_APP_KEY, mAppKey);
                    // 初始化萤石云
                    EZOpenSDK.initLib(mApplicationContext, mAppKey);
                    EZOpenSDK.getInstance().setAccessToken(mAccessToken);
                    LogUtils.deBug("SDK初始化成功");
                    CallBackUtils.onHandleCommonBackSuccess(cb);
                } else {
                    CallBackUtils.onHandleCommonBackFailed(processedResponse.getErrorCode(), cb);
                }
            }

            @Override
            public void onException(Exception e) {
                super.onException(e);
                CallBackUtils.onHandleCommonBackFailed(e, cb);
                LogUtils.error(String.format("method:%s,\nerror:%s", "SDK.init", e.getMessage()));

            }
        });
    }

    /**
     * Returns the in-memory token, reloading it from storage with an empty-string default when the
     * field is null or empty; the three getters below follow the same pattern for their own keys.
     */
    public String getOauthToken() {
        if (TextUtils.isEmpty(mOauthToken)) {
            mOauthToken = (String) SPUtils.get(mApplicationContext, SP_SDK_OUATH_TOKEN_VAL, "");
        }
        return mOauthToken;
    }

    public String getTokenType() {
        if (TextUtils.isEmpty(mTokenType)) {
            mTokenType = (String) SPUtils.get(mApplicationContext, SP_SDK_OUATH_TOKEN_TYPE, "");
        }
        return mTokenType;
    }

    public String getAccessToken() {
        if (TextUtils.isEmpty(mAccessToken)) {
            mAccessToken = (String) SPUtils.get(mApplicationContext, SP_SDK_EZ_ACCESS_TOKEN, "");
        }
        return mAccessToken;
    }

    public String getAppKey() {
        if (TextUtils.isEmpty(mAppKey)) {
            mAppKey = (String) SPUtils.get(mApplicationContext, SP_SDK_EZ_APP_KEY, "");
        }
        return mAppKey;
    }

    /**
     * Builds the header value, for example type bearer and token abc give bearer abc; when either
     * part is empty after the reload it returns null, which the intercom methods below pass on
     * unchanged.
     */
    public String getAuthorizationVal() {
        String tokenType = getTokenType();
        String ouathToken = getOauthToken();
        if (TextUtils.isEmpty(tokenType) || TextUtils.isEmpty(ouathToken))
            return null;
        return tokenType + " " + ouathToken;
    }



    /**
     * Refresh without a callback.
     */
    public void refreshToken() {
        refreshToken(null);
    }

    /**
     * Passes the arguments straight to PTZManager; unlike the intercom calls it adds no
     * Authorization value here.
     */
    public void controlPTZ(String deviceSerial, int channelNo, PTZCommand command, PTZAction action, int speed, OnCommonCallBack cb) {
        PTZManager.controlPTZ(deviceSerial, channelNo, command, action, speed, cb);
    }

    /**
     * Synchronous variant that may throw; the overload below reports through OnCommonCallBackV2
     * instead.
     */
    public String getVideoIntercomCallStatus(String deviceSerial) throws Exception {
        return VideoIntercomCallManager.getVideoIntercomCallStatus(getAuthorizationVal(), deviceSerial);
    }

    public void getVideoIntercomCallStatus(String deviceSerial, OnCommonCallBackV2<String> cb) {
        VideoIntercomCallManager.getVideoIntercomCallStatus(getAuthorizationVal(), deviceSerial, cb);
    }

    public void sendVideoIntercomCallSignal(TalkCallInfo talkCallInfo, String cmdType, OnCommonCallBack cb) {
        VideoIntercomCallManager.sendVideoIntercomCallSignal(getAuthorizationVal(),talkCallInfo, cmdType, cb);
    }

    /**
     * Creates a new player on each call; nothing here caches or tracks the returned instance.
     */
    public CloudVideoPlayer createPlayer(String deviceSerial, int channelNo) {
        return new CloudVideoPlayer(deviceSerial, channelNo);
    }

    public String getVersion(){
        return VesionInfo.getVersion();
    }
}
