/*
 * getSocial takes a social id, and the View receives the result as a single House.DataBean through
 * showData.
 */
package com.peldavik.hmfsocial.module.auth.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.door.bean.House;

/**
 * 选择楼栋契约类
 */
public interface SelectSocialContract {

    interface View extends MvpView {
        void showData(House.DataBean house);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getSocial(int socialId);
    }
}
