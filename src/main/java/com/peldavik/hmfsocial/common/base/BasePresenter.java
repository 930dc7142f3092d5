package com.peldavik.hmfsocial.common.base;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

/**
 * Presenter base: holds the attached view until onDetach.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mMvpView;

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        mMvpView = null;
    }

    /**
     * null once the view has been detached.
     */
    public V getMvpView() {
        return mMvpView;
    }
}
