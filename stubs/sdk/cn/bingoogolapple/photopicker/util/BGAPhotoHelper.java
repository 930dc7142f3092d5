/** Stand-in for BGAPhotoPicker 1.2.x (not served here): makes the camera and crop intents, writing to new files in
 *  the given folder (file: Uris), and deletes those files on request. */
package cn.bingoogolapple.photopicker.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BGAPhotoHelper {
    private final File mCameraFileDir;
    private File mCameraFile;
    private File mCropFile;

    public BGAPhotoHelper(File cameraFileDir) {
        mCameraFileDir = cameraFileDir;
    }

    public Intent getTakePhotoIntent() throws IOException {
        mCameraFile = newFile("IMG_");
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
    }

    public Intent getCropIntent(String inputFilePath, int width, int height) throws IOException {
        mCropFile = newFile("CROP_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(inputFilePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropFile));
        return intent;
    }

    public String getCameraFilePath() {
        return mCameraFile == null ? null : mCameraFile.getAbsolutePath();
    }

    public String getCropFilePath() {
        return mCropFile == null ? null : mCropFile.getAbsolutePath();
    }

    public void deleteCameraFile() {
        if (mCameraFile != null) {
            mCameraFile.delete();
            mCameraFile = null;
        }
    }

    public void deleteCropFile() {
        if (mCropFile != null) {
            mCropFile.delete();
            mCropFile = null;
        }
    }

    private File newFile(String prefix) throws IOException {
        if (!mCameraFileDir.isDirectory() && !mCameraFileDir.mkdirs()) {
            throw new IOException("cannot create " + mCameraFileDir);
        }
        return new File(mCameraFileDir, prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
    }
}
