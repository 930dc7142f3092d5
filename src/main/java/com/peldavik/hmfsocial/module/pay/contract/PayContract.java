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
        void paySuccess(String parkCardNo, String availableDays, long parkCardId);
    }
    /**
     * goodId is a String here, as AlipayRequestInfo stores it. paySuccess on the view gets the
     * card id twice, as a String and as a long.
     */
    interface Presenter<V extends PayContract.View> extends MvpPresenter<V>{
        /**
         * 获取月卡列表
         * @param socialId 物业Id
         */
        void parkCardList(long socialId);
        /**
         * 停车卡购买
         * @param vehicleId 车辆Id
         * @param socialId 物业Id
         * @param socialMemberId
         * @param userId 用户Id
         * @param indate
         * @param totalAmount
         * @param goodsId
         */
        void buyParkCard(long vehicleId,long socialId,long socialMemberId,long userId,String indate,String totalAmount,String goodsId);

         //获取支付宝签名
        void getAlipayParkSign(String body,String subject,long socialId,long userId,String type,String typeId,String goodId,long socialMemberId);
        //检查支付状态
        void checkPayStatus(String outTradeNo,String payType);

        //获取微信支付签名
        void getWxPayParkSign(String body, String subject, long socialId, long userId, String type, String typeId, String goodId, long socialMemberId);
    }
}
