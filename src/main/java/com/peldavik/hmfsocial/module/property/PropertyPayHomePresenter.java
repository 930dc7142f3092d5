/*
 * Loads the property fee home data for a user and social id and hands it to the view. The reply's
 * data string is parsed with Gson into PropertyPayHome; the social detail's fee notice is shown as
 * tips only when that detail is present, and the fee info is then passed to showData. Any
 * exception while parsing or showing becomes a fixed toast.
 */
package com.peldavik.hmfsocial.module.property;

import com.google.gson.Gson;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseCallback;
import com.peldavik.hmfsocial.module.property.bean.PropertyPayHome;
import com.peldavik.hmfsocial.module.property.contract.PropertyPayHomeContract;

public class PropertyPayHomePresenter<V extends PropertyPayHomeContract.View> extends BasePresenter<V> implements PropertyPayHomeContract.Presenter<V> {

    @Override
    public void getList(long userId, long socialId) {
        ApiManager.getInstance().createApi(ApiService.class).propertyPayHome(userId, socialId)
                .enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if(AndroidUtils.checkNotNull(getMvpView())){
                            try {
                                Gson gson = new Gson();
                                // A null or empty data string makes fromJson return null, and the
                                // call on the next line then throws into the catch below, as
                                // malformed JSON does.
                                PropertyPayHome propertyPayHome = gson.fromJson(data, PropertyPayHome.class);
                                if (AndroidUtils.checkNotNull(propertyPayHome.getSocialDetail())){
                                    getMvpView().showTips(propertyPayHome.getSocialDetail().getFeeInfoNotice());
                                }
                                // Runs even when the social detail is missing, so the fee info is
                                // shown without tips.
                                getMvpView().showData(propertyPayHome.getPropertyManageFeeInfo());
                            }catch (Exception e){
                                getMvpView().showToast("网络错误");
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String err) {

                    }

                    @Override
                    public void onHideLoading() {
                        super.onHideLoading();
                        if (AndroidUtils.checkNotNull(getMvpView())){
                            getMvpView().hideKeyboard();
                        }
                    }
                });
    }
}
