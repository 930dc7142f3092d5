/*
 * Defines the forum list screen. The presenter loads a page of posts and toggles collect and
 * praise on a post by id and op. The view receives the loaded ForumBean and the resulting collect
 * or praise state.
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.community.bean.ForumBean;

public interface ForumContract {

    interface View extends MvpView {

        void setData(ForumBean bean);

        void setDataCollect(int state);

        void setDataPraise(int state);

    }

    interface Presenter<V extends ForumContract.View> extends MvpPresenter<V> {

        void getData(int page, int pageSize);

        void getCollect(long forumId, int op);

        void getPraise(long forumId, int op);

    }
}
