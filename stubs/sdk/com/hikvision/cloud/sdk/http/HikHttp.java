/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): starts a POST or GET request; there is no
 *  network here, so every request fails through its callback's onException. */
package com.hikvision.cloud.sdk.http;

import com.hikvision.cloud.sdk.http.simple.SimpleBodyRequest;
import com.hikvision.cloud.sdk.http.simple.SimpleUrlRequest;

public class HikHttp {
    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(url);
    }

    public static SimpleUrlRequest.Api get(String url) {
        return new SimpleUrlRequest.Api(url);
    }
}
