/*
 * Shows one party-activity record as a native header above an HTML body in a web view, with a join
 * or cancel button chosen from the record's status code. initUi reads the "id" extra, attaches a
 * PartyActivityH5Presenter and asks it for data. The presenter answers through setData or
 * networkError. setData fills the header, hides the web view and buttons, stores buttonStatus and
 * starts loading the HTML. The web view's progress callback then reveals the body and the matching
 * button once per load, gated by loadFinish, so every new request (refresh, join, cancel, new
 * intent) resets that flag first.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.property.PartyActivityH5Presenter;
import com.peldavik.hmfsocial.module.property.bean.PartyActivityH5Bean;
import com.peldavik.hmfsocial.module.property.contract.PartyActivityH5Contract;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

/**
 * Module ：   党员活动
 */
@Route(path = "/party/activity/h5")
public class PartyActivityH5Activity extends BaseTopBarActivity implements PartyActivityH5Contract.View {
    @BindView(R.id.empty_view_image)
    ImageView emptyViewImage;
    @BindView(R.id.empty_view_text)
    TextView emptyViewText;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.myEmptyLayoutId)
    LinearLayout myEmptyLayoutId;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_start_time)
    ImageView ivStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_start_address)
    ImageView ivStartAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_start_phone)
    ImageView ivStartPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.qm_empty_view)
    QMUIEmptyView qmEmptyView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.btn_join)
    SuperButton btnJoin;
    @BindView(R.id.btn_cancel)
    SuperButton btnCancel;
    /**
     * Created and attached in initUi and detached in onDestroy. click and onNewIntent use it
     * without a null check, so they rely on initUi having run.
     */
    private PartyActivityH5Presenter<PartyActivityH5Activity> mPresenter;
    /**
     * Id of the activity, read from the "id" extra and sent with every data, sign-up and cancel
     * request.
     */
    private String nextId;
    /**
     * True once the current page load has reached 100% and been revealed. It stops repeated 100%
     * progress reports from running the reveal again.
     */
    private boolean loadFinish = false;
    /**
     * Status code from the last setData. The progress callback and click read it to pick a button;
     * only "JOIN", "CANCEL" and "HAS_OVER" have an effect.
     */
    private String buttonStatus;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_activity_party_activity_h5;
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("党员活动");
        myEmptyLayoutId.setVisibility(View.GONE);
        // The id must be read before the request below, which is sent with it.
        nextId = getIntent().getStringExtra("id");
        mPresenter = new PartyActivityH5Presenter<>();
        mPresenter.onAttach(this);
        mPresenter.getData(nextId);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        // Renders page text at 200% of its normal size.
        webSettings.setTextZoom(200);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can report 100 more than once for one load; the flag limits the reveal
                // below to the first report.
                if (newProgress == 100 && !loadFinish) {
                    if (qmEmptyView != null) {
                        qmEmptyView.hide();
                    }
                    // An ended activity shows btnCancel instead of btnJoin. JOIN and CANCEL share
                    // btnJoin with different labels, and any other status leaves both buttons
                    // hidden.
                    if ("HAS_OVER".equals(buttonStatus)) {
                        btnCancel.setVisibility(View.VISIBLE);
                    } else if ("JOIN".equals(buttonStatus)) {
                        btnJoin.setVisibility(View.VISIBLE);
                        btnJoin.setText("立即报名");
                    } else if ("CANCEL".equals(buttonStatus)) {
                        btnJoin.setVisibility(View.VISIBLE);
                        btnJoin.setText("取消报名");
                    }
                    // The web view was hidden in setData and appears only once its content has
                    // fully loaded.
                    webView.setVisibility(View.VISIBLE);
                    loadFinish = true;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {
        myEmptyLayoutId.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view from its parent before destroying it, then stops loading, turns
        // off JavaScript and clears its history and content.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // The presenter is detached only after the superclass has finished its own teardown.
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method through
        // PartyActivityH5Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void setData(PartyActivityH5Bean partyActivityH5Bean) {
        // A response with null data leaves the screen unchanged.
        if (partyActivityH5Bean.getData() != null) {
            PartyActivityH5Bean.DataBean data = partyActivityH5Bean.getData();
            myEmptyLayoutId.setVisibility(View.GONE);
            // Both buttons are hidden here and shown again only by the progress callback, once the
            // new HTML finishes loading.
            btnCancel.setVisibility(View.GONE);
            btnJoin.setVisibility(View.GONE);
            if (AndroidUtils.isEmpty(data.getImage())) {
                ivImg.setVisibility(View.GONE);
            } else {
                ivImg.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(data.getImage()).into(ivImg);
            }
            // Sets the status label: JOIN and HAS_OVER have their own text and colour, and every
            // other code, including CANCEL and null, gets the signed-up label.
            if ("JOIN".equals(data.getButtonStatus())) {
                tvStatus.setText("报名中");
                tvStatus.setTextColor(Color.parseColor("#FE4332"));
            } else if ("HAS_OVER".equals(data.getButtonStatus())) {
                tvStatus.setText("已结束");
                tvStatus.setTextColor(getResources().getColor(R.color.black999));
            } else {
                tvStatus.setText("已报名");
                tvStatus.setTextColor(Color.parseColor("#FE4332"));
            }
            webView.setVisibility(View.GONE);
            tvTag.setText(AndroidUtils.getText(data.getMessageTag()));
            tvTitles.setText(AndroidUtils.getText(data.getTitle()));
            tvStartTime.setText("开始时间：" + data.getBeginTime());
            tvEndTime.setText("结束时间：" + data.getEndTime());
            tvAddress.setText(AndroidUtils.getText(data.getAddress()));
            tvPhone.setText(AndroidUtils.getText(data.getPhoneNum()));
            tvPeople.setText(AndroidUtils.getText(data.getSignUpNum()) + "人要参加");
            // Stored before the load starts, so the progress callback sees this record's status.
            buttonStatus = data.getButtonStatus();
            // With empty content no page load starts here, so the web view and buttons stay
            // hidden.
            if (!TextUtils.isEmpty(data.getContent())) {
                qmEmptyView.show(true);
                // Puts a head with 20px left and right body padding before the server HTML. The
                // null base URL loads it with the default about:blank base.
                String headString = "<html>" +
                        "<head>" +
                        "<style type=\"text/css\">" +
                        "body{" +
                        "padding-left: 20px;" +
                        "padding-right: 20px;" +
                        "}" +
                        "</style>" +
                        "</head>";
                webView.loadDataWithBaseURL(null, headString + data.getContent(), "text/html", "utf-8", null);
            }
        }
    }

    @OnClick({R.id.btn_join, R.id.tv_refresh})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                // Reset so that the next completed page load runs the reveal again.
                loadFinish = false;
                // HAS_OVER never reaches here, because that state shows btnCancel, which has no
                // click binding.
                if ("JOIN".equals(buttonStatus)) {
                    mPresenter.signUp(nextId);
                } else if ("CANCEL".equals(buttonStatus)) {
                    mPresenter.cancelSignUp(nextId);
                }
                break;
            case R.id.tv_refresh:
                loadFinish = false;
                // Re-requests the same id after a network error has shown the empty layout.
                mPresenter.getData(nextId);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and still passes the key on to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the id and requests fresh data using the presenter created in
        // initUi.
        nextId = intent.getStringExtra("id");
        loadFinish = false;
        mPresenter.getData(nextId);
    }
}
