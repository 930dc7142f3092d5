/*
 * Collects a vehicle plate number, a display name and, for guest cars, a visit date, then hands
 * them to a presenter to register the car. The plate is typed into eight square cells: the first
 * cell is filled from a province picker dialog, and cells two to eight are single-character edit
 * fields. The field mCurrPos tracks the active cell, text watchers move it forward, and the delete
 * key moves it back. Every input path ends by calling handleBtnStatus, which enables the add
 * button only when the required fields are filled. The presenter reports back through addSuccess
 * or addFailed, and both close the screen.
 */
package com.peldavik.hmfsocial.module.car;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.dialog.SelectProvinceDialog;
import com.peldavik.hmfsocial.module.car.contract.AddCarContract;
import com.peldavik.hmfsocial.module.master.FeedSuccessDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.text.ParseException;

/**
 * Registered as a routing target; callers may pass the int extra "manageCarType", where 1 opens
 * the screen in guest (non-private) mode.
 */
@Route(path = "/car/add")
public class AddCarActivity extends BaseTopBarActivity implements AddCarContract.View, View.OnKeyListener{

    @BindView(R.id.rg_category)
    RadioGroup rgCategory;
    @BindView(R.id.stv_flag)
    SuperTextView stvFlag;
    @BindView(R.id.stv_invite_date)
    SuperTextView stvInviteDate;
    @BindView(R.id.tv_card_no_one)
    TextView tvCardNoOne;
    @BindView(R.id.tv_card_no_two)
    EditText tvCardNoTwo;
    @BindView(R.id.tv_card_no_three)
    EditText tvCardNoThree;
    @BindView(R.id.tv_card_no_four)
    EditText tvCardNoFour;
    @BindView(R.id.tv_card_no_five)
    EditText tvCardNoFive;
    @BindView(R.id.tv_card_no_six)
    EditText tvCardNoSix;
    @BindView(R.id.tv_card_no_seven)
    EditText tvCardNoSeven;
    @BindView(R.id.tv_card_no_eight)
    EditText tvCardNoEight;
    @BindView(R.id.btn_add_car)
    SuperButton btnAddCar;

    /**
     * Index of the plate cell being edited, from 1 for the province cell up to 8; click handlers
     * and handleDelOrNext update it, and switchFocus reads it.
     */
    private int mCurrPos = 1;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private AddCarPresenter<AddCarActivity> mPresenter;

