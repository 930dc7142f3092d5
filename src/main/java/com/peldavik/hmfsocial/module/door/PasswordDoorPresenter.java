/*
 * Sends a new door password for a member and reports the outcome to the attached view, showing
 * loading while the request is in flight.
 */
package com.peldavik.hmfsocial.module.door;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.door.contract.PasswordOpenContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordDoorPresenter<V extends PasswordOpenContract.View> extends BasePresenter<V> implements PasswordOpenContract.Presenter<V> {
    @Override
    public void changePassword(String memberId, final String password) {
        if (AndroidUtils.checkNull(getMvpView()))
        {
            return;
        }
        getMvpView().showLoading();
        // Runs asynchronously; the view may detach before a callback arrives, so each callback
        // checks it again before using it.
        ApiManager.getInstance().createApi(ApiService.class).changeDoorPassword(memberId, password).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (AndroidUtils.checkNull(getMvpView())) return;
                getMvpView().hideLoading();
                // A 401 makes the view exit; any other HTTP failure or an empty body shows a
                // generic failure toast.
                if (!response.isSuccessful()||AndroidUtils.checkNull(response.body()))
                {
                    if (response.code() == 401)
                    {
                        getMvpView().exit();
                        return;
                    }

                    getMvpView().showToast("请求失败");
                    return;
                }
                if (response.body().getCode() == 0)
                {
                    // Success hands back the password that was sent, not a value read from the
                    // response.
                    getMvpView().changePasswordSuccess(password);
                }else {
                    // Non-zero codes are turned into a message through ResCodeUtils.
                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (AndroidUtils.checkNull(getMvpView())) return;
                getMvpView().hideLoading();
                // Transport failures, such as no connection, go to the view's networkError.
                getMvpView().networkError();
            }
        });
    }
}
