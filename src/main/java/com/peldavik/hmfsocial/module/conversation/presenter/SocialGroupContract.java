/*
 * Pairs the group list screen with its presenter. The presenter takes a community id and a member
 * id, then either loads the groups or joins one, and answers through showGroupList or
 * joinGroupSuccess on the view.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

/**
 * 社区群组契约类
 */
public interface SocialGroupContract {

    interface View extends MvpView {

        void showGroupList(SocialGroupBean socialGroupBean);

        void joinGroupSuccess(int groupId, String name, String portrait);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getGroupList(String socialId, String socialMemberId);

        /**
         * name and portrait are handed back through joinGroupSuccess to open the chat.
         */
        void joinGroup(String socialId, String socialMemberId, int groupId, String name, String portrait);
    }
}
