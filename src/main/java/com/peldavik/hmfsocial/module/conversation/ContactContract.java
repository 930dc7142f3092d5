/*
 * MVP contract for contacts: the presenter's getData takes an int flag, and the view receives the
 * result as a JsonContactBean.
 */
package com.peldavik.hmfsocial.module.conversation;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface ContactContract {

    interface View extends MvpView {
        void setData(JsonContactBean contactBean);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getData(int flag);
    }
}
