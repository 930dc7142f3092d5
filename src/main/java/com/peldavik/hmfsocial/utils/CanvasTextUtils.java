/*
 * Copies a bitmap onto a taller white canvas with wrapped black text below it, then writes the
 * result as a JPEG under HMFUtils.getFileRoot and returns that file's path.
 */
package com.peldavik.hmfsocial.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 在图片下方绘制文字并保存为新图片
 */
public class CanvasTextUtils {

    /**
     * Returns the path of the saved image, or "" when there is no bitmap or the file can't be written.
     */
    public String drawText(Context context, Bitmap bitmap, String text) {
        if (bitmap == null) {
            return "";
        }
        int width = bitmap.getWidth();
        // Padding and text size both scale with the image width: a 1000 px wide image gets 50 px
        // padding, 50 px text and 900 px of line width.
        int padding = width / 20;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(width / 20f);
        StaticLayout layout = new StaticLayout(text, paint, width - padding * 2,
                Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false);
        // The new height adds the wrapped text's height plus padding above and below it, so no
        // text is clipped.
        Bitmap result = Bitmap.createBitmap(width, bitmap.getHeight() + layout.getHeight() + padding * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.translate(padding, bitmap.getHeight() + padding);
        layout.draw(canvas);
        // The millisecond timestamp in the name gives each share its own file unless two are made
        // in the same millisecond.
        String path = HMFUtils.getFileRoot(context) + File.separator + "share_" + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return "";
        }
        return path;
    }
}
