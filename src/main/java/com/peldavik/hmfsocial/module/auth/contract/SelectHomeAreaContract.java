/*
 * getAreaList on the Presenter is answered through View.showData, which receives the DataBean
 * entries of a HomeAreaBean.
 */
package com.peldavik.hmfsocial.module.auth.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.auth.bean.HomeAreaBean;

import java.util.List;

/**
 * 选择小区契约类
 */
public interface SelectHomeAreaContract {

    interface View extends MvpView {
        void showData(List<HomeAreaBean.DataBean> list);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getAreaList();
    }
}
