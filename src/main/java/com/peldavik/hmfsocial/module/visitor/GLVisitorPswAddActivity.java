/*
 * Creates a visitor pass for the saved access-control room, with a chosen validity of 10 minutes,
 * 30 minutes, 1 hour or 1 day. generate(View) records the option in time (minutes as text) and, on
 * submit, picks one of three presenter calls from the room name. The HIKVISION path starts a
 * 60-second timer that closes the screen. generateHIKSuccess stores a timestamp and starts polling
 * generateHikCode, and resetHikCode retries it every 5 seconds until success, error or the
 * timeout. Timer threads never touch views: they post message 200 or 300 to mHandler, and
 * stopTask, onStop and onDestroy cancel both timers.
 */
package com.peldavik.hmfsocial.module.visitor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.http.ApiUrl;
import com.peldavik.hmfsocial.module.visitor.bean.HIKCloudInfo;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorHIKAddInfo;
import com.peldavik.hmfsocial.module.visitor.contract.GLVisitorAddContract;
import com.peldavik.hmfsocial.utils.BaseHandler;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.peldavik.hmfsocial.utils.QRCodeUtil;
import com.smarthome.bleself.sdk.BluetoothApiAction;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/visitor/gl/add")
public class GLVisitorPswAddActivity extends BaseTopBarActivity implements GLVisitorAddContract.View {
    @BindView(R.id.iv_pitch_on_1)
    ImageView ivPitchOn1;
    @BindView(R.id.iv_pitch_on_2)
    ImageView ivPitchOn2;
    @BindView(R.id.iv_pitch_on_3)
    ImageView ivPitchOn3;
    @BindView(R.id.iv_pitch_on_4)
    ImageView ivPitchOn4;
    @BindView(R.id.btn_generate_code)
    SuperButton btnGenerateCode;
    @BindView(R.id.tv_available_date)
    SuperTextView tvAvailableDate;
    @BindView(R.id.tv_invite_date)
    SuperTextView tvInviteDate;
    private GLVisitorAddPresenter<GLVisitorPswAddActivity> mPresenter;
    private String format = "yyyy-MM-dd  HH:mm";
    private String hikFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Field initializers run when the activity is constructed, so the default 10-minute expiry
     * counts from screen creation, not from the button press. The Hik end time sent on submit is
     * recomputed from the chosen validity at that moment.
     */
    private String availableDate = DateUtils.getIntervalMinutes(10, format);
    private String hikAvailableDate = DateUtils.getIntervalMinutes(10, hikFormat);
    /**
     * Validity in minutes as text: "10", "30", "60" or "1440". Only the four options in generate
     * change it, and it is parsed with Integer.parseInt on a Hik submit or passed as-is to
     * mPresenter.generate.
     */
    String time = "10";
    String effectiveTime = "";
    /**
     * Set once in initUi and shown in tvInviteDate. Every Hik request uses it as the start time,
     * so the start is when the screen opened, not when the button was pressed.
     */
    private String curenntHikTime;

