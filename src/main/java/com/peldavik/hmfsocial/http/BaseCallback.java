/*
 * Turns each Retrofit reply into one of two abstract callbacks: onSuccess with the data payload as
 * text, or onError with a code and message. Both paths first call the overridable onHideLoading
 * hook. A 200 reply is parsed as JSON and its own code field decides success, other HTTP codes are
 * read from the error body, and HTTP 401 produces no callback at all.
 */
package com.peldavik.hmfsocial.http;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：接口请求回调基类
 */

public abstract class BaseCallback implements Callback<ResponseBody>{
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // This runs before any parsing, so a loading indicator is dismissed even when the reply
        // turns out to be an error.
        onHideLoading();
        int httpCode = response.code();

        switch (httpCode) {
            case 200: {
                //成功
                JSONObject jsonObject = null;
                String string;
                try {
                    string = response.body().string();
                    jsonObject = new JSONObject(string);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is reached when reading or parsing the body failed, and the error then
                // carries HTTP code 200 and the HTTP reason phrase.
                if (jsonObject == null) {
                    onError(httpCode, response.message());
                    break;
                }


                int code = jsonObject.optInt("code");
                // optInt yields 0 when code is absent, so a body with no code field counts as
                // success.
                if (code != 0) {
                    onError(code, jsonObject.optString("msg"));
                } else {
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    JSONArray dataArray = jsonObject.optJSONArray("data");

                    // optJSONObject and optJSONArray return null for the wrong type, so
                    // {"code":0,"data":[1,2]} gives onSuccess("[1,2]"), while a missing or string
                    // data gives "".
                    if (dataObj != null) {
                        onSuccess(dataObj.toString());
                    } else if (dataArray != null) {
                        onSuccess(dataArray.toString());
                    } else {
                        onSuccess("");
                    }
                }
                break;
            }
            // Neither onSuccess nor onError runs here, so the caller sees only onHideLoading.
            case 401:
                //Token过期，不回调错误
                break;
            default:
                try {
                    String string = response.errorBody().string();
                    JSONObject jsonObject = new JSONObject(string);
                    onError(jsonObject.optInt("code"), jsonObject.optString("msg"));
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(httpCode, response.message());
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(httpCode, response.message());
                }
                break;
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onHideLoading();
        // Every transport failure reports the same fixed code 1001.
        onError(1001, "网络异常");
    }

    public void onHideLoading() {
    }

    public abstract void onSuccess(String result);

    public abstract void onError(int code, String msg);
}
