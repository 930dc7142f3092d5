/*
 * Shows one published article. The presenter is asked for it by id. setData fills in the title,
 * time, tag and view count and loads the HTML body into a WebView. Once loading completes, the
 * WebView's progress callback reveals the page and the link to the next article. nextId and
 * nextTitle carry the next article from each result, and loadFinish limits the reveal to once per
 * request. Refresh, the next link and a new intent all clear the flag and reload using nextId.
 * onDestroy takes down the WebView before the base teardown, then detaches the presenter.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.content.Intent;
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
import com.peldavik.hmfsocial.module.property.PartyShowH5Presenter;
import com.peldavik.hmfsocial.module.property.bean.PartyShowH5Bean;
import com.peldavik.hmfsocial.module.property.contract.PartyShowH5Contract;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

@Route(path = "/party/show/h5")
public class PartyShowH5Activity extends BaseTopBarActivity implements PartyShowH5Contract.View {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.qm_empty_view)
    QMUIEmptyView qmEmptyView;
    @BindView(R.id.empty_view_image)
    ImageView emptyViewImage;
    @BindView(R.id.empty_view_text)
    TextView emptyViewText;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.myEmptyLayoutId)
    LinearLayout myEmptyLayoutId;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_watch)
    TextView tvWatch;
    @BindView(R.id.tv_next_title)
    TextView tvNextTitle;
    private PartyShowH5Presenter<PartyShowH5Activity> mPresenter;
    /**
     * Set when a page reaches full progress and cleared before each new request, so the reveal in
     * onProgressChanged happens once per load.
     */
    private boolean loadFinish = false;
    /**
     * Holds the id from the intent. After a result that names a next article, it holds that
     * article's id instead. Every reload uses it.
     */
    private String nextId;
    /**
     * Empty when the result has no next article, which keeps the next link hidden.
     */
    private String nextTitle;

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_activity_party_show_h5;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("党内公示");
        myEmptyLayoutId.setVisibility(View.GONE);
        nextId = getIntent().getStringExtra("id");
        mPresenter = new PartyShowH5Presenter<>();
        mPresenter.onAttach(this);
        mPresenter.getData(nextId);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        //支持 viewport 标签
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //单列排版
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //开启 DOM storage
        webSettings.setDomStorageEnabled(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        // Scales page text to 200% on top of the single-column layout.
        webSettings.setTextZoom(200);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The flag restricts the reveal to the first time progress reaches 100 after each
                // request.
                if (newProgress == 100 && !loadFinish) {
                    if (qmEmptyView != null) {
                        qmEmptyView.hide();
                    }
                    PartyShowH5Activity.this.webView.setVisibility(View.VISIBLE);
                    // With an empty nextTitle, the link stays hidden, as setData left it.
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
        // Before super.onDestroy, the WebView is removed from its parent and stopped, JavaScript
        // is turned off and history cleared, and only then is it destroyed.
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
        // A bean with null data leaves the screen unchanged.
        if (partyShowH5Bean.getData() != null) {
            myEmptyLayoutId.setVisibility(View.GONE);
            PartyShowH5Bean.DataBean data = partyShowH5Bean.getData();
            // The link and the page stay hidden until the progress callback sees the new content
            // finish loading.
            tvNextTitle.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            // The next article is taken only when both its title and its id are present; otherwise
            // nextTitle becomes empty and nextId keeps its value. For example, a next title "B"
            // with id "42" sets nextId to "42", so a later tap on the link requests 42.
            if (AndroidUtils.isEmpty(data.getNextTitle()) || AndroidUtils.isEmpty(data.getNextId())) {
                nextTitle =  "";
            } else {
                nextTitle = data.getNextTitle();
                nextId = data.getNextId();
            }
            tvWatch.setVisibility(View.VISIBLE);
            tvTag.setText(AndroidUtils.getText(data.getTag()));
            tvTime.setText(AndroidUtils.getText(data.getCreateTime()));
            tvTitles.setText(AndroidUtils.getText(data.getTitle()));
            tvWatch.setText(AndroidUtils.getText(data.getBrowseNumber()));
            // With empty content nothing is loaded: the WebView and the next link stay hidden, and
            // the empty view is not shown.
            if (!TextUtils.isEmpty(data.getContent())) {
                qmEmptyView.show(true);
                // A small style header adds 20px of side padding. The article HTML is appended
                // after it.
                String content = "<html><head><style type=\"text/css\">" +
                        "body{padding-left: 20px;padding-right: 20px;}" +
                        "</style></head>";
                // Loads the combined string as UTF-8 HTML with a null base URL and a null history
                // URL.
                webView.loadDataWithBaseURL(null, content + data.getContent(), "text/html", "utf-8", null);
            }
        }

    }

    @OnClick({R.id.tv_refresh, R.id.tv_next_title})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
            // Refresh and the next link share one path: clear the flag and request whatever id
            // nextId holds.
            case R.id.tv_next_title:
                loadFinish = false;
                mPresenter.getData(nextId);
                break;
            default:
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
        nextId = intent.getStringExtra("id");
        // The flag is cleared here as well, so the next page load gets revealed.
        loadFinish = false;
        mPresenter.getData(nextId);
    }
}
