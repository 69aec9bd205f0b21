/*
 * Shows an image taken from a URL or a local file path and decodes it on a worker thread, with
 * sampling limited by a maximum size and with optional rotation and blur. When circle,
 * round-corner or blur attributes are set, it draws the image through shaders instead of the plain
 * ImageView path. setUrl either reuses a drawable from the static soft-reference caches, asks
 * CacheResource to fetch the URL, or decodes the path directly. A finished fetch enters through
 * onResourcesCompleted and then decodePicture, whose thread posts to mHandler, which sets the
 * image, fills the caches and calls the listener. mUrlBitmap holds the current URL and bitmaps and
 * is the lock shared by setUrl, setup and the decode thread.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.R;
import com.sybelio.logger.YrLogger;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.BitmapUtils;
import com.sybelio.utils.Utils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import net.robinx.lib.blur.StackBlur;

/**
 * 自动缓存的图片view
 */
public class AutoDownloadImgView extends ImageView implements GetResourcesObserver {
    /**
     * Default decode limits and also the ceiling for the XML limits, so an attribute above 500 or
     * below 0 falls back to 500.
     */
    private static final int MAX_IMAGE_HEIGHT = 500;
    private static final int MAX_IMAGE_WITDH = 500;

    private int mCurLimitWidth = 0;
    private int mCurLimitHeight = 0;
    private UrlBitmap mUrlBitmap = new UrlBitmap();
    private OnDownLoadListener mOnDownLoadListener = null;

    // 图片生命周期关联的Drawable内存缓存表，只缓存UI层设置的Url相关的Drawable
    private static Map<String, SoftReference<Drawable>> sDrawableMap = new HashMap<String, SoftReference<Drawable>>();
    // 模糊图生命周期关联的Bitmap内存缓存表，只缓存UI层设置的Url相关的Bitmap
    private static Map<String, SoftReference<Bitmap>> sBlurDrawableMap = new HashMap<String, SoftReference<Bitmap>>();
    // 本地图片生命周期关联的Drawable内存缓存表
    private static SparseArray<SoftReference<Drawable>> sDefalutDrawableMap = new SparseArray<SoftReference<Drawable>>();
    /**
     * Created with no looper argument, so it runs on the thread that built the view. A decode
     * result is applied only if its URL still equals the current one, so a late result for an
     * earlier URL is dropped.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.obj instanceof String && msg.what == HANDLER_MESSAGE_UPDATE_BITMAP) {
                String url = (String) msg.obj;
                if (Utils.isStringEquals(mUrlBitmap.getUrl(), url)) {
                    if (mUrlBitmap.getBitmap() != null) {
                        setImageBitmap(mUrlBitmap.getBitmap());
                        // A blur bitmap exists only for radius values above 1; it is cached beside
                        // the drawable so a cache hit in setUrl can restore the blurred background
                        // too.
                        if (mImageRadis>1) {
                            // 模糊图加入到缓存
                            sBlurDrawableMap.put(url, new SoftReference<Bitmap>(mUrlBitmap.getBlurBitmap()));
                        }
                        // Caches the drawable the ImageView now holds, so a later setUrl with the
                        // same URL skips fetching and decoding.
                        sDrawableMap.put(url, new SoftReference<Drawable>(getDrawable()));
                    }
                    // The listener is called even when the decode yielded no bitmap, and then it
                    // gets a null drawable.
                    if (mOnDownLoadListener != null) {
                        mOnDownLoadListener.onDownLoadFinish(url,
                                mUrlBitmap.getBitmap() == null ? null : AutoDownloadImgView.this.getDrawable());
                    }
                }
            }
        }
    };

    //圆形图片
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    /**
     * Circle, round-corner and blur modes always report CENTER_CROP, and setScaleType rejects any
     * other value in those modes, because updateShaderMatrix does its own center-crop math.
     */
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * A ColorDrawable becomes a 1x1 bitmap; any other non-bitmap drawable gets at least 1 pixel
     * per side.
     */
    private static final int COLORDRAWABLE_DIMENSION = 1;
    private static final int HANDLER_MESSAGE_UPDATE_BITMAP = 1;

