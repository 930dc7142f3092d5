/*
 * Shows a chat group's profile screen and lets the user act on it. On start the activity reads the
 * group id from the "id" extra. It asks the RongIM client for the conversation's pinned and
 * do-not-disturb states to preset two switches, and asks MemberGroupPresenter for the group
 * details, which come back through setData to fill the portrait, name, notice and member grid.
 * Toggling a switch writes the new state back through NotificationUtil, and taps on the rows lead
 * to member pages, the notice dialog, history search, history clearing or leaving the group.
 * Leaving goes through the presenter, and quitGroupSuccess then clears the conversation and cached
 * group data before closing with result code 501.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.UserInfoManager;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.custom.DemoGridView;
import com.peldavik.hmfsocial.db.GroupMember;
import com.peldavik.hmfsocial.db.Groups;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.conversation.presenter.GroupDetail;
import com.peldavik.hmfsocial.module.conversation.presenter.GroupDetailContract;
import com.peldavik.hmfsocial.module.conversation.presenter.MemberGroupPresenter;
import com.peldavik.hmfsocial.module.conversation.presenter.SealSearchConversationResult;
import com.peldavik.hmfsocial.module.conversation.server.broadcast.BroadcastManager;
import com.peldavik.hmfsocial.utils.GlideUtil;
import com.peldavik.hmfsocial.utils.NotificationUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.PromptPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组资料
 */
@Route(path = "/social/group/detail")
public class SocialGroupDetailActivity extends BaseTopBarActivity implements GroupDetailContract.View, CompoundButton.OnCheckedChangeListener {
    String TAG = SocialGroupDetailActivity.class.getSimpleName();
    private boolean isCreated = false;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 3;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;
    private static final int REQUEST_CODE_CROP = 4;
    /**
     * Holds the creator first, then the members, and setData rebuilds it on each result. The grid
     * adapter reads this same list or a subList view of it, so clearing it also changes what an
     * existing adapter sees.
     */
    private List<GroupMember> mGroupMember = new ArrayList<>();
    @BindView(R.id.gridview)
    DemoGridView gridview;
    /**
     * Group id from the launch intent, used by every RongIM and presenter call on this screen;
     * getState returns early when it is null.
     */
    String groupId;
    @BindView(R.id.iv_group_portrait)
    ImageView ivGroupPortrait;
    @BindView(R.id.stv_group_name)
    SuperTextView stvGroupName;
    @BindView(R.id.stv_group_notice)
    SuperTextView stvGroupNotice;
    @BindView(R.id.stv_group_history)
    SuperTextView stvGroupHistory;
    @BindView(R.id.stv_group_delete_history)
    SuperTextView stvGroupDeleteHistory;
    @BindView(R.id.switch_disturb)
    Switch switchDisturb;
    @BindView(R.id.switch_top)
    Switch switchTop;
    @BindView(R.id.btn_quit)
    SuperButton btnQuit;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private BGAPhotoHelper mPhotoHelper;
    private static final int SEARCH_TYPE_FLAG = 1;
    /**
     * setData sets mPhotoPath and the history search reuses it. The four notice fields are set
     * only when the details include a notice, so otherwise the notice dialog receives nulls.
     */
    private String mPhotoPath, mTitle, mPortrait, mTime, mNotice;
    private SealSearchConversationResult mResult;

