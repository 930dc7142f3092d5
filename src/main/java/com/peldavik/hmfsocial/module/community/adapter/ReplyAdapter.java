/*
 * Shows each reply to a comment as one line of text in item_comment_replay, with the replier's
 * name coloured colorPrimaryDark, and the replied-to user's name too when there is one. With a
 * parent name the line reads user回复parent：content; without one it reads user：content. The whole
 * line goes to tv_reply_content as a single SpannableString.
 */
package com.peldavik.hmfsocial.module.community.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.community.bean.ForumDetailBean;

public class ReplyAdapter extends BaseQuickAdapter<ForumDetailBean.DataBean.CommentsBean.ReplysBean, BaseViewHolder> {

    public ReplyAdapter() {
        super(R.layout.item_comment_replay);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumDetailBean.DataBean.CommentsBean.ReplysBean item) {
        String fatherUserInfoName = item.getFatherUserInfoName();
        String userName = item.getUserName();
        String content = item.getContent();

        String text = null;
        SpannableString spannableString = null;
        // A null or empty parent name takes the plain user：content form.
        if (!TextUtils.isEmpty(item.getFatherUserInfoName())) {
            text = userName + "回复" + fatherUserInfoName + "：" + content;


            spannableString = new SpannableString(text);
            // Span bounds come from the first match of each piece, except the parent name, which
            // starts right after the user name and 回复. They assume the user name comes
            // first and that neither name contains 回复 or ：.
            spannableString.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark)),
                    text.indexOf(userName),
                    text.indexOf("回复"),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Worked example: userName "A", parent "B" and content "hi" give "A回复B：hi". The first
            // span covers 0..1 ("A"), and this one starts at 1 + 2 = 3 and ends at the index of ：,
            // which is 4, so it covers "B".
            spannableString.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark)),
                    userName.length() + "回复".length(),
                    text.indexOf("："),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        } else {
            text = userName + "：" + content;


            spannableString = new SpannableString(text);
            // Only the user name is coloured here, from its first index up to the first ：. For
            // example, "A：hi" colours 0..1.
            spannableString.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark)),
                    text.indexOf(userName),
                    text.indexOf("："),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        }
        helper.setText(R.id.tv_reply_content, spannableString);
    }
}
