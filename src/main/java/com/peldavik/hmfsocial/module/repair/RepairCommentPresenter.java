/*
 * Sends a repair comment as a multipart form and reports the outcome to the attached view. comment
 * builds the text fields plus one file part per picture path, shows loading, and starts an
 * asynchronous call. In the response, body code 0 calls commentSuccess, another code shows a
 * mapped error message, HTTP 401 calls exit, and any other failure shows a generic toast. A
 * transport failure calls networkError. Each callback does nothing more once no view is attached.
 */
package com.peldavik.hmfsocial.module.repair;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.repair.contract.RepairCommentContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairCommentPresenter<V extends RepairCommentContract.View> extends BasePresenter<V> implements RepairCommentContract.Presenter<V> {
    @Override
    public void comment(int socialMemberId, int bugfixId, int evaluateStar, String description, List<String> picPaths) {
        // FORM sets the multipart/form-data content type; the numeric values are sent as decimal
        // strings.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("socialMemberId", String.valueOf(socialMemberId))
                .addFormDataPart("bugfixId", String.valueOf(bugfixId))
                .addFormDataPart("evaluateStar", String.valueOf(evaluateStar))
                .addFormDataPart("description", description);
        // A null or empty list adds no file parts and sends the text fields only.
        if (picPaths != null) {
            for (String url : picPaths) {
                File file = new File(url);
                // Every picture shares the field name "files" and carries its own file name, e.g.
                // three paths give three "files" parts.
                builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .comment(builder.build().parts())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                        } else {
                            // If the view was detached before the response arrived, nothing else
                            // runs.
                            return;
                        }
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // A body code of 0 counts as success; any other code is turned into a
                            // message by ResCodeUtils.
                            if (response.body().getCode() == 0)
                                getMvpView().commentSuccess();
                            else getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        } else if (response.code() == 401) {
                            getMvpView().exit();
                        } else getMvpView().showToast("请求失败");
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
