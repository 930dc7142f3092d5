/*
 * Screen that shows one visitor pass, received in the intent extra "visitor_code", and lets the
 * user share or delete it. initData fills the date, status and address rows, loads the QR image
 * and keeps its path in filePath for sharing. share() refuses expired passes; otherwise it opens a
 * share dialog that draws the pass text onto the QR image and sends the result through WeChat, QQ
 * or the MAIL option. The top bar's right button asks for confirmation and then calls the
 * presenter's delInfo. The presenter is attached in initUi, detached in onDestroy, and calls
 * delSuccess, which closes the screen.
 */
package com.peldavik.hmfsocial.module.visitor;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.auth.SelectIdentityDialog;
import com.peldavik.hmfsocial.module.share.ShareDialog;
import com.peldavik.hmfsocial.module.share.ShareListener;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.module.visitor.contract.GLVisitorInfoContract;
import com.peldavik.hmfsocial.utils.CanvasTextUtils;
import com.peldavik.hmfsocial.utils.HMFUtils;

@Route(path = "/visitor/gl/info")
public class GLVisitorInfoActivity extends BaseTopBarActivity implements GLVisitorInfoContract.View {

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
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    /**
     * Pass data read from the intent in initData. It is null when the extra is absent, and then
     * none of the rows are filled.
     */
    private VisitorCode.DataBean bean;
    /**
     * Created and attached in initUi, then detached and cleared in onDestroy.
     */
    private GLVisitorInfoPresenter<GLVisitorInfoActivity> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gl_visitor_info;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("访客资料");
        setRightImg(R.mipmap.ic_visitor_delete);
        mPresenter = new GLVisitorInfoPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        bean = (VisitorCode.DataBean) getIntent().getSerializableExtra("visitor_code");
        if (bean != null) {
            tvInviteDate.setRightString(bean.getDateCreated());
            // The deadline is a millisecond timestamp: it is formatted here and compared with
            // System.currentTimeMillis() in share().
            tvAvailableDate.setRightString(DateUtils.timeMillisToDate(bean.getDeadline(), "yyyy-MM-dd HH:mm:ss"));
            // The status text comes only from the isInvalide flag; the deadline is checked
            // separately when sharing.
            tvCodeStatue.setRightString(bean.isInvalide() ? "已失效" : "使用中");
            tvCodeAddress.setText(HMFUtils.getText(PreferenceUtils.getInstance(this).getHomeLocation()));
            // filePath is set only when the bean has a non-empty path, and share() decodes its
            // base bitmap from that same value.
            if (!HMFUtils.isEmpty(bean.getFilePath())) {
                filePath = bean.getFilePath();
                Glide.with(mContext).load(bean.getFilePath()).into(ivQrCode);
            }
        }
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    /**
     * Path of the QR image, used by share() as the bitmap that the share text is drawn onto.
     */
    String filePath;

    @OnClick(R.id.btn_share_code)
    public void share() {
        // Expiry is judged against the device clock. For example, a deadline 1000 ms before now
        // blocks sharing and shows a toast instead of the dialog.
        if(bean.getDeadline() < System.currentTimeMillis()) {
            Toast.makeText(this, "访客码已经过期无法分享", Toast.LENGTH_SHORT).show();
        } else {
            final ShareDialog shareDialog = ShareDialog.newInstance();
            shareDialog.show(getSupportFragmentManager(),ShareDialog.class.getCanonicalName());
            shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                @Override
                public void onShare(ShareDialog.ShareType shareType) {
                    String name = AndroidUtils.isEmpty(bean.getSocialName()) ? "小区" : bean.getSocialName();
                    String day = HMFUtils.getIntervalDays(bean.getDeadline());
                    // The message is built from the gl_share_password string resource with three
                    // values: the community name (a fixed default when blank), the stored home
                    // location and the interval string from getIntervalDays.
                    String content = getString(R.string.gl_share_password, name, HMFUtils.getText(PreferenceUtils.getInstance(GLVisitorInfoActivity.this).getHomeLocation()), day);
                    // CanvasTextUtils draws the text onto the decoded QR bitmap and returns a file
                    // path, which each share target then uses as its image.
                    String path = new CanvasTextUtils().drawText(GLVisitorInfoActivity.this, BitmapFactory.decodeFile(filePath), content);
                    final Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_IMAGE);
                    sp.setTitleUrl("http://www.visitorshare.example");
                    sp.setImagePath(path);
                    sp.setTitle("分享密码");
                    // Only the three listed share types do anything; any other value returns
                    // without sharing.
                    switch (shareType) {
                        case WE_CHAT:
                            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                            weChat.setPlatformActionListener(new ShareListener());
                            weChat.share(sp);
                            break;
                        case QQ:
                            Platform qq = ShareSDK.getPlatform(QQ.NAME);
                            qq.setPlatformActionListener(new ShareListener());
                            qq.share(sp);
                            break;
                        case MAIL:
                            // The MAIL choice goes through AndroidUtils.shareMmsImg with empty
                            // text and the rendered image path.
                            AndroidUtils.shareMmsImg(getApplicationContext(), "", path);
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaching and nulling the presenter keeps late network callbacks away from this
        // destroyed activity, because the presenter checks for an attached view before using it.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onRightCLick(View v) {
        String[] strings = {"是", "否"};
        SelectIdentityDialog dialog = SelectIdentityDialog.newInstance("若在有效期内，删除后则失效，是否确认删除访客通行码？", strings);
        dialog.show(getSupportFragmentManager(), SelectIdentityDialog.class.getCanonicalName());
        dialog.setSelectedListener(new SelectIdentityDialog.OnSelectedListener() {
            @Override
            public void onSelected(String content) {
                // Only the first option deletes, using the bean's id; on success the presenter
                // calls delSuccess, which finishes the activity.
                if (content.equals("是")) {
                    mPresenter.delInfo(bean.getId());
                }
            }
        });
    }

    /**
     * Left empty, so a failed delete only hides the loading indicator and shows nothing else.
     */
    @Override
    public void networkError() {

    }

    @Override
    public void delSuccess() {
        finish();
    }
}
