/*
 * Shows the about screen. initUi sets the title and labels the dial button with the service-call
 * text followed by the service phone number. One click handler, agree, switches on the clicked
 * view's id: the two agreement rows open bundled HTML pages through the /web/h5 route, and the
 * dial button starts a call to the service number. The share row opens AboutShareDialog, whose
 * callback builds one set of web-page share parameters and sends them to the chosen platform, or
 * sends only the text by SMS.
 */
package com.peldavik.hmfsocial.module.master;

import android.graphics.BitmapFactory;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.share.AboutShareDialog;
import com.peldavik.hmfsocial.module.share.ShareListener;

/**
 * 关于我们
 */
@Route(path = "/master/about")
public class AboutActivity extends BaseTopBarActivity {

    @BindView(R.id.stv_agreement)
    SuperTextView stvAgreement;
    @BindView(R.id.stv_service)
    SuperTextView stvService;
    @BindView(R.id.btn_dial)
    SuperButton btnDial;

    /**
     * The share row has no field, only a click binding. agree receives all four clicks and
     * switches on the id; an id outside these four does nothing.
     */
    @OnClick({R.id.stv_agreement, R.id.stv_service, R.id.btn_dial, R.id.stv_share})
    public void agree(View view) {
        String url = "";
        switch (view.getId()) {
            case R.id.stv_agreement://用户协议
                url = "file:///android_asset/hmf_user.html";
                // The asset page path travels as the "url" extra on the /web/h5 route.
                start("/web/h5", "url", url, -1);
                break;

            case R.id.stv_service://服务协议
                url = "file:///android_asset/hmf_service.html";
                start("/web/h5", "url", url, -1);
                break;

            case R.id.btn_dial:

                // Uses the same string resource as the dial button's label in initUi, so the
                // number shown and the number dialled come from one place.
                AndroidUtils.jumpPhone(AboutActivity.this, getString(R.string.community_service_phone_num));
                break;
            case R.id.stv_share://分享
                AboutShareDialog dialog = AboutShareDialog.newInstance();
                dialog.show(getSupportFragmentManager(), AboutShareDialog.class.getCanonicalName());
                dialog.setOnShareListener(new AboutShareDialog.OnShareListener() {
                    @Override
                    public void onShare(AboutShareDialog.ShareType shareType) {

                        String url = "http://appurl.me/20687769";
                        String text = "一款有温度的智慧社区app，赶紧来下载吧~";
                        // Built fresh for each choice as a web-page share, with the launcher icon
                        // as image data and the app name as title; a branch may change it before
                        // sending.
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setUrl(url);
                        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                        sp.setTitle(AndroidUtils.getAppName(getApplicationContext()));
                        sp.setText(text);
                        switch (shareType) {

                            case WE_CHAT://微信
                                //平台名称是实现类Wechat.NAME
                                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                                // Each share gets its own new ShareListener to receive that
                                // platform's result callbacks.
                                wechat.setPlatformActionListener(new ShareListener());
                                wechat.share(sp);
                                break;

                            case WE_CHAT_FRIENDS://微信朋友圈
                                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                                wechatMoments.setPlatformActionListener(new ShareListener());
                                // For moments the title is replaced by the promo text, so the post
                                // is headed by the text and not by the app name.
                                sp.setTitle(text);
                                wechatMoments.share(sp);
                                break;

                            case QQ://QQ
                                Platform qqZone = ShareSDK.getPlatform(QQ.NAME);
                                qqZone.setPlatformActionListener(new ShareListener());
                                qqZone.share(sp);
                                break;

                            case MAIL://短信
                                // This branch skips ShareSDK: only the text goes to
                                // AndroidUtils.shareSMS, without the URL or the image.
                                AndroidUtils.shareSMS(getApplicationContext(), text);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("关于我们");
        // For example, resources "Call" and "12345" give the label "Call(12345)".
        btnDial.setText(getString(R.string.community_service_call) + "(" + getString(R.string.community_service_phone_num) + ")");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onRightCLick(View rightView) {

    }

    @Override
    protected void networkDisconnected() {
    }

    @Override
    public void networkError() {

    }
}
