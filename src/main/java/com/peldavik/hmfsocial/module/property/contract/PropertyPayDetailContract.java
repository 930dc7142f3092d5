/*
 * Payment contract with two sign requests, getPaySign and getWxPaySign, taking the same body,
 * subject, date and int member id. Each has its own view callback with a string result.
 * checkPayStatus takes an out-trade number and a pay type, and its view callback getPayStatus
 * carries a boolean.
 */
package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface PropertyPayDetailContract {

    interface View extends MvpView {
        public void getPaySignSuccess(String payResult);
        public void getPayStatus(boolean result);
        public void getWxPaySignSuccess(String payResult);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
         public void getPaySign(String body, String subject, String date, int socialMemberId);
         public void checkPayStatus(String outTradeNo,String payType);
         public void getWxPaySign(String body, String subject, String date, int socialMemberId);
    }
}
