/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): a request without body; offline, perform
 *  reports onStart, onException (IOException) and onEnd. */
package com.hikvision.cloud.sdk.http.simple;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleUrlRequest {

    public static class Api {
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Api(String url) {
            this.url = url;
        }

        public Api addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public void perform(Callback<?, ?> callback) {
            callback.onStart();
            callback.onException(new IOException("网络不可用，无法请求 " + url));
            callback.onEnd();
        }
    }
}
