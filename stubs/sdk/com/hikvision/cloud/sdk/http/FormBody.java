/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): form parameters of a request. */
package com.hikvision.cloud.sdk.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class FormBody {
    private final Map<String, String> params;

    private FormBody(Map<String, String> params) {
        this.params = params;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder param(String key, Object value) {
            params.put(key, String.valueOf(value));
            return this;
        }

        public FormBody build() {
            return new FormBody(params);
        }
    }
}
