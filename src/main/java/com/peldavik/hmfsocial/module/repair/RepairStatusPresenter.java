/*
 * Loads one page of repair records for the attached view and turns each HTTP outcome into calls on
 * that view. The request is queued asynchronously, so each callback checks again that a view is
 * still attached before using it.
 */
package com.peldavik.hmfsocial.module.repair;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.repair.bean.BugFixAllInfo;
import com.peldavik.hmfsocial.module.repair.bean.RepairStatus;
import com.peldavik.hmfsocial.module.repair.contract.RepairStatusContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairStatusPresenter<V extends RepairStatusContract.View> extends BasePresenter<V> implements RepairStatusContract.Presenter<V> {
    @Override
    public void getRepairStatus(int authSocialId, int socialMemberId, int pageNo, int pageSize, String status) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // The arguments go to BugFixAllInfo in a different order from this method's
            // parameters: page number and size first, then the two ids, then the status.
            BugFixAllInfo info = new BugFixAllInfo(pageNo, pageSize, authSocialId, socialMemberId, status);
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).getRepairRecord(info).enqueue(new Callback<RepairStatus>() {
                @Override
                public void onResponse(Call<RepairStatus> call, Response<RepairStatus> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // Data reaches showDatas only for an HTTP success whose body has code 0. A
                        // nonzero code shows the mapped error text, then the error view.
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                RepairStatus result = response.body();
                                getMvpView().showDatas(result);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                getMvpView().networkError();
                            }

                        }else if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            getMvpView().showToast("请求失败");
                            getMvpView().networkError();
                        }
                    }
                }

                @Override
                public void onFailure(Call<RepairStatus> call, Throwable t) {
                    // Transport failures show no toast, only the error view.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
