package com.peldavik.hmfsocial.module.master.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

import java.util.List;

public interface FeedContract {
    interface View extends MvpView{
        void feedSuccess();
        void helpSuccess();
    }
    interface Presenter<V extends View> extends MvpPresenter<V>{
        /**
         * feed and help take the same parameter types. Only the method called tells them apart,
         * and each has its own success callback.
         */
        void feed(int socialId, int socialMemberId, String desc, List<String> picPaths);
        void help(int userInfoId, int socialId, String description, List<String> picPaths);
    }
}
