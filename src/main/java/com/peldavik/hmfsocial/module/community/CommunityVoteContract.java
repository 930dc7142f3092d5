/*
 * Pairs a view that receives a VoteDetailBean through setData and offers a setVoteSuccess callback
 * with a presenter. The presenter's getData takes user and vote ids; its setVote also takes a
 * social member id and a vote item id.
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.community.bean.VoteDetailBean;

/**
 * 社区投票接口契约类
 */
public interface CommunityVoteContract {

    interface View extends MvpView {

        void setData(VoteDetailBean voteDetailBean);

        void setVoteSuccess();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getData(long userId, long voteId);

        void setVote(long userId, long socialMemberId, long voteId, long voteItemId);
    }

}
