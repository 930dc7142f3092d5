/*
 * Downloads a URL with OkHttp into dir/fileName and reports progress, failure or completion to a
 * ProgressListener on OkHttp's callback thread, not the main thread. The listener must be set
 * before download is called, because every callback uses it directly. Each download builds its own
 * OkHttpClient.
 */
package com.peldavik.hmfsocial.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载，进度与结果在下载线程回调
 */
public class DownloadUtil {

    private ProgressListener mProgressListener;

    public void setProgressListener(ProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    /**
     * Saves url to dir/fileName; percent runs from 0 to 100.
     */
    public void download(String url, final String dir, final String fileName) {
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mProgressListener.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File folder = new File(dir);
                File file = new File(folder, fileName);
                // Creates the target folder and any missing parents before the file stream is
                // opened.
                folder.mkdirs();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    // A non-2xx response is turned into an IOException, so it takes the same
                    // onFail path as a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // Progress is reported only when the length is known: with 2 MB in total,
                        // 512 KB done reports 25.0.
                        if (total > 0) {
                            mProgressListener.onProgressChanged(done * 100f / total);
                        }
                    }
                } catch (IOException e) {
                    mProgressListener.onFail();
                    return;
                }
                // Reached only after both streams have closed, so the file is complete when
                // onCompleted receives it.
                mProgressListener.onCompleted(file);
            }
        });
    }

    public interface ProgressListener {
        void onProgressChanged(float percent);

        void onFail();

        void onCompleted(File file);
    }
}