    /**
     * setup does nothing until mReady is set and records the skipped call in mSetupPending. The
     * XML constructor sets mReady only in the shaped modes; setBorderWidth and setImageRoundSize
     * also set it.
     */
    private boolean mReady;
    private boolean mSetupPending;
    private boolean mIsCircleImage = false;//是否圆形图片
    private int mBorderWidth = DEFAULT_BORDER_WIDTH;//图片边框宽度
    private int mBorderColor = DEFAULT_BORDER_COLOR;//图片边框颜色
    private int mCircleSize = 0;//圆角size
    private int mBlurCircleSize = 0;//虚化圆角size
    /**
     * When false, decodePicture decodes at full size with sample size 1.
     */
    private boolean mAdjustView = true;//是否按最大宽高限制采样
    /**
     * Passed as the radius to StackBlur; the value 1 and anything below it turn blurring off.
     */
    private int mImageRadis = 1;//是否图片虚化 1不虚化,大于1都进行虚化

    //圆形图片
    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();

    private final Matrix mShaderMatrix = new Matrix();
    private final Paint mBitmapPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mBlurBgPaint = new Paint();

    /**
     * Circle radii computed in setup: the border circle takes the whole view, the image circle
     * takes the area inside the border.
     */
    private float mDrawableRadius;
    private float mBorderRadius;

    /**
     * mBitmapShader paints the image itself; mBlurShader paints the blurred background drawn under
     * it.
     */
    private BitmapShader mBitmapShader;
    private BitmapShader mBlurShader;
    /**
     * Pixel size of the current bitmap, read by updateShaderMatrix and by getEmptyBitmap for the
     * blur placeholder.
     */
    private int mBitmapWidth;
    private int mBitmapHeight;

    /**
     * 缩放比例
     */
    private float mXyScale;
  /**
   * 以宽度为准进行缩放,否则以高度为准(false)
   */
    private boolean mIsRelativeX = true;

