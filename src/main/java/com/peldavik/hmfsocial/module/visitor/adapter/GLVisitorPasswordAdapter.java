/*
 * Binds each visitor authorization-code entry to a row of item_gl_visitor_password, showing the
 * social name, the deadline as a full date-time, the remaining-time text and a QR image loaded
 * from the entry's file path. The share icon is registered as a child click target, so taps on it
 * reach whatever child-click listener the hosting screen sets on this adapter rather than the row
 * click.
 */
package com.peldavik.hmfsocial.module.visitor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPassword;
import com.peldavik.hmfsocial.utils.HMFUtils;

/**
 * Describe:访客授权码适配器
 *
 */
public class GLVisitorPasswordAdapter extends BaseQuickAdapter<VisitorPassword.DataBean, BaseViewHolder> {
    /**
     * Every item uses this one layout, so the adapter has a single view type.
     */
    public GLVisitorPasswordAdapter() {
        super(R.layout.item_gl_visitor_password);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorPassword.DataBean item) {
        // Remaining-time text is derived from the deadline by HMFUtils.getIntervalDays; only
        // entries whose isInvalide() is false get the "剩余" prefix, so an invalid entry shows the
        // interval text alone.
        String remian_time = HMFUtils.getIntervalDays(item.getDeadline());
        if (!item.isInvalide()) {
            remian_time = "剩余" + remian_time;
        }

        helper.setText(R.id.tv_address, AndroidUtils.getText(item.getSocialName()))
                .setText(R.id.tv_available, "授权码有效期:  "+DateUtils.timeMillisToDate(item.getDeadline(), "yyyy.MM.dd HH:mm:ss"))
                .setText(R.id.tv_residue_days, remian_time)
                .addOnClickListener(R.id.iv_share);
        // The QR image is requested only when a file path is present. With no path, the row's
        // previous image is cleared.
        if (!HMFUtils.isEmpty(item.getFilePath()))
            Glide.with(mContext).load(item.getFilePath()).into((ImageView) helper.getView(R.id.iv_qr_code));
        else
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.iv_qr_code));
    }
}
