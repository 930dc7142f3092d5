/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): a request with a form body; offline, perform
 *  reports onStart, onException (IOException) and onEnd. */
package com.hikvision.cloud.sdk.http.simple;

import com.hikvision.cloud.sdk.http.FormBody;

import java.io.IOException;

public class SimpleBodyRequest {

    public static class Api {
        private final String url;
        private FormBody body;

        public Api(String url) {
            this.url = url;
        }

        public Api body(FormBody body) {
            this.body = body;
            return this;
        }

        public void perform(Callback<?, ?> callback) {
            callback.onStart();
            callback.onException(new IOException("网络不可用，无法请求 " + url));
            callback.onEnd();
        }
    }
}
