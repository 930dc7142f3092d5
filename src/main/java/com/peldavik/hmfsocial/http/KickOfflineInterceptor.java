/*
 * Passes each request on and, when the reply is HTTP 401, opens the /logout/dialog route through
 * ARouter with the stored context. The response is returned unchanged, so BaseCallback still
 * receives the 401.
 */
package com.peldavik.hmfsocial.http;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class KickOfflineInterceptor implements Interceptor {
    private Context context;

    public KickOfflineInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A null chain yields a null response instead of proceeding.
        if (chain == null) {
            return null;
        }
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            //服务端返回401，就代表让下线
            ARouter.getInstance().build("/logout/dialog").navigation(context);
        }
        if(response.body() != null ){
            response.body().toString();
        }
        return response;
    }
}
