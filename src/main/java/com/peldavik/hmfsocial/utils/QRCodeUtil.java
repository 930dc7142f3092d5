/*
 * Encodes text as a QR code with ZXing, paints it into an ARGB bitmap, can lay a centered logo
 * over it, and writes it out as a PNG. Any failure, from encoding to file output, returns false
 * instead of throwing.
 */
package com.peldavik.hmfsocial.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * Draws content as a width x height QR code, with logo (if any) in the middle, and saves it as
     * PNG to filePath. Returns false when the content can't be encoded or the file can't be written.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H keeps the code readable with roughly 30% of it damaged, which leaves room
            // for a logo over the center.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Each set module becomes opaque black and each unset one opaque white, filled
                    // row by row into the width-wide pixel array.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo is scaled to a square one fifth of the width: for 500 px it is 100 px,
                // drawn at (200, 200).
                int logoSize = width / 5;
                Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
                new Canvas(bitmap).drawBitmap(scaled, (width - logoSize) / 2f, (height - logoSize) / 2f, null);
            }
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (WriterException | IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
