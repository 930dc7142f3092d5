/*
 * A plain community-service screen, opened through the ARouter path "/master/service", whose
 * single button dials a number kept in string resources. The base top-bar activity supplies the
 * layout flow and lifecycle hooks; this class fills in only the layout, the title and the click
 * handler, and leaves the other hooks empty.
 */
package com.peldavik.hmfsocial.module.master;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;

@Route(path = "/master/service")
public class CommunityServiceActivity extends BaseTopBarActivity {

    @BindView(R.id.btn_call)
    SuperButton btnCall;

    @OnClick(R.id.btn_call)
    public void call() {
        // The number comes from a string resource, so it can change without changing this code.
        AndroidUtils.jumpPhone(this, getString(R.string.community_service_phone_num));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_service;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.community_service_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    public void networkError() {

    }

    @Override
    protected void networkDisconnected() {

    }
}
