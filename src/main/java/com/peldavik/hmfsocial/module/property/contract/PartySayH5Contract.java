/*
 * Contract for one item by string id. The presenter loads it or deletes it, and the view offers
 * setData for a PartySayH5Bean and deleteSuccess for the two calls.
 */
package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.property.bean.PartySayH5Bean;

public class PartySayH5Contract {

    public interface View extends MvpView {
        public void setData(PartySayH5Bean data);
        public void deleteSuccess();
    }

    public interface Presenter<V extends View> extends MvpPresenter<V> {
        public void getData(String id);
        public void delDetails(String id);
    }


}
