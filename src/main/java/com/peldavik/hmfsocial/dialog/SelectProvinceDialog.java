/*
 * Pops up a five-column grid of fixed one-character labels, passes the tapped label to a listener,
 * then closes. newInstance stores a top offset, which onStart applies as the window's y position
 * with the window pinned to the top and centred horizontally. The inner decoration and adapter
 * size and space the cells so that five fit in a row. The dialog itself handles item clicks for
 * the adapter.
 */
package com.peldavik.hmfsocial.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.UiTools;

import java.util.Arrays;

public class SelectProvinceDialog extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;

    private OnSelectedProvinceListener mListener;

    /**
     * topMargin is in pixels and becomes the window's y offset from the top edge; create through
     * this factory so onStart finds the argument.
     */
    public static SelectProvinceDialog newInstance(int topMargin) {
        Bundle args = new Bundle();
        args.putInt("top_margin", topMargin);
        SelectProvinceDialog fragment = new SelectProvinceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_province, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_select_province);
        // The 37 labels in five columns give seven full rows and a last row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ProvinceAdapter provinceAdapter = new ProvinceAdapter();
        recyclerView.setAdapter(provinceAdapter);
        recyclerView.addItemDecoration(new ProvinceDecoration());
        provinceAdapter.setOnItemClickListener(this);
        // Order is fixed; the listener receives the label at the tapped position, read back from
        // the adapter's data.
        String[] provinces = new String[]{"京", "津", "渝", "沪", "冀", "晋", "辽", "吉", "黑", "苏",
                "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "琼", "川", "贵", "云", "陕",
                "甘", "青", "蒙", "桂", "宁", "新", "藏", "使", "领", "警", "学", "港", "澳"};
        provinceAdapter.setNewData(Arrays.asList(provinces));
        return view;
    }

    /**
     * 初始化属性
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.DialogAuth);
    }

    //设置对话框宽度和距顶部的位置
    @Override
    public void onStart() {
        super.onStart();
        int marginTop = getArguments().getInt("top_margin");
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window width is the screen-width value minus x10 on each side.
        params.width = UiTools.getScreenWidth(getContext()) - 2 * getResources().getDimensionPixelSize(R.dimen.x10);
        params.y = marginTop;
        // With TOP gravity, params.y counts down from the top of the screen rather than from the
        // centre.
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        window.setAttributes(params);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mListener != null) {
            mListener.onSelected((String) adapter.getData().get(position));
        }
        // Dismiss runs whether or not a listener is set.
        dismiss();
    }

    public void setOnSelectedProvinceListener(OnSelectedProvinceListener listener) {
        mListener = listener;
    }

    private class ProvinceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Positions 0 to 4 form the first row. Every later cell gets an x25 top gap, so rows
            // are spaced apart while the first row sits flush with the top.
            if (parent.getChildAdapterPosition(view) > 4) {
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.x25);
            }
        }
    }

    public interface OnSelectedProvinceListener {
        void onSelected(String province);
    }

    private class ProvinceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ProvinceAdapter() {
            super(R.layout.item_select_province);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            FrameLayout fl = helper.getView(R.id.fl_province);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl.getLayoutParams();
            // Cell width is (screen width − 2·x30 − 4·x26) / 5 with integer division; for example,
            // 1080, 30 and 26 pixels give (1080 − 60 − 104) / 5 = 183.
            params.width = (UiTools.getScreenWidth(getContext()) - 2 * getResources().getDimensionPixelSize(R.dimen.x30) - 4 * getResources().getDimensionPixelSize(R.dimen.x26)) / 5;
            // x13 on both sides of each cell puts x26 between neighbouring cells, matching the
            // four gaps subtracted in the width formula.
            int margin = SelectProvinceDialog.this.getResources().getDimensionPixelOffset(R.dimen.x13);
            params.leftMargin = margin;
            params.rightMargin = margin;
            fl.setLayoutParams(params);
            helper.setText(R.id.tv_province, item);
        }
    }
}
