/** Stand-in for BGAPhotoPicker 1.2.x (not served here): pages through the given photos; the "选择" box (un)keeps the
 *  photo shown and "完成" returns the kept ones, in preview order, through setResult. */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW_PHOTOS = "bga_pp_preview_photos";
    private static final String EXTRA_SELECTED_PHOTOS = "bga_pp_selected_photos";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "bga_pp_max_choose_count";
    private static final String EXTRA_CURRENT_POSITION = "bga_pp_current_position";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "bga_pp_is_from_take_photo";

    private final ArrayList<String> mPhotos = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, position);
            return this;
        }

        /** Carried along only; the callers always pass false. */
        public IntentBuilder isFromTakePhoto(boolean fromTakePhoto) {
            mIntent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, fromTakePhoto);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS) != null) {
            mPhotos.addAll(intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS));
        }
        if (intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS) != null) {
            mSelected.addAll(intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS));
        }
        final int max = intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView index = new TextView(this);
        index.setPadding(24, 0, 0, 0);
        bar.addView(index, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final CheckBox keep = new CheckBox(this);
        keep.setText("选择");
        bar.addView(keep);
        Button confirm = new Button(this);
        confirm.setText("完成");
        bar.addView(confirm);
        root.addView(bar);
        final ViewPager pager = BGAPhotoPreviewActivity.pager(this, mPhotos, intent.getIntExtra(EXTRA_CURRENT_POSITION, 0), index);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        keep.setChecked(!mPhotos.isEmpty() && mSelected.contains(mPhotos.get(pager.getCurrentItem())));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                keep.setChecked(mSelected.contains(mPhotos.get(position)));
            }
        });
        keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String photo = mPhotos.get(pager.getCurrentItem());
                if (!mSelected.remove(photo)) {
                    if (mSelected.size() < max) {
                        mSelected.add(photo);
                    } else {
                        keep.setChecked(false);
                        Toast.makeText(BGAPhotoPickerPreviewActivity.this, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> kept = new ArrayList<>();
                for (String photo : mPhotos) {
                    if (mSelected.contains(photo)) {
                        kept.add(photo);
                    }
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, kept));
                finish();
            }
        });
    }
}
