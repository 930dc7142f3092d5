/*
 * Declares the MVP pair for payment records. The presenter's getRecord asks for records by user
 * id, social id and type, and the view's showDatas takes a list of record entries to display.
 */
package com.peldavik.hmfsocial.module.pay.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.pay.bean.PaymentRecord;

import java.util.List;

/**
 * <p>Title:PayRecordContract </p>
 * <p>Description: 缴费记录{交易记录协议}</p>
 */
public interface PayRecordContract {
    /**
     * The view side has a single callback for delivering the record list.
     */
    interface View extends MvpView{
        void showDatas(List<PaymentRecord.DataBean> records);
    }
    interface Presenter<V extends PayRecordContract.View> extends MvpPresenter<V>{
        //获取记录列表
        void getRecord(long userId,long socialId,String type);
    }
}
