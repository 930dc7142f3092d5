/*
 * Base for screens with a shared top bar: a back image, a title, and a right image and right text.
 * The shell layout is returned by getLayoutResIdFirst, and once content is set initTopBar looks up
 * the bar views, wires their clicks and inflates the subclass layout from getLayoutResId() into
 * fl_content. The view fields are null until initTopBar runs, so the setters below must only be
 * called after that. Subclasses must implement onRightCLick; back defaults to finishing the
 * activity.
 */
package com.peldavik.hmfsocial.core.base;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

public abstract class BaseTopBarActivity extends BaseActivity {
    private ConstraintLayout clTopBar;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvRight;

    @Override
    protected int getLayoutResIdFirst() {
        // The shell layout that holds the top bar and the fl_content container for the subclass
        // layout.
        return R.layout.activity_base_top_bar;
    }

    @Override
    protected void setContentViewAfter() {
        // Runs after the content view is set, since the findViewById lookups in initTopBar need
        // the shell layout in place.
        initTopBar();
    }

    @Override
    protected void initUi() {
    }

    @Override
    protected void initTopBar() {
        // Makes the status bar transparent for this activity.
        StatusBarUtil.setTransparent(this);
        clTopBar = findViewById(R.id.cl_top_bar);
        ivBack = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
        FrameLayout flContent = findViewById(R.id.fl_content);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftCLick(v);
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightCLick(v);
            }
        });
        // Right image and right text share the same handler, so a subclass cannot tell them apart
        // by callback alone.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightCLick(v);
            }
        });
        // Inflating with flContent as root attaches the subclass layout to it and returns
        // flContent, so ButterKnife binds subclass fields against the content area.
        View view = getLayoutInflater().inflate(getLayoutResId(), flContent);
        Unbinder unbinder = ButterKnife.bind(this, view);
        // The unbinder is handed to the base class, which owns its lifetime.
        setUnBinder(unbinder);
    }

    protected void setTopBarBackgroud(@ColorInt int color) {
        clTopBar.setBackgroundColor(color);
    }

    protected void hideLeftImg() {
        // INVISIBLE keeps the image's space in the bar, unlike the GONE used by setRightText and
        // setRightImg.
        ivBack.setVisibility(View.INVISIBLE);
    }

    private void setLeftImg(@DrawableRes int resId) {
        ivBack.setImageResource(resId);
    }

    protected void hideRightImg() {
        ivRight.setVisibility(View.INVISIBLE);
    }

    protected void hideRightText() {
        tvRight.setVisibility(View.INVISIBLE);
    }

    protected void setTopBarTitle(String title) {
        // A null or empty title is ignored and the previous title stays; a non-empty one also
        // hides the right image.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
            tvTitle.setText(title);
        }
    }

    protected void setTopBarTitle(@StringRes int title) {
        tvTitle.setText(title);
    }

    protected void setRightText(String rightText) {
        // An empty or null string removes the right text entirely with GONE.
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightText);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    protected void setRightText(@StringRes int stringRes) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(stringRes);
    }

    protected void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    protected void setRightTextSize(int size) {
        // The size is read as raw pixels, not sp.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 为零时候隐藏
     */
    protected void setRightImg(@DrawableRes int resId) {
        // Passing 0 removes the image with GONE; any other id shows it.
        if (resId == 0) {
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(resId);
        }
    }

    protected void onLeftCLick(View view) {
        // Default back behaviour; subclasses override to intercept.
        this.finish();
    }

    protected abstract void onRightCLick(View view);

}
