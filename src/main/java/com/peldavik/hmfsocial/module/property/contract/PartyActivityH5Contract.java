/*
 * Pairs a detail view that receives a PartyActivityH5Bean with a presenter that loads, signs up
 * for and cancels sign-up for an item given by string id. The view declares only setData.
 */
package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.property.bean.PartyActivityH5Bean;

public class PartyActivityH5Contract {

    public interface View extends MvpView {
        public void setData(PartyActivityH5Bean data);
    }

    public interface Presenter<V extends View> extends MvpPresenter<V> {
        public void getData(String id);
        public void signUp(String id);
        public void cancelSignUp(String id);
    }

}
