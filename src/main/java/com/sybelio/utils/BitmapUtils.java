/*
 * Corrects photo orientation. getBitmapDegree reads the EXIF orientation tag as a clockwise angle,
 * and rotateBitmapByDegree turns a bitmap by that angle into a new one. Mirrored orientations are
 * not matched and count as 0.
 */
package com.sybelio.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    /**
     * 读取图片的 EXIF 旋转角度：0、90、180 或 270；读不到时为 0
     *
     * @param path 图片绝对路径
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            // A missing or unreadable file throws IOException here, which ends as a degree of 0.
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转 Bitmap。Out of memory gives back the source unrotated; the source is recycled only
     * when a different bitmap was made.
     *
     * @param degree 旋转角度
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // createBitmap sizes the output to the rotated bounds; for example, 400x300 at 90 degrees
        // gives 300x400.
        matrix.postRotate(degree);

        Bitmap destBitmap = null;
        try {
            destBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            destBitmap = null;
        }

        if (destBitmap == null) {
            destBitmap = bitmap;
        } else if (bitmap != destBitmap) {
            bitmap.recycle();
        }
        return destBitmap;
    }
}
