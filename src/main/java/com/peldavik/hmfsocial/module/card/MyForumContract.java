/*
 * Pairs the forum list view with its presenter: the presenter loads a page and sends collect or
 * praise requests for a forum id, and the view receives the loaded bean or the row position to
 * update.
 */
package com.peldavik.hmfsocial.module.card;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface MyForumContract {

    interface View extends MvpView {

        void setData(MyForumBean data);

        void setDataCollect(int position);

        void setDataPraise(int position);

    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getData(int pageSize, int pageNo);

        /**
         * position is the adapter row index of the tapped post, so the view can find which row to
         * change once the request succeeds.
         */
        void getCollect(long forumId, int position);

        void getPraise(long forumId, int position);
    }

}
