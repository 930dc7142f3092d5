/*
 * Pairs a group detail view, which receives the detail and a quit confirmation, with a presenter
 * that loads a group and quits it for a given member.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 群组详情契约类
 */
public interface GroupDetailContract {

    interface View extends MvpView {

        void setData(GroupDetail groupDetail);

        void quitGroupSuccess(BaseBean baseBean);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getData(String groupId);

        void quitGroup(String groupId, String socialMemberId);
    }
}
