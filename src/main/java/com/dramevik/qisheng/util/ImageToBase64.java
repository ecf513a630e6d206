/*
 * Shrinks a picture file to at most 1080 pixels on its longer side and JPEG-encodes it at quality
 * 80, either into Base64 text or into a new file. Both public methods go through getSmallBitmap,
 * which first decodes with a power-of-two sample size and then scales exactly, and they recycle
 * the bitmap once it is compressed.
 */
package com.dramevik.qisheng.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns picture files into upload-sized JPEG data: as Base64 text, or as a compressed copy.
 */
public class ImageToBase64 {
    private static final int MAX_SIDE = 1080;
    private static final int QUALITY = 80;

    /**
     * The Base64 (no line breaks) of the picture at filePath, scaled down to at most 1080 pixels
     * on its longer side; "" when the file cannot be decoded.
     */
    public static String bitmapToString(String filePath) {
        Bitmap bm = getSmallBitmap(filePath);
        if (bm == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        bm.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Writes a scaled-down JPEG copy of the picture at srcPath to destPath.
     */
    public static void ImageZipStr(String srcPath, String destPath) {
        Bitmap bm = getSmallBitmap(srcPath);
        if (bm == null) {
            return;
        }
        // Missing parent folders are created; if the file still cannot be opened the error is
        // printed and nothing is written.
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            bm.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bm.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static Bitmap getSmallBitmap(String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample while halving once more still leaves at least 1080 pixels. For a
        // 4000x3000 file, 4000/2=2000 gives 2 and 4000/4=1000 stops the loop, so it decodes at
        // about 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(filePath, options);
        if (bm == null) {
            return null;
        }
        int longer = Math.max(bm.getWidth(), bm.getHeight());
        // The sampled bitmap can still be almost twice the limit; scaling by 1080/longer brings
        // the 2000x1500 example to 1080x810.
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bm, Math.round(bm.getWidth() * scale),
                    Math.round(bm.getHeight() * scale), true);
            // createScaledBitmap may hand back the same object, which must then not be recycled.
            if (scaled != bm) {
                bm.recycle();
            }
            bm = scaled;
        }
        return bm;
    }
}
