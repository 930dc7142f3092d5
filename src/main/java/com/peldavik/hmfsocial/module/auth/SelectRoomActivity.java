/*
 * Lists the rooms of one building and records the user's choice. initData splits the
 * comma-separated roomList extra into HouseTower rows, each with id 0 and the room text as its
 * address, and shows the address extra as the header. Tapping a row marks it as the only selected
 * one, stores the room and the supplier extra on the App instance, and finishes with RESULT_OK so
 * the calling screen can complete too.
 */
package com.peldavik.hmfsocial.module.auth;

import android.app.Activity;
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
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.door.adapter.SelectTowerAdapter;
import com.peldavik.hmfsocial.module.door.bean.HouseTower;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/auth/socialDetail/Room")
public class SelectRoomActivity
        extends BaseTopBarActivity
        implements BaseQuickAdapter.OnItemClickListener {
    @BindView( R.id.tv_social_name)
    TextView tvSocialName;
    @BindView( R.id.rv_social)
    RecyclerView rvSocial;
    private SelectTowerAdapter mAdapter;
    /**
     * Read from the intent extras in initData and handed unchanged to App when a room is chosen.
     */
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
        String address = getIntent().getStringExtra("address");
        // The roomList extra must be present; splitting on "," turns "101,102" into two rows, and
        // an empty string gives one row with empty text.
        String[]roomlist=getIntent().getStringExtra("roomList").split(",");
        supplier = getIntent().getStringExtra("supplier");
        tvSocialName.setText(address);
       List<HouseTower> list=new ArrayList<>();
       for (String room:roomlist){
           list.add(new HouseTower(0,room,""));
       }
       mAdapter.setNewData(list);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void networkError() {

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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The selection flag is changed on the shared data objects and the whole list is redrawn,
        // so only the tapped row shows as selected.
        HouseTower houseTower = (HouseTower) adapter.getData().get(position);
        houseTower.setSelected(true);
        for (int i = 0; i < adapter.getData().size(); i++) {
            if(i != position){
                HouseTower houseTower1 = (HouseTower) adapter.getData().get(i);
                houseTower1.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        String room = houseTower.getAddress();
        App.getInstance().setRoom(room);
        App.getInstance().setSupplier(supplier);
        // RESULT_OK tells the caller that a room was chosen; SelectSocialActivity finishes in turn
        // when it receives it.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
