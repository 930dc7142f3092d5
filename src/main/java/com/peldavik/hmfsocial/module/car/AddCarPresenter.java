/*
 * Sends an add-vehicle request on behalf of the attached view and turns the server's answer into a
 * success call or a readable failure message. addCar builds an AddCarInfo, shows loading, and
 * enqueues the API call. Its callbacks hide loading and report back only if a view is still
 * attached. addVisitorCar fills the user and community ids from stored preferences and delegates
 * to addCar with type "GUEST".
 */
package com.peldavik.hmfsocial.module.car;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseCallback;
import com.peldavik.hmfsocial.module.car.bean.AddCarInfo;
import com.peldavik.hmfsocial.module.car.contract.AddCarContract;

public class AddCarPresenter<V extends AddCarContract.View> extends BasePresenter<V>
        implements AddCarContract.Presenter<V> {

    @Override
    public void addCar(long userId, long socialId, long socialMemberId, String type, String name, long invitedDate, String number) {
        // Nothing is sent when no view is attached, because the result could not be shown.
        if(!AndroidUtils.checkNotNull(getMvpView())){
            return;
        }

        // The constructor takes its arguments in a different order from addCar's parameters, so a
        // change to either signature must be matched here.
        AddCarInfo addCarInfo = new AddCarInfo(invitedDate, name, number, socialId, socialMemberId, type, userId);

        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class)
                .addCar(addCarInfo)
                .enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(String str) {
                        // The view may have detached while the request was in flight, so both
                        // callbacks re-check it before touching the UI.
                        if(!AndroidUtils.checkNotNull(getMvpView())){
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().addSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if(!AndroidUtils.checkNotNull(getMvpView())){
                            return;
                        }

                        getMvpView().hideLoading();
                        String err = "添加失败";
                        // Only codes 3 and 5 get specific messages. For example, 5 yields "vehicle
                        // already exists, cannot add". Any other code keeps the generic "add
                        // failed" text.
                        switch (errorCode){
                            case 3:
                                err = "查无该车辆，请联系物业";
                                break;
                            case 5:
                                err = "车辆已存在，无法添加";
                                break;
                        }
                        getMvpView().addFailed(err);
                    }
                });

    }

    @Override
    public void addVisitorCar(String number, long invitedDate) {
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // The plate number fills both the name and number arguments, and the type is fixed to
        // "GUEST".
        addCar(sp.getUserId(), sp.getAuthSocialId(), sp.getSocialMemberId(), "GUEST", number, invitedDate, number);
    }
}
