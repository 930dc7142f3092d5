/*
 * Presenter contract tied to one view type, attached to a view and later detached from it.
 */
package com.peldavik.hmfsocial.common.mvp;

/**
 * MVP项目中Presenter层接口
 */

public interface MvpPresenter<V extends MvpView> {
    void onAttach(V mvpView);
    void onDetach();
}
