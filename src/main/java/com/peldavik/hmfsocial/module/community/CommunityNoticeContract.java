/*
 * Declares the notice-list pair: the presenter's getNoticeList fetches data and passes it to the
 * view's setNoticeList, which can receive null when there is nothing to show.
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.community.bean.CommunityNoticeBean;

/**
 * 社区公告接口契约类
 */
public interface CommunityNoticeContract {

    interface View extends MvpView {

        void setNoticeList(CommunityNoticeBean communityNoticeBean);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getNoticeList();
    }

}
