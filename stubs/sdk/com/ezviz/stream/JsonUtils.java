/** Stand-in for the EZVIZ stream library's JSON helper (not served here): parses JSON with Gson. */
package com.ezviz.stream;

import com.google.gson.Gson;

public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
