/*
 * Lets the user pick contacts, then opens a RongIM private chat or a discussion chat with them.
 * initUi reads the CONVERSATION_PRIVATE extra to choose the mode and attaches a ContactPresenter.
 * initData asks that presenter for the contacts of the stored social id. setData receives the
 * list, drops the current user and sorts by descending user id into mDatas, which the adapter
 * shows. onItemClick updates checked flags and the top-bar right text, onRightCLick collects the
 * checked contacts and opens the chat, and onDestroy detaches the presenter.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.decoration.LinearDividerItemDecoration;
import com.peldavik.hmfsocial.module.conversation.presenter.ContactPresenter;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectFriendsActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemClickListener,ContactContract.View {
    @BindView(R.id.rv_contact)
    RecyclerView rv_contact;
    private ContactAdapter mAdapter;
    /**
     * This is the same list instance given to the adapter, so adapter positions from onItemClick
     * index it directly. It stays null until setData runs.
     */
    private List<ContactBean> mDatas;
    private ContactPresenter<SelectFriendsActivity> mPresenter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initUi() {
        // When the extra is absent this is false, so the screen runs in group mode.
        isPrivate=getIntent().getBooleanExtra("CONVERSATION_PRIVATE",false);
        if (isPrivate){
            setTopBarTitle("发起聊天");
        }else {
            setTopBarTitle("创建群组");
        }
        rv_contact.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter();
        rv_contact.addItemDecoration(new LinearDividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        rv_contact.setAdapter(mAdapter);
        mPresenter = new ContactPresenter<>();
        // onDestroy undoes this attach with onDetach.
        mPresenter.onAttach(this);

    }
    /**
     * True means single-select private-chat mode; false means multi-select group mode.
     */
    boolean isPrivate;
    /**
     * Holds the user id of the last tapped contact; in group mode it is set even when the tap
     * unchecks that contact.
     */
    int mAssignedUserId;

    @Override
    protected void onRightCLick(View textView) {
        // Ids are stored as strings for the RongIM calls. Both lists follow mDatas order, so equal
        // indices refer to the same contact.
        List<String> idList=new ArrayList<>();
         List<String> nameList=new ArrayList<>();
        for (ContactBean bean:mDatas){
            if (bean.isChecked()){
                idList.add(String.valueOf(bean.getUserId()));
                nameList.add(bean.getName());
            }
        }
        if (isPrivate){
            // In private mode onItemClick keeps at most one contact checked, so index 0 is the
            // chosen one.
            RongIM.getInstance().startPrivateChat(this,idList.get(0),nameList.get(0));
            finish();
        }else {
            // The discussion title is the list's toString, e.g. "[A3101, B2202]".
            RongIM.getInstance().createDiscussionChat(this,idList,nameList.toString());
            finish();
        }
    }

    @Override
    protected void initData() {
        // The social id stored in preferences selects which contact list the presenter loads.
        int socialId = PreferenceUtils.getInstance(this).getAuthSocialId();
        mPresenter.getData(socialId);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void setData(final JsonContactBean contactBean) {
        //创建群时去除自己的信息
        mDatas = new ArrayList<>();
        for (int i=0;i<contactBean.getData().size();i++){
            int id = contactBean.getData().get(i).getUserId();
            if (id!=PreferenceUtils.getInstance(this).getUserId()){
                // The display name joins the three parts with no separator, e.g. "A" + "3" + "101"
                // gives "A3101".
                String name = contactBean.getData().get(i).getFirstLevel() + contactBean.getData().get(i).getSecondLevel()+contactBean.getData().get(i).getRoomId();
                mDatas.add(new ContactBean(id,name));
            }
        }
        //按ID降序
        Collections.sort(mDatas, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean lhs, ContactBean rhs) {
                // Subtracting left from right orders ids high to low: rhs 7 and lhs 3 give 4, so 7
                // sorts before 3.
                return rhs.getUserId()-lhs.getUserId();
            }
        });
        // The adapter shares mDatas, so later flag changes show after notifyDataSetChanged.
        mAdapter.setNewData(mDatas);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isPrivate){
            // Clearing every flag before checking the tapped row keeps the selection to one
            // contact.
            for (ContactBean bean:mDatas){
                bean.setChecked(false);
            }
            mDatas.get(position).setChecked(true);
            mAdapter.notifyDataSetChanged();
            mAssignedUserId=mDatas.get(position).getUserId();
            setRightText("确定");
        }else {
            // Group mode taps toggle the contact. The count is recomputed over the
            // whole list, e.g. three checked shows "确定(3)".
            mDatas.get(position).setChecked(!mDatas.get(position).isChecked());
            mAdapter.notifyDataSetChanged();
            mAssignedUserId=mDatas.get(position).getUserId();
            int num=0;
            for (ContactBean bean:mDatas){
                if (bean.isChecked()){
                    num++;
                }
            }
            setRightText("确定("+num+")");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is nulled after detaching, so it is detached only once.
        if (null!=mPresenter){
            mPresenter.onDetach();
            mPresenter=null;
        }
    }
    public TextView dialog;

}
