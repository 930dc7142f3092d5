/*
 * Pairs the forum-detail screen's view callbacks with the presenter actions that feed them:
 * presenter methods take forum, comment or reply ids, send a request, and report results through
 * the matching View method.
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.community.bean.ForumDetailBean;

public interface ForumDetailContract {
    interface View extends MvpView {

        void setData(ForumDetailBean forumDetailBean);

        void setDataComment(BaseBean bean);

        void setDataCollect(BaseBean bean);


        /**
         * isforumdetail tells the view whether the praise was on the forum post itself (true, from
         * getPraise) or on a comment (false, from getCommentPraise).
         */
        void setDataPraise(BaseBean bean, boolean isforumdetail);

        void setDataCollectPraise(BaseBean bean);

        void setDataReply(BaseBean bean);

        void setDataReplyReply(BaseBean bean);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        //获取数据
        void getData(long forumId);


        void getCollect(long forumId);

        void getCommentPraise(long commentId);

        void getPraise(long forumId);

        void addComment(long forumId, String content);

        void addReply(long forumId, long replyId, String content);

        void addReplyReply(long forumId, long replyId, long replyId2, String content, long simpleTag);
    }
}
