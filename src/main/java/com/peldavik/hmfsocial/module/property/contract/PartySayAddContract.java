/*
 * Pairs a submit form with a presenter that sends text, an int social id and a list of image
 * strings. The view only gets commitSuccess, with no data.
 */
package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

import java.util.List;

public interface PartySayAddContract {

    interface View extends MvpView {
        public void commitSuccess();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

         public void getData(String content, int socialId, List<String> image);
    }
}
