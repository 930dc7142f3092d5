/*
 * Shows one chat member's profile and the settings of the private conversation with that member.
 * initUi reads the member id from the launching intent, attaches a MemberDetailPresenter and asks
 * RongIM for the conversation's pinned and do-not-disturb state to preset the two switches.
 * initData asks the presenter for the profile, which comes back through setData and fills the
 * views plus the name, portrait and chat permission fields. Switch changes are written back
 * through NotificationUtil in onCheckedChanged, while onViewClicked opens a chat, opens message
 * search or clears history, all keyed on the same id.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.conversation.presenter.MemberDetail;
import com.peldavik.hmfsocial.module.conversation.presenter.MemberDetailContract;
import com.peldavik.hmfsocial.module.conversation.presenter.MemberDetailPresenter;
import com.peldavik.hmfsocial.module.conversation.presenter.SealSearchConversationResult;
import com.peldavik.hmfsocial.utils.GlideUtil;
import com.peldavik.hmfsocial.utils.NotificationUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.PromptPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

/**
 * 功能描述 聊天个人详情
 **/

@Route(path = "/social/member/detail")
public class SocialMemberDetailActivity extends BaseTopBarActivity implements MemberDetailContract.View, CompoundButton.OnCheckedChangeListener {


    String TAG = SocialMemberDetailActivity.class.getSimpleName();
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_avator)
    TextView tvAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.stv_sex)
    SuperTextView stvSex;
    @BindView(R.id.stv_role)
    SuperTextView stvRole;
    @BindView(R.id.stv_chat_history)
    SuperTextView stvChatHistory;
    @BindView(R.id.stv_disturb)
    SuperTextView stvDisturb;
    @BindView(R.id.switch_disturb)
    Switch switchDisturb;
    @BindView(R.id.stv_top)
    SuperTextView stvTop;
    @BindView(R.id.switch_top)
    Switch switchTop;
    @BindView(R.id.stv_delete_history)
    SuperTextView stvDeleteHistory;
    @BindView(R.id.btn_chat)
    SuperButton btnChat;
    /**
     * Attached in initUi, then detached and set to null in onDestroy.
     */
    private MemberDetailPresenter<SocialMemberDetailActivity> mPresenter;
    /**
     * Rebuilt on every chat-history tap and handed to the search screen as the
     * "searchConversationResult" extra.
     */
    private SealSearchConversationResult mResult;
    /**
     * Sent as the "flag" extra with the search intent built in onViewClicked.
     */
    private static final int SEARCH_TYPE_FLAG = 1;
    /**
     * id comes from the "id" intent extra, while name and portrait stay null until setData runs. A
     * tap before the profile loads therefore passes null name and portrait to the chat and search
     * screens.
     */
    String id, name, portrait;
    /**
     * False until setData copies the profile's permission, so before the profile loads the chat
     * button only shows the refusal toast.
     */
    boolean isCanChat;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_socialmember_detail;
    }

    @Override
    protected void initUi() {
        setTopBarTitle("个人资料");
        mPresenter = new MemberDetailPresenter<>();
        mPresenter.onAttach(this);

        Intent intent = getIntent();
        // Null when the extra is missing, in which case getState returns at once and the profile
        // request carries a null member id.
        id = intent.getStringExtra("id");
        getState(id);

    }


    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void initData() {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(this);
        // Requests the profile for the signed-in user's social id and the member id read in
        // initUi, so initUi must have run first. The answer arrives in setData.
        mPresenter.getData(String.valueOf(preferenceUtils.getAuthSocialId()), id);
    }

    /**
     * Runs two independent asynchronous queries, and each callback sets one switch. Errors are
     * ignored, which leaves that switch in its layout default.
     */
    private void getState(String targetId) {
        if (targetId == null || RongIM.getInstance() == null) {
            return;
        }

        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // No stored conversation with this member yet, so the pinned switch keeps its
                // default.
                if (conversation == null) {
                    return;
                }

                if (conversation.isTop()) {
                    switchTop.setChecked(true);
                } else {
                    switchTop.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });

        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Only DO_NOT_DISTURB checks the switch; every other status unchecks it.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    switchDisturb.setChecked(true);
                } else {
                    switchDisturb.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    @Override
    protected void setListener() {
        switchDisturb.setOnCheckedChangeListener(this);
        switchTop.setOnCheckedChangeListener(this);
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler, so the view fields are null
        // before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void networkError() {

    }

    @OnClick({R.id.stv_chat_history, R.id.stv_disturb, R.id.switch_disturb, R.id.stv_top, R.id.switch_top, R.id.stv_delete_history, R.id.btn_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chat:
                // The profile's name and portrait are put into RongIM's user cache first, so the
                // chat screen can show them for this id.
                if (isCanChat) {
                    // a member without a portrait has no avatar uri
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, name, portrait == null ? null : Uri.parse(portrait)));
                    // Finishing afterwards means Back from the chat skips this profile.
                    RongIM.getInstance().startPrivateChat(SocialMemberDetailActivity.this, id, name);
                    finish();
                } else {
                    Toast.makeText(SocialMemberDetailActivity.this, "对方设置了不可聊天", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.stv_chat_history:
                // Opens the in-conversation search with an empty query and an empty message list.
                // It describes the private conversation by id, title and portrait.
                Intent intent = new Intent(SocialMemberDetailActivity.this, GroupSearchChattingActivity.class);
                intent.putExtra("filterString", "");
                ArrayList<Message> arrayList = new ArrayList<Message>();
                intent.putParcelableArrayListExtra("filterMessages", arrayList);
                mResult = new SealSearchConversationResult();
                Conversation conversation = new Conversation();
                conversation.setTargetId(id);
                conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                mResult.setConversation(conversation);
                mResult.setId(id);
                mResult.setPortraitUri(portrait);
                mResult.setTitle(name);
                intent.putExtra("searchConversationResult", mResult);
                intent.putExtra("flag", SEARCH_TYPE_FLAG);
                startActivity(intent);
                break;
            // Tapping these rows does nothing. The switches are also routed here but have no case;
            // their state changes are handled in onCheckedChanged.
            case R.id.stv_disturb:
                break;
            case R.id.stv_top:
                break;

            case R.id.stv_delete_history:
                // Asks for confirmation first. Only the positive button clears the whole private
                // history with this member, and a toast reports success or failure.
                PromptPopupDialog.newInstance(
                        mContext,
                        getString(R.string.clean_private_chat_history))
                        .setLayoutRes(R.layout.rc_dialog_popup_prompt_warning)
                        .setPromptButtonClickedListener(new PromptPopupDialog.OnPromptButtonClickedListener() {

                            @Override
                            public void onPositiveButtonClicked() {

                                if (RongIM.getInstance() != null) {
                                    RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            Toast.makeText(mContext, getString(R.string.clear_success), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode e) {
                                            Toast.makeText(mContext, getString(R.string.clear_failure), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }

                        }

                        )
                        .show();
                break;

        }
    }

    @Override
    public void setData(MemberDetail memberDetail) {
        // When the data is missing, every view and field keeps its previous value, isCanChat
        // included.
        if (AndroidUtils.checkNull(memberDetail.getData())) {
            return;
        }

        portrait = memberDetail.getData().getPortrait();
        name = memberDetail.getData().getName();
        String sex = memberDetail.getData().getSex();
        String role = memberDetail.getData().getRole();
        // With a portrait the image is loaded. Otherwise the last two characters of the name act
        // as a text avatar, e.g. "王小明" becomes "小明". Names shorter than two characters leave the
        // text avatar unchanged.
        if (!TextUtils.isEmpty(portrait)) {
            GlideUtil.loadHead(this, portrait, ivAvator);
        } else {
            if (name != null && name.length() >= 2) {
                tvAvator.setText(name.substring(name.length() - 2, name.length()));
            }
        }

        tvName.setText(name);
        // Only the exact string "FEMALE" shows 女; null, empty or any other value shows 男.
        stvSex.setRightString("FEMALE".equals(sex) ? "女" : "男");
        // A null or empty role is replaced before the switch because switching on a null String
        // throws NullPointerException.
        if (TextUtils.isEmpty(role)) {
            role = "物业";
        }
        switch (role) {
            case "MASTER":
                role = "业主";
                break;
            case "MASTER_RELATIVE":
                role = "业主亲戚";
                break;
            case "GUEST":
                role = "租客";
                break;
            // Unknown codes also show 物业, the same label an empty role gets.
            default:
                role = "物业";
                break;
        }
        stvRole.setRightString(role);
        // Enables the chat button's path into startPrivateChat in onViewClicked.
        isCanChat = memberDetail.getData().isCanChat();

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state, and the same member id is passed for both switches. Only
        // these two switches reach here because setListener registers only them.
        switch (compoundButton.getId()) {
            case R.id.switch_disturb:
                NotificationUtil.setConverstionNotif(mContext, Conversation.ConversationType.PRIVATE, id, b);
                break;
            case R.id.switch_top:
                NotificationUtil.setConversationTop(mContext, Conversation.ConversationType.PRIVATE, id, b);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching once and setting the field to null lets a repeated destroy pass skip it.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
