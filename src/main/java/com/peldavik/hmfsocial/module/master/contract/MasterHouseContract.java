/*
 * Declares the house management view and presenter. The presenter lists a user's houses page by
 * page, switches the current house and unbinds one. The view receives the page data, the raw
 * BaseBean of a switch, or the data returned for the deleted house.
 */
package com.peldavik.hmfsocial.module.master.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.master.bean.MasterDelHouseBean;
import com.peldavik.hmfsocial.module.master.bean.MasterHouse;

public interface MasterHouseContract {
    interface View extends MvpView{
        void showHouse(MasterHouse.DataBean dataBean);
        void chooseHouseSuccess(BaseBean baseBean);
        void delSuccess(MasterDelHouseBean.DataBean dataBean);
    }
    interface Presenter<V extends View> extends MvpPresenter<V>{
        /**
         * User ids travel as Strings, while pageNo and pageSize are ints.
         */
        void houseList(String userId, int pageNo, int pageSize);
        /**
         * Both ids are Strings here, while MasterHouseAdapter compares the stored member id with
         * each row's id.
         */
        void chooseHouse(String userInfoId,String socialMemberId);
        void delHouse(String socialMemberId);
    }
}
