/*
 * Bottom-anchored, full-width dialog for choosing between the two Pay options and confirming the
 * choice. The row click handlers update mPay and the check icons through setSelectState. The
 * confirm button passes mPay to the listener before closing. Views are looked up in init, which
 * runs from onCreate, so they exist only after the dialog has been created.
 */
package com.peldavik.hmfsocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldavik.hmfsocial.R;

public class SelectPayDialog extends Dialog {
    private Context context;
    ImageView iv_back;
    LinearLayout ll_zfb;
    ImageView iv_zfb;
    LinearLayout ll_wx;
    ImageView iv_wx;
    Button btn_sure;

    /**
     * Starts as ZFB, so confirming without tapping a row reports ZFB.
     */
    Pay mPay = Pay.ZFB;

    OnSelectPayListener mListener;

    public SelectPayDialog(Context context) {
        super(context, R.style.DialogAuth);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_pay, null);
        setContentView(view);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        ll_zfb = (LinearLayout) view.findViewById(R.id.ll_zfb);
        iv_zfb = (ImageView) view.findViewById(R.id.iv_zfb);
        ll_wx = (LinearLayout) view.findViewById(R.id.ll_wx);
        iv_wx = (ImageView) view.findViewById(R.id.iv_wx);
        btn_sure = (Button) view.findViewById(R.id.btn_sure);
        //事件监听
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes the dialog without calling the listener.
                dismiss();
            }
        });
        ll_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the field and the icons change together, so what the user sees matches what
                // confirm will report.
                mPay = Pay.ZFB;
                setSelectState(mPay);
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPay = Pay.WX;
                setSelectState(mPay);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSelected(mPay);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        //外形
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

    }

    public void setOnSelectPayListener(OnSelectPayListener listener) {
        mListener = listener;
    }

    /**
     * Marks exactly one row: the row matching pay gets ic_select and the other gets ic_select_no.
     * Do not call this before the dialog is created, since the image views are looked up in init.
     */
    public void setSelectState(Pay pay) {
        iv_wx.setImageResource((pay == Pay.WX) ? R.mipmap.ic_select : R.mipmap.ic_select_no);
        iv_zfb.setImageResource((pay == Pay.ZFB) ? R.mipmap.ic_select : R.mipmap.ic_select_no);
    }

    public enum Pay {
        ZFB,
        WX
    }

    public interface OnSelectPayListener {
        void onSelected(Pay pay);
    }
}
