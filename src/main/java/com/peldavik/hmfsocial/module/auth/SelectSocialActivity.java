/*
 * Shows the buildings of one community and hands the chosen building on to the room picker.
 * initData reads the name, supplier and social_id extras, stores the name on App and asks
 * SelectSocialPresenter for the community details; showData turns each building into a HouseTower
 * row carrying its id, location and room list. A tap records the building id and location on App,
 * saves the community id in preferences and starts the room screen with request code 100. When
 * that screen returns RESULT_OK, this one also finishes with RESULT_OK.
 */
package com.peldavik.hmfsocial.module.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.auth.contract.SelectSocialContract;
import com.peldavik.hmfsocial.module.door.adapter.SelectTowerAdapter;
import com.peldavik.hmfsocial.module.door.bean.House;
import com.peldavik.hmfsocial.module.door.bean.HouseTower;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/auth/socialDetail")
public class SelectSocialActivity
        extends BaseTopBarActivity
        implements BaseQuickAdapter.OnItemClickListener, SelectSocialContract.View {
    @BindView( R.id.tv_social_name)
    TextView tvSocialName;
    @BindView( R.id.rv_social)
    RecyclerView rvSocial;
    private SelectTowerAdapter mAdapter;
    /**
     * Created and attached in initData, then detached and released in onDestroy.
     */
    private SelectSocialPresenter<SelectSocialActivity> mPresenter;
    private House.DataBean mHouse;
    /**
     * Defaults to 0 when the social_id extra is absent; the same id is requested from the server
     * and later saved in preferences on selection.
     */
    private int socialId;
    String supplier;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_social;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("选择楼栋");
        rvSocial.setLayoutManager(new LinearLayoutManager(this));
        rvSocial.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new SelectTowerAdapter();
        rvSocial.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        String name = getIntent().getStringExtra("name");
        supplier=getIntent().getStringExtra("supplier");
        tvSocialName.setText(name);
        App.getInstance().setSocialName(name);
        socialId = getIntent().getIntExtra("social_id", 0);
        mPresenter = new SelectSocialPresenter<>();
        mPresenter.onAttach(this);
        // The request is asynchronous, so the list stays empty until the presenter calls showData.
        mPresenter.getSocial(socialId);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void networkError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onLeftCLick(View v) {
        super.onLeftCLick(v);
    }

    @Override
    protected void onRightCLick(View v) {
    }


    @Override
    public void showData(House.DataBean house) {
        // A null result leaves the current list unchanged.
        if (!AndroidUtils.checkNull(house)) {
            mHouse = house;
            List<House.DataBean.SocialBuildingsBean> socialBuildingsBeanList = house.getSocialBuildings();
            List<HouseTower> list = new ArrayList<>();
            for (House.DataBean.SocialBuildingsBean socialBuildingsBean : socialBuildingsBeanList) {
                // Each row keeps its building's room list so it can be forwarded to the room
                // screen without another request.
                list.add(new HouseTower(socialBuildingsBean.getId(), socialBuildingsBean.getLocation(),socialBuildingsBean.getRoomList()));
            }
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HouseTower houseTower = (HouseTower) adapter.getData().get(position);
        houseTower.setSelected(true);
        for (int i = 0; i < adapter.getData().size(); i++) {
            if(i != position){
                HouseTower houseTower1 = (HouseTower) adapter.getData().get(i);
                houseTower1.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        String location = houseTower.getAddress();
        int id = houseTower.getId();
        String room=houseTower.getRoomList();
        App.getInstance().setSocialBuildingId(id);
        App.getInstance().setAddress(location);
        // The community id is persisted in preferences, while the building id and address are kept
        // only on App.
        PreferenceUtils.getInstance(App.getInstance()).setAuthSocialId(socialId);
        Bundle bundle = new Bundle();
        bundle.putString("address", location);
        bundle.putString("roomList", room);
        bundle.putString("supplier",supplier);
        // The room list travels as the same comma-separated string that SelectRoomActivity splits.
        // onActivityResult does not compare the request code 100 and reacts to any RESULT_OK.
        start("/auth/socialDetail/Room", bundle, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the room screen, keeps this list open for
        // another choice.
        if(resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
