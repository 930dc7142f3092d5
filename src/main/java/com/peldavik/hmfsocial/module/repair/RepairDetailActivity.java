/*
 * Shows one repair request. initUi reads the "id" extra and attaches a fresh
 * RepairDetailPresenter, initData asks it for the detail, and the presenter calls back setData.
 * setData fills the header, the info rows, the photo grid and the process list. Public and
 * personal repairs fill the same rows with different labels and values. The comment button is
 * shown only when the first process entry is PROCESSED, and it opens the comment screen with the
 * same id.
 */
package com.peldavik.hmfsocial.module.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.repair.adapter.RepairProcessAdapter;
import com.peldavik.hmfsocial.module.repair.bean.BugfixDetail;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through this router path, with the repair id passed as a string extra named "id".
 */
@Route(path = "/repair/detail")
public class RepairDetailActivity extends BaseTopBarActivity implements RepairDetailContract.View {


    @BindView(R.id.rv_photos)
    NineGridImageView nineGridImageView;
    @BindView(R.id.tv_repair)
    TextView tvRepair;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.stv_frist)
    SuperTextView stvFrist;
    @BindView(R.id.stv_second)
    SuperTextView stvSecond;
    @BindView(R.id.stv_contact)
    SuperTextView stvContact;
    @BindView(R.id.stv_phone)
    SuperTextView stvPhone;
    @BindView(R.id.rv_process)
    RecyclerView rvProcess;


    @BindView(R.id.btn_comment)
    SuperButton btComment;
    private RepairProcessAdapter mRepairProcessAdapter;
    private RepairDetailPresenter<RepairDetailActivity> mPresenter;
    /**
     * Stays 0 when the extra is missing or empty. The extra is parsed with Long.parseLong, so a
     * non-numeric value throws NumberFormatException in initUi.
     */
    private long mBugfixId;
    private int mUserId;
    private String mUserName;
    String TAG = RepairDetailActivity.class.getSimpleName();

    /**
     * Glide loads each grid image from its string. Tapping an image opens the photo previewer on
     * the whole list, starting at the tapped index.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            Glide.with(mContext).load(s).into(imageView);
        }

        @Override
        protected void onItemImageClick(Context context, int index, List<String> list) {
            // The grid's list is copied into an ArrayList for the previewer builder.
            ArrayList<String> strings = new ArrayList<>(list);

            Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                    .previewPhotos(strings) // 当前预览的图片路径集合
                    .currentPosition(index) // 当前预览图片的索引
                    .build();
            mContext.startActivity(photoPickerPreviewIntent);
        }
    };

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair_detail;
    }


    @Override
    protected void initUi() {

        setTopBarTitle(R.string.title_activity_repair_detail);
        rvProcess.setLayoutManager(new LinearLayoutManager(this));
        mRepairProcessAdapter = new RepairProcessAdapter();

        rvProcess.setAdapter(mRepairProcessAdapter);

        nineGridImageView.setAdapter(mAdapter);

        // initUi also runs from onNewIntent. Any existing presenter is detached first so that two
        // presenters never report to this view.
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        mPresenter = new RepairDetailPresenter<>();
        mPresenter.onAttach(this);
        // When the extra is absent or empty, the previous mBugfixId is kept: 0 on first launch, or
        // the earlier id after a new intent.
        String id_temp = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id_temp)) {
            mBugfixId = Long.parseLong(id_temp);
        }

    }

    /**
     * Maps category codes to display labels. Any code outside the switch is returned unchanged, so
     * "ROOF" would be shown as "ROOF".
     */
    private String getBugfixCategory(String bugfixCategoryStr) {
        String bugfixCategory = bugfixCategoryStr;
        switch (bugfixCategoryStr) {
            case "WATER":
                bugfixCategory = "供水";
                break;
            case "LIGHT":
                bugfixCategory = "照明";
                break;
            case "ELECTRIC":
                bugfixCategory = "供电";
                break;
            case "ELEVATOR":
                bugfixCategory = "电梯";
                break;
            case "AIR_CONDITIONER":
                bugfixCategory = "空调";
                break;
            case "OTHER":
                bugfixCategory = "其他";
                break;
        }
        return bugfixCategory;
    }

    @Override
    protected void initData() {


        // Relies on initUi having already created mPresenter and set mBugfixId.
        mPresenter.getData(mBugfixId);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(BugfixDetail message) {
        // A missing level anywhere in the chain (reply, data, bugfix or process list) is treated
        // as a deleted request: a toast says so and the screen closes.
        if (AndroidUtils.checkNull(message) || AndroidUtils.checkNull(message.getData()) || AndroidUtils.checkNull(message.getData().getBugfix()) || AndroidUtils.checkNull(message.getData().getBugfixProcess())) {
            Toast.makeText(this, "该报修已被删除", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        BugfixDetail.DataBean.BugfixBean bugfixBean = message.getData().getBugfix();
        List<BugfixDetail.DataBean.BugfixProcessBean> bugfixProcess = message.getData().getBugfixProcess();
        // Entries with status ASSIGNED are left out of the displayed timeline. They are filtered
        // into a new list, so the reply's own list is not changed.
        List<BugfixDetail.DataBean.BugfixProcessBean> bugfixProcessTemp = new ArrayList<>();
        for (BugfixDetail.DataBean.BugfixProcessBean bugfixProcessBean: bugfixProcess) {
            if (!"ASSIGNED".equals(bugfixProcessBean.getProcessStatus())) {
                bugfixProcessTemp.add(bugfixProcessBean);
            }
        }

        mRepairProcessAdapter.setNewData(bugfixProcessTemp);
        // This check reads the unfiltered list. Only a first entry with status PROCESSED shows the
        // button, and an empty list hides it.
        if (message.getData().getBugfixProcess().size()>0&&message.getData().getBugfixProcess().get(0).getProcessStatus().equals("PROCESSED")) {
            btComment.setVisibility(View.VISIBLE);
        }
        else {
            btComment.setVisibility(View.GONE);
        }

        // Only the type PUBLIC gets the public layout. Any other value is shown as a personal
        // repair with an appointment row.
        if (bugfixBean.getBugfixType().equals("PUBLIC")) {
            tvRepair.setText(String.format("%s%s：%s", "【公共报修】", bugfixBean.getContact(), bugfixBean.getDescription()));
            stvFrist.setLeftString("报修内容");
            stvFrist.setRightString(getBugfixCategory(bugfixBean.getBugfixCategory()));
            stvSecond.setLeftString("地址");
            stvSecond.setRightString(bugfixBean.getAddress());
            stvContact.setLeftString("报修人");

        } else {
            tvRepair.setText(String.format("%s%s：%s", "【个人报修】", bugfixBean.getContact(), bugfixBean.getDescription()));
            stvFrist.setLeftString("地址");
            stvFrist.setRightString(bugfixBean.getAddress());
            stvSecond.setLeftString("预约时间");
            // The appointment is formatted from milliseconds down to the minute.
            stvSecond.setRightString(DateUtils.timeMillisToDate(bugfixBean.getAppointment(), "yyyy-MM-dd HH:mm"));
            stvContact.setLeftString("联系人");

        }
        nineGridImageView.setImagesData(bugfixBean.getImages());
        stvContact.setRightString(bugfixBean.getContact());
        stvPhone.setRightString(bugfixBean.getContactPhoneNumber());
        String dateCreate = bugfixBean.getDateCreated();
        // The last three characters of the creation time are cut off, so a 19-character value
        // keeps its first 16.
        tvCreateTime.setText(String.format("%s：%s", "创建时间", dateCreate.substring(0, dateCreate.length() - 3)));
    }

    @Override
    public void networkError() {

    }

    @OnClick(R.id.btn_comment)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The comment screen receives the id as a long under "bugfixId", unlike the string "id"
        // extra this screen reads.
        bundle.putLong("bugfixId", mBugfixId);
        start("/repair/comment",bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, a reply that arrives later finds no view and is dropped.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initUi so that getIntent there returns the new intent and its
        // id.
        setIntent(intent);
        initUi();
    }


}
