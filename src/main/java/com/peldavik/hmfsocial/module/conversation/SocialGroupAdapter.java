/*
 * Fills one list row per group entry with its name, member count, a button labelled for chat or
 * join by the entry's flag, and a circular avatar loaded with Glide. The button is registered as a
 * child click, so taps reach the listener the activity sets.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.conversation.presenter.SocialGroupBean;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class SocialGroupAdapter extends BaseQuickAdapter<SocialGroupBean.DataBean, BaseViewHolder> {

    public SocialGroupAdapter() {
        super(R.layout.item_social_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialGroupBean.DataBean item) {
        // A null entry skips all binding, so a recycled row keeps whatever it showed before.
        if (!AndroidUtils.checkNull(item)) {
            boolean isExsit = item.isIsExsit();
            String portrait = item.getPortrait();

            helper.setText(R.id.tv_title, HMFUtils.getText(item.getName())).
                    setText(R.id.tv_content, "群成员：" + item.getMemberCount()).
                    setText(R.id.tv_join, isExsit ? "聊天" : "加入").
                    addOnClickListener(R.id.tv_join);

            ImageView avator = helper.getView(R.id.iv_manager);
            int iconDefault = R.drawable.ic_group_default;
            new RequestOptions();
            // Circle-cropped avatar: fallback covers a null portrait and error covers a failed
            // load, and both show the default group icon.
            RequestOptions viewOption = RequestOptions.circleCropTransform().fallback(iconDefault).error(iconDefault);
            Glide.with(mContext).load(portrait).apply(viewOption).into(avator);
        }
    }

}
