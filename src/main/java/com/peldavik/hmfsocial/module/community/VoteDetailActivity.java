/*
 * Shows one vote's details and options and lets the user cast a vote by tapping an option. initUi
 * sets up the list, reads the vote id from the "id" intent extra and attaches a
 * CommunityVotePresenter. initData asks the presenter for the vote by user id and vote id, and the
 * presenter answers through setData, setVoteSuccess or networkError. setData copies the vote
 * header into fields and views and turns each option into a VoteResultListBean row. A successful
 * vote triggers a fresh fetch so counts and the marked option update.
 */
package com.peldavik.hmfsocial.module.community;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.community.adapter.VoteDetailAdapter;
import com.peldavik.hmfsocial.module.community.bean.VoteDetailBean;
import com.peldavik.hmfsocial.module.community.bean.VoteResultListBean;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.util.ArrayList;
import java.util.List;

//投票详情页
@Route(path = "/community/vote/detail")
public class VoteDetailActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemChildClickListener, CommunityVoteContract.View{
    @BindView(R.id.rv_vote)
    RecyclerView rv_vote;
    @BindView(R.id.iv_photo)//图片Url
    ImageView ivPhoto;
    @BindView(R.id.tv_vote_title)//投票标题
    TextView tvVoteTitle;
    @BindView(R.id.tv_status)//投票状态
    TextView tvStatus;
    @BindView(R.id.tv_count)//总人数
    TextView tvCount;
    @BindView(R.id.tv_start_time)//开始时间
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)//结束时间
    TextView tvEndTime;
    @BindView(R.id.tv_content)//内容
    TextView tvContent;
    @BindView(R.id.tv_vote_result)//投票结果状态
    TextView tvVoteResult;

    @BindView(R.id.ll_all)
    ConstraintLayout llAll;

    /**
     * Rows shown in rv_vote; its empty view is replaced on each networkError.
     */
    private VoteDetailAdapter mAdapter;
    private PreferenceUtils mPreferenceUtils;
    String TAG = VoteDetailActivity.class.getSimpleName();
    /**
     * Created and attached in initUi, detached and set to null in onDestroy.
     */
    CommunityVotePresenter<VoteDetailActivity> mPresenter;
    //id
    private int id;
    //标题
    String title;
    //图片Url
    String image;
    //总人数
    int totalCount;
    //开始时间
    String beginTime;
    //结束时间
    String endTime;
    //内容
    String content;
    //状态
    String status;
    //投票id
    long voteId;
    //当前点击的position
    int clickPosition;
    //存放投票结果数据
    List<VoteResultListBean> listBeanList;
    //列表
    List<VoteDetailBean.DataBean.ItemsBean> items;
    //是否显示名次
    boolean showRank = false;
    //当前选中的项
    int selectItem;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void initUi() {
        mPreferenceUtils = PreferenceUtils.getInstance(App.getInstance());
        setTopBarTitle("投票详情");
        rv_vote.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VoteDetailAdapter();
        rv_vote.setAdapter(mAdapter);
        // Falls back to 0 when the intent carries no "id" extra.
        voteId = getIntent().getLongExtra("id", 0);
        mPresenter = new CommunityVotePresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void initData() {
        // Relies on mPresenter and mPreferenceUtils having been set in initUi.
        mPresenter.getData(mPreferenceUtils.getUserId(), voteId);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {
        // Inflated with llAll as parent only for layout parameters (attachToRoot is false). The
        // adapter then shows it as its empty view.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_network_error_view, llAll, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh button repeats the same fetch with the current voteId.
                mPresenter.getData(mPreferenceUtils.getUserId(), voteId);
            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.tv_rank:
                // items is filled in setData in the same order as the adapter rows, so the tapped
                // position picks the matching option.
                if (!AndroidUtils.checkNull(items.get(position))) {
                    VoteDetailBean.DataBean.ItemsBean itemsBean = items.get(position);
                    //提交投票
                        mPresenter.setVote(mPreferenceUtils.getUserId(), mPreferenceUtils.getSocialMemberId(),
                                itemsBean.getVoteId(), itemsBean.getId());
                    // The tapped position is kept after the vote request is sent.
                    clickPosition = position;
                }
                break;
        }

    }

    @Override
    public void setVoteSuccess() {
        // Reloading instead of patching one row picks up the server's new counts, ranks and
        // selected option together.
        showToast("投票成功");
        //从新获取更新一下数据
        initData();
    }

    @Override
    public void setData(VoteDetailBean voteDetailBean) {
        // A null response, null data, or a null or empty item list all fall to the empty-state
        // branch.
        if (voteDetailBean != null && voteDetailBean.getData() != null && voteDetailBean.getData().getItems() != null && voteDetailBean.getData().getItems().size() > 0) {
                VoteDetailBean.DataBean votesBean = voteDetailBean.getData();
                id = votesBean.getId();
                title = votesBean.getTitle();
                image = votesBean.getImage();
                // The sign-up count becomes the header total and is also passed into every row.
                totalCount = votesBean.getSignUpNum();
                beginTime = votesBean.getBeginTime();
                endTime = votesBean.getEndTime();
                status = votesBean.getStatus();
                content = votesBean.getContent();
                // An empty image URL skips loading and leaves the ImageView as it was.
                if (!TextUtils.isEmpty(image)) {
                    Glide.with(mContext).load(image).into(ivPhoto);
                }
                tvVoteTitle.setText(HMFUtils.getText(title));
                tvStatus.setText(HMFUtils.getText(status));//投票状态
                // Only an exact match with this status text enables ranks. showRank is never set
                // back to false here, so it stays on for later reloads.
                if ("已结束".equals(status)) {
                    tvStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    showRank = true;
                }
                // For example, a signUpNum of 25 renders as 共25人参加了投票.
                tvCount.setText("共" + totalCount + "人参加了投票");
                tvStartTime.setText(HMFUtils.getText(beginTime));
                tvEndTime.setText(HMFUtils.getText(endTime));
                tvContent.setText(HMFUtils.getText(content));
                // A new list on every call, so setNewData replaces the previous rows instead of
                // appending to them.
                listBeanList = new ArrayList<>();
                //是否选中了选项
                boolean isSelectItem = false;
                int selectId = 0;
                //判断voteUser是否为null
                if (votesBean.getVoteUser() != null && !TextUtils.isEmpty(votesBean.getVoteUser().getSelectItem()) && !votesBean.getVoteUser().getSelectItem().equals("0")) {
                    isSelectItem = true;
                }
                // A null voteUser, or a selectItem that is empty or "0", means no choice. A
                // selectItem of "12" gives selectId 12. A non-numeric value makes parseInt throw
                // NumberFormatException.
                if (isSelectItem)
                    selectId = Integer.parseInt(votesBean.getVoteUser().getSelectItem());
                //得到列表
                items = votesBean.getItems();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        boolean isFirstNum = false;
                        // Rows whose sortNum is 1 are flagged as first place.
                        if (items.get(i).getSortNum() == 1) {
                            isFirstNum = true;
                        }
                        //名称
                        String title = items.get(i).getName();
                        String rank = String.valueOf(items.get(i).getSortNum());
                        String count = String.valueOf(items.get(i).getCount());
                        boolean isSelect = false;
                        if (isSelectItem) {
                            // Only the option whose id equals the user's chosen id is marked
                            // selected. With no choice, every row stays unselected.
                            if (selectId == items.get(i).getId()) {
                                isSelect = true;
                            } else {
                                isSelect = false;
                            }
                        }
                        // Each row carries name, count, rank, the overall total, the shared
                        // showRank flag and its own first-place and selected flags.
                        listBeanList.add(new VoteResultListBean(title, count, rank, totalCount, showRank, isFirstNum, isSelect));
                    }
                    mAdapter.setNewData(listBeanList);
                }
        } else {
                final View errorView = LayoutInflater.from(llAll.getContext()).inflate(R.layout.item_empty_view, llAll, false);
                ImageView empty_view_image = errorView.findViewById(R.id.empty_view_image);
                TextView empty_view_text = errorView.findViewById(R.id.empty_view_text);
                empty_view_image.setImageResource(R.mipmap.ic_no_vote);
                empty_view_text.setText("暂无数据");
                // Removes every child of llAll, including the list and header views, so the whole
                // content area becomes the empty state.
                llAll.removeAllViews();
                llAll.addView(errorView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets this run safely when the presenter was never created or is already
        // cleared.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls see the new intent. The updated voteId is used
        // by the next fetch (refresh or vote success), not fetched here.
        setIntent(intent);
        voteId = getIntent().getLongExtra("id", 0);
    }
}
