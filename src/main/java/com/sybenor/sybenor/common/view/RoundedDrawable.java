/*
 * Paints a bitmap clipped to a rounded rectangle or, with a zero corner radius, to a circle,
 * optionally ringed by a one-pixel outer border and a wider inner border. setBounds scales and
 * centres the bitmap through the shader's local matrix so it covers the area, and draw rasterizes
 * the shape once into an offscreen bitmap reused until a setter or a size change clears it. Any
 * new setter that changes the look must clear that cache too.
 */
package com.sybenor.sybenor.common.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 定义图片圆角绘制方式
 */
public class RoundedDrawable extends Drawable {

    private Bitmap bitmap;
    private int bitmapWidth;
    private int bitmapHeight;
    private int diameter;
    private Paint bitmapPaint;
    /**
     * Shared by every instance and reset on each use; setBounds hands it to the shader right after
     * building it.
     */
    private static Matrix sShaderMatrix;
    private RectF bounds;
    private float cornerRadius;
    private Paint borderPaint;
    private Paint outerBorderPaint;
    private int borderWidth;
    private int outerBorderWidth = 0;
    private int width;
    private Bitmap cachedBitmap;
    private int height;

    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();

        if (sShaderMatrix == null) {
            sShaderMatrix = new Matrix();
        }

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // The shader fills each drawn shape with the bitmap; MIRROR tiling decides what shows
        // where the scaled bitmap does not reach.
        bitmapPaint.setShader(new BitmapShader(bitmap,
                BitmapShader.TileMode.MIRROR, BitmapShader.TileMode.MIRROR));
    }

    public void setBorderWidth(int width) {
        // A zero width is ignored, so an earlier nonzero width stays in effect.
        if (width != 0) {
            this.borderWidth = width;
            cachedBitmap = null;
        }
    }

    /**
     * 设置内边框颜色
     */
    public void setBorderColor(int color) {
        if (color != 0) {
            if (borderPaint == null) {
                borderPaint = new Paint();
                borderPaint.setAntiAlias(true);
            }
            borderPaint.setColor(color);
            cachedBitmap = null;
        }
    }

    /**
     * 设置外边框颜色
     */
    public void setOuterBorderColor(int color){
        if(color != 0){
            if(outerBorderPaint == null){
                outerBorderPaint = new Paint();
                outerBorderPaint.setAntiAlias(true);
            }
            outerBorderPaint.setColor(color);
            // Any nonzero outer color gives the outer ring a fixed width of one pixel.
            outerBorderWidth = 1;
            cachedBitmap = null;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 产生圆角效果
     */
    public void setCornerRadius(float radius){
        this.cornerRadius = radius;
        cachedBitmap = null;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The cached image depends on the size only, not on the offset.
        if (right - left != width || bottom - top != height) {
            cachedBitmap = null;
        }
        width = right - left;
        height = bottom - top;
        // Scales to cover: when the bitmap is relatively wider than the bounds it is scaled to the
        // bounds' height, otherwise to their width. For a 200x100 bitmap in 100x100 bounds, 2 > 1,
        // so the integer target is 100*200/100 = 200 by 100 and the overflow is cropped.
        if((float)bitmapWidth / bitmapHeight > (float)width / height){
            bitmapPaint.getShader().setLocalMatrix(
                    buildShaderMatrix(height*bitmapWidth/bitmapHeight, height));
        }else{
            bitmapPaint.getShader().setLocalMatrix(
                    buildShaderMatrix(width, width*bitmapHeight/bitmapWidth));
        }
        diameter = Math.min(width, height);
        bounds = new RectF(left, top, right, bottom);
    }

    /**
     * 计算位图着色器的缩放与平移矩阵
     */
    private Matrix buildShaderMatrix(double scaleWidth, double scaleHeight) {
        sShaderMatrix.set(null);
        float scaleX = (float) scaleWidth / (float) this.bitmapWidth;
        float scaleY = (float) scaleHeight / (float) this.bitmapHeight;
        sShaderMatrix.postScale(scaleX, scaleY);

        // Centres the scaled bitmap within the width and height less both border widths; with no
        // borders the 200x100 case gives dx = (100 - 200) / 2 = -50, hiding 50 pixels on each
        // side. Border widths set after the last setBounds do not reach this offset.
        float dx = (float) (width - borderWidth - outerBorderWidth - scaleWidth) / 2.0f;
        float dy = (float) (height - borderWidth - outerBorderWidth - scaleHeight) / 2.0f;

        sShaderMatrix.postTranslate(dx, dy);
        return sShaderMatrix;
    }

    @Override
    public void draw(Canvas canvas) {
        // Rendered once and cached until bounds, radius, border or alpha change.
        cachedBitmap = cachedBitmap == null ? createRoundBitmap():cachedBitmap;
        if(cachedBitmap != null){
            // The cache is drawn at the canvas origin, at the size recorded in setBounds.
            canvas.drawBitmap(cachedBitmap, 0, 0, null);
        }
    }

    /**
     * 绘制图片
     */
    private Bitmap createRoundBitmap(){
        Bitmap rounderBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rounderBitmap);

        // The circle uses diameter = min(width, height) with integer halves, so 101x80 bounds give
        // centre (40, 40) and radius 40, at the top left of the area. Layers go from the outside
        // in: outer ring, inner border inset by the outer width, then the image inset by the
        // border width, each covering the middle of the last.
        if(cornerRadius == 0){
            if(borderWidth != 0 && borderPaint != null){
                if(outerBorderWidth != 0){
                    canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, outerBorderPaint);
                }
                canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2 - outerBorderWidth, borderPaint);
            }
            canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2 - borderWidth, bitmapPaint);
        }else{
            if(borderWidth != 0 && borderPaint != null){
                if(outerBorderWidth != 0){
                    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, outerBorderPaint);
                }
                RectF rectF = new RectF(bounds.left+outerBorderWidth, bounds.top+outerBorderWidth,
                        bounds.right - outerBorderWidth, bounds.bottom - outerBorderWidth);
                canvas.drawRoundRect(rectF, cornerRadius-outerBorderWidth,
                        cornerRadius-outerBorderWidth, borderPaint);
            }

            RectF rectF = new RectF(bounds.left+borderWidth, bounds.top+borderWidth,
                    bounds.right - borderWidth, bounds.bottom - borderWidth);
            canvas.drawRoundRect(rectF, cornerRadius-borderWidth, cornerRadius-borderWidth,
                    bitmapPaint);
        }

        return rounderBitmap;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        cachedBitmap = null;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        bitmapPaint.setColorFilter(cf);
    }

}
