/*
 * Screen that lists a group's members, reached through the route /social/group/member with the
 * group id in the "id" extra. On setup it attaches an AllMemberPresenter to itself and loads all
 * members. It reloads on each search-box edit, using the text as a filter when the text is
 * non-empty. Results come back through setData into a GroupMemberAdapter. Tapping a member opens
 * that member's detail screen unless the member is the current user. The presenter is detached in
 * onDestroy.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.widget.CustomEditText;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.conversation.presenter.AllMemberContract;
import com.peldavik.hmfsocial.module.conversation.presenter.AllMemberPresenter;
import com.peldavik.hmfsocial.module.conversation.presenter.SearchSocialMemberBean;

@Route(path = "/social/group/member")
public class GroupMemberActivity extends BaseTopBarActivity implements AllMemberContract.View,BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_group_member)
    RecyclerView rvGroupMember;
    @BindView(R.id.et_search)
    CustomEditText etSearch;
    String TAG = GroupMemberActivity.class.getSimpleName();
    private AllMemberPresenter<GroupMemberActivity> mPresenter;
    private GroupMemberAdapter mAdapter;
    String groupId;
    private boolean isCreated = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_member;
    }

    @Override
    protected void initUi() {
        setTopBarTitle("群组成员");
        rvGroupMember.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupMemberAdapter();
        // Adds a top gap of the x1 dimension above every row, which separates the items.
        rvGroupMember.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x1);
            }
        });
        rvGroupMember.setAdapter(mAdapter);
        mPresenter = new AllMemberPresenter<>();
        mPresenter.onAttach(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box falls back to the unfiltered request, so deleting the search text
                // restores the full member list.
                if (!TextUtils.isEmpty(s.toString())) {
                    mPresenter.getData(groupId,s.toString());
                } else {
                    mPresenter.getData(groupId);
                }
            }
        });
        // groupId is read before the first request. The text watcher reads this field on each
        // edit, so later searches use the same value.
        groupId = getIntent().getStringExtra("id");
        mPresenter.getData(groupId);
    }

    @Override
    protected void initData() {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void networkError() {

    }

    @Override
    public void setData(SearchSocialMemberBean allMembers) {
        // For an empty result, an empty-state layout with its image hidden is installed as the
        // adapter's empty view. setNewData still runs, so the old rows are replaced.
        if (allMembers.getData().size() == 0) {
            View view = LayoutInflater.from(rvGroupMember.getContext()).inflate(R.layout.item_empty_view, rvGroupMember, false);
            ((ImageView)view.findViewById(R.id.empty_view_image)).setVisibility(View.GONE);
            mAdapter.setEmptyView(view);
        }
        mAdapter.setNewData(allMembers.getData());
    }

    /**
     * 点击事件
     *
     * @param adapter  适配器
     * @param view     点击的view
     * @param position 位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's data item supplies the member id, and the profile id is that id prefixed with
        // "S"; for example, member id 42 gives "S42".
        SearchSocialMemberBean.DataBean membersBean = (SearchSocialMemberBean.DataBean) adapter.getData().get(position);
        String rongCloudId = "S" + membersBean.getId();
        // The profile id is compared with the RongCloud id stored in preferences for the current
        // user. A match means the user tapped their own entry, so they get a toast instead of
        // navigation.
        if (!rongCloudId.equals(PreferenceUtils.getInstance(App.getInstance()).getRongCloudId())) {
            Bundle bundle = new Bundle();
            bundle.putString("id", rongCloudId);
            start("/social/member/detail", bundle);
        } else{
            showToast("不可查看自己");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and dropping the presenter releases its link to this activity. The null check
        // makes this a no-op if the presenter was never created or was already released.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }


}
