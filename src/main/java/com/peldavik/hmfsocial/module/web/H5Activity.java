/*
 * Screen routed at /web/h5 that shows the page named by the intent's "url" extra in the layout's
 * WebView. initUi turns on JavaScript, installs a client that copies each loaded page's title into
 * the top bar, then loads the URL; the other lifecycle and network hooks do nothing.
 */
package com.peldavik.hmfsocial.module.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;

import butterknife.BindView;

/**
 * H5页面：加载 extra "url"
 */
@Route(path = "/web/h5")
public class H5Activity extends BaseTopBarActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initUi() {
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so that the first page's finish event already updates
        // the title.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setTopBarTitle(view.getTitle());
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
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
