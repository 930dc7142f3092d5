/*
 * Shows the details of one visitor pass code received as a serialized extra, and lets the user
 * delete or share it. initUi attaches a VisitorInfoPresenter to this screen, and initData fills
 * the views from the extra. The top-bar right icon opens a confirmation dialog that asks the
 * presenter to delete the code, and the share button hands a formatted text to a chosen platform.
 * The presenter reports back through delSuccess and networkError, and onDestroy detaches it.
 */
package com.peldavik.hmfsocial.module.visitor;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.auth.SelectIdentityDialog;
import com.peldavik.hmfsocial.module.share.ShareDialog;
import com.peldavik.hmfsocial.module.share.ShareListener;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.module.visitor.contract.VisitorInfoContract;
import com.peldavik.hmfsocial.utils.HMFUtils;

@Route(path = "/visitor/info")
public class VisitorInfoActivity extends BaseTopBarActivity implements VisitorInfoContract.View{
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_invite_date)
    SuperTextView tvInviteDate;
    @BindView(R.id.tv_available_date)
    SuperTextView tvAvailableDate;
    @BindView(R.id.tv_code_statue)
    SuperTextView tvCodeStatue;
    @BindView(R.id.btn_share_code)
    SuperButton btnShareCode;
    @BindView(R.id.tv_code_address)
    TextView tvCodeAddress;

    /**
     * Created and attached in initUi, then detached and cleared in onDestroy.
     */
    private VisitorInfoPresenter<VisitorInfoActivity> mPresenter;
    /**
     * The pass shown on this screen; set once in initData and read again by the delete and share
     * handlers, which call its getters directly.
     */
    private VisitorCode.DataBean bean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visitor_info;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("访客资料");
        setRightImg(R.mipmap.ic_visitor_delete);

        mPresenter = new VisitorInfoPresenter<>();
        // onAttach registers this activity as the view that the presenter's callbacks report to.
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        // VisitorPasswordActivity.onItemClick puts the extra under the key "visitor_code", after
        // copying a list row into this bean type; when the extra is missing, every view keeps its
        // layout text.
        bean = (VisitorCode.DataBean) getIntent().getSerializableExtra("visitor_code");
        if (!AndroidUtils.checkNull(bean)){
            tvInviteCode.setText(String.valueOf(bean.getCode()));
            tvInviteDate.setRightString(bean.getDateCreated());
            // The deadline is a millisecond timestamp, since share compares it with
            // System.currentTimeMillis(), and it is formatted here to the second; the next line
            // picks one of two status labels from isInvalide.
            tvAvailableDate.setRightString(DateUtils.timeMillisToDate(bean.getDeadline(), "yyyy-MM-dd HH:mm:ss"));
            (tvCodeStatue).setRightString(bean.isInvalide() ? "已失效" : "使用中");
            // The address comes from the home location stored in preferences, not from the pass
            // itself.
            tvCodeAddress.setText(HMFUtils.getText(PreferenceUtils.getInstance(this).getHomeLocation()));
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then the presenter is detached; its network callbacks check
        // getMvpView for null before touching the screen.
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)){
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onRightCLick(View view) {
        // The dialog reports the chosen label text, so the first entry here and the literal
        // compared in onSelected must stay identical; any other choice, including the second
        // entry, does nothing.
        String[] strings = new String[]{"是", "否"};
        SelectIdentityDialog dialog = SelectIdentityDialog.newInstance("若在有效期内，删除后则失效，是否确认删除访客通行码？", strings);
        dialog.show(getSupportFragmentManager(), SelectIdentityDialog.class.getCanonicalName());
        dialog.setSelectedListener(new SelectIdentityDialog.OnSelectedListener() {
            @Override
            public void onSelected(String content) {
                if (content.equals("是")) {
                    // delInfo shows a loading indicator and, when the server answers with code 0,
                    // calls delSuccess, which closes this screen.
                    mPresenter.delInfo(bean.getId());
                }
            }
        });
    }

    @OnClick(R.id.btn_share_code)
    public void share() {
        // Expiry rule: a pass whose deadline lies strictly before now cannot be shared; a deadline
        // equal to the current millisecond still counts as valid.
        if(bean.getDeadline() < System.currentTimeMillis()){
            Toast.makeText(this, "访客码已经过期无法分享", Toast.LENGTH_SHORT).show();
        }else {
            ShareDialog shareDialog = ShareDialog.newInstance();
            shareDialog.show(getSupportFragmentManager(), ShareDialog.class.getCanonicalName());
            shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                @Override
                public void onShare(ShareDialog.ShareType shareType) {
                    String communityName;
                    // An empty social name falls back to a generic community label, which then
                    // fills both community slots of the share string.
                    if (AndroidUtils.isEmpty(bean.getSocialName())){
                        communityName = "小区";
                    }else {
                        communityName = bean.getSocialName();
                    }
                    String str = HMFUtils.getIntervalDays(bean.getDeadline());
                    // share_password takes five arguments in this order: community, code, the
                    // remaining-days text from getIntervalDays, community again, and the home
                    // location wrapped by HMFUtils.getText.
                    String text = getString(R.string.share_password, communityName, bean.getCode(), str, communityName,
                            HMFUtils.getText(PreferenceUtils.getInstance(VisitorInfoActivity.this).getHomeLocation()));
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setShareType(Platform.SHARE_TEXT);
                    shareParams.setTitleUrl("http://www.share.example");
                    shareParams.setTitle("分享密码");
                    shareParams.setText(text);
                    Platform platform;
                    // WE_CHAT and QQ send the text-only params through ShareSDK, with a
                    // ShareListener for the result; MAIL sends the same text through
                    // AndroidUtils.shareSMS and does not use shareParams.
                    switch (shareType) {
                        case WE_CHAT:
                            platform = ShareSDK.getPlatform(Wechat.NAME);
                            platform.setPlatformActionListener(new ShareListener());
                            platform.share(shareParams);
                            break;
                        case QQ:
                            platform = ShareSDK.getPlatform(QQ.NAME);
                            platform.setPlatformActionListener(new ShareListener());
                            platform.share(shareParams);
                            break;
                        case MAIL:
                            AndroidUtils.shareSMS(getApplicationContext(), text);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void networkError() {

    }

    /**
     * Called by the presenter after a successful delete; finishing returns to the list screen,
     * whose onResume reloads the list without the deleted pass.
     */
    @Override
    public void delSuccess() {
        finish();
    }
}
