/*
 * Collects a repair request and hands it to a presenter for submission. A radio group switches
 * between public and private repair, and fields hold the chosen type and category code for the
 * submit handler to read. Photos come from the picker and preview activities, which need storage
 * and camera permission, and their results are merged back into the nine-photo layout in
 * onActivityResult. On submit the photos are compressed, and the resulting paths go to the
 * presenter; commitSuccess closes the screen and hideLoading re-enables the button. The submit
 * button's state is recomputed after each field edit: private requests need description, service
 * date, phone and name, and public ones need only the description.
 */
package com.peldavik.hmfsocial.module.repair;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.repair.adapter.TagAdapter;
import com.peldavik.hmfsocial.module.repair.bean.RepairTagBean;
import com.peldavik.hmfsocial.module.repair.contract.RepairCommitContract;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reachable through the router at this path; the activity also serves as the presenter's view, the
 * photo layout's delegate and the receiver of permission callbacks.
 */
@Route(path = "/repair/add")
public class RepairAddActivity extends BaseTopBarActivity implements RepairCommitContract.View, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes: 0 tags the permission request and the annotated method rerun after it, while
     * 1 and 2 separate picker results from preview results in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    @BindView(R.id.stv_social_name)
    SuperTextView stvSocialName;
    @BindView(R.id.et_repair)
    AppCompatEditText etRepair;
    @BindView(R.id.layout_select_photo)
    BGASortableNinePhotoLayout layoutSelectPhoto;
    @BindView(R.id.rg_repair_category)
    RadioGroup rgRepairCategory;
    @BindView(R.id.ll_private)
    LinearLayout llPrivate;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    @BindView(R.id.cb_private)
    RadioButton cbPrivate;
    @BindView(R.id.stv_name)
    SuperTextView stvName;
    @BindView(R.id.stv_phone)
    SuperTextView stvPhone;
    @BindView(R.id.stv_service_date)
    SuperTextView stvServiceDate;
    @BindView(R.id.btn_repair_ok)
    SuperButton btnRepairOk;
    @BindView(R.id.cb_public)
    RadioButton cbPublic;
    @BindView(R.id.rv_repair_category)
    RecyclerView rvRepairCategory;

    /**
     * Either "PUBLIC" or "PRIVATE". switchRepairType writes it; the tag click handler, textChanged
     * and the commit call read it.
     */
    private String mSelectedType = "PUBLIC";
    /**
     * Code of the public category last tapped in the grid; it starts at WATER to match the first
     * tag being preselected in initUi.
     */
    private String mPublicSelectedTags = "WATER";
    /**
     * Tag code that switchRepairType copies into mSelectedTags when private repair is chosen.
     */
    private String mPrivateSelectedTags = "";
    /**
     * The tag code actually submitted. It starts as the public code because the screen opens in
     * public mode, and it is reassigned whenever the type or the public tag changes.
     */
    private String mSelectedTags = mPublicSelectedTags;
    /**
     * Order matters: the click handler reads titles from this list by position, and the rebuilt
     * selection list uses the same positions 0 to 5.
     */
    private ArrayList<RepairTagBean> mTags;

    private TagAdapter mTagAdapter;
    private RepairCommitPresenter<RepairAddActivity> mPresenter;
    /**
     * Style shared by the name and phone input dialogs.
     */
    private int mCurrentDialogStyle = com.peldavik.hmfsocial.R.style.QMUI_Dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair_add;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("报修申请");
        stvSocialName.setRightString(PreferenceUtils.getInstance(this).getAuthHomeArea());
        mTagAdapter = new TagAdapter();
        rvRepairCategory.setLayoutManager(new GridLayoutManager(this, 4));
        rvRepairCategory.setAdapter(mTagAdapter);
        rvRepairCategory.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 0 to 3 fill the first row of the four-column grid, so only items from
                // the second row on (positions 4 and 5 here) get a top gap.
                if (parent.getChildAdapterPosition(view) > 3)
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);
            }
        });

        layoutSelectPhoto.setDelegate(this);
        // The presenter is attached before any tap can commit. onDestroy detaches it and sets it
        // to null.
        mPresenter = new RepairCommitPresenter<>();
        mPresenter.onAttach(this);
        // Name and phone are prefilled from preferences, so the private-mode checks can pass
        // without the dialogs ever being opened.
        stvName.setRightString(PreferenceUtils.getInstance(mContext).getNickName());
        stvPhone.setRightString(PreferenceUtils.getInstance(mContext).getMasterPhone());

        // The first tag starts selected, which matches the WATER default in mPublicSelectedTags.
        mTags = new ArrayList<>();
        mTags.add(new RepairTagBean("供水设施", true));
        mTags.add(new RepairTagBean("照明设施", false));
        mTags.add(new RepairTagBean("供电设施", false));
        mTags.add(new RepairTagBean("电梯", false));
        mTags.add(new RepairTagBean("空调", false));
        mTags.add(new RepairTagBean("其他", false));
        mTagAdapter.addData(mTags);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        rgRepairCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the private button is treated as public.
                switchRepairType(checkedId == R.id.cb_private);
            }
        });

        mTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the tapped title to the code sent with the request. A title not listed here
                // leaves the previous code unchanged.
                switch (mTags.get(position).getTitle()) {
                    case "供水设施":
                        mPublicSelectedTags = "WATER";
                        break;
                    case "照明设施":
                        mPublicSelectedTags = "LIGHT";
                        break;
                    case "供电设施":
                        mPublicSelectedTags = "ELECTRIC";
                        break;
                    case "电梯":
                        mPublicSelectedTags = "ELEVATOR";
                        break;
                    case "空调":
                        mPublicSelectedTags = "AIR_CONDITIONER";
                        break;
                    case "其他":
                        mPublicSelectedTags = "OTHER";
                        break;
                }
                // In private mode the public code is only remembered; switchRepairType applies it
                // after switching back to public.
                if (mSelectedType.equals("PUBLIC")) {
                    mSelectedTags = mPublicSelectedTags;
                }

                // Selection is shown by replacing the adapter data with a fresh list in which only
                // the tapped position is marked. For example, tapping position 3 yields false,
                // false, false, true, false, false.
                List<RepairTagBean> list = new ArrayList<>();
                list.add( new RepairTagBean("供水设施", position == 0));
                list.add( new RepairTagBean("照明设施", position == 1));
                list.add( new RepairTagBean("供电设施", position == 2));
                list.add( new RepairTagBean("电梯", position == 3));
                list.add( new RepairTagBean("空调", position == 4));
                list.add( new RepairTagBean("其他", position == 5));
                mTagAdapter.setNewData(list);
            }
        });
    }

    @OnClick({R.id.btn_repair_ok, R.id.stv_service_date, R.id.stv_phone, R.id.stv_name})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_repair_ok:
                // Disabled at once so repeated taps cannot start a second compress-and-commit. The
                // catch below and hideLoading turn it back on.
                btnRepairOk.setEnabled(false);
                // These values are captured as locals at tap time. mSelectedType and mSelectedTags
                // are fields, so the callback sends whatever they hold when it runs.
                String desc = etRepair.getText().toString().trim();
                String phone = stvPhone.getRightString();
                String name = stvName.getRightString();
                PreferenceUtils sp = PreferenceUtils.getInstance(getApplicationContext());
                int socialMemberId = sp.getSocialMemberId();
                int socialId = sp.getAuthSocialId();
                int userId = Integer.parseInt(String.valueOf(sp.getUserId()));
                try {
                    // With a date, the picker's text is parsed back into epoch milliseconds using
                    // the pattern it was written with. Without one, 0 is passed as the service
                    // date.
                    if (!TextUtils.isEmpty(stvServiceDate.getRightString())) {
                        // A ParseException here skips compression entirely and lands in the catch.
                        long serviceDate = DateUtils.dateToTimeMillis(stvServiceDate.getRightString(), "yyyy-MM-dd HH:mm:ss");
                        new CompressPhotoUtils().CompressPhoto(RepairAddActivity.this, layoutSelectPhoto.getData(), new CompressPhotoUtils.CompressCallBack() {
                            @Override
                            public void success(List<String> list) {
                                // Compression reports back through a callback. This check covers
                                // the case where onDestroy has already cleared mPresenter by then.
                                if (AndroidUtils.checkNotNull(mPresenter)) {
                                    mPresenter.commit(socialId, userId, name, socialMemberId, desc, mSelectedType, mSelectedTags, serviceDate, phone, list);
                                }
                            }
                        });
                    } else {
                        new CompressPhotoUtils().CompressPhoto(RepairAddActivity.this, layoutSelectPhoto.getData(), new CompressPhotoUtils.CompressCallBack() {
                            @Override
                            public void success(List<String> list) {
                                if (AndroidUtils.checkNotNull(mPresenter)) {
                                    mPresenter.commit(socialId, userId, name, socialMemberId, desc, mSelectedType, mSelectedTags, 0, phone, list);
                                }
                            }
                        });
                    }

                } catch (ParseException e) {
                    btnRepairOk.setEnabled(true);
                    e.printStackTrace();
                }

                break;
            case R.id.stv_name:
                // Name dialog: confirming with empty text shows a toast and keeps the dialog open.
                final QMUIDialog.EditTextDialogBuilder builderName = new QMUIDialog.EditTextDialogBuilder(this);
                builderName.setTitle("姓名")
                        .setPlaceholder("请输入您的姓名")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = builderName.getEditText().getText();
                                if (text != null && text.length() > 0) {
                                    stvName.setRightString(text);
                                    dialog.dismiss();
                                    // Applies the private-mode rule: description, date and phone
                                    // must also be set before submit is enabled.
                                    if (etRepair.getText().toString().trim().length() > 0 && !TextUtils.isEmpty(stvServiceDate.getRightString()) && !TextUtils.isEmpty(stvPhone.getRightString()))
                                        btnRepairOk.setEnabled(true);
                                } else {
                                    showToast("请填入姓名");
                                }
                            }
                        })
                        .create(mCurrentDialogStyle).show();
                break;
            case R.id.stv_phone:
                final QMUIDialog.EditTextDialogBuilder builderPhone = new QMUIDialog.EditTextDialogBuilder(this);
                // The filter caps input at 11 characters, and the confirm handler then requires
                // exactly 11, so an entry of 10 digits is refused with a toast.
                final InputFilter inputFilter = new InputFilter.LengthFilter(11);
                builderPhone.getEditText().setFilters(new InputFilter[]{inputFilter});
                builderPhone.setTitle("联系电话")
                        .setPlaceholder("请输入您的手机号")
                        .setInputType(InputType.TYPE_CLASS_PHONE)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                String text = builderPhone.getEditText().getText().toString();
                                if (TextUtils.isEmpty(text)) {
                                    showToast("请输入手机号");
                                } else if (text.length() != 11) {
                                    showToast("请输入正确的手机号码");
                                } else if (text != null && text.length() > 0) {
                                    stvPhone.setRightString(text);
                                    dialog.dismiss();
                                    // Same private-mode rule as the name dialog, with name checked
                                    // in place of phone.
                                    if (etRepair.getText().toString().trim().length() > 0 && !TextUtils.isEmpty(stvServiceDate.getRightString()) && !TextUtils.isEmpty(stvName.getRightString()))
                                        btnRepairOk.setEnabled(true);
                                } else {
                                    showToast("请填入昵称");
                                }
                            }
                        })
                        .create(mCurrentDialogStyle).show();
                break;
            case R.id.stv_service_date:
                // The calendar is set to now and becomes the earliest time the picker offers.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(RepairAddActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The range starts at now, yet a picked value can still fall before the
                        // current time because seconds are not chosen. In that case it is refused
                        // with a toast and the field stays unchanged.
                        if (date.getTime() < System.currentTimeMillis()) {
                            showToast("预约时间不能小于当前时间");
                        } else {
                            // Written with the same pattern that the submit handler parses back
                            // into milliseconds.
                            stvServiceDate.setRightString(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                            if (etRepair.getText().toString().trim().length() > 0 && !TextUtils.isEmpty(stvPhone.getRightString()) && !TextUtils.isEmpty(stvName.getRightString()))
                                btnRepairOk.setEnabled(true);
                        }
                    }
                });
                // Only a start bound is given. The type flags show year, month, day, hour and
                // minute, and hide seconds.
                timePickerBuilder.setRangDate(calendar, null)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build().show();
                break;
        }
    }

    @OnTextChanged(value = R.id.et_repair,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        // Public requests need only a non-empty description. Private ones also need date, phone
        // and name, so the button follows those fields too.
        if (s.length() > 0) {
            if (mSelectedType.equals("PUBLIC")) btnRepairOk.setEnabled(true);
            else {
                if (TextUtils.isEmpty(stvServiceDate.getRightString()) || TextUtils.isEmpty(stvPhone.getRightString()) || TextUtils.isEmpty(stvName.getRightString())) {
                    btnRepairOk.setEnabled(false);
                } else {
                    btnRepairOk.setEnabled(true);
                }
            }
        } else {
            btnRepairOk.setEnabled(false);
        }
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {

    }

    @Override
    protected void onDestroy() {
        // Detaching and clearing the presenter makes any later compression callback skip the
        // commit.
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void commitSuccess() {
        // The request went through, so the form is closed.
        finish();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The commit request has ended; let a failed submit be retried.
        if (btnRepairOk != null) {
            btnRepairOk.setEnabled(true);
        }
    }

    //切换报修类型
    private void switchRepairType(boolean isPrivateRepair) {
        // Also swaps which of the two panels is visible.
        mSelectedType = isPrivateRepair ? "PRIVATE" : "PUBLIC";
        llPrivate.setVisibility(isPrivateRepair ? View.VISIBLE : View.GONE);
        llPublic.setVisibility(isPrivateRepair ? View.GONE : View.VISIBLE);
        if (isPrivateRepair) {
            // Switching recomputes the button, since the two types require different fields. For
            // example, with a description but no date, switching to private disables it.
            mSelectedTags = mPrivateSelectedTags;
            //如果切换后不符合条件,则动态设置按钮状态
            if (etRepair.getText().toString().trim().length() > 0  && !TextUtils.isEmpty(stvServiceDate.getRightString()) && !TextUtils.isEmpty(stvPhone.getRightString()) && !TextUtils.isEmpty(stvName.getRightString())) {
                btnRepairOk.setEnabled(true);
            } else
                btnRepairOk.setEnabled(false);
        } else {
            // Restores the last public grid choice, so switching back and forth keeps the user's
            // category.
            mSelectedTags = mPublicSelectedTags;
            if (etRepair.getText().toString().trim().length() > 0  ) {
                btnRepairOk.setEnabled(true);
            } else
                btnRepairOk.setEnabled(false);
        }
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Goes through the permission wrapper rather than opening the picker directly.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the layout's list changes; the submit handler reads the photos from getData.
        layoutSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The current list is passed as both previewed and selected photos. The preview result
        // replaces the layout data in onActivityResult.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(RepairAddActivity.this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(layoutSelectPhoto.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * Annotated so EasyPermissions reruns this method once both permissions are granted under
     * request code 0, which is why onPermissionsGranted does nothing.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are stored in this folder on external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");
            // The picker may only add what is left. For example, with a maximum of 9 and 4 already
            // chosen, maxChooseCount is 5.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir).maxChooseCount(layoutSelectPhoto.getMaxItemCount() - layoutSelectPhoto.getItemCount())
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Shows the rationale text, and request code 0 ties the user's answer back to this
            // method and onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call the granted or denied callbacks and the
        // annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo picker request reports a denial to the user.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results leave the photos untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                if (layoutSelectPhoto != null) {
                    // Picker results are appended to the photos already chosen.
                    layoutSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                }
            } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
                if (layoutSelectPhoto != null) {
                    // Preview results replace the whole list, since photos may have been
                    // unselected during preview.
                    layoutSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                }
            }
        }
    }

}
