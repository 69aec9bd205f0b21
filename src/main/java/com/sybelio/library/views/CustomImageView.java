/*
 * Image view that shows a picture looked up by URL, decoded at reduced size. setUrl records the
 * URL and asks the shared cache to report back to this view. When the completion callback arrives
 * for that same URL, the file is decoded twice: first for its bounds only, then with a sample size
 * that brings its longer side near the configured limit. The width and height limits come from
 * layout attributes and are capped at 200 each.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.R;
import com.sybelio.logger.YrLogger;
import com.sybelio.statuscode.StatusMessage;

@NBSInstrumented
public class CustomImageView extends ImageView implements GetResourcesObserver {
  
    /**
     * Key of the current request: completions for any other URL are ignored, so only the result of
     * the latest setUrl is shown.
     */
    protected String mUrl = "";
    
    private Bitmap mBitmap = null;
    
    /**
     * Both stay 0 when the view is built from code without attributes, and a 0 limit turns
     * sampling off for that side.
     */
    private int mCurLimitWidth = 0;
    private int mCurLimitHeight = 0;
    
    private static final int MAX_IMAGE_WITDH = 200;
    private static final int MAX_IMAGE_HEIGHT = 200;
    
    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.base_auto_download_view);
        int mMaxHeight = a.getInteger(R.styleable.base_auto_download_view_base_auto_download_view_max_img_height,
                MAX_IMAGE_HEIGHT);
        int mMaxWidth = a.getInteger(R.styleable.base_auto_download_view_base_auto_download_view_max_img_width,
                MAX_IMAGE_WITDH);
        
        // Negative or over-200 values fall back to 200, so 500 becomes 200 while 150 stays 150 and
        // 0 stays 0.
        mCurLimitWidth = (mMaxWidth < 0 || mMaxWidth > MAX_IMAGE_WITDH ? MAX_IMAGE_WITDH : mMaxWidth); 
        mCurLimitHeight = (mMaxHeight < 0 || mMaxHeight > MAX_IMAGE_HEIGHT ? MAX_IMAGE_HEIGHT : mMaxHeight);
        
        YrLogger.d("autodownload", "max_height:" + mCurLimitHeight + "  max_width:" + mCurLimitWidth);      
    }
    
    @Override
    public void onProgress(int completedSize, String url) {
    }

    @Override
    public void onResourcesCompleted(String url, CompletedResource completedResource) {
        if (!TextUtils.equals(url, mUrl)) {
            return;
        }

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        
        try {            
            // 先只解码图片的宽高
            NBSBitmapFactoryInstrumentation.decodeFile(completedResource.getCompleteFile().getPath(), o);
            int widht = o.outWidth;
            int height = o.outHeight;
            // 按限定的宽高计算采样率
            o.inSampleSize = 1;
            
            // The longer side chooses which limit applies. A 1000x600 file with a width limit of
            // 200 gives round(5.0) = 5, and 450x900 with a height limit of 200 gives round(4.5) =
            // 5. Square images use the height limit.
            if (widht > height) {
                if (widht > mCurLimitWidth && mCurLimitWidth != 0) {
                    o.inSampleSize = Math.round((float) widht / (float) (mCurLimitWidth));
                }
            } else {
                if (height > mCurLimitHeight && mCurLimitHeight != 0) {
                    o.inSampleSize = Math.round((float) height / (float) (mCurLimitHeight));
                }
            }
            
            o.inJustDecodeBounds = false;
            o.inPurgeable = true;
            o.inInputShareable = true;
            
            mBitmap = NBSBitmapFactoryInstrumentation.decodeFile(completedResource.getCompleteFile().getPath(), o);
            
            // A failed decode leaves whatever image the view showed before.
            if(mBitmap == null){
                return ;
            }
            
            setImageBitmap(mBitmap);
        } catch (OutOfMemoryError e) {
           YrLogger.d("AutoDownloadImgView", "out of memory");
        }
    }

    @Override
    public void onResourcesError(String url, StatusMessage msg) {
        
    }

    /**
     * Completion is delivered to this view as the observer; mUrl identifies the current request.
     */
    public void setUrl(String url){
        mUrl = url;
        CacheResource.getInstance().getCacheResource(this, url);
    }
}
