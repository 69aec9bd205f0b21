package com.sybenor.sybenor.takeimage;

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

/**
 * Displays a GIF by loading generated HTML into a WebView, with the first frame, scaled to fit the
 * screen, set as the view background.
 */
@NBSInstrumented
public class GifImageView extends WebView {
    private static final String FILE_PREFIX = "file://";
    private static final String ENCODING_UTF8 = "utf-8";
    private static final String MIME_TYPE_HTML = "text/html";
    /**
     * Placeholders in order: background value, image width and height in CSS pixels, and the image
     * source URL.
     */
    private static final String HTML_TEMPLATE = "<html><body style=\"padding: 0px; margin: 0px;\"" + "background=\"%s\">" + "<img width=\"%dpx\" height=\"%dpx\" " + "src=\"%s\">" + "</body>" +"</html>";

    private Bitmap scaledBitmap;
    private GestureDetector gestureDetector;

    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;

    public GifImageView(Context context) {
        super(context);
        this.initView();
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    private void initView() {
        // Clicks are detected here rather than by WebView, which would otherwise treat taps as
        // page interaction.
        this.gestureDetector = new GestureDetector(new ClickGestureListener());

        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);

    }

    /**
     * Sets a GIF file to be loaded and displayed in the view.
     *
     * @param imageFile the GIF file to display
     */
    public void setImageFile(File imageFile) {
        // Any bitmap from an earlier call is recycled before decoding, so it must not be used
        // elsewhere after this point; the background that draws it is cleared.
        if (scaledBitmap!=null) {
            scaledBitmap.recycle();
            this.setBackgroundDrawable(null);
        }
        // Read the image file and resize it to fit if necessary
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imageFile.getAbsolutePath());

        // An undecodable file leaves the page unchanged, but the previous bitmap has already been
        // recycled and its background cleared.
        if(bitmap == null){
            return;
        }

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        float ratio = 1.0f;
        if (bitmapWidth < bitmapHeight) {
            // The GIF is a portrait image. Only the width is used when scaling
            ratio = displaymetrics.widthPixels / (float) bitmapWidth;
        } else {
            // The GIF can be either a landscape or a squared image. The proportion must be preserved and the
            // final size must fit into width/height
            ratio = Math.min(displaymetrics.widthPixels / (float) bitmapWidth, displaymetrics.heightPixels / (float) bitmapHeight);
        }

        // Images are only shrunk, never enlarged: a 400x300 image on a 1080x1920 screen gets ratio
        // min(2.7, 6.4) and is capped to 1.0.
        ratio = Math.min(1.0f, ratio);
        final int scaledImageWidth = (int) (bitmapWidth * ratio);
        final int scaledImageHeight = (int) (bitmapHeight * ratio);

        scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledImageWidth, scaledImageHeight, false);
        // createScaledBitmap may return the source itself when the size is unchanged, so the
        // original is recycled only if it differs.
        if (scaledBitmap != bitmap) {
            // A new scaled instance was created, recycle the original one
            bitmap.recycle();
        }

        this.setBackgroundColor(Color.TRANSPARENT);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(scaledBitmap);
        bitmapDrawable.setTileModeY(Shader.TileMode.CLAMP);
        this.setBackgroundDrawable(bitmapDrawable);

        // Change layout size
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = scaledImageWidth;
        params.height = scaledImageHeight;
        this.setLayoutParams(params);

        // Build the html that will be displayed in the WebView
        String file = FILE_PREFIX + imageFile.getAbsolutePath();
        // Layout params are in physical pixels while the HTML uses CSS pixels, so sizes are
        // divided by density: 600px at density 2.0 becomes 300px.
        String data = String.format(HTML_TEMPLATE, Color.TRANSPARENT, (int) (scaledImageWidth / displaymetrics.density), (int) (scaledImageHeight / displaymetrics.density), file);

        // Software rendering is requested for this WebView before the HTML is loaded.
        Utils.adjustRenderMode(this, View.LAYER_TYPE_SOFTWARE);

        this.loadDataWithBaseURL(null, data, MIME_TYPE_HTML, ENCODING_UTF8, null);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is kept locally and never passed to the superclass, so only
        // ClickGestureListener fires it.
        this.clickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes never reach WebView's own handling.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {

        // The bitmap stays referenced after recycling, so a later setImageFile recycles it again;
        // the background that draws it is cleared, so a later attach does not draw it.
        if (scaledBitmap!=null) {
            scaledBitmap.recycle();
            this.setBackgroundDrawable(null);
        }

        freeMemory();

        super.onDetachedFromWindow();
    }

    class ClickGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down is required for the detector to report the rest of the
            // gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Cancels any click event
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (longClickListener != null) {
                longClickListener.onLongClick(GifImageView.this);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Cancels any click event
            return false;
        }

        /**
         * Single-tap confirmed fires only once a double tap is ruled out, so clicks arrive
         * slightly delayed.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Notifies the onClickListener and consumes the event
            if (clickListener != null) {
                clickListener.onClick(GifImageView.this);
                return true;
            }

            // The event was not consumed
            return false;
        }
    }
}
