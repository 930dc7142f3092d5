/*
 * Provides a base callback for HTTP requests whose error body is a String, together with a helper
 * that turns a raw response into a ProcessedResponse. Subclasses supply onResponse; the lifecycle
 * hooks here are empty no-ops. The success type is found by reflection on the subclass's generic
 * superclass. onHandleResponse stores the HTTP code, marks 200 as success with the body as data,
 * and maps error statuses to CloudErrorCode values.
 */
package com.hikvision.cloud.sdk.http.simple;

import com.hikvision.cloud.sdk.cst.enums.CloudErrorCode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 简单数据回调
 */

public abstract class SimpleCallback<V> extends Callback<V, String> {

    @Override
    public Type getSucceed() {
        // Requires the concrete class to extend SimpleCallback directly with a concrete type
        // argument, as in new SimpleCallback<String>(){}, which yields String; a raw or indirect
        // subclass makes this cast or lookup fail.
        Type superType = getClass().getGenericSuperclass();
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }

    @Override
    public Type getFailed() {
        // Error bodies are always read as plain strings, matching the String second type argument.
        return String.class;
    }

    @Override
    public void onStart() {
    }

    /**
     * Empty on purpose for subclasses that do not care; an override calling super gains nothing
     * from it.
     */
    @Override
    public void onException(Exception e) {

    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onCancel() {

    }

    /**
     * 处理返回
     */
    public static <V> ProcessedResponse<V> onHandleResponse(SimpleResponse<V, String> response){
        ProcessedResponse<V> processed = new ProcessedResponse<>();
        final int responseCode = response.code();
        processed.setHttpCode(response.code());
        // Only exactly 200 is success; other 2xx or 3xx codes take the error branch but match no
        // case below, so errorCode stays null.
        if (responseCode == 200) {
            processed.setSuccess(true);
            processed.setData(response.succeed());
        } else {//异常
            processed.setSuccess(false);
            // 401 and 429 are tested before the general 4xx range because that range would
            // otherwise catch them; for example, 403 falls through to SERVER_REQUEST_ERROR.
            if (responseCode == 401) {//401 需重新授权
                processed.setErrorCode(CloudErrorCode.SDK_TOKEN_EXPIRE_ERROR);
                // Only 401 sets needAuthorization, so callers can tell a token refresh apart from
                // other failures.
                processed.setNeedAuthorization(true);
            } else  if(responseCode == 429) {//429 请求超过限制
                processed.setErrorCode(CloudErrorCode.SERVER_REQUEST_OVER_LIMIT);
            } else if (responseCode >= 400 && responseCode < 500) {//400 请求参数错误
                processed.setErrorCode(CloudErrorCode.SERVER_REQUEST_ERROR);
            } else if (responseCode >= 500) {//服务器错误
                processed.setErrorCode(CloudErrorCode.SERVER_STATUS_ERROR);
            }
        }
        return processed;
    }

    /**
     * 正确/异常数据
     */
    public static class ProcessedResponse<V> {

        /**
         * 是否调用正常
         */
        private boolean success;
        /**
         * 是否需要重新授权
         */
        private boolean needAuthorization;
        /**
         * HTTP调用CODE
         */
        private int httpCode;

        /**
         * HIK CODE
         */
        private CloudErrorCode errorCode;

        /**
         * 返回数据
         */
        private V data;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isNeedAuthorization() {
            return needAuthorization;
        }

        public void setNeedAuthorization(boolean needAuthorization) {
            this.needAuthorization = needAuthorization;
        }

        public int getHttpCode() {
            return httpCode;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        public CloudErrorCode getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(CloudErrorCode errorCode) {
            this.errorCode = errorCode;
        }

        public void setData(V data) {
            this.data = data;
        }

        public V getData() {
            return data;
        }
    }
}
