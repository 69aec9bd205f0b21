/*
 * Draws a solid-colored diamond over the image whose corners sit at the midpoints of the view's
 * edges, filled from the bottom up to the fraction last given to updateHeight. updateHeight clamps
 * and stores the fraction and requests a redraw; onDraw paints the fill into an offscreen bitmap
 * clipped to the diamond and copies it over the normal image.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

public class ClipImageView extends ImageView {

	public ClipImageView(Context context) {
		super(context);
	}
	
	/**
	 * A negative value means no fill has been requested, so onDraw shows only the plain image;
	 * updateHeight never stores a negative value.
	 */
	private float mHeightRate = -1;
	
	public void updateHeight(float rate) {
		if(rate < 0)
			rate = 0;
		if(rate > 1)
			rate = 1;
		mHeightRate = rate;
		this.invalidate();
	}
	
	@SuppressLint("DrawAllocation") 
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mHeightRate < 0)
			return;
		final int W = this.getWidth();
	    final int H = this.getHeight();
	    if(W <= 0 || H <= 0)
	    	return;
	    Bitmap bg2 = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
	    Canvas cv2 = new Canvas(bg2);
	    Paint paint = new Paint();
	    paint.setARGB(255, 110, 197, 204);
	    // Diamond-shaped clip, filled from the bottom up to mHeightRate
	    Path mPath = new Path();  
	    mPath.moveTo(W / 2f, 0);  
	    mPath.lineTo(W, H / 2f);  
	    mPath.lineTo(W / 2f, H );  
	    mPath.lineTo(0, H / 2f);  
	    cv2.clipPath(mPath);
	    
	    // The rectangle's top is H*(1-rate): with H 100 and rate 0.25 it spans 75 to 100, so the
	    // clip leaves the bottom quarter of the diamond filled.
	    cv2.drawRect(new Rect(0,(int) (this.getHeight() * (1- mHeightRate)),W,H), paint);
	    canvas.drawBitmap(bg2, 0, 0, null);
	}
	
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}
	};
	
}
