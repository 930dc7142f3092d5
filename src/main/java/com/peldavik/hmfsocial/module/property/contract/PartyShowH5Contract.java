/*
 * Pairs a detail view that receives a PartyShowH5Bean through setData with a presenter that loads
 * one item by string id.
 */
package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.property.bean.PartyShowH5Bean;

public class PartyShowH5Contract {

    public interface View extends MvpView {
        public void setData(PartyShowH5Bean data);
    }

    public interface Presenter<V extends View> extends MvpPresenter<V> {
        public void getData(String id);
    }
}
