/*
 * Rewrites each outgoing OkHttp request to carry shared data: the configured headers, a token
 * header read from PreferenceUtils, and extra parameters. GET requests receive these as query
 * parameters, while FormBody and MultipartBody requests receive them inside a rebuilt body. Any
 * other body passes through with only the headers added. The header and parameter maps are filled
 * only through the nested Builder, which mutates the single instance it hands back.
 */
package com.peldavik.hmfsocial.http;

import android.text.TextUtils;
import android.util.Log;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：自定义拦截器，添加公用信息
 * <p>
 * GET,添加的参数在url的后面
 * <p>
 * POST,添加的参入在formBody中
 */

public class CustomInterceptor implements Interceptor {
    private final String TAG = CustomInterceptor.class.getCanonicalName();
    //头部信息
    private HashMap<String, String> mHeaderParams = new HashMap<>();
    /**
     * These values are added without checking whether a key of the same name already exists,
     * unlike the id parameters below.
     */
    private HashMap<String, String> mCommonParams = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only an exact GET takes the query path; every other method, DELETE or PUT included, is
        // handled by its body type in addPostParams.
        String method = request.method();
        //添加头部信息
        request = addHeaderParams(request);

        //添加公共参数
        if (method.equals("GET")) {
            request = addGetParams(request);
        } else {
            request = addPostParams(request);
        }

        return chain.proceed(request);
    }

    /**
     * 添加头部信息
     */
    private Request addHeaderParams(Request request) {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(App.getInstance());

        Request.Builder mBuilder = request.newBuilder();
        //添加头部信息
        Set<String> keySet = mHeaderParams.keySet();
        for (String key : keySet) {
            mBuilder.header(key, mHeaderParams.get(key));
        }
        // header() above replaces any same-named value, but the token uses addHeader, which
        // appends, so a token also present in mHeaderParams is sent twice. No token is sent while
        // the stored one is empty or null.
        if (!TextUtils.isEmpty(preferenceUtils.getToken())) {
            mBuilder.addHeader("token", preferenceUtils.getToken());
        }
        request = mBuilder.build();
        return request;
    }

    /**
     * 添加get公共参数
     */
    private Request addGetParams(Request request) {
        Log.i(TAG, "get请求");
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(App.getInstance());

        //添加get请求的公共信息
        HttpUrl url = request.url();
        // The names are captured before anything is added, so the checks below skip only ids the
        // caller's own URL already had. For example, with a?userId=5, userId stays 5 and
        // socialMemberId, socialId and userInfoId are appended.
        Set<String> tempKeys = url.queryParameterNames();
        HttpUrl.Builder mBuilder = url.newBuilder();
        //添加公共参数
        Set<String> keySet = mCommonParams.keySet();
        // HashMap iteration order is unspecified, so the order of the added parameters is not
        // fixed.
        for (String key : keySet) {
            mBuilder.addQueryParameter(key, mCommonParams.get(key));
        }
        if (!tempKeys.contains("socialMemberId"))
            mBuilder.addQueryParameter("socialMemberId", String.valueOf(preferenceUtils.getSocialMemberId()));
        if (!tempKeys.contains("socialId"))
            mBuilder.addQueryParameter("socialId", String.valueOf(preferenceUtils.getAuthSocialId()));
        if (!tempKeys.contains("userId"))
            mBuilder.addQueryParameter("userId", String.valueOf(preferenceUtils.getUserId()));
        // userId and userInfoId both come from getUserId, so they match unless the caller supplied
        // one of them.
        if (!tempKeys.contains("userInfoId"))
            mBuilder.addQueryParameter("userInfoId", String.valueOf(preferenceUtils.getUserId()));
        HttpUrl httpUrl = mBuilder.build();
        request = request.newBuilder().url(httpUrl).build();
        return request;
    }

    /**
     * 添加post公共参数
     */
    private Request addPostParams(Request request) {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(App.getInstance());
        if (request.body() instanceof FormBody) {
            Log.i(TAG, "post请求是FormBody ");
            FormBody.Builder mFromBody = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            // Names are compared in encoded form, so an id check matches only a field added under
            // that plain name.
            List<String> tempKeys = new ArrayList<>();
            //添加原始参数
            for (int i = 0; i < formBody.size(); i++) {
                // Copying the encoded pairs keeps the original fields as they were instead of
                // encoding them a second time.
                mFromBody.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                tempKeys.add(formBody.encodedName(i));
            }
            //添加自定义的公共参数
            Set<String> keySet = mCommonParams.keySet();
            for (String key : keySet) {
                // addEncoded sends the value as given, so common parameter values must already be
                // form-encoded.
                mFromBody.addEncoded(key, mCommonParams.get(key));
            }
            // Unlike the GET path, this path adds no userInfoId.
            if (!tempKeys.contains("socialMemberId"))
                mFromBody.addEncoded("socialMemberId", String.valueOf(preferenceUtils.getSocialMemberId()));
            if (!tempKeys.contains("socialId"))
                mFromBody.addEncoded("socialId", String.valueOf(preferenceUtils.getAuthSocialId()));
            if (!tempKeys.contains("userId"))
                mFromBody.addEncoded("userId", String.valueOf(preferenceUtils.getUserId()));
            formBody = mFromBody.build();
            request = request.newBuilder().method(request.method(), formBody).build();
        } else if (request.body() instanceof MultipartBody) {
            Log.i(TAG, "post请求是MultipartBody");
            MultipartBody multipartBody = (MultipartBody) request.body();
            // The rebuilt body is always multipart/form-data whatever type the original used, and
            // the copied parts keep their order.
            MultipartBody.Builder mMultipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

            for (int i = 0; i < multipartBody.size(); i++) {
                mMultipartBody.addPart(multipartBody.part(i));
            }

            //添加自定义的公共参数
            Set<String> keySet = mCommonParams.keySet();
            // Only the common parameters are added here; multipart requests receive none of the id
            // fields.
            for (String key : keySet) {
                mMultipartBody.addFormDataPart(key, mCommonParams.get(key));
            }

            request = request.newBuilder().method(request.method(), mMultipartBody.build()).build();
        } else {
            // This covers JSON or other bodies as well as a null body, and all of them go on
            // unchanged, without ids or common parameters.
            Log.i(TAG, "原始post请求 ");
        }
        return request;
    }

    /**
     * Each add call writes straight into the one interceptor created in the constructor, and build
     * returns that same object, so calls made after build still change it.
     */
    public static class Builder {

        private CustomInterceptor interceptor;

        public Builder() {
            interceptor = new CustomInterceptor();
        }

        public Builder addHeaderParams(String key, String value) {
            interceptor.mHeaderParams.put(key, value);
            return this;
        }

        public Builder addCommonParams(String key, String value) {
            interceptor.mCommonParams.put(key, value);
            return this;
        }


        public CustomInterceptor build() {
            return interceptor;
        }

    }
}