    private MemberGroupPresenter<SocialGroupDetailActivity> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_social_group_detail;
    }

    /**
     * Creates and attaches the presenter that initData, the quit button and onDestroy rely on,
     * then reads the group id and starts the asynchronous Rong lookups for the two switch states.
     */
    @Override
    protected void initUi() {
        setTopBarTitle("群组资料");
        mPresenter = new MemberGroupPresenter<>();
        mPresenter.onAttach(this);
        groupId = getIntent().getStringExtra("id");
        getState(groupId);
    }

    /**
     * Runs two independent asynchronous queries, and each result only sets one switch. A switch
     * still null when its result arrives is skipped, and errors are ignored. If
     * RongIM.getInstance() returns null, neither query runs and both switches keep their layout
     * defaults.
     */
    private void getState(String targetId) {
        if (targetId == null) {
            return;
        }
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    if (conversation == null) {
                        return;
                    }
                    if (!AndroidUtils.checkNull(switchTop)) {
                        if (conversation.isTop()) {
                            switchTop.setChecked(true);
                        } else {
                            switchTop.setChecked(false);
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    if (!AndroidUtils.checkNull(switchDisturb)) {
                        // Any status other than DO_NOT_DISTURB, such as NOTIFY, leaves the switch
                        // off, so checked means muted rather than notifications on.
                        if ((conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
                            switchDisturb.setChecked(true);
                        } else {
                            switchDisturb.setChecked(false);
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }

    }

    @Override
    protected void initData() {
        // The presenter answers through this class's GroupDetailContract.View methods, mainly
        // setData for a loaded group and exit when it does not exist.
        mPresenter.getData(groupId);
    }

    @Override
    protected void setListener() {
        // One listener serves both switches; onCheckedChanged tells them apart by view id.
        switchDisturb.setOnCheckedChangeListener(this);
        switchTop.setOnCheckedChangeListener(this);
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs, and the null checks in getState's
        // callbacks cover a result arriving while they are still unset.
        ButterKnife.bind(this);
    }

    @Override
    public void networkError() {

    }

    @Override
    public void exit() {
        // Shows a toast that the group does not exist and closes the screen.
        showToast("该群组不存在");
        finish();
    }

    @Override
    public void setData(GroupDetail groupDetail) {
        // A null response or null data leaves the screen exactly as it was.
        if (AndroidUtils.checkNull(groupDetail) || AndroidUtils.checkNull(groupDetail.getData())) {
            return;
        }
        // Clearing first stops repeated results from stacking duplicate members in the grid.
        mGroupMember.clear();
        mPhotoPath = groupDetail.getData().getGroup().getPortrait();
        GroupDetail.DataBean.CreatorBean creatorBean = groupDetail.getData().getCreator();
        List<GroupDetail.DataBean.MembersBean> membersBeans = groupDetail.getData().getMembers();
        // This local groupId hides the field. It is built from the server's numeric group id and
        // used only as the GroupMember group key.
        int groupId = groupDetail.getData().getGroup().getId();
        // Creator ids get an "M" prefix and member ids an "S" prefix, so creator id 7 becomes "M7"
        // and a member with id 12 becomes "S12". These prefixed ids are what the grid compares
        // with the stored Rong id and passes on to the member detail page.
        GroupMember groupMember = new GroupMember(String.valueOf(groupId), "M" + creatorBean.getId(),
                creatorBean.getName(), null
                , creatorBean.getPortrait(), "CREATOR");
        mGroupMember.add(groupMember);
        for (GroupDetail.DataBean.MembersBean membersBean : membersBeans) {
            GroupMember groupMember1 = new GroupMember(String.valueOf(groupId), "S" + membersBean.getId(),
                    membersBean.getName(), null
                    , membersBean.getPortrait(), "MEMBER");
            mGroupMember.add(groupMember1);
        }
        String name = groupDetail.getData().getGroup().getName();
        // An empty or null portrait path shows the bundled default group image instead of starting
        // a Glide load.
        if (!TextUtils.isEmpty(mPhotoPath)) {
            GlideUtil.loadGroup(this, mPhotoPath, ivGroupPortrait);
        } else {
            ivGroupPortrait.setImageResource(R.drawable.ic_group_default);
        }
        stvGroupName.setRightString(name);
        if (AndroidUtils.checkNotNull(groupDetail.getData().getGroupNotice())) {
            mPortrait = groupDetail.getData().getGroupNotice().getPortrait();
            mTitle = groupDetail.getData().getGroupNotice().getName();
            mTime = groupDetail.getData().getGroupNotice().getDateCreated();
            mNotice = groupDetail.getData().getGroupNotice().getContent();
            stvGroupNotice.setRightString(mNotice);
        }
        // Builds a new adapter each time, over the freshly filled list.
        gridview.setAdapter(new GridAdapter(mContext, mGroupMember));
    }

    @Override
    public void quitGroupSuccess(BaseBean baseBean) {
        // Chains the calls so messages are cleared only after the conversation is fetched, and the
        // conversation is removed only after the clear succeeds. Any error stops the chain
        // silently. The calls are asynchronous, so the local cleanup, broadcast and finish below
        // run without waiting for them.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
        // Removes the cached group and its members locally, then broadcasts GROUP_LIST_UPDATE so
        // receivers can refresh their group lists.
        UserInfoManager.getInstance().deleteGroups(new Groups(groupId));
        UserInfoManager.getInstance().deleteGroupMembers(groupId);
        BroadcastManager.getInstance(mContext).sendBroadcast("GROUP_LIST_UPDATE");
        // The launching screen receives result code 501 with an empty intent in onActivityResult.
        setResult(501, new Intent());
        showToast("退出成功");
        finish();
    }

    /**
     * Fills the member grid with one avatar and name per member, and a tap on an avatar opens that
     * member's detail page.
     */
    private class GridAdapter extends BaseAdapter {
        private List<GroupMember> list;
        Context context;

        public GridAdapter(Context context, List<GroupMember> list) {
            // Caps the grid. With 20 members, subList(0, 14) shows 14; with 15 members it also
            // shows 14; with 14 or fewer the whole list shows. The subList is a view backed by
            // mGroupMember, not a copy.
            if (list.size() >= 15) {
                this.list = list.subList(0, 14);
            } else {
                this.list = list;
            }
            this.context = context;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a cell only when no recycled view is given, but the two child lookups run
            // on every call either way.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.social_chatsetting_gridview_item, parent, false);
            }
            final ImageView iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            TextView tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            final GroupMember bean = list.get(position);
            tv_username.setText(bean.getName());
            String portraitUri = bean.getPortrait();

            int iconDefault = R.drawable.ic_man;

            RequestOptions options = new RequestOptions();
            // Crops the avatar to a circle and shows the ic_man drawable when the URI is null
            // (fallback) or the load fails (error).
            options = RequestOptions.circleCropTransform().fallback(iconDefault).error(iconDefault);
            Glide.with(SocialGroupDetailActivity.this).load(portraitUri).apply(options).into(iv_avatar);
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the prefixed member id with the Rong id stored in preferences. Only
                    // a mismatch opens /social/member/detail with that id; a match shows a toast
                    // that you cannot view yourself.
                    if (!bean.getUserId().equals(PreferenceUtils.getInstance(App.getInstance()).getRongCloudId())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getUserId());
                        start("/social/member/detail", bundle);
                    } else {
                        showToast("不可查看自己");
                    }
                }
            });
            return convertView;
        }

        /**
         * 获取item数量，isCreated 为 true 时在实际人数上+2
         *
         * @return item count
         */
        @Override
        public int getCount() {
            // isCreated is never set to true in this class, so the count equals the list size.
            return isCreated ? list.size() + 2 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Swaps the backing list and redraws; the 14-item cap from the constructor is not applied
         * here.
         */
        public void updateListView(List<GroupMember> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both cases store the change through NotificationUtil, passing the group id and the new
        // checked state.
        switch (buttonView.getId()) {
            case R.id.switch_disturb:
                // Checked means do-not-disturb is on, which matches how getState maps
                // DO_NOT_DISTURB to checked.
                NotificationUtil.setConverstionNotif(mContext, Conversation.ConversationType.GROUP, groupId, isChecked);
                break;
            case R.id.switch_top:
                // Checked pins the conversation, which mirrors conversation.isTop() in getState.
                NotificationUtil.setConversationTop(mContext, Conversation.ConversationType.GROUP, groupId, isChecked);
            default:
                break;
        }
    }

    /**
     * Handles all bound clickable rows and buttons in one method, split by view id; an id with no
     * case falls into default and does nothing.
     */
    @OnClick({R.id.tv_more, R.id.st_group_portrait, R.id.stv_group_name, R.id.stv_group_notice, R.id.stv_group_history, 2131297192, 2131297193, R.id.stv_group_delete_history, R.id.btn_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more://更多
                Bundle bundle = new Bundle();
                bundle.putString("id", groupId);
                start("/social/group/member", bundle);
                break;
            case R.id.st_group_portrait:
                // Portrait and name are read-only on this screen, and both rows only show a toast
                // that only the group owner can change them.
                showToast("仅群主可修改");
                break;
            case R.id.stv_group_name:
                showToast("仅群主可修改");
                break;
            case R.id.stv_group_notice:
                showDialog();
                break;
            case R.id.stv_group_history:
                // Opens the history search with an empty filter string and an empty message list.
                // It also passes a search result describing this group: the group id as GROUP
                // target, the portrait path from setData and the name now shown in the name row.
                // Before setData has run, that portrait path is null.
                Intent searchIntent = new Intent(this, GroupSearchChattingActivity.class);
                searchIntent.putExtra("filterString", "");
                ArrayList<Message> arrayList = new ArrayList<>();
                searchIntent.putParcelableArrayListExtra("filterMessages", arrayList);
                mResult = new SealSearchConversationResult();
                Conversation conversation = new Conversation();
                conversation.setTargetId(groupId);
                conversation.setConversationType(Conversation.ConversationType.GROUP);
                mResult.setConversation(conversation);
                mResult.setId(groupId);
                mResult.setPortraitUri(mPhotoPath);
                mResult.setTitle(stvGroupName.getRightString());
                searchIntent.putExtra("searchConversationResult", mResult);
                searchIntent.putExtra("flag", SEARCH_TYPE_FLAG);
                startActivity(searchIntent);
                break;
            case R.id.stv_group_delete_history:
                // Clears only after the user confirms in the prompt, and each outcome shows its
                // own toast. Nothing is cleared when RongIM.getInstance() returns null.
                PromptPopupDialog.newInstance(mContext, getString(R.string.clean_group_chat_history))
                        .setLayoutRes(R.layout.rc_dialog_popup_prompt_warning)
                        .setPromptButtonClickedListener(new PromptPopupDialog.OnPromptButtonClickedListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                if (RongIM.getInstance() != null) {
                                    RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId,
                                            new RongIMClient.ResultCallback<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean aBoolean) {
                                                    Toast.makeText(mContext, getString(R.string.clear_success), Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {
                                                    Toast.makeText(mContext, getString(R.string.clear_failure), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                }
                            }
                        }).show();
                break;
            case R.id.btn_quit:
                // Sends the group id and this user's social member id from preferences to the
                // presenter; the screen changes only when quitGroupSuccess is called back.
                int socialMemberId = PreferenceUtils.getInstance(this).getSocialMemberId();
                mPresenter.quitGroup(groupId, String.valueOf(socialMemberId));
                break;
            default:
                break;
        }
    }

    /**
     * Passes the notice fields cached by setData, which stay null when no notice was loaded.
     */
    private void showDialog() {
        GroupNoticeDialog dialog = GroupNoticeDialog.newInstance(mPortrait, mTitle, mTime, mNotice);
        dialog.show(getSupportFragmentManager(), GroupNoticeDialog.class.getCanonicalName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches and drops the presenter so it no longer refers to this destroyed view; the null
        // check covers initUi never having run.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
