package com.sybenor.sybenor.takeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.sybelio.logger.YrLogger;
import com.sybelio.utils.FileUtils;
import com.sybenor.sybenor.R;

import java.io.File;

/**
 * Shows a static or GIF image, switching between a zoomable view and the GIF WebView inside the
 * same layout.
 */
public class ImageItem extends FrameLayout {
    private YrLogger logger = new YrLogger("ImageItem");

    private ZoomImageView zoomImageView = null;
    private GifImageView gifImageView = null;

    private Rect sourceRect = null;
    private int sourceWidth = 0;
    private int sourceHeight = 0;

    public ImageItem(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.student_image_item, this);

        setBackgroundColor(Color.BLACK);

        gifImageView = (GifImageView) view.findViewById(R.id.student_gifImageView);
        zoomImageView = (ZoomImageView) view.findViewById(R.id.student_zoomImageView);

        // Only this constructor changes the scroll view scroll bars.
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.student_gifScrollView);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
    }

    public ImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(Color.BLACK);
        View view = LayoutInflater.from(context).inflate(R.layout.student_image_item, this, true);

        gifImageView = (GifImageView) view.findViewById(R.id.student_gifImageView);
        zoomImageView = (ZoomImageView) view.findViewById(R.id.student_zoomImageView);
    }

    /**
     * Sets the image file to the item.
     *
     * @param imageFile the image file, either static or gif
     * @param animate must the image be animated while loading?
     */
    public void initView(File imageFile, Boolean animate) {
        if (FileUtils.isGif(imageFile)) {
            loadGif(imageFile,animate);
        } else {
            loadStaticImage(imageFile, animate);
        }
    }

    /**
     * Loads a GIF file in the item.
     *
     * @param imageFile the GIF image
     * @param animate must the image be animated while loading?
     */
    private void loadGif(File imageFile, Boolean animate) {
        // With animation requested, a GIF is shown through the static image path, so the inner
        // animate check below is never true.
        if (animate) {
            loadStaticImage(imageFile, animate);

        } else {
            zoomImageView.setVisibility(GONE);
            gifImageView.setVisibility(VISIBLE);

            try {
                this.gifImageView.setImageFile(imageFile);

                if (animate) {
                    playZoomAnimation(this.gifImageView);
                }
            } catch (Exception ex) {
                this.logger.e("Could not read gif" + ex);
            }
        }
    }

    /**
     * Loads a static image file in the item.
     *
     * @param imageFile the static image
     * @param animate must the image be animated while loading?
     */
    private void loadStaticImage(File imageFile, Boolean animate) {
        gifImageView.setVisibility(GONE);
        // INVISIBLE, not GONE, keeps the view laid out while the file loads; it becomes visible at
        // the end even if imageFile is null.
        zoomImageView.setVisibility(INVISIBLE);

        try {
            if (null != imageFile) {
                this.zoomImageView.setImageFile(imageFile);
                this.zoomImageView.setZoomable(true);

                if (animate) {
                    playZoomAnimation(this.zoomImageView);
                }
            }

            zoomImageView.setVisibility(VISIBLE);
        } catch (OutOfMemoryError oom) {
            // If imageFile is null no exception reaches here, so getAbsolutePath is only called
            // with a real file.
            this.logger.e("Out of memory when loading image " + imageFile.getAbsolutePath() + oom);
        } catch (Exception ex) {
            this.logger.e("Could not read image" + ex);
        }
    }

    /**
     * Defines the animation positions and disposition
     *
     * @param sourceRect the rect that defines the position where the animation has to start
     * @param sourceWidth the width of the container of the sourceRect
     * @param sourceHeight the height of the container of the sourceRect
     */
    public void setAnimationSettings(Rect sourceRect, int sourceWidth, int sourceHeight) {
        this.sourceRect = sourceRect;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
    }

    /**
     * Plays the zoom animation on the item.
     */
    private void playZoomAnimation(View view) {
        // Without settings from setAnimationSettings the image appears with no animation.
        if (this.sourceRect == null || this.sourceWidth <= 0 || this.sourceHeight <= 0) {
            return;
        }

        // The pivot is the source center as a fraction of its container, so the image grows out of
        // where the thumbnail was.
        float percentX = sourceRect.centerX() * 1.0f / this.sourceWidth;
        float percentY = 1.0f * sourceRect.centerY() / this.sourceHeight;

        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_PARENT, percentX, Animation.RELATIVE_TO_PARENT, percentY);
        scaleAnimation.setDuration(300L);
        scaleAnimation.setStartOffset(0);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Shows the given bitmap without zooming.
     *
     * @param bitmap the bitmap to show
     */
    public void setImageView(Bitmap bitmap) {
        zoomImageView.setVisibility(VISIBLE);
        gifImageView.setVisibility(GONE);
        zoomImageView.setImageBitmap(bitmap);
        zoomImageView.setZoomable(false);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes to both child views as well, since each consumes its own taps.
        super.setOnClickListener(l);

        this.gifImageView.setOnClickListener(l);
        this.zoomImageView.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        // Unlike clicks, the long-click listener is not set on this layout itself.
        this.gifImageView.setOnLongClickListener(l);
        this.zoomImageView.setOnLongClickListener(l);
    }
}
