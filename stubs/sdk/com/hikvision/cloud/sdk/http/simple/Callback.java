/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): a request's callback, S and F being the
 *  success and failure body types. */
package com.hikvision.cloud.sdk.http.simple;

import java.lang.reflect.Type;

public abstract class Callback<S, F> {
    public abstract Type getSucceed();

    public abstract Type getFailed();

    public abstract void onStart();

    public abstract void onResponse(SimpleResponse<S, F> response);

    public abstract void onException(Exception e);

    public abstract void onEnd();

    public abstract void onCancel();
}
