/*
 * Shows an update prompt, downloads a new APK on a background thread and hands it to the system
 * installer. Either prompt leads to showDownloadDialog, which opens a progress dialog and starts
 * downloadApkThread. The thread writes the file under external storage and posts DOWNLOAD,
 * DOWNLOAD_FINISH or DOWN_ERROR to handler, which moves the bar, calls installApk or shows a toast
 * on the main thread. The thread and the UI side share mSavePath, mProgress and cancelUpdate.
 * installApk opens the installer only when the archive's package name and signatures match the
 * running app.
 */
package com.peldavik.hmfsocial.module.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.dialog.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateAppManager {
    /* 下载保存路径 */
    private String mSavePath;
    /* 记录进度条数量 */
    private int mProgress;
    /* 下载中 */
    private static final int DOWNLOAD = 4;
    /* 下载结束 */
    private static final int DOWNLOAD_FINISH = 5;
    //下载失败
    private static final int DOWN_ERROR = 2;
    /* 保存升级APK的文件名 */
    private final String FILE_NAME = "hmf.apk";
    /* 是否取消更新 */
    private boolean cancelUpdate = false;
    // 进度条的view
    private NumberProgressBar mProgresBar;
    /**
     * Holds whichever dialog was built last; the click handlers and installApk dismiss through
     * this field, so each new dialog replaces the reference to the previous one.
     */
    private AlertDialog alertDialog;
    private String downloadUrl;
    protected static final String TAG = "SplashActivity";

    /**
     * Must be a SplashActivity, since the later and cancel handlers cast it to call jump(); any
     * other Context makes those clicks throw ClassCastException.
     */
    private Context context;

    public UpdateAppManager(Context context) {
        this.context = context;
    }

    /**
     * 强制_升级对话框
     */
    public void ForcedUpdateDialog(String title, String message, String downloadUrl) {
        // Not cancelable and with only a download button, so the user cannot skip the update from
        // this prompt.
        this.downloadUrl = downloadUrl;
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        showDownloadDialog();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * 取消_升级对话框
     */
    public void UpdateDialog(String title, String message, String downloadUrl) {
        // Same flow as ForcedUpdateDialog, plus a button that dismisses the prompt and continues
        // through jump() without downloading.
        this.downloadUrl = downloadUrl;
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        showDownloadDialog();
                    }
                }).setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        ((SplashActivity) context).jump();

                    }
                }).create();
        alertDialog.show();
    }

    /**
     * 显示软件下载对话框
     */
    public void showDownloadDialog() {
        // 构造软件下载对话框
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        // show() runs before the custom layout is set because showing installs the dialog's own
        // content into the window; setting the layout afterwards keeps it from being replaced, and
        // the lookups below need it in place.
        alertDialog.show();
        // 设置要显示的View
        alertDialog.getWindow().setContentView(R.layout.update_dialog);
        // 给下载对话框增加进度条
        mProgresBar = alertDialog.getWindow().findViewById(R.id.update_progress_one);
        alertDialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The download loop checks this flag before each read, so the thread stops on its
                // next pass and sends no DOWNLOAD_FINISH, leaving the partial file uninstalled.
                // The flag is never reset, so a later download on this instance would stop before
                // its first read.
                cancelUpdate = true;
                ((SplashActivity) context).jump();
            }
        });
        downloadApk();
    }


    /**
     * 下载apk文件
     */
    private void downloadApk() {
        // 启动新线程下载软件
        new downloadApkThread().start();
    }

    /**
     * 下载文件线程
     */
    private class downloadApkThread extends Thread {
        /**
         * Runs off the UI thread, so every UI change goes through handler. When external storage
         * is not mounted or an IOException occurs, DOWN_ERROR is sent to handler.
         */
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    // installApk rebuilds the file path from this, and it stays null until a
                    // download gets this far.
                    mSavePath = sdpath + "download";
                    // 创建目录
                    File file = new File(mSavePath);
                    if (!file.exists()) {
                        // mkdir creates only the last level and its result is ignored; if the
                        // folder still does not exist, opening the output stream throws, which
                        // ends up as DOWN_ERROR.
                        file.mkdir();
                    }
                    URL url = new URL(downloadUrl);
                    // 创建连接
                    conn = (HttpURLConnection) url.openConnection();
                    // Asking for the uncompressed body makes getContentLength report the bytes
                    // actually read, which the percentage below divides by.
                    conn.setRequestProperty("Accept-Encoding", "identity");//关闭GZIP压缩
                    conn.connect();
                    int length = conn.getContentLength();
                    // 无法获取文件大小时使用估计值
                    if (length == -1) {
                        // getContentLength returns -1 when the server sends no length; this fixed
                        // divisor then makes the percentage approximate.
                        length = 19939328;
                    }
                    is = conn.getInputStream();
                    File apkFile = new File(mSavePath, FILE_NAME);
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中，点击取消就停止下载
                    while (!cancelUpdate) {
                        // 循环读取
                        int numread = is.read(buf);
                        // count is the running byte total; with length 2048, two full reads give
                        // count 2048 and mProgress (2048 / 2048) * 100 = 100. Casting to float
                        // first avoids integer division, which would keep the result at 0 until
                        // count reached length.
                        count += numread;
                        // 更新进度
                        mProgress = (int) (((float) count / length) * 100);
                        // 下载进度
                        handler.sendEmptyMessage(DOWNLOAD);
                        // read returns -1 at end of stream; checking here keeps -1 away from
                        // fos.write, and DOWNLOAD_FINISH is queued after the last DOWNLOAD, so the
                        // bar updates before installApk runs.
                        if (numread < 0) {
                            // 下载完成
                            handler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    }
                    fos.close();
                    is.close();
                } else {
                    handler.sendEmptyMessage(DOWN_ERROR);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(DOWN_ERROR);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException ignored) {
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    }

    /**
     * 安装APK文件
     */
    private void installApk() {
        // Called on the main thread by handler after DOWNLOAD_FINISH. A missing file returns
        // without any message; otherwise the progress dialog closes first so neither the installer
        // nor the error toast sits behind it.
        File apkfile = new File(mSavePath, FILE_NAME);
        if (!apkfile.exists()) {
            return;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // 安装包须与当前应用包名及签名一致
        if (!isSignedLikeThisApp(apkfile)) {
            // A file whose package or signing does not match is deleted and reported as a failed
            // download instead of being opened.
            apkfile.delete();
            handler.sendEmptyMessage(DOWN_ERROR);
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startActionFile(context, apkfile, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this manager, so it
     * must be created on the main thread for the dialog, bar and toast work below to run there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 如果正在下载，显示进度条
                case DOWNLOAD:
                    // 设置进度条数量
                    mProgresBar.setProgress(mProgress);
                    break;
                case DOWNLOAD_FINISH:
                    // 下载完成,安装APk文件
                    installApk();
                    break;
                case DOWN_ERROR:
                    Toast.makeText(context, "下载新版本失败", Toast.LENGTH_LONG).show();
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Requires the archive to parse, carry at least one signature and have the running app's
     * package name; the signature arrays must then match element by element, in order. A missing
     * installed package also gives false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Null arguments throw at once. From N the authority must match a FileProvider declared by the
     * app whose paths cover the file, otherwise FileProvider.getUriForFile throws
     * IllegalArgumentException.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.peldavik.hmfsocial.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * A null context makes this a no-op. The grant flags let the receiving app open the content
     * URI, and ActivityNotFoundException reaches the caller when no app handles the type.
     */
    public static void startActionFile(Context context, File file, String type) throws ActivityNotFoundException {
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(getUriForFile(context, file), type);
            context.startActivity(intent);
        }
    }
}
