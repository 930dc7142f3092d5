/*
 * Submits a repair request as a multipart form. commit packs the text fields and any picture files
 * into parts, shows the view's loading state, and sends the parts asynchronously through the
 * shared API client. The callback hides loading and maps the outcome onto the view: server code 0
 * gives a success toast and commitSuccess, other codes a looked-up error message, HTTP 401 exit,
 * other failures a generic toast, and transport errors networkError. Both callbacks first check
 * that a view is still attached, because the screen may be gone when the reply arrives.
 */
package com.peldavik.hmfsocial.module.repair;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.repair.contract.RepairCommitContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairCommitPresenter<V extends RepairCommitContract.View>
        extends BasePresenter<V>
        implements RepairCommitContract.Presenter<V> {

    /**
     * socialId:社区id
     * userId:提交人ID
     * name:提交人姓名
     * socialMemberId:业主ID
     * desc:描述
     * type:报修种类
     * tag:报修标签
     * appointment:预约时间
     * phoneNumber:联系电话
     * picPaths:图片
     */
    @Override
    public void commit(int socialId, int userId, String name, int socialMemberId, String desc, String type, String tag, long appointment, String phoneNumber, List<String> picPaths) {

        // Form field names follow the request, not the parameters: desc goes out as description,
        // type as bugfixType and tag as bugfixCategory. The numeric ids and the appointment
        // timestamp are sent as decimal strings.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("socialId",String.valueOf(socialId))
                .addFormDataPart("userId",String.valueOf(userId))
                .addFormDataPart("socialMemberId",String.valueOf(socialMemberId))
                .addFormDataPart("description",desc)
                .addFormDataPart("bugfixType",type)
                .addFormDataPart("name",name)
                .addFormDataPart("appointment",String.valueOf(appointment))
                .addFormDataPart("bugfixCategory",tag)
                .addFormDataPart("phoneNumber",phoneNumber);
        // A null list sends the request with no pictures. Each path becomes one part under the
        // same name "files", carrying the file's own name, so several pictures arrive as a
        // repeated field.
        if (picPaths != null)
            for (String imagePath : picPaths) {
                File file= new File(imagePath);
                // The body only refers to the file; its bytes are read when the request is
                // written, not at this point.
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("files", file.getName(),imageBody);
            }

        // The loading state is shown only when a view is attached, but the request is sent either
        // way.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        ApiManager
                .getInstance()
                .createApi(ApiService.class)
                .repairCommit(builder.build().parts())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();

                            // Both an HTTP success status and a parsed body are needed before the
                            // server code is read. A 2xx reply with an empty body falls through to
                            // the generic failure toast.
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {

                                if (response.body().getCode() == 0) {

                                    getMvpView().showToast("提交成功");
                                    getMvpView().commitSuccess();
                                } else {
                                    // A non-zero code is turned into display text by the shared
                                    // result-code lookup.
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                }

                            } else if (response.code() == 401) {
                                // HTTP 401 ends the session through the view's exit.
                                getMvpView().exit();
                            } else {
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
