/*
 * Binds group member records into item_choose_members rows: the name, a translated role label, the
 * room id and an avatar.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.conversation.presenter.SearchSocialMemberBean;
import com.peldavik.hmfsocial.utils.GlideUtil;

public class GroupMemberAdapter extends BaseQuickAdapter<SearchSocialMemberBean.DataBean, BaseViewHolder>  {


    public GroupMemberAdapter() {
        super(R.layout.item_choose_members);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSocialMemberBean.DataBean item) {
        // The known role codes MASTER, MASTER_RELATIVE and GUEST become Chinese labels, and any
        // other code is shown as received. A null role would throw NullPointerException at the
        // switch, so every item needs a role.
        String role = item.getRole();
        switch (role) {
            case "MASTER":
                role = "业主";
                break;
            case "MASTER_RELATIVE":
                role = "业主亲戚";
                break;
            case "GUEST":
                role = "访客";
                break;
            default:
                break;
        }
        helper
                .setText(R.id.tv_member_name, item.getName())
                .setText(R.id.tv_member_role, role)
                .setText(R.id.tv_room_name,item.getRoomId());
        // An empty or null portrait falls back to the ic_man drawable. Setting that drawable
        // explicitly stops a recycled row from showing another member's avatar.
        if (!TextUtils.isEmpty(item.getPortrait())){
            GlideUtil.loadHead(mContext,item.getPortrait(), (ImageView) helper.getView(R.id.iv_manager));
        }else{
            ((ImageView)helper.getView(R.id.iv_manager)).setImageResource(R.drawable.ic_man);
        }
    }
}
