/*
 * Draws a pill-shaped slide-to-open control and turns horizontal drags into an unlock event. Touch
 * handling updates mLockLeft and mDragRight, then invalidate redraws the orange fill and
 * requestLayout repositions the lock knob, the hint and the status text in onLayout. Releasing
 * past half the width calls unlock and the listener; otherwise reset snaps everything back. The
 * caller decides what follows: setNetworkSuccess chooses whether the success text shows, and
 * startCountdown resets the control after three seconds.
 */
package com.peldavik.hmfsocial.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavik.hmfsocial.R;

public class UnlockLayout extends ViewGroup {
    private static final String TAG = UnlockLayout.class.getCanonicalName();
    private final String SUCCESS_TIPS = "门已开，3S后自动关闭";
    private final String ERROR_TIPS = "开门失败";
    private CountDownTimer mTimer;
    /**
     * Countdown length in milliseconds before startCountdown resets the control.
     */
    private final long mStopTIme = 3000;
    private LinearGradient mGradient;
    private Paint mBgPaint;
    private Paint mDragPaint;
    private RectF mRecfBg;
    private RectF mRectDrag;
    /**
     * Right edge of the gradient fill; 0 means nothing is filled.
     */
    private int mDragRight;
    /**
     * Left edge of the lock knob; onLayout derives mLockRight from it and the height.
     */
    private int mLockLeft;
    private int mLockRight;
    private int mLockMargin;
    /**
     * True from a down touch on the knob until reset; hides the hint and gates move and up
     * handling.
     */
    private boolean mIsDrag;
    private boolean mIsSuccess;
    private boolean isNetworkSuccess = false;
    private TextView tvSuccess;

    private OnUnlockListener mListener;



    public UnlockLayout(Context context) {
        this(context, null);
    }

    public UnlockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnlockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // ViewGroups skip onDraw by default; this enables it so the background and fill are
        // painted.
        setWillNotDraw(false);
        //设置背景矩形RectF对象
        mRecfBg = new RectF();
        mRectDrag = new RectF();

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mBgPaint.setColor(Color.parseColor("#D1CFCF"));