  /**
   * 是否支持图片旋转
   */
    private boolean mIsAdjust = false;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public AutoDownloadImgView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public AutoDownloadImgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.base_auto_download_view);
        int imgMaxHeight = typedArray.getInteger(
                R.styleable.base_auto_download_view_base_auto_download_view_max_img_height, MAX_IMAGE_HEIGHT);
        int imgMaxWidth = typedArray.getInteger(
                R.styleable.base_auto_download_view_base_auto_download_view_max_img_width, MAX_IMAGE_WITDH);
        mXyScale = typedArray.getFloat(R.styleable.base_auto_download_view_base_auto_download_view_xyscale, 0);
        mIsRelativeX = typedArray.getBoolean(
                R.styleable.base_auto_download_view_base_auto_download_view_is_relative_x, true);

        // Example: a width attribute of 800 or -1 becomes 500, and 300 stays 300. A value of 0 is
        // kept and turns off sampling on that side, because decodePicture tests the limit against
        // 0.
        mCurLimitWidth = imgMaxWidth > MAX_IMAGE_WITDH || imgMaxWidth < 0 ? MAX_IMAGE_WITDH : imgMaxWidth;
        mCurLimitHeight = imgMaxHeight > MAX_IMAGE_HEIGHT || imgMaxHeight < 0 ? MAX_IMAGE_HEIGHT : imgMaxHeight;

        mIsCircleImage = typedArray.getBoolean(
                R.styleable.base_auto_download_view_base_auto_download_view_is_circle, false);
        mIsAdjust = typedArray.getBoolean(R.styleable.base_auto_download_view_base_auto_download_view_is_adjust,
                false);
        mCircleSize = typedArray.getDimensionPixelSize(
                R.styleable.base_auto_download_view_base_auto_download_view_circle_size, 0);
        mBlurCircleSize = typedArray.getDimensionPixelSize(
                R.styleable.base_auto_download_view_base_auto_download_view_blur_circle_size, 0);
        mImageRadis = typedArray.getInt(R.styleable.base_auto_download_view_base_auto_download_view_blur,
                1);
        // Border attributes are read only for shaped views. Running the pending setup here covers
        // any setup call that was skipped before mReady was set.
        if(isCircleable()) {
            mBorderWidth = typedArray.getDimensionPixelSize(
                    R.styleable.base_auto_download_view_base_auto_download_view_circle_width, DEFAULT_BORDER_WIDTH);
            mBorderColor = typedArray.getColor(
                    R.styleable.base_auto_download_view_base_auto_download_view_circle_color, DEFAULT_BORDER_COLOR);

            mReady = true;
            if (mSetupPending) {
                setup();
                mSetupPending = false;
            }
        }
        typedArray.recycle();
        YrLogger.d("autodownload", "max_height:" + mCurLimitHeight + "  max_width:" + mCurLimitWidth);
    }

    //圆形图片
    private boolean isCircleable() {
        return mIsCircleImage || mCircleSize > 0 || mBlurCircleSize > 0;
    }

    //圆形图片
    private void setup() {
        if (!mReady) {
            mSetupPending = true;
            return;
        }

        // Locked because the decode thread writes the bitmap and blur bitmap under the same lock.
        synchronized (mUrlBitmap) {
            // With no stored bitmap, the current drawable is converted. If that also fails, setup
            // returns early and keeps the old shaders and rectangles.
            if (mUrlBitmap.getBitmap() == null) {
                mUrlBitmap.setBitmap(getBitmapFromDrawable(getDrawable()));
                if (mUrlBitmap.getBitmap() == null) {
                    return;
                }
            }

            mBitmapShader = new BitmapShader(mUrlBitmap.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapHeight = mUrlBitmap.getBitmap().getHeight();
            mBitmapWidth = mUrlBitmap.getBitmap().getWidth();

            if (mImageRadis > 1) {
                // Until a blur bitmap exists, a white bitmap of the image's size stands in, so
                // mBlurBgPaint always has a shader.
                mBlurShader = new BitmapShader(mUrlBitmap.getBlurBitmap()!=null?mUrlBitmap.getBlurBitmap():getEmptyBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                mBlurBgPaint.setAntiAlias(true);
                mBlurBgPaint.setShader(mBlurShader);
            }
        }

        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setShader(mBitmapShader);
        // Only circle mode strokes the border. In round-corner mode the border paint fills the
        // outer rectangle, and the image drawn over it leaves a band mBorderWidth wide.
        if(mIsCircleImage) {
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);

        // Uses the current view size, which is 0 before layout; onSizeChanged runs setup again
        // once the real size is known.
        mBorderRect.set(0, 0, getWidth(), getHeight());
        // Example: view 100x80 with border 4 gives border radius min(38, 48) = 38, image rect
        // (4,4,96,76) of 92x72, and image radius 36.
        mBorderRadius = Math.min((mBorderRect.height() - mBorderWidth) / 2, (mBorderRect.width() - mBorderWidth) / 2);

        mDrawableRect.set(mBorderWidth, mBorderWidth, mBorderRect.width() - mBorderWidth, mBorderRect.height()
                - mBorderWidth);
        mDrawableRadius = Math.min(mDrawableRect.height() / 2, mDrawableRect.width() / 2);

        updateShaderMatrix();
        invalidate();
    }

    //圆形图片
    private void updateShaderMatrix() {
        // Center-crops the bitmap into mDrawableRect. Example: bitmap 200x100 into 92x72 with
        // border 4: 200*72 > 92*100, so scale = 72/100 = 0.72, scaled width 144, dx = (92-144)/2 =
        // -26, truncated as (int)(-25.5) = -25, then shifted by the border to -21, cutting about
        // 26 px from each side.
        float scale;
        float dx;
        float dy;
        // Resets the matrix first so earlier scale and translation do not pile up.
        mShaderMatrix.set(null);
        if (mBitmapWidth * mDrawableRect.height() > mDrawableRect.width() * mBitmapHeight) {
            scale = mDrawableRect.height() / (float) mBitmapHeight;
            dx = (mDrawableRect.width() - mBitmapWidth * scale) * 0.5f;
            dy = 0;
        } else {
            scale = mDrawableRect.width() / (float) mBitmapWidth;
            dx = 0;
            dy = (mDrawableRect.height() - mBitmapHeight * scale) * 0.5f;
        }
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + mBorderWidth, (int) (dy + 0.5f) + mBorderWidth);

        // Needs mBitmapShader to exist; it is only called from setup right after the shader is
        // made.
        mBitmapShader.setLocalMatrix(mShaderMatrix);
    }

    /**
     * 重载onMeasure函数，按照设定的比例进行缩放
     *
     * @param widthMeasureSpec  宽
     * @param heightMeasureSpec 高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A scale of 0 (the default) keeps the normal measurement. With width 300 and mXyScale 1.5
        // the height becomes 200; with mIsRelativeX false the width is height * mXyScale, so
        // height 200 gives width 300.
        if (mXyScale > 0) {
            int width;
            int height;
            if (mIsRelativeX) {
                width = getMeasuredWidth();
                height = (int) (width / mXyScale + 0.5f);
            } else {
                height = getMeasuredHeight();
                width = (int) (height * mXyScale + 0.5f);
            }
            setMeasuredDimension(width, height);
        }
    }

    /**
     * 获取图片设置的url,用于其他的对象检测这个属性
     *
     * @return 图片设置的url
     */
    public String getUrl() {
        return mUrlBitmap.getUrl();
    }

    /**
     * 设置图片下载后的回调
     *
     * @param l 回调
     */
    public void setOnDownLoadListener(OnDownLoadListener l) {
        mOnDownLoadListener = l;
    }

    /**
     * 解码图像
     *
     * @param path 图片地址
     */
    private void decodePicture(final String path, final String url) {
        // An empty or missing path returns without posting a message, so the listener is not
        // called.
        if (Utils.isStringEmpty(path) || !new File(path).exists()) {
            return;
        }
        try {
            (new Thread(new Runnable() {

                @Override
                public void run() {
                    // Two-pass decode: this first pass reads only the image bounds, which decide
                    // inSampleSize for the real decode.
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.inJustDecodeBounds = true;
                    int degree = 0;
                    //是否支持图片旋转
                    if (mIsAdjust){//支持旋转
                        // The rotation angle is read from the file before decoding and applied
                        // only when mIsAdjust is on.
                        degree = BitmapUtils.getBitmapDegree(path);
                    }
                    NBSBitmapFactoryInstrumentation.decodeFile(path, option);
                    try {
                        int imageHeight = option.outHeight;
                        int imageWidth = option.outWidth;
                        option.inSampleSize = 1;
                        // The sample size comes from the larger side. Example with limit 500:
                        // 2000x1000 gives round(4.0) = 4 and 500x250; 1200x900 gives round(2.4) =
                        // 2 and 600x450. BitmapFactory rounds sample sizes that are not powers of
                        // two down to one.
                        if (mAdjustView) {
                            // 优选分析出缩放比例
                            if (imageWidth > imageHeight) {
                                if (imageWidth > mCurLimitWidth && mCurLimitWidth != 0) {
                                    option.inSampleSize = Math.round(1.0f * imageWidth / (float) mCurLimitWidth);
                                }
                            } else {
                                if (imageHeight > mCurLimitHeight && mCurLimitHeight != 0) {
                                    option.inSampleSize = Math.round(1.0f * imageHeight / (float) mCurLimitHeight);
                                }
                            }
                        }
                        option.inJustDecodeBounds = false;
                        option.inPurgeable = true;
                        option.inInputShareable = true;
                        // RGB_565 uses half the memory of ARGB_8888 and drops alpha.
                        option.inPreferredConfig = Bitmap.Config.RGB_565;
                        // The URL check and the decode share the setUrl lock, so the URL cannot
                        // change between the check and storing the bitmap. On a mismatch the
                        // thread returns before posting, so no callback fires for the stale URL.
                        synchronized (mUrlBitmap) {
                            if (!Utils.isStringEquals(url, mUrlBitmap.getUrl())) {
                                // 如果url已经改变了，就不要再继续
                                mUrlBitmap.setBitmap(null);
                                return;
                            }
                            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, option);
                            if (mIsAdjust && degree != 0 && bitmap!=null) {
                                bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
                            }
                            // A failed decode leaves the stored bitmap unchanged.
                            if (bitmap!=null){
                                mUrlBitmap.setBitmap(bitmap);
                            }
                            //开始虚化
                            if (mImageRadis > 1 && bitmap != null) {
                                // 模糊化处理
                                Bitmap blurBitmap = StackBlur.blurNativelyPixels(bitmap, mImageRadis, false);
                                mUrlBitmap.setBlurBitmap(blurBitmap);
                            }
                        }
                    }catch (OutOfMemoryError oom){
                        // After an OutOfMemoryError the message is still posted, so the handler
                        // runs and calls the listener with whatever bitmap is stored.
                        YrLogger.d("AutoDownloadImgView", "out of memory");
                    }

                    mHandler.sendMessage(Message.obtain(mHandler, HANDLER_MESSAGE_UPDATE_BITMAP, url));
                }
            })).start();
        } catch (OutOfMemoryError error){
            error.printStackTrace();
        }
    }

    /**
     * 下载图像完成
     *
     * @param resource 图片下载的case资源
     */
    @Override
    public void onResourcesCompleted(String url, CompletedResource resource) {
        // Completions for a URL that is no longer current are ignored.
        if (mUrlBitmap.getUrl() != null && mUrlBitmap.getUrl().equals(url) && resource != null) {
            decodePicture(resource.getCompleteFile().getAbsolutePath(), url);
        }
    }

    @Override
    public void onProgress(int progress, String uri) {
        // 不需要实现
    }

    /**
     * Download errors are ignored here, so the listener receives no call for a failed fetch.
     */
    @Override
    public void onResourcesError(String url, StatusMessage status) {
    }

    /**
     * Holds the current URL with its decoded and blurred bitmaps. The decode thread, setUrl and
     * setup access it while synchronized on this instance.
     */
    private class UrlBitmap {
        private String mUrl = null;
        private Bitmap mBitmap = null;
        private Bitmap mBlurBitmap = null;

        public String getUrl() {
            return mUrl;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        public Bitmap getBlurBitmap() {
            return mBlurBitmap;
        }

        public void setBlurBitmap(Bitmap blurBitmap) {
            mBlurBitmap = blurBitmap;
        }

        /**
         * Replaces the URL and bitmap together and leaves the blur bitmap as it was.
         */
        public void setUrlBitmap(String url, Bitmap bitmap) {
            mUrl = url;
            mBitmap = bitmap;
        }
    }

    @Override
    public ScaleType getScaleType() {
        if (isCircleable()) {
            return SCALE_TYPE;
        } else {
            return super.getScaleType();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Throws IllegalArgumentException for anything but CENTER_CROP while a shaped mode is
        // active.
        if (isCircleable()) {
            if (scaleType != SCALE_TYPE) {
                throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
            }
        } else {
            super.setScaleType(scaleType);
        }

    }

    /**
     * In shaped modes the drawing order is blurred background, then border, then image. Nothing is
     * drawn when there is no drawable.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!isCircleable()) {
            super.onDraw(canvas);
            return;
        }

        if (getDrawable() == null) {
            return;
        }
        //图片虚化
        if (mBlurCircleSize > 0) {
            // Paints the blurred bitmap in a rounded rectangle over the image area, under the
            // image drawn next.
            canvas.drawRoundRect(mDrawableRect, mBlurCircleSize, mBlurCircleSize, mBlurBgPaint);
        }
        //画圆形
        if (mIsCircleImage) {
            //图片边框
            if (mBorderWidth != 0) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, mBorderRadius, mBorderPaint);
            }
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, mDrawableRadius, mBitmapPaint);
        } else {
            //画圆角
            if (mCircleSize > 0) {
                if (mBorderWidth != 0) {
                    canvas.drawRoundRect(mBorderRect, mCircleSize + mBorderWidth, mCircleSize + mBorderWidth, mBorderPaint);
                }
                canvas.drawRoundRect(mDrawableRect, mCircleSize, mCircleSize, mBitmapPaint);
            } else {
                // With only blur set, the normal ImageView drawing goes over the blurred
                // background.
                super.onDraw(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // New width and height change the rectangles and radii, so shaped views rebuild them.
        if (isCircleable()) {
            setup();
        }
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    /**
     * Only the paint color changes, so invalidating is enough and setup is not needed.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == mBorderColor) {
            return;
        }

        mBorderColor = borderColor;
        mBorderPaint.setColor(mBorderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * Sets mReady so setup runs even on a view built without XML attributes.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == mBorderWidth) {
            return;
        }

        mReady = true;
        mBorderWidth = borderWidth;
        setup();
    }

    /**
     * 设置圆角半径大小
     *
     * @param size
     */
    public void setImageRoundSize(int size){
        if (mCircleSize==size){
            return;
        }

        // Sets mReady so the new corner radius takes effect at once and switches the view into
        // round-corner mode when the size is positive.
        mReady = true;
        mCircleSize = size;
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        if (isCircleable()) {
            mUrlBitmap.setBitmap(bm);
            setup();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        if (isCircleable()) {
            mUrlBitmap.setBitmap(getBitmapFromDrawable(drawable));
            setup();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);

        if (isCircleable()) {
            mUrlBitmap.setBitmap(getBitmapFromDrawable(getDrawable()));
            setup();
        }
    }

    /**
     * Needs mBitmapWidth and mBitmapHeight to be set, which setup does just before calling it;
     * returns a white bitmap of that size.
     */
    private Bitmap getEmptyBitmap(){
        Bitmap bitmap = Bitmap.createBitmap(mBitmapWidth,mBitmapHeight,Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.parseColor("#FFFFFF"));
        return bitmap;
    }

    /**
     * 从drawable中获取bitmap
     * @param drawable
     * @return
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable){
        // A BitmapDrawable hands back its own bitmap. Other drawables are drawn into a new
        // ARGB_8888 bitmap at their intrinsic size, where an intrinsic size of -1 becomes 1. Out
        // of memory returns null.
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(Math.max(COLORDRAWABLE_DIMENSION, drawable.getIntrinsicWidth()),
                        Math.max(COLORDRAWABLE_DIMENSION, drawable.getIntrinsicHeight()), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    @Deprecated
    /**
     * 设置图片网络url地址与图片下载完后的回调
     *
     * @param url        图片地址
     * @param onDownLoad 图片下载后的回调
     */
    public void setUrl(String url, OnDownLoadListener onDownLoad) {
        // The listener is set before the URL, so a cache hit inside setUrl already notifies it.
        setOnDownLoadListener(onDownLoad);
        setUrl(url);
    }

    /**
     * 设置图片网络url地址
     *
     * @param url   图片地址
     * @param resId 占位图资源id
     */
    public void setUrl(String url, int resId) {
        // Placeholder drawables are cached by resource ID in a static map, so views showing the
        // same placeholder reuse one Drawable instance.
        SoftReference<Drawable> softReference = sDefalutDrawableMap.get(resId);
        if (softReference != null && softReference.get() != null) {
            setImageDrawable(softReference.get());
        } else {
            setImageResource(resId);
            sDefalutDrawableMap.put(resId, new SoftReference<Drawable>(getDrawable()));
        }
        // The placeholder stays on screen until a cached or decoded image replaces it.
        setUrl(url);
    }

    /**
     * 设置图片网络url地址
     *
     * @param url 图片地址
     */
    public void setUrl(String url) {
        // Setting the URL and clearing the bitmap under the lock makes a decode still running for
        // an earlier URL see a mismatch and drop its result.
        synchronized (mUrlBitmap) {
            mUrlBitmap.setUrlBitmap(url, null);
        }
        // An empty URL clears the state and keeps whatever image is shown.
        if (Utils.isStringEmpty(url)) {
            return;
        }

        // On a cache hit the drawable is applied and the listener is called at once on the calling
        // thread, and no decode runs.
        SoftReference<Drawable> softReference = sDrawableMap.get(url);
        if (softReference == null || softReference.get() == null) {
            downLoadImg(url);
        } else {
            if (mImageRadis > 1) {
                // 取缓存的模糊图
                SoftReference<Bitmap> softBlurReference = sBlurDrawableMap.get(url);
                if (softBlurReference == null || softBlurReference.get() == null) {
                    setDrawable(url);
                } else {
                    mUrlBitmap.setBlurBitmap(sBlurDrawableMap.get(url).get());
                    setDrawable(url);
                }
            } else {
                setDrawable(url);
            }
        }
    }

    /**
     * Called only after setUrl has found a live cache entry for the URL.
     */
    private void setDrawable(String url) {
        setImageDrawable(sDrawableMap.get(url).get());
        if (mOnDownLoadListener != null) {
            mOnDownLoadListener.onDownLoadFinish(url, sDrawableMap.get(url).get());
        }
    }

    /**
     * 下载图片
     *
     * @param url 图片地址
     */
    private void downLoadImg(String url) {
        // A valid URL goes to CacheResource with this view as observer, which leads to
        // onResourcesCompleted; any other string is decoded as a local file path.
        if (Utils.isValidUrl(url)) {
            CacheResource.getInstance().getCacheResource(this, url);
        } else {
            decodePicture(url, url);
        }
    }

    /**
     * 设置解码时是否按最大宽高进行采样压缩
     * @param adjustView
     */
    public void setAdjustView(boolean adjustView){
        // Affects only decodes that start after this call.
        this.mAdjustView = adjustView;
    }

    /**
     * 图片下载完成回调
     */
    public interface OnDownLoadListener {
        /**
         * Called on the handler's thread after a decode, or at once from setUrl on a cache hit;
         * the drawable is null when decoding produced no bitmap.
         */
        void onDownLoadFinish(String url, Drawable drawable);
    }
}
