/*
 * Lists property-fee entries in one of two layouts chosen by each item's type: a normal row or an
 * arrears row. convert first reformats the delivery and last-payment dates, then fills the
 * matching layout. Both layouts expose btn_payment as a child click target for the adapter's
 * listener.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.MoneyUtils;
import com.peldavik.hmfsocial.module.property.bean.PropertyPayHome;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.text.ParseException;

public class PropertyPayHomeAdapter extends BaseQuickAdapter<PropertyPayHome.PropertyManageFeeInfo, BaseViewHolder> {
	/**
	 * Item types returned by getItemType. Each one is registered below against its own layout.
	 */
	public static final int TYPE_LEVEL_NORMAL = 0;//正常按钮状态
	public static final int TYPE_LEVEL_ARREARAGE = 1;//欠缴费样式

	public PropertyPayHomeAdapter() {
		// A null layout is passed because each row's layout comes from the multi-type delegate
		// registered next.
		super(null);
		setMultiTypeDelegate(new MultiTypeDelegate<PropertyPayHome.PropertyManageFeeInfo>() {
			@Override
			protected int getItemType(PropertyPayHome.PropertyManageFeeInfo item) {
				// The item itself reports its type, so a value other than 0 or 1 reaches the
				// default branch in convert.
				return item.getItemType();
			}
		});
		getMultiTypeDelegate().registerItemType(TYPE_LEVEL_NORMAL, R.layout.item_property_pay_home_normal)
			.registerItemType(TYPE_LEVEL_ARREARAGE, R.layout.item_property_pay_home_arrearage);
	}

	@Override
	protected void convert(BaseViewHolder helper, PropertyPayHome.PropertyManageFeeInfo item) {
		if (AndroidUtils.checkNull(item)) return;
		// Both dates start empty, so a missing or unparsable date shows as blank or as 暂无缴费记录.
		String houseTransferDate = "", payDate = "";
		if (!TextUtils.isEmpty(item.getDeliverDate())) {
			try {
				// The input must match yyyy-MM-dd HH:mm:ss. A ParseException is only logged, and
				// the string stays empty.
				houseTransferDate = DateUtils.formatDate(item.getDeliverDate(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(item.getPropertyManageFeeDate())) {
			try {
				// The same input pattern is used here, with a 年月日 output. On failure payDate stays
				// empty, so the row shows 暂无缴费记录.
				payDate = DateUtils.formatDate(item.getPropertyManageFeeDate(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Both cases fill the address and transfer date and register btn_payment. They differ in
		// the extra arrears fields and in the string resource that wraps payDate.
		switch (item.getItemType()) {
			case TYPE_LEVEL_NORMAL:
				helper.setText(R.id.tv_address, HMFUtils.getText(item.getLocation()))
					.setText(R.id.tv_house_transfer_date, houseTransferDate)
					.addOnClickListener(R.id.btn_payment);
				if (TextUtils.isEmpty(payDate)) {
					helper.setText(R.id.tv_pay_date, "暂无缴费记录");
				} else {
					// payDate is passed as the format argument of the normal-state prefix
					// resource.
					helper.setText(R.id.tv_pay_date, mContext.getString(R.string.prefix_property_pay_date_normal, payDate));
				}
				break;
			case TYPE_LEVEL_ARREARAGE:
				// Days get a 天 suffix, so 15 shows as 15天. The arrears amount is formatted by
				// MoneyUtils.keepTwoDecimal.
				helper.setText(R.id.tv_address, HMFUtils.getText(item.getLocation()))
					.setText(R.id.tv_house_transfer_date, houseTransferDate)
					.setText(R.id.tv_days, item.getDays() + "天")
					.setText(R.id.tv_money, MoneyUtils.keepTwoDecimal(item.getArrearage()))
					.addOnClickListener(R.id.btn_payment);
				if (TextUtils.isEmpty(payDate)) {
					helper.setText(R.id.tv_pay_date, "暂无缴费记录");
				} else {
					// payDate is passed as the format argument of the arrears-state prefix
					// resource.
					helper.setText(R.id.tv_pay_date, mContext.getString(R.string.prefix_property_pay_date_arrearage, payDate));
				}
				break;
			default:
				break;
		}

	}
}
