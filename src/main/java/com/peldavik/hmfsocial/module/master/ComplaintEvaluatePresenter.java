/*
 * Sends one evaluation as a multipart form and reports the outcome to the attached view. The form
 * holds four text fields plus one "files" part per path. Loading is shown before the request is
 * queued and hidden in both callbacks. Each view call is guarded because the view may be gone by
 * the time the response arrives. HTTP success with body code 0 leads to commentSuccess, another
 * body code to a looked-up error toast, HTTP 401 to exit, other failures to a generic toast, and
 * transport errors to networkError.
 */
package com.peldavik.hmfsocial.module.master;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.master.contract.ComplaintEvaluateContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintEvaluatePresenter<V extends ComplaintEvaluateContract.View> extends BasePresenter<V> implements ComplaintEvaluateContract.Presenter<V> {
    @Override
    public void comment(int adviceId, int socialMemberId, int evaluateStar, String remarks, List<String> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("adviceId",String.valueOf(adviceId))
                .addFormDataPart("socialMemberId",String.valueOf(socialMemberId))
                .addFormDataPart("evaluateStar",String.valueOf(evaluateStar))
                .addFormDataPart("remarks",remarks);
        // With a null or empty list, only the four text fields are sent.
        if (files!=null) {
            for (String file : files) {
                File resourceFile = new File(file);
                // Every photo uses the same part name "files" with its own file name as the
                // filename; OkHttp reads the file contents only when the body is written.
                builder.addFormDataPart("files", resourceFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), resourceFile));
            }
        }
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        // enqueue runs the call asynchronously; Retrofit on Android delivers these callbacks on
        // the main thread, where touching the view is allowed.
        ApiManager.getInstance().createApi(ApiService.class).complaintEvaluate(builder.build().parts()).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    // A successful response with a null body misses this branch and, not being
                    // 401, ends in the generic failure toast.
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())){
                        if (response.body().getCode()==0){
                            getMvpView().commentSuccess();
                        }else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    }else if (response.code()==401){
                        getMvpView().exit();
                    }else {
                        getMvpView().showToast("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });
    }
}
