/*
 * Shows one question: initData copies the "title" and "content" string extras from the launching
 * intent into the two bound views. It makes no network call and registers no listeners.
 */
package com.peldavik.hmfsocial.module.master;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;

@Route(path = "/master/question/detail")
public class QuestionDetailActivity extends BaseTopBarActivity{
    @BindView(R.id.stv_title)
    SuperTextView stv_title;
    @BindView(R.id.stv_content)
    TextView stv_content;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.question_title);
    }

    @Override
    protected void initData() {
        // These keys must match the ones QuestionActivity.onItemClick puts into its bundle.
        stv_title.setLeftString(getIntent().getStringExtra("title"));
        stv_content.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    public void networkError() {

    }
}
