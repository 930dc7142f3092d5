/*
 * Declares how the comment list screen and its presenter talk. The presenter loads the list and
 * sends collect or like requests by forum id. The view receives the loaded bean or each request's
 * result.
 */
package com.peldavik.hmfsocial.module.card;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.http.BaseBean;

public interface MyCommentContract {
    interface View extends MvpView {
        void setData(MyCommentBean message);

        void setDataCollect(BaseBean message);

        void setDataPraise(BaseBean message);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getData();

        void getCollect(long forumId);

        void getPraise(long forumId);
    }
}
