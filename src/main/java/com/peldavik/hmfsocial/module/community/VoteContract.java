/*
 * Declares the view callback and presenter call for loading one page of the vote list, given page
 * size and offset.
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.community.bean.VoteListBean;

public interface VoteContract {

    interface View extends MvpView {
        /**
         * Receives only the data part of the list response.
         */
        void setData(VoteListBean.DataBean data);


    }


    interface Presenter<V extends VoteContract.View> extends MvpPresenter<V> {

        /**
         * Takes max before offset.
         */
        void getData(int max, int offset);

    }
}
