/*
 * Makes a single zoomable view the whole content and gives it a close-on-tap listener. When the
 * url extra is not empty, it loads the image into that view through ImageLoadHelper.
 */
package com.sybenor.sybenor.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.widget.subscaleview.SubsamplingScaleImageView;

/**
 * 单张图片查看：shows the picture at the url full screen on black, zoomable; a tap closes it.
 */
public class PhotoViewerActivity extends BaseFragmentActivity2 {

    public static final String KEY_URL = "url";

    private SubsamplingScaleImageView photoView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoView = new SubsamplingScaleImageView(this);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click for the NBS instrumentation and must
                // stay paired around the body of the handler.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setContentView(photoView);

        String url = getIntent().getStringExtra(KEY_URL);
        // A null or empty url shows only the black background, which can still be tapped to close.
        if (!TextUtils.isEmpty(url)) {
            ImageLoadHelper.loadLargeImage(this, url, photoView, 0);
        }
    }
}
