/*
 * Declares the two sides of the praise-list screen. The View receives the list and the results of
 * collect and praise requests, and the Presenter starts those three requests; collect and praise
 * take only a post id and no row position.
 */
package com.peldavik.hmfsocial.module.card;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.http.BaseBean;

/**
 * <pre>
 * desc   : 我的点赞列表V层与P层接口定义
 * </pre>
 */
public interface MyPraiseContract {

    interface View extends MvpView {

        void setData(MyPraiseBean message);

        void setDataCollect(BaseBean baseInfo);

        void setDataPraise(BaseBean baseInfo);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getData(int pageSize, int pageCurrent);

        void getCollect(long forumId);

        void getPraise(long forumId);
    }
}
