package com.peldavik.hmfsocial.module.pay.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.pay.bean.ParkCardList;

/**
 * <p>Title:PayContract </p>
 * <p>Description: 支付的协议</p>
 */
public interface PayContract {
    /**
     * Screen side of the pay flow. signSuccess gets the sign requested through getAlipayParkSign,
     * and wxSignSuccess gets the one from getWxPayParkSign.
     */
    interface View extends MvpView{
        //展示数据
        void showData(ParkCardList parkCardList);
        //展示加载完成
        void loadFinish();
        //购买月卡成功
        void buyParkCardSuccess(long cardId);
        //唤起支付
        void signSuccess(String sign);
        //唤起支付
        void wxSignSuccess(String sign);
        //支付成功
        void paySuccess(String type, String socialId, long userId);
    }
    /**
     * goodsId is a long here, but AlipayRequestInfo stores it as a String. paySuccess on the view
     * also takes socialId as a String.
     */
    interface Presenter<V extends PayContract.View> extends MvpPresenter<V>{
        /**
         * 获取月卡列表
         * @param socialId 物业Id
         */
        void parkCardList(long socialId);
        /**
         * 停车卡购买
         * @param socialId 物业Id
         * @param userId 用户Id
         * @param socialMemberId
         * @param parkCardTypeId
         * @param parkCardType
         * @param parkCardTypeName
         */
        void buyParkCard(long socialId,long userId,long socialMemberId,long parkCardTypeId,String parkCardType,String parkCardTypeName,String carNumber);

         //获取支付宝签名
        void getAlipayParkSign(String amount,String body,long goodsId,long socialId,String subject ,String type,String typeId,long userId);
        //检查支付状态
        void checkPayStatus(String type,String typeId);

        //获取微信支付签名
        void getWxPayParkSign(String amount, String body, long goodsId, long socialId, String subject, String type, String typeId, long userId);
    }
}
