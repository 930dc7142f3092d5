/*
 * Pairs a group-member view, which receives a SearchSocialMemberBean, with a presenter that loads
 * either all members of a group or only those matching a search text.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

/**
 * 群组成员契约类
 */
public interface AllMemberContract {

    interface View extends MvpView {

        void setData(SearchSocialMemberBean allMembers);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getData(String groupId);

        /**
         * 按 text 搜索群成员
         */
        void getData(String groupId, String text);
    }
}
