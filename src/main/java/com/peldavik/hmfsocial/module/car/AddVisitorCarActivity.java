/*
 * Lets the user register a visitor car by choosing an invite date and a car number, then
 * submitting both. The date defaults to today, and a picker can change it to today or a later day.
 * Tapping the car number opens the "/car/add" route for a result, and that result fills in the
 * number and enables the add button. Submitting passes the number and the date in milliseconds to
 * the presenter. The presenter reports back through addSuccess or addFailed, and both of them
 * close the screen.
 */
package com.peldavik.hmfsocial.module.car;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.car.contract.AddCarContract;
import com.peldavik.hmfsocial.module.master.FeedSuccessDialog;

import java.text.ParseException;

@Route(path = "/car/addVisitor")
public class AddVisitorCarActivity extends BaseTopBarActivity implements AddCarContract.View {

    /**
     * Matched in onActivityResult, so only the result of the car-entry screen started from
     * allClick fills in the number.
     */
    private final int REQUEST_CODE_ADD_CAR = 100;

    @BindView(R.id.stv_invite_date)
    SuperTextView stvInviteDate;
    @BindView(R.id.stv_car_no)
    SuperTextView stvCarNo;
    @BindView(R.id.btn_add_car)
    SuperButton btnAddCar;

    /**
     * Created and attached in initUi. It must exist before a click on the add button reaches
     * allClick.
     */
    private AddCarPresenter<AddVisitorCarActivity>mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_visitor_car;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("添加访客车辆");
        // Uses the same yyyy-MM-dd pattern that the submit branch parses, so submitting without
        // picking a date still parses to today.
        stvInviteDate.setRightString(DateUtils.getCurrentDate("yyyy-MM-dd"));
        mPresenter = new AddCarPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or any other request code is ignored. The number is read from the
        // "card_no" extra, and the add button is enabled only here, after a number has come back.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADD_CAR) {
            //填写车牌号码
            stvCarNo.setRightString(data.getStringExtra("card_no"));
            btnAddCar.setEnabled(true);
        }
    }

    @Override
    public void exit() {

    }

    @Override
    public void addSuccess() {
        showToast("添加成功");
        finish();
    }

    @Override
    public void addFailed(String errMsg) {
        // Shows the error message in a dialog and finishes the screen when the dialog hides, so a
        // failure also leaves this screen.
        FeedSuccessDialog feedDialog = FeedSuccessDialog.newInstance(false,errMsg);
        feedDialog.show(getSupportFragmentManager(), FeedSuccessDialog.class.getCanonicalName());
        feedDialog.setOnHideListener(new FeedSuccessDialog.OnHideListener() {
            @Override
            public void onHide() {
                finish();
            }
        });
    }

    @Override
    public void networkError() {

    }

    @OnClick({R.id.stv_invite_date, R.id.stv_car_no, R.id.btn_add_car})
    public void allClick(View view) {
        switch (view.getId()) {
            case R.id.stv_invite_date:
                // The initial year, month and day are passed as 0. The minimum date set below
                // keeps days before the current moment from being chosen.
                DatePickerDialog dialog = new DatePickerDialog(AddVisitorCarActivity.this, R.style.CustomDatePicker,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                String timeTemp = "";
                                // DatePicker months start at zero, so month index 4 becomes "05".
                                // Days below 10 get the same padding, so day 7 becomes "07". This
                                // keeps the text in the yyyy-MM-dd form that the submit branch
                                // parses.
                                if (month + 1 < 10) {
                                    timeTemp = "0" + (month + 1);
                                } else {
                                    timeTemp = "" + (month + 1);
                                }
                                String date = year + "-" + timeTemp + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
                                stvInviteDate.setRightString(date);
                            }
                        }, 0, 0, 0);
                DatePicker datePicker = dialog.getDatePicker();
                datePicker.setMinDate(System.currentTimeMillis());
                dialog.show();
                break;
            case R.id.stv_car_no:
                // Sends isMaster as false together with the request code. The chosen number comes
                // back through onActivityResult.
                start("/car/add", "isMaster", false, REQUEST_CODE_ADD_CAR);
                break;
            case R.id.btn_add_car:
                try {
                    // Turns the displayed date text back into milliseconds using the same pattern.
                    // If the text does not match that pattern, the exception is printed and
                    // nothing is submitted.
                    mPresenter.addVisitorCar(stvCarNo.getRightString(), DateUtils.dateToTimeMillis(stvInviteDate.getRightString(), "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
