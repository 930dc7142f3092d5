/*
 * Pairs a member detail view with a presenter that loads one member's detail from two string keys,
 * a social id and a member id.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

/**
 * 成员详情契约类
 */
public interface MemberDetailContract {

    interface View extends MvpView {

        void setData(MemberDetail memberDetail);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * id is the member's RongCloud id ("S"/"M" prefix).
         */
        void getData(String socialId, String id);
    }
}
