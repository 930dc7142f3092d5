/*
 * Binds community notice items to item_community_message rows: title, creation date and
 * description go to their text views, and the poster's name and avatar come from the nested user
 * object. Rows are recycled, so every branch sets both the manager name and the avatar image,
 * which keeps a row from showing the previous item's poster.
 */
package com.peldavik.hmfsocial.module.community.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.community.bean.CommunityNoticeBean;
import com.peldavik.hmfsocial.utils.GlideUtil;
import com.peldavik.hmfsocial.utils.HMFUtils;

/**
 * @Description: 社区公告
 */

public class CommunityAdapter extends BaseQuickAdapter<CommunityNoticeBean.DataBean, BaseViewHolder> {

    public CommunityAdapter() {
        super(R.layout.item_community_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNoticeBean.DataBean item) {
        // Binding is skipped entirely when AndroidUtils.checkNull reports the item.
        if (!AndroidUtils.checkNull(item)) {
            helper.setText(R.id.tv_title, HMFUtils.getText(item.getTitle()))
                    .setText(R.id.tv_date, HMFUtils.getText(item.getDateCreated()))
                    .setText(R.id.tv_content, HMFUtils.getText(item.getDescription()));

            ImageView ivAvator = helper.getView(R.id.iv_manager);


            if (AndroidUtils.checkNotNull(item.getUser())) {
                helper.setText(R.id.tv_manager, HMFUtils.getText(item.getUser().getName()));

                String portrait = item.getUser().getPortrait();
                String sex = item.getUser().getSex();

                // Avatar choice: a non-empty portrait URL is loaded through GlideUtil.loadHead.
                // Otherwise a sex of "MALE" gives ic_man, any other non-empty sex gives ic_women,
                // and an empty or null sex falls back to ic_man.
                if (!TextUtils.isEmpty(portrait)) {
                    GlideUtil.loadHead(mContext, portrait, ivAvator);
                } else {
                    if (!TextUtils.isEmpty(sex)) {
                        ivAvator.setImageResource(sex.equals("MALE") ? R.drawable.ic_man : R.drawable.ic_women);
                    } else {
                        ivAvator.setImageResource(R.drawable.ic_man);
                    }
                }
            } else {
                // With no user, the name is cleared and the avatar reset, so the recycled row
                // doesn't keep the last poster's details.
                helper.setText(R.id.tv_manager, "");
                ivAvator.setImageResource(R.drawable.ic_man);
            }

        }

    }
}
