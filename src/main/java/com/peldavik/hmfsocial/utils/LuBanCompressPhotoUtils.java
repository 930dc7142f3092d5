/*
 * Downsamples one image so its longer side is at most 1280 pixels, then hands it to
 * CompressPhotoUtils.compress for the 200K JPEG limit. The work runs on an RxJava io thread and
 * the one-element result list arrives on the main looper. The subscription is added to the
 * caller's CompositeDisposable, so clearing that container drops a pending callback.
 */
package com.peldavik.hmfsocial.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 鲁班式压缩：先按长边采样解码，再用 CompressPhotoUtils 压成 JPEG；在 io 线程执行，主线程回调，
 * 任务加入调用方的 CompositeDisposable
 */
public class LuBanCompressPhotoUtils {

    /**
     * 采样后长边不超过 1280 像素，文件不超过 200K
     */
    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;

    public void CompressPhoto(Context context, String path, CompositeDisposable disposable, CompressCallBack callBack) {
        Context appContext = context.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        // A failure reports an empty list, like CompressPhotoUtils.
        disposable.add(Observable.fromCallable(() -> compress(appContext, path))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(handler::post))
                .subscribe(callBack::success, throwable -> callBack.success(Collections.<String>emptyList())));
    }

    private static List<String> compress(Context context, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the width and height and allocates no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles while the long side divided by it exceeds 1280: a 4000 px side
        // checks 4000, 2000 and 1000, then stops at 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that does not decode as an image is passed on unchanged.
        return Collections.singletonList(bitmap == null ? path : CompressPhotoUtils.compress(context, bitmap, MAX_BYTES));
    }

    public interface CompressCallBack {
        void success(List<String> list);
    }
}
