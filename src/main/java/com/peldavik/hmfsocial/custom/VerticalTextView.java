/*
 * Cycles a list of strings through a TextSwitcher, sliding each new one in with the in and out
 * animations. A java.util.Timer fires on a background thread and posts message 1 to the handler,
 * which advances index and sets the text on the thread that created the view. setTexts stops any
 * running timer, so start must be called again afterwards. Clicks report the index of the text
 * currently shown.
 */
package com.peldavik.hmfsocial.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.peldavik.hmfsocial.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{
    String TAG = VerticalTextView.class.getSimpleName();
    /**
     * -1 means no text has been shown yet; clicks are ignored until the first tick.
     */
    private int index = -1;
    private List<String> mTexts;
    private OnDetailListener mListener;
    private Timer mTimer;
    private MyTimerTask timerTask;
    private long duration;

    /**
     * Created with no looper argument, so it runs on the thread that constructs the view, letting
     * timer ticks update the text there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // An empty or null list makes ticks do nothing.
                    if (mTexts == null || mTexts.isEmpty()) {
                        break;
                    }
                    index = next();
                    updateText();
                    break;
            }
        }
    };

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.text_in_animation));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.text_out_animation));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && index != -1) {
                    mListener.onClick(index);
                }
            }
        });
    }

    public void setTexts(List<String> texts) {
        index = -1;
        mTexts = texts;
        if (mTimer != null) {
            // The timer and task are created together in start, so timerTask is non-null whenever
            // mTimer is.
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        // Stopping first lets start be called repeatedly without stacking timers; a cancelled
        // Timer cannot be reused, so a new one is made.
        stop();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new MyTimerTask();
        }
        // First tick comes after 1 ms, then every duration ms; a duration of 0 shows one text
        // only.
        if (duration != 0) {
            mTimer.schedule(timerTask, 1, duration);
        } else {
            mTimer.schedule(timerTask, 1);
        }
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public boolean isRunning() {
        return mTimer != null;
    }

    @Override
    public View makeView() {
        // The switcher calls this to build its two alternating TextViews, each filling the
        // switcher and centred vertically.
        TextView t = new TextView(getContext());
        t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x28));
        t.setTextColor(getResources().getColor(R.color.black666));
        t.setGravity(Gravity.CENTER_VERTICAL);
        return t;
    }

    private int next() {
        // Wraps around: with three texts and index 2, i becomes 3 and then 3 - 3 = 0.
        int i = index + 1;
        if (mTexts == null) {
            Log.e(TAG, "mTexts is null");
        } else if (i > mTexts.size() - 1) {
            i = i - mTexts.size();
        }
        return i;
    }

    private void updateText() {
        // Reads the list at the index next just computed, so the list must not shrink between the
        // two calls.
        this.setText(mTexts.get(index));
    }

    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }

    public interface OnDetailListener {
        public void onClick(int position);
    }

    public void setOnDetailListener(OnDetailListener listener) {
        this.mListener = listener;
    }

}
