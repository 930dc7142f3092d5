/*
 * Pairs the favourites list view with its presenter. getData delivers a page to setData. Favourite
 * and like actions take a forum id and a row position, matching the position passed to
 * setDataCollect and setDataPraise.
 */
package com.peldavik.hmfsocial.module.card;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface MyCollectionContract {
    interface View extends MvpView {
        void setData(MyCollectionBean list);

        void setDataCollect(int position);

        void setDataPraise(int position);

    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getData(int pageSize, int pageNo);

        void getCollect(long forumId, int position);

        void getPraise(long forumId, int position);
    }
}