    /**
     * Each of the four options shows only its own tick image, then sets time, the label and both
     * expiry strings. A click on tv_available_date has no case, so it falls to default and does
     * nothing.
     */
    @OnClick({R.id.tv_available_date, R.id.btn_generate_code, R.id.tv_pitch_on_1, R.id.tv_pitch_on_2, R.id.tv_pitch_on_3, R.id.tv_pitch_on_4})
    public void generate(View view) {
        switch (view.getId()) {
            case R.id.tv_pitch_on_1: {
                availableDate = DateUtils.getIntervalMinutes(10, format);
                ivPitchOn1.setVisibility(View.VISIBLE);
                ivPitchOn2.setVisibility(View.INVISIBLE);
                ivPitchOn3.setVisibility(View.INVISIBLE);
                ivPitchOn4.setVisibility(View.INVISIBLE);
                time = "10";
                effectiveTime = "10分钟";
                tvAvailableDate.setRightString(effectiveTime);
                hikAvailableDate = DateUtils.getIntervalMinutes(10, hikFormat);

                break;
            }
            case R.id.tv_pitch_on_2: {
                ivPitchOn1.setVisibility(View.INVISIBLE);
                ivPitchOn2.setVisibility(View.VISIBLE);
                ivPitchOn3.setVisibility(View.INVISIBLE);
                ivPitchOn4.setVisibility(View.INVISIBLE);
                availableDate = DateUtils.getIntervalMinutes(30, format);
                hikAvailableDate = DateUtils.getIntervalMinutes(30, hikFormat);
                time = "30";
                effectiveTime = "30分钟";
                tvAvailableDate.setRightString(effectiveTime);
                break;
            }
            case R.id.tv_pitch_on_3: {
                ivPitchOn1.setVisibility(View.INVISIBLE);
                ivPitchOn2.setVisibility(View.INVISIBLE);
                ivPitchOn3.setVisibility(View.VISIBLE);
                ivPitchOn4.setVisibility(View.INVISIBLE);
                availableDate = DateUtils.getIntervalHours(1, format);
                hikAvailableDate = DateUtils.getIntervalHours(1, hikFormat);
                time = "60";
                effectiveTime = "1小时";
                tvAvailableDate.setRightString(effectiveTime);
                break;
            }
            case R.id.tv_pitch_on_4: {
                ivPitchOn1.setVisibility(View.INVISIBLE);
                ivPitchOn2.setVisibility(View.INVISIBLE);
                ivPitchOn3.setVisibility(View.INVISIBLE);
                ivPitchOn4.setVisibility(View.VISIBLE);
                // getIntervalDate(1, ...) gives the one-day expiry, matching time = "1440"
                // minutes.
                availableDate = DateUtils.getIntervalDate(1, format);
                time = "1440";
                effectiveTime = "1天";
                tvAvailableDate.setRightString(effectiveTime);
                hikAvailableDate = DateUtils.getIntervalDate(1, hikFormat);
                break;
            }
            case R.id.btn_generate_code: {
                // Any exception in this branch is printed and swallowed, so no request is sent and
                // no loading state is shown.
                try {
                    String room = PreferenceUtils.getInstance().getAccessControlName();
                    //判断是否是海康设备
                    boolean isHik = HMFUtils.isHikDevices(room);
                    // Rooms that are not Hik devices use mPresenter.generate; Hik rooms go to the
                    // local or the cloud request below.
                    if (isHik) {

                        String start = this.curenntHikTime;
                        // The end time counts from the press: with time = "60" and a press at
                        // 14:00:00, end is one hour later in the yyyy-MM-dd HH:mm:ss form.
                        String end = DateUtils.getIntervalMinutes(Integer.parseInt(time), hikFormat);
                        String visitorPhone = AndroidUtils.getTelephone();
                        String visitorName = AndroidUtils.getChineseName();


                        // Only the exact name "HIKVISION" uses the local Hik request and its
                        // timeout; every other Hik room goes to the cloud request.
                        if ("HIKVISION".equals(room)) {
                            VisitorHIKAddInfo visitorHIKAddInfo = new VisitorHIKAddInfo(
                                    start, end, 1, visitorPhone, PreferenceUtils.getInstance().getAuthSocialId(),
                                    PreferenceUtils.getInstance().getSocialMemberId(),visitorName);

                            // A previous press's timer is cancelled so that only one 60-second
                            // timeout is pending.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        mHandler.sendEmptyMessage(200);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };

                            // This fires once after SYNC_DATA_RATE and sends message 200, which
                            // hides loading and finishes the screen. That caps how long the whole
                            // generate-and-poll sequence can run.
                            timer.schedule(task, SYNC_DATA_RATE);

                            // The full URL is the manager_url string resource followed by the API
                            // path.
                            mPresenter.generateHIK(getString(R.string.manager_url) + ApiUrl.VISITOR_GENERATE_HIK_CODE, visitorHIKAddInfo);
                        } else {
                            HIKCloudInfo hikCloudInfo = new HIKCloudInfo(
                                    start, end, 1, visitorPhone,PreferenceUtils.getInstance().getSocialMemberId(),
                                    visitorName);
                            mPresenter.generateHIKCloud(hikCloudInfo);
                        }
                    } else {
                        mPresenter.generate( time);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returned by generateHIKSuccess and reused unchanged for every generateHikCode poll.
     */
    private long timestamp;
    /**
     * 60 000 ms: the timeout for the HIKVISION flow.
     */
    private static final long SYNC_DATA_RATE = 60 * 1000;

    /**
     * timer holds the single 60-second timeout; timerCode holds the pending 5-second retry.
     */
    Timer timer, timerCode;

    /**
     * 5 000 ms delay between generateHikCode retries.
     */
    private static final long SYNC_TASK = 5 * 1000;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visitor_psw_add;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("新增访客信息");
        curenntHikTime = DateUtils.getCurrentDate(hikFormat);
        tvInviteDate.setRightString(curenntHikTime);
        mPresenter = new GLVisitorAddPresenter<>();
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
    protected void onDestroy() {
        // Timers are cancelled first. Then removeCallbacksAndMessages drops any 200 or 300 message
        // already queued, so none reaches the activity after destruction.
        stopTask();
        mHandler.removeCallbacksAndMessages(null);
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    public void generateSuccess(VisitorCode.DataBean data) {
        Bundle bundle = new Bundle();
        // showQRCode returns the saved image path, or "" if building or writing the image failed.
        data.setFilePath(showQRCode(data.getRoomId(), data.getDateCreated(), data.getDeadline()));
        bundle.putSerializable("visitor_code", data);
        // The add screen is finished after routing, so back from the info screen skips it.
        start("/visitor/gl/info", bundle);
        finish();
    }

    @Override
    public void generateHIKSuccess(long timeStamp) {
        this.timestamp = timeStamp;
       // Starts the first poll immediately; later polls come only from resetHikCode.
       generateHikCode();
    }

    @Override
    public void generateHIKCloudSuccess() {
        finish();
    }

    @Override
    public void generateHIKError() {
        // Both timers are cancelled, so neither the timeout nor a retry fires, and the screen
        // stays open.
        stopTask();
    }

    /**
     * Null-checks and clears both timers, so repeated calls are harmless, for example from onStop
     * and then onDestroy.
     */
    public void stopTask() {
        if(null!=timerCode){
            timerCode.cancel();
            timerCode=null;
        }
        if (null!=timer){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * Runs timer results on the handler's thread. 200 hides loading and closes the screen, and 300
     * issues another generateHikCode.
     */
    private static class MainHandler extends BaseHandler {

        private MainHandler(GLVisitorPswAddActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            GLVisitorPswAddActivity reference = (GLVisitorPswAddActivity) ref.get();
            // Messages that arrive after the activity is gone or finishing are ignored. This stops
            // a late retry from calling the presenter.
            if (reference != null && !reference.isFinishing()) {
                switch (message.what) {
                    case 200:
                        reference.hideLoading();
                        reference.finish();
                        break;
                    case 300:
                        reference.generateHikCode();
                        break;

                }
            }
        }
    }

    private final MainHandler mHandler = new MainHandler(this);

    /**
     * Needs timestamp from generateHIKSuccess; until then it sends 0.
     */
    public void generateHikCode() {
        mPresenter.generateHikCode(timestamp);
    }

    @Override
    public void generateHikCodeSuccess() {
        // Stopping the timers before finish keeps a queued timeout or retry from running again.
        stopTask();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after the base onCreate, so the @BindView fields are null until this
        // line.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Timers and the presenter are released here only when finishing; otherwise onDestroy
        // releases them. Moving to the background
        // leaves polling and the timeout running.
        if (isFinishing()) {
            stopTask();
            if (AndroidUtils.checkNotNull(mPresenter)) {
                mPresenter.onDetach();
                mPresenter = null;
            }
        }
    }


    @Override
    public void resetHikCode() {
        // Each call replaces any pending retry with one that posts message 300 after SYNC_TASK.
        // This gives a 5-second poll loop that ends on generateHikCodeSuccess, generateHIKError or
        // the 60-second timeout.
        if (timerCode != null) {
            timerCode.cancel();
        }
        timerCode = new Timer();
        TimerTask taskCode = new TimerTask() {
            @Override
            public void run() {
                try {
                    mHandler.sendEmptyMessage(300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        timerCode.schedule(taskCode, SYNC_TASK);
    }

    /**
     * startTime is parsed as yyyy-MM-dd HH:mm:ss into milliseconds, while endTime is already in
     * milliseconds. Both go to the Bluetooth QR payload builder, and the result is drawn into an
     * 800×800 image file.
     */
    private String showQRCode(String userRoom, String startTime, long endTime) {

        String QRC = "";
        try {
            long startStamp = DateUtils.dateToTimeMillis(startTime, "yyyy-MM-dd HH:mm:ss");
            long endStamp = endTime;

            QRC = BluetoothApiAction.bluetoothActionQRCodeCreate(userRoom, startStamp, endStamp);

            // The name carries the current milliseconds, so each call writes a new file rather
            // than overwriting the last.
            String filePath = HMFUtils.getFileRoot(GLVisitorPswAddActivity.this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
            QRC = getQRCode(QRC, filePath);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while parsing, building or writing returns "", the same value getQRCode
            // returns when the image is not created.
            QRC = "";
        }
        return QRC;
    }

    public String getQRCode(String code, String filePath) {
        Boolean isSuccess = QRCodeUtil.createQRImage(code, 800, 800, null, filePath);
        if (isSuccess) {
            return filePath;
        }
        return "";
    }

    /**
     * Sets only availableDate and its label, then enables the button. It leaves time and
     * hikAvailableDate unchanged, so submit requests still use the option picked in generate.
     */
    private void selectAvailableDate() {
        final String[] items = {"10分钟", "30分钟", "1小时", "1天"};
        UiTools.showListDialog(this, "选择有效时间", items, null, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (items[i]) {
                    case "10分钟":
                        availableDate = DateUtils.getIntervalMinutes(10, format);
                        break;
                    case "30分钟":
                        availableDate = DateUtils.getIntervalMinutes(30, format);
                        break;
                    case "1小时":
                        availableDate = DateUtils.getIntervalHours(1, format);
                        break;
                    case "1天":
                        availableDate = DateUtils.getIntervalDate(1, format);
                        break;
                }
                // The label is the display-format expiry followed by the chosen item in
                // parentheses.
                tvAvailableDate.setRightString(availableDate + " (" + items[i] + "后过期)");
                btnGenerateCode.setEnabled(true);
            }
        }, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void networkError() {

    }
}
