/*
 * Shows one community post with its comments and replies, and lets the user collect or praise the
 * post, praise a comment, comment on the post and reply. initUi reads forumId and the list
 * position from the launch intent and wires both adapters, initData asks the presenter for the
 * post, and setData fills the header, images, counters and a fully expanded comment list from a
 * ForumDetailBean. Collect and post-praise results flip the stored flag and adjust the count
 * locally, while setDataComment and the other praise result reload the whole post. mForum is the
 * state every counter reads, and when position is not -1 each change is also posted on the
 * EventBus as a CommunityForumEvent carrying that position.
 */
package com.peldavik.hmfsocial.module.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.adapter.CommentExpandAdapter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.custom.CommentExpandableListView;
import com.peldavik.hmfsocial.dialog.WriteDialog;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.community.bean.CommunityForumEvent;
import com.peldavik.hmfsocial.module.community.bean.ForumDetailBean;
import com.peldavik.hmfsocial.utils.GlideUtil;
import com.peldavik.hmfsocial.utils.HMFUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情：帖子、评论及回复；收藏、点赞帖子和评论，评论、回复
 */
@Route(path = "/community/forumDetail")
public class ForumDetailActivity extends BaseTopBarActivity implements ForumDetailContract.View {

    @BindView(R.id.iv_manager)
    ImageView ivManager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Grid for the post's images, used unless there is exactly one non-empty image URL, in which
     * case ivSingle is shown instead.
     */
    @BindView(R.id.rv_photos)
    NineGridImageView rvPhotos;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    /**
     * Shows the server's comment total from getCommentNumber, not the number of loaded comments.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Wraps the comment section and is hidden when the post has no comments.
     */
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_top_comment)
    LinearLayout llTopComment;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.iv_single)
    ImageView ivSingle;
    @BindView(R.id.detail_page_lv_comment)
    CommentExpandableListView detailPageLvComment;

    /**
     * Created and attached in initUi, then detached and set to null in onDestroy.
     */
    private ForumDetailPresenter<ForumDetailActivity> mPresenter;
    private CommentExpandAdapter mAdapter;
    /**
     * The list object is never reassigned: setData clears and refills it, then notifies the
     * adapter that was built around it in initUi.
     */
    private List<ForumDetailBean.DataBean.CommentsBean> mComments = new ArrayList<>();
    /**
     * Null until setData receives data. onViewClicked ignores clicks while it is null, and
     * showCounts, notifyList and the toggle callbacks read and change it directly.
     */
    private ForumDetailBean.DataBean mForum;
    /**
     * Falls back to 0 when the launch intent has no forumId extra.
     */
    private long forumId;
    //论坛列表中的位置，其他入口为 -1（不通知列表）
    private int position;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forum_detail;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("帖子详情");
        forumId = getIntent().getLongExtra("forumId", 0);
        // A missing position extra gives -1, which turns off list notifications in notifyList.
        position = getIntent().getIntExtra("position", -1);
        mAdapter = new CommentExpandAdapter(this, mComments);
        // Passing null removes the default expand arrow, and setData expands every group in code.
        detailPageLvComment.setGroupIndicator(null);
        detailPageLvComment.setAdapter(mAdapter);
        // mPhotoAdapter is a field initializer, so it already exists when the activity reaches
        // this point.
        rvPhotos.setAdapter(mPhotoAdapter);
        mPresenter = new ForumDetailPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        // The same getData call runs again after a comment is sent and after a non-post praise,
        // refreshing everything from the server.
        mPresenter.getData(forumId);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new CommentExpandAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int postion, List<ForumDetailBean.DataBean.CommentsBean> list) {
                // postion indexes the list handed back by the adapter, and only that comment's
                // commentId is sent for praise.
                mPresenter.getCommentPraise(list.get(postion).getCommentId());
            }
        });
        //点评论回复评论，点回复回复该回复
        detailPageLvComment.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ForumDetailBean.DataBean.CommentsBean comment = mComments.get(groupPosition);
                write("回复 " + HMFUtils.getText(comment.getUserName()), comment.getCommentId(), 0, 0);
                return true;
            }
        });
        detailPageLvComment.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ForumDetailBean.DataBean.CommentsBean comment = mComments.get(groupPosition);
                ForumDetailBean.DataBean.CommentsBean.ReplysBean reply = comment.getReplys().get(childPosition);
                // The reply's author id goes in as fatherUserId and its replyId is non-zero, so
                // write takes its third branch and replies to the reply.
                write("回复 " + HMFUtils.getText(reply.getUserName()), comment.getCommentId(), reply.getUserId(), reply.getReplyId());
                return true;
            }
        });
    }

    @OnClick({R.id.ll_collection, R.id.ll_top_comment, R.id.ll_praise})
    public void onViewClicked(View view) {
        // Until a post has loaded, collect, comment and praise taps do nothing, since the collect
        // and praise results toggle fields on mForum.
        if (AndroidUtils.checkNull(mForum)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_collection:
                mPresenter.getCollect(forumId);
                break;
            case R.id.ll_top_comment:
                // A commentId of 0 makes the dialog's text go to addComment on the post itself.
                write("评论", 0, 0, 0);
                break;
            case R.id.ll_praise:
                mPresenter.getPraise(forumId);
                break;
        }
    }

    /**
     * 输入框：commentId 为 0 评论帖子，replyId 为 0 回复评论，否则回复该条回复
     */
    private void write(String title, final long commentId, final long fatherUserId, final long replyId) {
        // Examples: write(t, 0, 0, 0) calls addComment; write(t, 12, 0, 0) calls addReply on
        // comment 12; write(t, 12, 5, 7) calls addReplyReply for reply 7 by user 5 under comment
        // 12. The ids are final so the anonymous listener can read them when the user confirms.
        WriteDialog dialog = new WriteDialog(mContext, title);
        dialog.show();
        dialog.setOnClickListener(new WriteDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String text) {
                if (commentId == 0) {
                    mPresenter.addComment(forumId, text);
                } else if (replyId == 0) {
                    mPresenter.addReply(forumId, commentId, text);
                } else {
                    mPresenter.addReplyReply(forumId, commentId, fatherUserId, text, replyId);
                }
            }

            @Override
            public void doCancel() {
            }
        });
    }

    @Override
    public void setData(ForumDetailBean forumDetailBean) {
        // mForum is replaced before the null check, so a response without data leaves mForum null
        // and the action buttons inert until a later load succeeds.
        mForum = forumDetailBean.getData();
        if (AndroidUtils.checkNull(mForum)) {
            return;
        }
        GlideUtil.loadHead(mContext, mForum.getPortrait(), ivManager);
        tvName.setText(HMFUtils.getText(mForum.getUserName()));
        tvDate.setText(HMFUtils.getText(mForum.getDateCreated()));
        tvContent.setText(HMFUtils.getText(mForum.getDescription()));
        final List<String> images = mForum.getImages();
        //一张图单独显示，多张用九宫格
        if (images != null && images.size() == 1 && !TextUtils.isEmpty(images.get(0))) {
            ivSingle.setVisibility(View.VISIBLE);
            rvPhotos.setVisibility(View.GONE);
            Glide.with(this).load(images.get(0)).into(ivSingle);
            ivSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preview(images, 0);
                }
            });
        } else {
            ivSingle.setVisibility(View.GONE);
            rvPhotos.setVisibility(View.VISIBLE);
            rvPhotos.setImagesData(images);
        }
        showCounts();
        // Clearing first means comments removed on the server disappear here too, instead of
        // piling up across reloads.
        mComments.clear();
        if (!HMFUtils.checkListNull(mForum.getComments())) {
            mComments.addAll(mForum.getComments());
        }
        mAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so every group the adapter now reports gets expanded,
        // keeping all replies visible.
        for (int i = 0; i < mComments.size(); i++) {
            detailPageLvComment.expandGroup(i);
        }
        llComment.setVisibility(mComments.isEmpty() ? View.GONE : View.VISIBLE);
        tvCount.setText("全部评论（" + mForum.getCommentNumber() + "）");
        // Sends the fresh comment count to the forum list on every load; false is passed because
        // this type carries the count, not a flag.
        notifyList(2, false);
    }

    /**
     * A zero count shows the action's label text instead of "0", so collectNumber 0 shows the
     * collect label and 3 shows "3". Collect and praise swap to their _on icons while the user's
     * flag is set; the comment counter has no icon swap.
     */
    private void showCounts() {
        tvCollection.setText(mForum.getCollectNumber() == 0 ? "收藏" : String.valueOf(mForum.getCollectNumber()));
        tvCollection.setCompoundDrawablesWithIntrinsicBounds(mForum.isCollectFlag() ? R.mipmap.ic_collection_on : R.mipmap.ic_collection, 0, 0, 0);
        tvComment.setText(mForum.getCommentNumber() == 0 ? "评论" : String.valueOf(mForum.getCommentNumber()));
        tvPraise.setText(mForum.getSnapNumber() == 0 ? "点赞" : String.valueOf(mForum.getSnapNumber()));
        tvPraise.setCompoundDrawablesWithIntrinsicBounds(mForum.isSnapFlag() ? R.mipmap.ic_praise_on : R.mipmap.ic_praise, 0, 0, 0);
    }

    /**
     * 通知论坛列表更新该行：1 收藏，2 评论数，3 点赞
     */
    private void notifyList(int type, boolean flag) {
        // The same flag fills both collectFlag and snapFlag, so only the type tells which change
        // is meant. The current comment count is attached for every type, and mForum must be
        // non-null here.
        if (position == -1) {
            return;
        }
        CommunityForumEvent event = new CommunityForumEvent();
        event.setEventType(type);
        event.setPosition(position);
        event.setCollectFlag(flag);
        event.setSnapFlag(flag);
        event.setComment(mForum.getCommentNumber());
        EventBus.getDefault().post(event);
    }

    private void preview(List<String> images, int index) {
        // Opens the photo preview at index, with the URLs copied into a new ArrayList for the
        // builder.
        startActivity(new BGAPhotoPreviewActivity.IntentBuilder(this)
                .previewPhotos(new ArrayList<>(images))
                .currentPosition(index)
                .build());
    }

    /**
     * Each grid cell loads its URL with Glide, and tapping a cell previews the whole list starting
     * at that cell.
     */
    private NineGridImageViewAdapter<String> mPhotoAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            Glide.with(context).load(s).into(imageView);
        }

        @Override
        protected void onItemImageClick(Context context, int index, List<String> list) {
            preview(list, index);
        }
    };

    @Override
    public void setDataComment(BaseBean bean) {
        // Reloads instead of inserting the new entry locally; the following setData refreshes the
        // comments and reports the new count to the list.
        showToast("发送成功");
        mPresenter.getData(forumId);
    }

    @Override
    public void setDataCollect(BaseBean bean) {
        // Toggles locally without a reload: flag false with 4 collections becomes true with 5, and
        // true with 5 becomes false with 4; the list is then told with type 1.
        boolean flag = !mForum.isCollectFlag();
        mForum.setCollectFlag(flag);
        mForum.setCollectNumber(mForum.getCollectNumber() + (flag ? 1 : -1));
        showCounts();
        notifyList(1, flag);
    }

    @Override
    public void setDataPraise(BaseBean bean, boolean isforumdetail) {
        // When true, the post's praise toggles the same way as collect and the list gets type 3;
        // otherwise nothing is patched locally and the whole post is reloaded.
        if (isforumdetail) {
            boolean flag = !mForum.isSnapFlag();
            mForum.setSnapFlag(flag);
            mForum.setSnapNumber(mForum.getSnapNumber() + (flag ? 1 : -1));
            showCounts();
            notifyList(3, flag);
        } else {
            mPresenter.getData(forumId);
        }
    }

    @Override
    public void setDataCollectPraise(BaseBean bean) {
    }

    @Override
    public void setDataReply(BaseBean bean) {
    }

    @Override
    public void setDataReplyReply(BaseBean bean) {
    }

    @Override
    protected void onRightCLick(View view) {
    }

    @Override
    protected void networkDisconnected() {
    }

    @Override
    public void networkError() {
        // Only shows a toast; nothing is retried.
        showToast("网络异常，请检查网络");
    }

    @Override
    protected void onDestroy() {
        // The base cleanup runs first, then the presenter is detached from this view and the
        // reference dropped.
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
