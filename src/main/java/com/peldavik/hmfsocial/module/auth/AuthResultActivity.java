/*
 * Shows the result of an identity check, read from the intent's "type" and "reason" extras.
 * PENDING hides the status line and the submit button and shows a waiting message. PEND_FAILED
 * shows the failure status, the reason and a button that reopens /auth/auth. Views are bound by
 * ButterKnife in onCreate.
 */
package com.peldavik.hmfsocial.module.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;

@Route(path = "/auth/result")
public class AuthResultActivity extends BaseTopBarActivity {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_submit)
    Button tvSubmit;

    /**
     * Kept as a field, but it is only read inside init.
     */
    String type;

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("认证审核");
        init();
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth_result;
    }

    @Override
    protected void initData() {

    }

    private void init() {
        // A missing type, or any value other than the two cases below, leaves the layout as it was
        // inflated.
        type = getIntent().getStringExtra("type");
        String reason = getIntent().getStringExtra("reason");
        if(!AndroidUtils.isEmpty(type)) {
            switch (type) {
                case "PENDING":
                    tvStatus.setVisibility(View.INVISIBLE);
                    tvTips.setText("您的信息正在审核中，请耐心等待！");
                    tvSubmit.setVisibility(View.GONE);
                    break;
                case "PEND_FAILED":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("审核失败！");
                    // reason is used only in this branch and is passed through
                    // AndroidUtils.getText before being concatenated.
                    tvTips.setText("您填写的基本信息与实际不符合，请重新填写！\n 不符合原因："+ AndroidUtils.getText(reason));
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("重新填写");
                    break;
            }
        }
    }

    @OnClick(R.id.tv_submit)
    public void click(View v){
        switch (v.getId()) {
            // Opens the auth form and finishes this screen, so going back does not return to this
            // result.
            case R.id.tv_submit:
                start("/auth/auth");
                finish();
                break;
        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views through the window, so it follows super.onCreate, where the
        // layout from getLayoutResId is expected to be set.
        ButterKnife.bind(this);
    }
}
