/*
 * A lazily created singleton holding one Retrofit instance; initRetrofit must run before
 * createApi, which otherwise calls into a null mRetrofit.
 */
package com.peldavik.hmfsocial.http;

import android.content.Context;

import com.peldavik.hmfsocial.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述：Retrofit 管理，基础地址取自 R.string.base_url
 */
public class ApiManager {

    private static ApiManager apiManager;

    private Retrofit mRetrofit;

    /**
     * synchronized so concurrent first calls cannot build two managers.
     */
    public static synchronized ApiManager getInstance() {
        if (apiManager == null) {
            apiManager = new ApiManager();
        }
        return apiManager;
    }

    public void initRetrofit(Context context) {
        // Application interceptors run in the order added for outgoing requests, so
        // CustomInterceptor sees each request before KickOfflineInterceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CustomInterceptor.Builder().build())
                .addInterceptor(new KickOfflineInterceptor(context.getApplicationContext()))
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T createApi(Class<T> service) {
        return mRetrofit.create(service);
    }
}
