/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): the result of an SDK call that returns data. */
package com.hikvision.cloud.sdk.core;

public interface OnCommonCallBackV2<T> {
    void onSuccess(T data);

    void onFailed(Exception e);
}