    /**
     * Mode passed in by the caller; only the value 1 is acted on, and it switches the form to
     * guest mode in initUi.
     */
    private int mManageCarType;
    private PreferenceUtils preferenceUtils;
    /**
     * True for an owner car (no visit date needed) and false for a guest car; it decides both the
     * date requirement in handleBtnStatus and the role sent in commit.
     */
    boolean mPrivate = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("添加车辆");
        mManageCarType = getIntent().getIntExtra("manageCarType" , 0);
        preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        // Cell sizes depend on the screen width, so they are computed once the layout has run and
        // the listener then removes itself so it fires only once.
        tvCardNoOne.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Usable row width is the screen width minus an x30 margin on each side; with an
                // assumed 1080px screen and 30px margins this gives 1020.
                int layoutWidth = UiTools.getScreenWidth(AddCarActivity.this)-getResources().getDimensionPixelSize(R.dimen.x30)*2;
                // Seven x18 gaps separate the eight cells, so with 18px gaps the cell size is
                // (1020 - 126) / 8 = 111 after integer division; the cells are square.
                int width = (layoutWidth - getResources().getDimensionPixelSize(R.dimen.x18)*7) / 8;
                // One params instance is shared by the first seven cells, so changing it later
                // would resize all seven at once.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
                params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.x18);
                tvCardNoOne.setLayoutParams(params);
                tvCardNoTwo.setLayoutParams(params);
                tvCardNoThree.setLayoutParams(params);
                tvCardNoFour.setLayoutParams(params);
                tvCardNoFive.setLayoutParams(params);
                tvCardNoSix.setLayoutParams(params);
                tvCardNoSeven.setLayoutParams(params);
                // The last cell is sized through setWidth and setHeight instead of the shared
                // params, so it keeps its own layout params and gets no right margin.
                tvCardNoEight.setWidth(width);
                tvCardNoEight.setHeight(width);
                tvCardNoOne.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The presenter is attached here and detached in onDestroy; commit relies on it being
        // non-null between those two points.
        mPresenter = new AddCarPresenter<>();
        mPresenter.onAttach(this);
        // Checking the public option and calling switchRepairType directly applies guest mode even
        // if the radio group's change listener is not yet attached.
        if(mManageCarType==1){
            rgCategory.check(R.id.cb_public);
            switchRepairType(false);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Switches between owner and guest mode: it shows the date row only for guests, retitles the
     * screen, and re-evaluates the button because the date requirement changes.
     */
    private void switchRepairType(boolean isPrivate){
        mPrivate = isPrivate;
        stvInviteDate.setVisibility(isPrivate?View.GONE:View.VISIBLE);
        setTopBarTitle(isPrivate?"添加车辆":"添加预约车辆");
        handleBtnStatus(mPrivate , stvFlag.getRightString(), stvInviteDate.getRightString());
    }

    @Override
    protected void setListener() {
        rgCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchRepairType(checkedId == R.id.cb_private);
            }
        });
        // Each watcher on cells two to seven advances to the next cell when text appears and
        // rechecks the button; a deletion that leaves the cell empty does not advance.
        tvCardNoTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    handleDelOrNext(true);
                }
                handleBtnStatus(mPrivate , stvFlag.getRightString(), stvInviteDate.getRightString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Upper-casing runs after every edit; upperCase detaches this watcher first, so
                // its own setText does not re-enter onTextChanged and advance the cursor a second
                // time.
                upperCase(tvCardNoTwo, this);
            }
        });
        tvCardNoThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    handleDelOrNext(true);
                }
                handleBtnStatus(mPrivate , stvFlag.getRightString(), stvInviteDate.getRightString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                upperCase(tvCardNoThree, this);
            }
        });
        tvCardNoFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    handleDelOrNext(true);
                }
                handleBtnStatus(mPrivate , stvFlag.getRightString(), stvInviteDate.getRightString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                upperCase(tvCardNoFour, this);
            }
        });
        tvCardNoFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    handleDelOrNext(true);
                }
                handleBtnStatus(mPrivate , stvFlag.getRightString(), stvInviteDate.getRightString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                upperCase(tvCardNoFive, this);
            }
        });
        tvCardNoSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    handleDelOrNext(true);
                }
                handleBtnStatus(mPrivate , stvFlag.getRightString(), stvInviteDate.getRightString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                upperCase(tvCardNoSix, this);
            }
        });
        tvCardNoSeven.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    handleDelOrNext(true);
                }
                handleBtnStatus(mPrivate , stvFlag.getRightString(), stvInviteDate.getRightString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                upperCase(tvCardNoSeven, this);
            }
        });
        // The last cell's watcher only upper-cases: there is no next cell to advance to, and it
        // does not recheck the button.
        tvCardNoEight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                upperCase(tvCardNoEight, this);
            }
        });
        // Key listeners on every edit cell let a delete press on an empty cell step back to the
        // previous one (see onKey).
        tvCardNoTwo.setOnKeyListener(this);
        tvCardNoThree.setOnKeyListener(this);
        tvCardNoFour.setOnKeyListener(this);
        tvCardNoFive.setOnKeyListener(this);
        tvCardNoSix.setOnKeyListener(this);
        tvCardNoSeven.setOnKeyListener(this);
        tvCardNoEight.setOnKeyListener(this);
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.onDetach();
            mPresenter=null;
        }
    }

    /**
     * The keyboard is hidden before the base class handles the back action, so it does not stay
     * open over the previous screen.
     */
    @Override
    protected void onLeftCLick(View view) {
        hideKeyboard();
        super.onLeftCLick(view);
    }

    @Override
    protected void onRightCLick(View view) {

    }

    /**
     * One click handler serves the name row, the date row and all eight plate cells; tapping a
     * cell sets mCurrPos so later forward and backward moves start from that cell.
     */
    @OnClick({R.id.stv_flag,R.id.stv_invite_date, R.id.tv_card_no_two, R.id.tv_card_no_three, R.id.tv_card_no_four, R.id.tv_card_no_five, R.id.tv_card_no_six,
            R.id.tv_card_no_seven, R.id.tv_card_no_eight, R.id.tv_card_no_one})
    public void input(View view) {
        switch (view.getId()){
            case R.id.stv_flag:
                QMUIDialog.EditTextDialogBuilder builderName = new QMUIDialog.EditTextDialogBuilder(this);
                builderName.setTitle("名称").setPlaceholder("请输入您的名称").setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // An empty name is rejected with a toast and the dialog stays
                                // open; only a non-empty name is stored and triggers a button
                                // recheck.
                                CharSequence text = builderName.getEditText().getText();
                                if (text != null && text.length() > 0) {
                                    stvFlag.setRightString(text);
                                    dialog.dismiss();
                                    handleBtnStatus(mPrivate , stvFlag.getRightString(), stvInviteDate.getRightString());
                                } else {
                                    showToast("请填入姓名");
                                }
                            }
                        })
                        .create(mCurrentDialogStyle).show();
                break;
            case R.id.stv_invite_date:
                // The picker starts at year, month and day 0 and its minimum date is set to the
                // current time, so dates before today cannot be chosen.
                DatePickerDialog dialog = new DatePickerDialog(mContext, R.style.CustomDatePicker,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                String showMonth;
                                // DatePicker months are zero-based, so month 2 is shown as "03";
                                // days are zero-padded the same way, giving the yyyy.MM.dd form
                                // that commit parses back.
                                if(month+1<10){
                                    showMonth = "0" + (month+1);
                                }else{
                                    showMonth = ""+(month+1);
                                }
                                String date = year + "." + showMonth + "." + (dayOfMonth<10?"0"+dayOfMonth:""+dayOfMonth);
                                stvInviteDate.setRightString(date);
                                handleBtnStatus(mPrivate , stvFlag.getRightString(), stvInviteDate.getRightString());
                            }
                        }, 0,0,0);
                DatePicker datePicker = dialog.getDatePicker();
                datePicker.setMinDate(System.currentTimeMillis());
                dialog.show();
                break;
            // Cell one is not typed into: the keyboard is hidden and the province picker fills it
            // instead.
            case R.id.tv_card_no_one:
                mCurrPos = 1;
                hideKeyboard();
                showProvinceDialog();
                break;
            case R.id.tv_card_no_two:
                mCurrPos = 2;
                showKeyboard(tvCardNoTwo);
                break;
            case R.id.tv_card_no_three:
                mCurrPos = 3;
                showKeyboard(tvCardNoThree);
                break;
            case R.id.tv_card_no_four:
                mCurrPos = 4;
                showKeyboard(tvCardNoFour);
                break;
            case R.id.tv_card_no_five:
                mCurrPos = 5;
                showKeyboard(tvCardNoFive);
                break;
            case R.id.tv_card_no_six:
                mCurrPos = 6;
                showKeyboard(tvCardNoSix);
                break;
            case R.id.tv_card_no_seven:
                mCurrPos = 7;
                showKeyboard(tvCardNoSeven);
                break;
            case R.id.tv_card_no_eight:
                mCurrPos = 8;
                showKeyboard(tvCardNoEight);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the plate built by getCarNo together with user, social and member ids read from
     * preferences.
     */
    @OnClick(R.id.btn_add_car)
    public void commit(){
        if(mPrivate){
            // An owner car is sent with the role "OWNER" and a time of 0, because no visit date
            // applies.
            mPresenter.addCar(preferenceUtils.getUserId() , preferenceUtils.getAuthSocialId(), preferenceUtils.getSocialMemberId() , "OWNER" ,
                    stvFlag.getRightString() , 0l , getCarNo());
        }else{
            try {
                // A guest car is sent with the role "GUEST" and the visit date converted back to
                // milliseconds using the same pattern the date picker wrote.
                mPresenter.addCar(preferenceUtils.getUserId() , preferenceUtils.getAuthSocialId(), preferenceUtils.getSocialMemberId() , "GUEST" ,
                        stvFlag.getRightString() , DateUtils.dateToTimeMillis(stvInviteDate.getRightString(), "yyyy.MM.dd") , getCarNo());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void networkError() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the inflated views; none of the
        // fields are usable before this call.
        ButterKnife.bind(this);
    }

    /**
     * Only the key-down phase of the delete key is examined; every other key, or a non-empty cell,
     * returns false so the EditText processes the key normally.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isHandle = false;
        if(keyCode == KeyEvent.KEYCODE_DEL) {
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                switch (v.getId()){
                    case R.id.tv_card_no_two:
                        isHandle = isHandleDel(tvCardNoTwo);
                        break;
                    case R.id.tv_card_no_three:
                        isHandle = isHandleDel(tvCardNoThree);
                        break;
                    case R.id.tv_card_no_four:
                        isHandle = isHandleDel(tvCardNoFour);
                        break;
                    case R.id.tv_card_no_five:
                        isHandle = isHandleDel(tvCardNoFive);
                        break;
                    case R.id.tv_card_no_six:
                        isHandle = isHandleDel(tvCardNoSix);
                        break;
                    case R.id.tv_card_no_seven:
                        isHandle = isHandleDel(tvCardNoSeven);
                        break;
                    case R.id.tv_card_no_eight:
                        isHandle = isHandleDel(tvCardNoEight);
                        break;
                    default:
                        break;
                }
            }
        }
        return isHandle;
    }

    @Override
    public void addSuccess() {
        showToast("添加成功");
        finish();
    }

    @Override
    public void addFailed(String errMsg) {
        // The failure message is shown in a dialog, and hiding that dialog closes the screen, so
        // the user does not stay on the form after a failure.
        FeedSuccessDialog dialog = FeedSuccessDialog.newInstance(false , errMsg);
        dialog.show(getSupportFragmentManager() , FeedSuccessDialog.class.getCanonicalName());
        dialog.setOnHideListener(new FeedSuccessDialog.OnHideListener() {
            @Override
            public void onHide() {
                finish();
            }
        });
    }

    /**
     * Every cell is made unfocusable while the picker is open, so no edit cell takes focus or the
     * keyboard behind the dialog.
     */
    private void showProvinceDialog(){
        disableAllFocus();
        // The dialog is created with the x302 dimension in pixels; what it does with that value is
        // defined inside the dialog.
        SelectProvinceDialog dialog = SelectProvinceDialog.newInstance(getResources().getDimensionPixelOffset(R.dimen.x302));
        dialog.show(getSupportFragmentManager(), SelectProvinceDialog.class.getCanonicalName());
        dialog.setOnSelectedProvinceListener(new SelectProvinceDialog.OnSelectedProvinceListener() {
            @Override
            public void onSelected(String province) {
                // After a province is chosen, focus is restored and handleDelOrNext(true) moves
                // on; when mCurrPos is 1 it becomes 2 and the keyboard opens on cell two.
                tvCardNoOne.setText(province);
                allowFocus();
                handleDelOrNext(true);
                handleBtnStatus(mPrivate , stvFlag.getRightString(), stvInviteDate.getRightString());
            }
        });
    }

    /**
     * The cell is made focusable first because disableAllFocus or switchFocus may have turned
     * focus off for it; the keyboard is then forced visible and requested for that cell.
     */
    private void showKeyboard(EditText et){
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
    }

    /**
     * Returns true (key consumed) only when the cell is already empty, in which case the cursor
     * steps back; a non-empty cell returns false so the delete removes its character.
     */
    private boolean isHandleDel(EditText editText){
        boolean result = true;
        if(editText.getText().length()<1){
            handleDelOrNext(false);
        }else{
            result = false;
        }
        return result;
    }

    /**
     * Moves the cursor one cell forward (isNext true) or back. For example, typing in cell four
     * with mCurrPos 4 gives 5 and focuses cell five; deleting in an empty cell four gives 3 and
     * focuses cell three.
     */
    private void handleDelOrNext(boolean isNext){
        if(isNext){
            if(mCurrPos>1){
                mCurrPos = mCurrPos+1;
                switchFocus(mCurrPos);
            }else{
                mCurrPos++;
                showKeyboard(tvCardNoTwo);
            }
            Log.i(TAG , "前进到了"+mCurrPos);
        }else{
            if(mCurrPos>2){
                mCurrPos = mCurrPos-1;
                switchFocus(mCurrPos);
            }else{
                mCurrPos--;
                switchFocus(0);
                hideKeyboard();
                tvCardNoOne.setText("");
                showProvinceDialog();
            }
            Log.i(TAG , "后退到了"+mCurrPos);
        }
    }

    /**
     * Reverses disableAllFocus; cell one only gets setFocusable, while cells two to eight are also
     * made focusable in touch mode.
     */
    private void allowFocus(){
        tvCardNoOne.setFocusable(true);
        tvCardNoTwo.setFocusable(true);
        tvCardNoTwo.setFocusableInTouchMode(true);
        tvCardNoThree.setFocusable(true);
        tvCardNoThree.setFocusableInTouchMode(true);
        tvCardNoFour.setFocusable(true);
        tvCardNoFour.setFocusableInTouchMode(true);
        tvCardNoFive.setFocusable(true);
        tvCardNoFive.setFocusableInTouchMode(true);
        tvCardNoSix.setFocusable(true);
        tvCardNoSix.setFocusableInTouchMode(true);
        tvCardNoSeven.setFocusable(true);
        tvCardNoSeven.setFocusableInTouchMode(true);
        tvCardNoEight.setFocusable(true);
        tvCardNoEight.setFocusableInTouchMode(true);
    }

    private void disableAllFocus(){
        tvCardNoOne.setFocusable(false);
        tvCardNoTwo.setFocusable(false);
        tvCardNoTwo.setFocusableInTouchMode(false);
        tvCardNoThree.setFocusable(false);
        tvCardNoThree.setFocusableInTouchMode(false);
        tvCardNoFour.setFocusable(false);
        tvCardNoFour.setFocusableInTouchMode(false);
        tvCardNoFive.setFocusable(false);
        tvCardNoFive.setFocusableInTouchMode(false);
        tvCardNoSix.setFocusable(false);
        tvCardNoSix.setFocusableInTouchMode(false);
        tvCardNoSeven.setFocusable(false);
        tvCardNoSeven.setFocusableInTouchMode(false);
        tvCardNoEight.setFocusable(false);
        tvCardNoEight.setFocusableInTouchMode(false);
    }

    /**
     * Leaves only the cell at the given position focusable and requests focus on it; position 0 or
     * 1, or any value outside 2 to 8, makes every edit cell unfocusable.
     */
    private void switchFocus(int position){
        tvCardNoTwo.setFocusable(position==2);
        if(position==2){tvCardNoTwo.setFocusableInTouchMode(true);
            tvCardNoTwo.requestFocus();
        }
        tvCardNoThree.setFocusable(position==3);
        if(position==3){tvCardNoThree.setFocusableInTouchMode(true);
            tvCardNoThree.requestFocus();}
        tvCardNoFour.setFocusable(position==4);
        if(position==4){tvCardNoFour.setFocusableInTouchMode(true);
            tvCardNoFour.requestFocus();}
        tvCardNoFive.setFocusable(position==5);
        if(position==5){tvCardNoFive.setFocusableInTouchMode(true);
            tvCardNoFive.requestFocus();}
        tvCardNoSix.setFocusable(position==6);
        if(position==6){tvCardNoSix.setFocusableInTouchMode(true);
            tvCardNoSix.requestFocus();}
        tvCardNoSeven.setFocusable(position==7);
        if(position==7){tvCardNoSeven.setFocusableInTouchMode(true);
            tvCardNoSeven.requestFocus();}
        tvCardNoEight.setFocusable(position==8);
        if(position==8){tvCardNoEight.setFocusableInTouchMode(true);
            tvCardNoEight.requestFocus();}
    }

    /**
     * Concatenates the eight cells in order, so an empty cell adds nothing and the result can be
     * shorter than eight characters.
     */
    private String getCarNo(){
        StringBuffer sb = new StringBuffer();
        sb.append(tvCardNoOne.getText())
                .append(tvCardNoTwo.getText())
                .append(tvCardNoThree.getText())
                .append(tvCardNoFour.getText())
                .append(tvCardNoFive.getText())
                .append(tvCardNoSix.getText())
                .append(tvCardNoSeven.getText())
                .append(tvCardNoEight.getText());
        return sb.toString();
    }

    /**
     * Replaces the whole text with its upper-case form and puts the caret at the end; the watcher
     * is detached around setText so this call does not trigger itself.
     */
    private void upperCase(EditText editText , TextWatcher textWatcher){
        editText.removeTextChangedListener(textWatcher);
        String upperCase = editText.getText().toString().toUpperCase();
        editText.setText(upperCase);
        editText.setSelection(upperCase.length());
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * The button is enabled only when the province, cells two to seven and the name are non-empty;
     * cell eight is not checked. A date is also required, but only when type is false (guest
     * mode).
     */
    private void handleBtnStatus(boolean type , String name , String time){
        boolean isInputComplete , isChoseTime;
        isInputComplete = (!TextUtils.isEmpty(tvCardNoOne.getText())
                && !TextUtils.isEmpty(tvCardNoTwo.getText())
                && !TextUtils.isEmpty(tvCardNoThree.getText())
                && !TextUtils.isEmpty(tvCardNoFour.getText())
                && !TextUtils.isEmpty(tvCardNoFive.getText())
                && !TextUtils.isEmpty(tvCardNoSix.getText())
                && !TextUtils.isEmpty(tvCardNoSeven.getText())
                && !TextUtils.isEmpty(name));
        isChoseTime = type?true:!TextUtils.isEmpty(time);
        btnAddCar.setEnabled((isInputComplete && isChoseTime));
    }
}
