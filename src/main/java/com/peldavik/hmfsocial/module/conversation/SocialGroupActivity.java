/*
 * Shows the community groups the current member can see and, from each row's button, either opens
 * the group chat or joins the group first. initUi sets up the list, adapter and presenter, and
 * initData asks the presenter for the list using the social and member ids kept in preferences.
 * The presenter answers through the contract view methods showGroupList, networkError and
 * joinGroupSuccess. A row tap goes through onItemChildClick: a set flag opens the chat at once,
 * and otherwise joinGroup runs and its success reaches the same startGroupChat path.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.conversation.presenter.SocialGroupBean;
import com.peldavik.hmfsocial.module.conversation.presenter.SocialGroupContract;
import com.peldavik.hmfsocial.module.conversation.presenter.SocialGroupPresenter;
import com.peldavik.hmfsocial.utils.HMFUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

/**
 * Opened through its ARouter path and acts as the contract view, so the presenter pushes results
 * back into this activity.
 */
@Route(path = "/social/group")
public class SocialGroupActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemChildClickListener, SocialGroupContract.View {
    @BindView(R.id.rv_master_house)
    RecyclerView rvMasterHouse;
    private SocialGroupAdapter mAdapter;
    private SocialGroupPresenter<SocialGroupActivity> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_social_group;
    }

    @Override
    protected void initUi() {
        super.initUi();

        setTopBarTitle("社区群组");

        rvMasterHouse.setLayoutManager(new LinearLayoutManager(this));
        // Every row gets a top gap of the x20 dimension, and only the last row also gets a bottom
        // gap, so rows are not separated by doubled space; with 3 items, position 2 gets both gaps
        // and positions 0 and 1 get only the top one.
        rvMasterHouse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                int pos = parent.getChildAdapterPosition(view);

                outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);

                if (pos == layoutManager.getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.x20);
                }
            }
        });
        mAdapter = new SocialGroupAdapter();
        rvMasterHouse.setAdapter(mAdapter);

        // initData and onItemChildClick call mPresenter, so it has to be created and attached
        // before they run; onDestroy undoes this.
        mPresenter = new SocialGroupPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        PreferenceUtils instance = PreferenceUtils.getInstance(App.getInstance());
        // Both ids are sent as strings; the reply comes back later through showGroupList, or
        // through networkError if the request fails.
        mPresenter.getGroupList(String.valueOf(instance.getAuthSocialId()), String.valueOf(instance.getSocialMemberId()));
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Only child views registered with addOnClickListener in the adapter, the join/chat button,
     * reach this method; position indexes the adapter's current data list.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SocialGroupBean.DataBean bean = (SocialGroupBean.DataBean) adapter.getData().get(position);
        if (AndroidUtils.checkNull(bean)) {
            Log.e(TAG, "the click bean is null");
        } else {
            // With the flag set the chat opens directly; otherwise joinGroup is requested, and
            // joinGroupSuccess later opens the chat with the same id, name and portrait.
            if (bean.isIsExsit()) {
                startGroupChat(bean.getId(), bean.getName(), bean.getPortrait());
            } else {
                PreferenceUtils instance = PreferenceUtils.getInstance(this);
                mPresenter.joinGroup(String.valueOf(instance.getAuthSocialId()), String.valueOf(instance.getSocialMemberId()), bean.getId(), bean.getName(), bean.getPortrait());
            }
        }
    }

    /**
     * The chat is started before the portrait check, so it opens even when the portrait is empty.
     * Only with a non-empty portrait is the IM group cache refreshed with the name and portrait
     * URI and this activity finished; otherwise the activity stays behind the chat.
     */
    private void startGroupChat(int groupId, String groupName, String portrait) {
        RongIM.getInstance().startGroupChat(this, String.valueOf(groupId), groupName);

        if (AndroidUtils.isEmpty(String.valueOf(groupId)) || AndroidUtils.isEmpty(portrait)) {
            Log.e(TAG, "the groupId or portrait is null");
        } else {
            RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(groupId), groupName, Uri.parse(portrait)));
            finish();
        }
    }

    @Override
    public void networkError() {
        // The error layout becomes the adapter's empty view, so it shows only while the list has
        // no rows; its refresh button reruns initData and repeats the request.
        View view = LayoutInflater.from(rvMasterHouse.getContext()).inflate(R.layout.item_network_error_view, rvMasterHouse, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    public void showGroupList(SocialGroupBean socialGroupBean) {
        // A null response or an empty list installs the empty placeholder, and setNewData(null)
        // clears any earlier rows so that placeholder can appear.
        if (AndroidUtils.checkNull(socialGroupBean) || HMFUtils.checkListNull(socialGroupBean.getData())) {
            View view = LayoutInflater.from(rvMasterHouse.getContext()).inflate(R.layout.item_empty_view, rvMasterHouse, false);
            ((ImageView) view.findViewById(R.id.empty_view_image)).setImageResource(R.mipmap.rc_conversation_list_empty);
            ((TextView) view.findViewById(R.id.empty_view_text)).setText("暂无数据");
            mAdapter.setEmptyView(view);
            mAdapter.setNewData(null);
        } else {
            mAdapter.setNewData(socialGroupBean.getData());
        }
    }

    @Override
    public void joinGroupSuccess(int groupId, String name, String portrait) {
        startGroupChat(groupId, name, portrait);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and nulling pairs the onAttach in initUi, so the presenter is not left
        // pointing at a destroyed activity.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
