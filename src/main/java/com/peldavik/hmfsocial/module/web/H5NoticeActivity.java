/*
 * Screen routed at /web/h5/notice that shows a notice. The intent's "title" extra becomes the top
 * bar title, and the "content" extra is rendered as HTML in the WebView. Only initUi does work;
 * the other hooks are empty.
 */
package com.peldavik.hmfsocial.module.web;

import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;

import butterknife.BindView;

/**
 * 公告详情：extra "title" 为标题，"content" 为 HTML 正文
 */
@Route(path = "/web/h5/notice")
public class H5NoticeActivity extends BaseTopBarActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initUi() {
        setTopBarTitle(getIntent().getStringExtra("title"));
        // The body is passed as data with a null base URL, so the content itself is rendered as
        // UTF-8 text/html rather than fetched.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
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
    }

    @Override
    protected void onRightCLick(View view) {
    }
}
