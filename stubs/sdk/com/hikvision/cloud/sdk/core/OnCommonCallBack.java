/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): the result of an SDK call. */
package com.hikvision.cloud.sdk.core;

public interface OnCommonCallBack {
    void onSuccess();

    void onFailed(Exception e);
}
