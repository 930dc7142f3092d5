/*
 * Shows one party news article as a native header above an HTML body in a web view, with a
 * tappable link to the following article. initUi reads the "id" extra, attaches a
 * PartyNewsH5Presenter and requests data, and the presenter answers through setData or
 * networkError. setData fills the header, records the next article's title and id, hides the body
 * and link, and starts loading the HTML. The web view's progress callback reveals them once per
 * load, gated by loadFinish. Refresh, the next-article link and a new intent each reset that gate
 * and request the article whose id nextId currently holds.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.content.Intent;
import android.os.Build;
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
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.property.PartyNewsH5Presenter;
import com.peldavik.hmfsocial.module.property.bean.PartyShowH5Bean;
import com.peldavik.hmfsocial.module.property.contract.PartyShowH5Contract;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

/**
 * Module ：   党建要闻
 */
@Route(path = "/party/news/h5")
public class PartyNewsH5Activity extends BaseTopBarActivity implements PartyShowH5Contract.View {
    @BindView(R.id.empty_view_image)
    ImageView emptyViewImage;
    @BindView(R.id.empty_view_text)
    TextView emptyViewText;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.myEmptyLayoutId)
    LinearLayout myEmptyLayoutId;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_watch)
    TextView tvWatch;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.qm_empty_view)
    QMUIEmptyView qmEmptyView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_next_title)
    TextView tvNextTitle;
    /**
     * Starts as the intent's id. setData overwrites it with the following article's id when one
     * exists, so later requests fetch that article.
     */
    private String nextId;
    private PartyNewsH5Presenter<PartyNewsH5Activity> mPresenter;
    /**
     * True once the current load has reached 100% and been revealed.
     */
    private boolean loadFinish = false;
    /**
     * Title of the following article, or empty when the response lacks a next title or id. An
     * empty value keeps the link hidden.
     */
    private String nextTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_activity_party_show_h5;
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("党建要闻");
        myEmptyLayoutId.setVisibility(View.GONE);
        nextId = getIntent().getStringExtra("id");
        mPresenter = new PartyNewsH5Presenter<>();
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
        webSettings.setTextZoom(200);
        // Mixed-content mode exists only from Lollipop on. Here it lets the page load http
        // resources even under an https origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Runs the reveal once per load, even though 100 may be reported several times.
                if (newProgress == 100 && !loadFinish) {
                    if (qmEmptyView != null) {
                        qmEmptyView.hide();
                    }
                    webView.setVisibility(View.VISIBLE);
                    // The link shows only when setData found both a next title and a next id.
                    if (!AndroidUtils.isEmpty(nextTitle)) {
                        tvNextTitle.setText("下一篇 : " + nextTitle);
                        tvNextTitle.setVisibility(View.VISIBLE);
                    }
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
        // Detaches the web view from its parent before stopping and destroying it. The presenter
        // is detached after the superclass teardown.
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
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(PartyShowH5Bean partyShowH5Bean) {
        // Null data leaves the screen unchanged.
        if (partyShowH5Bean.getData() != null) {
            myEmptyLayoutId.setVisibility(View.GONE);
            PartyShowH5Bean.DataBean data = partyShowH5Bean.getData();
            // The link and body stay hidden until the new HTML reaches 100%.
            tvNextTitle.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            // Both the title and the id must be present. Otherwise nextId keeps its current value
            // and the empty title keeps the link hidden. Example: a next title with an empty next
            // id gives nextTitle "", and a refresh then re-requests the same id.
            if (!AndroidUtils.isEmpty(data.getNextTitle()) && !AndroidUtils.isEmpty(data.getNextId())) {
                nextTitle = data.getNextTitle();
                nextId = data.getNextId();
            } else {
                nextTitle = "";
            }
            // The view count is made visible on every successful response.
            tvWatch.setVisibility(View.VISIBLE);
            tvTag.setText(AndroidUtils.getText(data.getTag()));
            tvTime.setText(AndroidUtils.getText(data.getCreateTime()));
            tvTitles.setText(AndroidUtils.getText(data.getTitle()));
            tvWatch.setText(AndroidUtils.getText(data.getBrowseNumber()));
            // Without content no page load starts, so the body and link stay hidden.
            if (!TextUtils.isEmpty(data.getContent())) {
                qmEmptyView.show(true);
                // Puts a head with 20px left and right body padding before the server HTML, which
                // is loaded with a null base URL.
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

    @OnClick({R.id.tv_refresh, R.id.tv_next_title})
    public void click(View view) {
        switch (view.getId()) {
            // Refresh and the link both reset the gate and request nextId. After a load that had a
            // following article, that id is the following article's.
            case R.id.tv_refresh:
            case R.id.tv_next_title:
                loadFinish = false;
                mPresenter.getData(nextId);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
