/*
 * Feeds a two-level comment list: each top-level comment is a group row showing avatar, name,
 * time, text and like count, and its replies are child rows drawn as one colored line each. The
 * list passed to the constructor is held by reference and read on every call, so counts and rows
 * follow whatever the caller later puts in it once the list view is told to refresh. Both row
 * kinds reuse inflated views through holder objects kept in the view tag. Tapping the like count
 * only hands the group position and the whole list to the registered listener, which decides how
 * state changes.
 */
package com.peldavik.hmfsocial.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.community.bean.ForumDetailBean;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "CommentExpandAdapter";
    private Context context;

    /**
     * Stays null until setOnItemClickListener is called; like taps are ignored until then.
     */
    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }

    /**
     * The callback gets the group position plus the full backing list rather than the single
     * comment, so the receiver can update that entry in place.
     */
    public interface onItemClickListener{
        public void onItemClick(int postion,List<ForumDetailBean.DataBean.CommentsBean> list);
    }

    /**
     * <Group>
     */
    private List<ForumDetailBean.DataBean.CommentsBean> commentBeanList;

    /**
     * The list is kept by reference and must be non-null, since getGroupCount calls size on it
     * directly.
     */
    public CommentExpandAdapter(Context context, List<ForumDetailBean.DataBean.CommentsBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;

    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Null replies give 0; otherwise the inner test returns the size, which is already 0 for
        // an empty list, so the result is simply the reply count.
        return commentBeanList.get(i).getReplys() != null ?
                commentBeanList.get(i).getReplys().size() > 0 ? commentBeanList.get(i).getReplys().size() : 0 : 0;
    }

    @Override
    public Object getGroup(int i) {
        return commentBeanList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Assumes non-null replies; the list view asks only for children below getChildrenCount,
        // which is 0 when replies are null.
        return commentBeanList.get(i).getReplys().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // The id comes from the comment object's identity rather than its position, so reordering
        // keeps each group's id while a new object with equal content gets a new one.
        return System.identityHashCode(commentBeanList.get(i));
    }

    @Override
    public long getChildId(int i, int i1) {
        // Positions are passed in as the group and child ids, so child ids follow position, unlike
        // group ids.
        return getCombinedChildId(i,i1);
    }

    @Override
    public boolean hasStableIds() {
        // Tells the list view that ids stay with their items across data changes.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        GroupHolder groupHolder ;
        // Only new rows inflate and attach a holder; recycled rows reuse the tagged holder, so
        // every field below must be set on each call or a previous comment's data would stay
        // visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_comment_message,viewGroup,false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        }else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        ForumDetailBean.DataBean.CommentsBean commentsBean = commentBeanList.get(groupPosition);

        String sex = commentsBean.getSex();
        // Null or empty sex keeps the male icon, "MALE" gives the male icon and any other
        // non-empty value gives the women icon.
        int iconDefault = R.drawable.ic_man;
        if (!TextUtils.isEmpty(sex)){
            if (sex.equals("MALE")){
                iconDefault = R.drawable.ic_man;
            }else {
                iconDefault = R.drawable.ic_women;
            }
        }

        RequestOptions requestOptions = new RequestOptions();
        // Avatars are circle-cropped, and the sex-based icon is shown when the portrait URL is
        // null (fallback) or the load fails (error).
        requestOptions = RequestOptions
                .circleCropTransform()
                .fallback(iconDefault)
                .error(iconDefault);
        Glide.with(context).load(commentsBean.getPortrait())
                .apply(requestOptions).into(groupHolder.logo);
        groupHolder.tv_name.setText(HMFUtils.getText(commentsBean.getUserName()));
        groupHolder.tv_time.setText(HMFUtils.getText(commentsBean.getDateCreated()));
        groupHolder.tv_content.setText(HMFUtils.getText(commentsBean.getComment()));
        groupHolder.tv_praise.setText(HMFUtils.getText(commentsBean.getSnapCount()));
        // Read once and captured final, so the icon below matches the data at bind time.
        final boolean snapFlag = commentsBean.isSnapFlag();
        // A fresh listener is set on every bind, so a recycled row always reports its current
        // groupPosition.
        groupHolder.tv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onItemClick(groupPosition,commentBeanList);
                }
            }
        });
        // Both branches set an icon, so a recycled row never keeps the previous comment's liked
        // state.
        if (!snapFlag) {
            groupHolder.tv_praise.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_praise), null, null, null);
        }else {
            groupHolder.tv_praise.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_praise_on), null, null, null);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildHolder childHolder;
        // Same holder reuse as group rows; the reply text is replaced on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_replay,viewGroup,false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        }else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Replies are non-null here, because child rows exist only when getChildrenCount is above
        // 0.
        String userName = commentBeanList.get(groupPosition).getReplys().get(childPosition).getUserName();
        String fatherUserInfoName = commentBeanList.get(groupPosition).getReplys().get(childPosition).getFatherUserInfoName();
        String content = commentBeanList.get(groupPosition).getReplys().get(childPosition).getContent();
        SpannableString spannableString;
        // Span ranges come from indexOf, except the second start, which is right after the user
        // name and " 回复". Example: user "A", target "B", content "hi" gives "A 回复
        // B：hi"; the first span is [0,1) and the second is [4,6), which covers " B" together with
        // its leading space.
        if (!TextUtils.isEmpty(fatherUserInfoName)) {
            // Reply targets are separated by " 回复 " and every line uses a full-width colon before
            // the content; the spans below depend on those exact separators.
            String msg = userName +" 回复 "+ fatherUserInfoName + "："+content;
            spannableString = new SpannableString(msg);
            // msg starts with userName, so this span opens at 0 and closes at the first " 回复 ";
            // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the start but not at
            // the end.
            spannableString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)),
                    msg.indexOf(userName + " "),
                    msg.indexOf(" 回复 "),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //如果有被回复人，更改被回复人颜色
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)),
                    (userName + " 回复").length(),
                    msg.indexOf("："),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Without a target, user "A" and content "hi" give "A：hi", and the span [0,1) colors
            // the name only.
            String msg = userName +( "：")+ content;
            spannableString = new SpannableString(msg);
            //更改回复人颜色
            spannableString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), msg.indexOf(userName), msg.indexOf("："), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        childHolder.tv_reply_content.setText(spannableString);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets child rows receive click callbacks from the list view.
        return true;
    }

    /**
     * Caches the reply TextView so findViewById runs once per inflated child row.
     */
    private class ChildHolder{
        private TextView tv_reply_content;
        public ChildHolder(View view) {
            tv_reply_content = view.findViewById(R.id.tv_reply_content);
        }
    }

    /**
     * Looks up the avatar and the four text views once per inflated group row.
     */
    private class GroupHolder{
        private ImageView logo;
        private TextView tv_content,tv_name,tv_time,tv_praise;
        public GroupHolder(View view){
            logo = view.findViewById(R.id.iv_manager);
            tv_content = view.findViewById(R.id.comment_item_content);
            tv_name = view.findViewById(R.id.comment_item_userName);
            tv_time = view.findViewById(R.id.comment_item_time);
            tv_praise = view.findViewById(R.id.tv_praise);
        }
    }
}
