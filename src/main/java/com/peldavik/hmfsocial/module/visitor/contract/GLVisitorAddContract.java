/*
 * Declares the add-visitor screen's MVP pair: the view receives a VisitorCode.DataBean, a long
 * code, or no-argument success, error and reset signals, while the presenter issues generate
 * requests from a times string, a times string with a VisitorHIKAddInfo, an arm id, or an
 * HIKCloudInfo.
 */
package com.peldavik.hmfsocial.module.visitor.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.visitor.bean.HIKCloudInfo;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorHIKAddInfo;

public interface GLVisitorAddContract {

    interface View extends MvpView {
        void generateSuccess(VisitorCode.DataBean data);
        void generateHIKSuccess(long code);
        void generateHIKError();
        void resetHikCode();
        void generateHIKCloudSuccess();
        void generateHikCodeSuccess();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void generate(String times);
        void generateHIK(String times, VisitorHIKAddInfo info);
        void generateHikCode(long socialMemberArmId);
        void generateHIKCloud(HIKCloudInfo info);
    }
}
