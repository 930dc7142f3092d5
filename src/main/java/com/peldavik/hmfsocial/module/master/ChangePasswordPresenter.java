/*
 * Validates a password change and sends it to the server on behalf of a
 * ChangePasswordContract.View. changePassword checks the form and encodes both passwords with
 * EncodeUtils. It then hands them to changePasswordRequest, which posts them asynchronously and
 * reports through the view's loading, toast, changeSuccess, exit and networkError methods.
 * handleChangeBtn is the separate, lighter check used while typing.
 */
package com.peldavik.hmfsocial.module.master;

import android.text.TextUtils;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.master.bean.ChangePasswordInfo;
import com.peldavik.hmfsocial.module.master.contract.ChangePasswordContract;
import com.peldavik.hmfsocial.utils.EncodeUtils;
import com.peldavik.hmfsocial.utils.HMFUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenter<V extends ChangePasswordContract.View> extends BasePresenter<V> implements ChangePasswordContract.Presenter<V>{
    @Override
    public void changePassword(String phone, String oldPassword, String newPassword, String againNewPassword) {
        // Checks run in order and stop at the first failure. The match and sameness checks compare
        // trimmed text, while the length rule counts the untrimmed new password. For example, old
        // "000000" with new and repeat "12345" passes the first two checks and fails on 5 < 6.
        if (!newPassword.trim().equals(againNewPassword.trim())){
            getMvpView().showToast("两次密码输入不一致");
        } else if (oldPassword.trim().equals(newPassword.trim())){
            getMvpView().showToast("新密码不能和旧密码一样");
        }else if (newPassword.length()<6){
            getMvpView().showToast("您的密码应不小于6个字符");
        } else {
            String oldMd5 = EncodeUtils.encodePassword(oldPassword) ;
            String newMd5 = EncodeUtils.encodePassword(newPassword);
            changePasswordRequest(phone, oldMd5, newMd5);
        }
    }

    private void changePasswordRequest(String phone,String oldPassword,String newPassword){
        if (AndroidUtils.checkNotNull(getMvpView())){
            // The constructor takes the new password before the old one.
            ChangePasswordInfo changePasswordInfo = new ChangePasswordInfo(phone,newPassword,oldPassword);
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).changePassword(changePasswordInfo).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // The response arrives later on its own, so the view is checked again before
                    // any call on it.
                    if (AndroidUtils.checkNotNull(getMvpView())){
                        getMvpView().hideLoading();
                        // Only an HTTP success with a body is read. Body code 0 means success, and
                        // any other code shows the server's message. A 401 leads to exit, and
                        // other HTTP errors only hide the loading.
                        if (response.isSuccessful() && response.body()!=null) {
                            if (response.body().getCode() == 0){
                                getMvpView().showToast("修改密码成功");
                                getMvpView().changeSuccess();
                            }else {
                                getMvpView().showToast(HMFUtils.getText(response.body().getMsg()));
                            }
                        } else if (response.code() == 401) {
                            getMvpView().exit();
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

    @Override
    public void handleChangeBtn(String oldPassword, String newPassword, String againNewPassword) {
        // TextUtils.isEmpty treats null and "" as empty, so a field holding only spaces still
        // counts as filled.
        getMvpView().switchBtnStatus(!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(againNewPassword));
    }
}
