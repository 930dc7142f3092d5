/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): a request's HTTP answer. */
package com.hikvision.cloud.sdk.http.simple;

public interface SimpleResponse<S, F> {
    int code();

    S succeed();
}
