/*
 * Tag lookup contract. The presenter takes an int social id and a string type, and the view
 * receives a PartyTags through setTags.
 */
package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.property.bean.PartyTags;

public class PartyTagsContract {

    public interface View extends MvpView {
        public void setTags(PartyTags data);
    }

    public interface Presenter<V extends View> extends MvpPresenter<V> {
        public void getTags(int socialId, String type);
    }
}
