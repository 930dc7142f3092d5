/*
 * Defines forum post submission: the presenter's commit takes the post text and local file paths,
 * and the view's commitSuccess is called once the server accepts the post.
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

import java.util.List;

public interface ForumCommitContract {

    interface View extends MvpView {

        void commitSuccess();

    }

    interface Presenter<V extends ForumCommitContract.View> extends MvpPresenter<V> {

        void commit(String desc, List<String> paths);

    }
}
