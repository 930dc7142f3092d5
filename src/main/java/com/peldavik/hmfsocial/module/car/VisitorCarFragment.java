/*
 * Shows the current user's visitor cars in a RecyclerView and lets the user book a car again or
 * remove it. initUi builds the divider, the adapter and the presenter, and attaches this fragment
 * as the presenter's view. initData then requests the list, and the presenter answers through
 * showList, networkError, bookingSuccess or delSuccess. Each successful booking or deletion
 * reloads the whole list with the stored user and auth social ids.
 */
package com.peldavik.hmfsocial.module.car;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.auth.SelectIdentityDialog;
import com.peldavik.hmfsocial.module.car.adapter.VisitorCarAdapter;
import com.peldavik.hmfsocial.module.car.bean.VisitorCar;
import com.peldavik.hmfsocial.module.car.contract.VisitorCarContract;
import com.peldavik.hmfsocial.module.decoration.DividerDecoration;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.text.ParseException;

public class VisitorCarFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, VisitorCarContract.View {

    @BindView(R.id.rv_visitor_car)
    RecyclerView rvVisitorCar;

    /**
     * Kept in a field so that the same instance can be removed before it is added again. Adding it
     * twice would apply its offsets twice.
     */
    private DividerDecoration decoration;
    private VisitorCarAdapter mAdapter;
    private VisitorCarPresenter<VisitorCarFragment> mPresenter;
    private PreferenceUtils preferenceUtils;

    public static VisitorCarFragment newInstance() {
        Bundle args = new Bundle();
        VisitorCarFragment fragment = new VisitorCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_visitor_car;
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    protected void initUi() {
        decoration = new DividerDecoration(0, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x30), 0);
        rvVisitorCar.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        preferenceUtils = PreferenceUtils.getInstance(getBaseActivity());
        mAdapter = new VisitorCarAdapter();
        mAdapter.setOnItemChildClickListener(this);
        // bindToRecyclerView attaches the adapter to rvVisitorCar, so no separate setAdapter call
        // is made.
        mAdapter.bindToRecyclerView(rvVisitorCar);
        mPresenter = new VisitorCarPresenter<>();
        // Attaching this fragment lets the presenter's callbacks reach it through getMvpView().
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // mPresenter is null until initUi has run and again after onDestroyView, and no load is
        // started in those states.
        if (mPresenter != null) {
            mPresenter.getVisitorCarList(preferenceUtils.getUserId(), preferenceUtils.getAuthSocialId(), true);
        }
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching comes before the field is nulled, so callbacks still in flight find no view
        // and return without touching widgets that are gone.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void networkError() {
        // The error layout becomes the adapter's empty view, so it shows in place of the rows, and
        // its refresh button requests the same list again.
        View view = LayoutInflater.from(rvVisitorCar.getContext()).inflate(R.layout.item_network_error_view, rvVisitorCar, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getVisitorCarList(preferenceUtils.getUserId(), preferenceUtils.getAuthSocialId(), true);
            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's bean is read from the adapter's data at the given position; if that
        // entry is null, handling stops.
        final VisitorCar.DataBean dataBean = (VisitorCar.DataBean) adapter.getData().get(position);
        if (AndroidUtils.checkNull(dataBean)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_again_booking:
                // Booking again is allowed only when the row's flag is false. When the flag is
                // set, a toast refuses the request instead.
                if (!dataBean.isFlag()) {
                    DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), R.style.CustomDatePicker, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            String showMonth;
                            // The picker's month is zero-based, so 1 is added. Month and day are
                            // zero-padded to fit "yyyy-MM-dd": a picked month of 2 and day of 5
                            // become "03" and "05".
                            if ((month + 1) < 10) {
                                showMonth = "0" + (month + 1);
                            } else {
                                showMonth = "" + (month + 1);
                            }
                            String showDay;
                            if (dayOfMonth < 10) {
                                showDay = "0" + dayOfMonth;
                            } else {
                                showDay = "" + dayOfMonth;
                            }
                            String date = year + "-" + showMonth + "-" + showDay;
                            // If parsing fails, the stack trace is printed, inviteDate stays 0,
                            // and that 0 is still passed to againBooking.
                            long inviteDate = 0;
                            try {
                                inviteDate = DateUtils.dateToTimeMillis(date, "yyyy-MM-dd");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            mPresenter.againBooking(dataBean.getId(), inviteDate, preferenceUtils.getAuthSocialId());
                        }
                    }, 0, 0, 0);
                    DatePicker datePicker = pickerDialog.getDatePicker();
                    // Setting the minimum to the current time stops the user from picking a day
                    // before today.
                    datePicker.setMinDate(System.currentTimeMillis());
                    pickerDialog.show();
                } else {
                    Toast.makeText(getContext(), "预约暂未过期，不可再次预约", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_del_visitor_car:
                // A car whose flag is false is deleted at once. When the flag is set, a two-option
                // dialog asks first, and only the first option's text triggers delCar; any other
                // choice sends no request.
                if (!dataBean.isFlag()) {
                    mPresenter.delCar(dataBean.getId());
                } else {
                    final String[] items = {"是", "否"};
                    String title = "若有效期内移除车辆将失效,是否确认移除车辆?";
                    final SelectIdentityDialog dialog = SelectIdentityDialog.newInstance(title, items);
                    dialog.show(getFragmentManager(), SelectIdentityDialog.class.getCanonicalName());
                    dialog.setSelectedListener(new SelectIdentityDialog.OnSelectedListener() {
                        @Override
                        public void onSelected(String content) {
                            if (content.equals("是")) {
                                mPresenter.delCar(dataBean.getId());
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showList(boolean isRefresh, boolean isSuccess, VisitorCar list) {
        // A non-null response whose data list passes HMFUtils.checkListNull replaces the rows;
        // anything else shows the empty layout.
        if (AndroidUtils.checkNotNull(list) && !HMFUtils.checkListNull(list.getData())) {
            // Removing the decoration before adding it again keeps a single copy across repeated
            // refreshes.
            if (decoration != null) {
                rvVisitorCar.removeItemDecoration(decoration);
            }
            rvVisitorCar.addItemDecoration(decoration);
            mAdapter.setNewData(list.getData());
        } else {
            showEmptyLayout();
        }
    }

    @Override
    public void bookingSuccess() {
        Toast.makeText(getActivity(), "预约成功", Toast.LENGTH_SHORT).show();
        // After a booking, the whole list is fetched again so that the row shows its new state.
        mPresenter.getVisitorCarList(preferenceUtils.getUserId(), preferenceUtils.getAuthSocialId(), true);
    }

    @Override
    public void delSuccess() {
        mPresenter.getVisitorCarList(preferenceUtils.getUserId(), preferenceUtils.getAuthSocialId(), true);
    }

    private void showEmptyLayout() {
        if (decoration != null) {
            rvVisitorCar.removeItemDecoration(decoration);
        }
        // It is inflated with a null parent, so its root layout params are not resolved against
        // any container.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_car, null);
        mAdapter.setEmptyView(emptyView);
        // Clearing the data makes the adapter show the empty view that was just set.
        mAdapter.setNewData(null);
    }
}
