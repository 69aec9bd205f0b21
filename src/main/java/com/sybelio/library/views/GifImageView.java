/*
 * Displays a local image file in a web view by loading a small HTML page whose img tag points at
 * the file. setImageFile decodes the file to learn its size and scales that size down to fit the
 * screen. It then sets the view's layout to the result and writes the same size into the page in
 * density-independent units. The gesture detector reports taps to the listener passed to
 * setOnClickListener, because that override stores the listener rather than giving it to the web
 * view.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.utils.Utils;

import java.io.File;

@NBSInstrumented
public class GifImageView extends WebView {
    
    private static final String ENCODING = "utf-8";

    private static final String MIME_TYPE = "text/html";

    /**
     * The format arguments, in order, are the background, the width and height in page pixels, and
     * the image source URL.
     */
    private static final String HTML_TEMPLATE = "<html><body style=\"padding: 0px; margin: 0px;\"" +
            "background=\"%s\"><img width=\"%dpx\" height=\"%dpx\" src=\"%s\"></body></html>";
    
    private static final String FILE_SCHEMA = "file://";

    private GestureDetector mGestureDetector;

    /**
     * Scaled copy of the decoded image, recycled before the next decode and when the view is
     * detached.
     */
    private Bitmap mBitmap;

    private OnClickListener mOnClickListener;
    
    public GifImageView(Context context) {
        super(context);
        initImageView();
    }
    
    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        initImageView();
    }

    private void initImageView() {
        mGestureDetector = new GestureDetector(new TapGestureListener());
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Sets content of local file as an image to display by setting WebView to view
     * image's content.
     * 
     * @param file local file to display
     */
    public void setImageFile(File file) {
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        Bitmap giveBitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
        if(giveBitmap == null){
            return;
        }
        
        int width = giveBitmap.getWidth();
        int height = giveBitmap.getHeight();
        
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        
        float scale = 1f;
        // Portrait images shrink only to fit the screen width, while the others must fit both
        // sides. On a 1080x1920 screen, a 2160x1200 image gets min(0.5, 1.6) = 0.5 and becomes
        // 1080x600. Images that already fit keep scale 1 and are never enlarged.
        if (width < height) {
            scale = Math.min(1f, (float) dm.widthPixels / width);
        } else {
            scale = Math.min(1f, Math.min((float) dm.widthPixels / width, (float) dm.heightPixels / height));
        }
        
        int actualWidth = (int) (width * scale);
        int actualHeight = (int)(scale * height);
        mBitmap = Bitmap.createScaledBitmap(giveBitmap, actualWidth, actualHeight, false);
        if (mBitmap != giveBitmap) {
            giveBitmap.recycle();
        }
        
        setBackgroundColor(Color.TRANSPARENT);
        final BitmapDrawable background = new BitmapDrawable(mBitmap);
        background.setTileModeY(Shader.TileMode.CLAMP);

        // Layout params must already exist, as they do once the view has a parent; otherwise
        // params is null and the next line throws.
        final ViewGroup.LayoutParams params = getLayoutParams();
        params.width = actualWidth;
        params.height = actualHeight;
        setLayoutParams(params);
        
        final String imgPath = FILE_SCHEMA + file.getAbsolutePath();
        // The sizes are divided by density because the web view scales page pixels by the screen
        // density. At density 3.0, 1080x600 becomes 360x200 in the page and fills the view
        // exactly.
        final String html = String.format(HTML_TEMPLATE, 0, (int) (actualWidth / dm.density), (int) (actualHeight / dm.density), imgPath);
        Utils.adjustRenderMode(this, View.LAYER_TYPE_SOFTWARE);
        loadDataWithBaseURL(null, html, MIME_TYPE, ENCODING, null);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because onDown returns true, the detector consumes every down event, so the web view's
        // own handler never sees it. Scrolls and flings return false and fall through to it.
        if (mGestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        freeMemory();
        super.onDetachedFromWindow();
    }

    /**
     * Tap gestures processing.
     */
    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            /*
             * We need to return true to recieve other events.
             * Another way is to override View.onTouchEvent().
             */
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap is reported only after the double-tap timeout passes without
            // a second tap.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(GifImageView.this);
                return true;
            }
            return false;
        }

    }

}
