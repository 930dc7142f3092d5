/*
 * Compresses images into JPEG files in the app's cache directory on an AsyncTask and reports the
 * new paths on the main thread. The three CompressPhoto overloads differ only in input (a list of
 * paths, one path, or an in-memory bitmap with its own byte limit) and in which callback receives
 * the result. The static compress method does the quality search and file write, and
 * LuBanCompressPhotoUtils calls it too.
 */
package com.peldavik.hmfsocial.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片压缩：在后台把图片压成 JPEG 存到缓存目录，完成后在主线程回调新文件路径
 */
public class CompressPhotoUtils {

    /**
     * 默认压缩上限 200K
     */
    private static final int DEFAULT_MAX_BYTES = 200 * 1024;

    public void CompressPhoto(Context context, List<String> paths, CompressCallBack callBack) {
        // The paths become the task's varargs, and the list callback gets one output per input
        // path, in input order, or an empty list if any write fails.
        new CompressTask(context, null, DEFAULT_MAX_BYTES, callBack, null).execute(paths.toArray(new String[0]));
    }

    public void CompressPhoto(Context context, String path, CompressSingleCallBack callBack) {
        new CompressTask(context, null, DEFAULT_MAX_BYTES, null, callBack).execute(path);
    }

    public void CompressPhoto(Context context, Bitmap bitmap, int maxBytes, CompressSingleCallBack callBack) {
        // No paths are passed, so the task compresses only the bitmap.
        new CompressTask(context, bitmap, maxBytes, null, callBack).execute();
    }

    /**
     * Quality is lowered in steps of 10 until the JPEG fits maxBytes (or quality reaches 10).
     */
    static String compress(Context context, Bitmap bitmap, int maxBytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Example: if quality 90 gives 350 KB against a 200 KB limit, quality 80, then 70 and so
        // on are tried until the output fits; at quality 10 the result is kept even if still too
        // large.
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // createTempFile picks a distinct name on each call, so parallel tasks don't overwrite
        // each other's output.
        File file = File.createTempFile("compress_", ".jpg", context.getCacheDir());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file.getAbsolutePath();
    }

    private static class CompressTask extends AsyncTask<String, Void, List<String>> {
        private final Context context;
        private final Bitmap bitmap;
        private final int maxBytes;
        private final CompressCallBack callBack;
        private final CompressSingleCallBack singleCallBack;

        CompressTask(Context context, Bitmap bitmap, int maxBytes, CompressCallBack callBack, CompressSingleCallBack singleCallBack) {
            // Keeping only the application context stops the task from holding an activity after
            // that activity ends.
            this.context = context.getApplicationContext();
            this.bitmap = bitmap;
            this.maxBytes = maxBytes;
            this.callBack = callBack;
            this.singleCallBack = singleCallBack;
        }

        @Override
        protected List<String> doInBackground(String... paths) {
            List<String> result = new ArrayList<>();
            try {
                if (bitmap != null) {
                    result.add(compress(context, bitmap, maxBytes));
                }
                for (String path : paths) {
                    Bitmap decoded = BitmapFactory.decodeFile(path);
                    // A file that does not decode as an image is passed on unchanged.
                    result.add(decoded == null ? path : compress(context, decoded, maxBytes));
                }
            } catch (IOException e) {
                // One failed write discards every result, including files already written.
                return Collections.emptyList();
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            if (callBack != null) {
                callBack.success(result);
            } else if (!result.isEmpty()) {
                singleCallBack.success(result.get(0));
            }
        }
    }

    public interface CompressCallBack {
        void success(List<String> list);
    }

    public interface CompressSingleCallBack {
        void success(String path);
    }
}