        AnimTextView tvTips = new AnimTextView(getContext());
        tvTips.setTag("tips");
        tvTips.setText("滑动来开门 >");
        tvTips.setTextColor(Color.parseColor("#000000"));
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x28));
        addView(tvTips);

        tvSuccess = new TextView(getContext());
        tvSuccess.setTag("desc");
        tvSuccess.setText(SUCCESS_TIPS);
        tvSuccess.setTextColor(Color.parseColor("#FF8400"));
        tvSuccess.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x28));
        addView(tvSuccess);

        ImageView ivLock = new ImageView(getContext());
        ivLock.setTag("lock");
        ivLock.setImageResource(R.drawable.ic_unlock_normal);
        addView(ivLock);

        //滑动图层边距
        mLockMargin = 5;
        //滑动图层左画布位置
        mLockLeft = 0;
        //滑动图层右画布位置
        mLockRight = 0;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children are measured with the parent's specs so their measured sizes are ready for
        // onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // This overrides the size set by super: each dimension is only taken when the spec is
        // EXACTLY, otherwise it becomes 0, so the view needs fixed width and height.
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //滑动图层右画布位置
        mLockRight = mLockLeft + getMeasuredHeight() - mLockMargin;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Each child must carry one of the three string tags set in init; a child with no tag
            // would make the string switch throw NullPointerException.
            String tag = (String) child.getTag();

            switch (tag) {
                case "tips":
                    child.setVisibility(mIsDrag ? View.GONE : View.VISIBLE);
                    // The hint starts 40px right of a height-wide slot reserved for the knob and
                    // is centred vertically.
                    child.layout(getMeasuredHeight() + 40, (getMeasuredHeight() - childHeight) / 2, getMeasuredHeight() + 40 + childWidth, (getMeasuredHeight() - childHeight) / 2 + childHeight);
                    break;

                case "desc":
                    int left = (getMeasuredWidth() - childWidth) / 2;
                    int top = (getMeasuredHeight() - childHeight) / 2;
                    int right = (getMeasuredWidth() - childWidth) / 2 + childWidth;
                    int bottom = (getMeasuredHeight() - childHeight) / 2 + childHeight;
                    child.layout(left, top, right, bottom);
                    // The status text is chosen on every layout pass, which is why
                    // setNetworkSuccess requests layout: it shows the success message only after
                    // an unlock with network success, otherwise blank spaces.
                    if (mIsSuccess) {
                        ((TextView) child).setText(isNetworkSuccess ? SUCCESS_TIPS : "  ");
                    } else {
                        ((TextView) child).setText("  ");
                    }
                    break;

                case "lock":
                    // The knob is inset by the margin on top, bottom and left; with height 100,
                    // margin 5 and mLockLeft 253 it spans 258 to 348 horizontally and 5 to 95
                    // vertically.
                    child.layout(mLockLeft + mLockMargin, mLockMargin, mLockRight, getMeasuredHeight() - mLockMargin);
                    break;
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives fully rounded ends.
        int round = getMeasuredHeight() / 2;

        mRecfBg.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(mRecfBg, round, round, mBgPaint);

        // A new gradient is built each draw because its end point follows mDragRight as the drag
        // moves.
        mGradient = new LinearGradient(
                0,
                0,
                mDragRight,
                0,
                new int[]{Color.parseColor("#FBAD8A"), Color.parseColor("#FEECC8")},
                null,
                Shader.TileMode.CLAMP);

        mDragPaint.setShader(mGradient);
        // With mDragRight 0 the fill rectangle is empty and only the grey background shows.
        mRectDrag.set(0, 0, mDragRight, getMeasuredHeight());
        canvas.drawRoundRect(mRectDrag, round, round, mDragPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isConsume = true;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                float actionDownX = event.getX();
                float actionDownY = event.getY();
                // Only a touch inside the knob's starting area begins a drag; other touches go to
                // the default handling.
                boolean touchLock = isTouchLock(actionDownX, actionDownY);
                if (touchLock) {
                    mIsDrag = true;
                    // Centres the knob on the finger. With height 100 and margin 5, (100 - 5) / 2
                    // is 47 in integer division, so a down at x 100 gives distance 53, which
                    // exceeds 47, and moves mLockLeft to 53; a down at x 90 leaves it at 0.
                    float distance = actionDownX - (getMeasuredHeight() - mLockMargin) / 2;
                    boolean isMax = distance > (getMeasuredHeight() - mLockMargin) / 2;
                    if (isMax) {
                        mLockLeft = (int) (actionDownX - (getMeasuredHeight() - mLockMargin) / 2);
                        invalidate();
                        requestLayout();
                    }

                } else {
                    isConsume = super.onTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsDrag) {
                    float actionMoveX = event.getX();
                    // The knob follows the finger; with height 100 and x 300, mLockLeft is 253 and
                    // mDragRight is 300 + 50 + 5 = 355, slightly past the knob's right edge.
                    mLockLeft = (int) (actionMoveX - (getMeasuredHeight() - mLockMargin) / 2);
                    mDragRight = (int) (actionMoveX + getMeasuredHeight() / 2 + mLockMargin);
                    invalidate();
                    requestLayout();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mIsDrag) {
                    float actionLastX = event.getX();
                    // Half the width is the unlock threshold; with width 600 a release at x 299
                    // resets and one at x 300 unlocks.
                    if (actionLastX < getMeasuredWidth() / 2) {
                        reset();
                    } else {

                        unlock();
                    }
                    isConsume = super.onTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never unlocks and always snaps back.
                if (mIsDrag) {
                    reset();
                }
                isConsume = super.onTouchEvent(event);
                break;

            default:
                isConsume = super.onTouchEvent(event);
                break;
        }
        return isConsume;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending countdown so reset is not called on a detached view.
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 测量宽度
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    /**
     * 测量高度
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    /**
     * 重置
     */
    public void reset() {
        // Clears drag and success state and returns knob and fill to the left edge; the relayout
        // then puts blank spaces back in the status text.
        mIsDrag = false;
        mIsSuccess = false;
        mLockLeft = 0;
        mDragRight = 0;
        tvSuccess.setText("");
        invalidate();
        requestLayout();
    }

    /**
     * 解锁
     */
    private void unlock() {
        mIsSuccess = true;
        // Parks the knob at the right end and fills the whole pill before the listener runs.
        mLockLeft = getMeasuredWidth() - getMeasuredHeight();
        mDragRight = getMeasuredWidth();
        invalidate();
        requestLayout();

        if (mListener != null) {
            mListener.onUnlock();
        }
    }

    /**
     * 是否触摸滑动按钮
     */
    private boolean isTouchLock(float x, float y) {
        // Only x is checked: with height 100 any touch at x up to 105 counts as on the knob,
        // whatever y is.
        boolean isTouch = x > getMeasuredHeight() + 5;

        return !isTouch;
    }

    public void startCountdown() {
        // onTick does nothing; only onFinish matters, resetting the control after mStopTIme.
        mTimer = new CountDownTimer(mStopTIme, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }


    /**
     * 添加监听
     */
    public void setOnUnlockListener(OnUnlockListener listener) {
        this.mListener = listener;
    }

    public void setNetworkSuccess(boolean networkSuccess) {
        isNetworkSuccess = networkSuccess;
        requestLayout();
    }

    /**
     * 解锁事件监听
     */
    public interface OnUnlockListener {
        public void onUnlock();
    }

}
