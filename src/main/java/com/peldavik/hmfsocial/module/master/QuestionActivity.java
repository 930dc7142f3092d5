/*
 * Lists questions supplied by QuestionPresenter in a RecyclerView. initUi sets up the layout
 * manager, item spacing and adapter and attaches the presenter, then initData requests the data.
 * The presenter answers through setData on success or networkError on failure. The error view's
 * refresh button calls getData again, and onDestroy detaches the presenter.
 */
package com.peldavik.hmfsocial.module.master;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.master.adapter.QuestionAdapter;
import com.peldavik.hmfsocial.module.master.bean.QuestionBean;
import com.peldavik.hmfsocial.module.master.contract.QuestionContract;
import com.peldavik.hmfsocial.utils.HMFUtils;

/**
 * Question list screen. Tapping an item opens "/master/question/detail" with that item's title and content.
 */
@Route(path = "/master/question")
public class QuestionActivity
        extends BaseTopBarActivity
        implements QuestionContract.View, BaseQuickAdapter.OnItemClickListener {

    private QuestionAdapter mAdapter;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    private QuestionPresenter<QuestionActivity> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_question;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.question_title);
        // The decoration adds dimen x2 of top spacing above every item, the first one included.
        rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        rvQuestion.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x2);
            }
        });
        mAdapter = new QuestionAdapter();
        rvQuestion.setAdapter(mAdapter);

        // getData in initData and the refresh button both go through this field, so it must be set
        // before either one runs.
        mPresenter = new QuestionPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    public void networkError() {
        // Replaces the adapter's empty view, which BaseQuickAdapter shows while it holds no items.
        // The refresh button repeats the same request.
        View emptyView = LayoutInflater.from(rvQuestion.getContext()).inflate(R.layout.item_network_error_view, rvQuestion, false);
        emptyView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData();
            }
        });
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(QuestionBean questionBean) {
        // A null bean or an empty list shows the empty view with the ic_no_house image. Otherwise
        // setNewData replaces the whole list.
        if (AndroidUtils.checkNull(questionBean) || HMFUtils.checkListNull(questionBean.getData())) {
            View emptyView = LayoutInflater.from(rvQuestion.getContext())
                    .inflate(R.layout.item_empty_view, rvQuestion, false);
            ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.empty_view_image);
            ivEmpty.setImageResource(R.mipmap.ic_no_house);
            mAdapter.setEmptyView(emptyView);
        } else {
            mAdapter.setNewData(questionBean.getData());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to DataBean, and a null item is skipped. Title and content are sent
        // under the "title" and "content" keys that the detail screen reads.
        QuestionBean.DataBean bean = (QuestionBean.DataBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(bean)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.getTitle());
            bundle.putString("content", bean.getContent());
            start("/master/question/detail", bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and nulling here ends the presenter's link to this screen.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
