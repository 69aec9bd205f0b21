/*
 * Touch drawing layer for the whiteboard. Finger strokes are drawn into an off-screen bitmap that
 * onDraw copies to the screen, and each completed gesture is reported to a DrawTouchListener as a
 * list of points. In PEN mode every move adds a point and a segment; in LINE mode only the down
 * and up positions count, and one straight line is drawn on release. The buffer is created by
 * init, which the single-argument constructor defers to the first global layout; clear swaps in a
 * new empty buffer and onDestroy releases everything.
 */
package com.sybelio.library.live.widget.whiteboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sybelio.library.live.socket.kodec.Pencil;
import com.sybelio.library.live.socket.kodec.Point;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.widget.IWidgetView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DrawTouchView extends View implements IWidgetView{

    public static enum DrawType{
        PEN,LINE
    }

    public static interface DrawTouchListener{
        public void touchEnd(DrawType type,List<Point> points);
    }

    public DrawTouchView(Context context) {
        super(context);
        // Waiting for layout gives the view a real size, since Bitmap.createBitmap rejects a zero
        // width or height; the listener removes itself so that init runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                init(getContext());
            }
        });
    }

    public DrawTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public DrawTouchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init(Context context) {
        initBuffer();
        initPaint();
    }



    private DrawTouchListener listener;


    public void setDrawTouchListener(DrawTouchListener listener) {
        this.listener = listener;
    }

    private DrawType type;
    public void setDrawType(DrawType type) {
        this.type = type;
    }


    /**
     * mov_x and mov_y hold the previous touch position for segment drawing; lineStartX and
     * lineStartY hold the LINE anchor.
     */
    private float mov_x , mov_y,lineStartX,lineStartY;
    /**
     * The same list instance is passed to the listener and cleared on the next down, so any
     * receiver that keeps the points must copy them.
     */
    private List<Point> pointGroup =new ArrayList<>();
    private List<Pencil> pens = new ArrayList<>();
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                Log.e("eeee","down");
                pointGroup.clear();
                mov_x = x;
                mov_y = y;
                pointGroup.add(new Point((int)mov_x,(int)mov_y,3.0f,System.currentTimeMillis()));
                if(paint!=null) {
                    // reset also drops the anti-alias flag set by initPaint; stroke style, colour,
                    // alpha 225 and width 3 are then set again for each gesture.
                    paint.reset();
                    paint.setXfermode(null);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAlpha(225);
                    paint.setColor(0xffEE2B23);
                    paint.setStrokeWidth(3.0f);
                }

                if(type==DrawType.LINE){
                    lineStartX = mov_x;
                    lineStartY =mov_y;
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.e("eeee","up");
                // Example: in LINE mode, down at (10,20) and up at (100,50) give the points
                // (10,20),(100,50) and one line between them.
                pointGroup.add(new Point((int)x, (int) y,3.0f,System.currentTimeMillis()));
                if(listener!=null) {
                    listener.touchEnd(type,pointGroup);
                }
                if(type==DrawType.LINE){
                    mBufferCanvas.drawLine(lineStartX,lineStartY,x,y,paint);
                }else {
                    // For PEN this draws the last segment, from the final move position to the
                    // release point.
                    mBufferCanvas.drawLine(mov_x, mov_y, x, y, paint);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("eeee","move");
                // In LINE mode moves are only tracked, so the stroke appears only on release.
                if(type==DrawType.PEN){
                    pointGroup.add(new Point((int)x, (int) y,3.0f,System.currentTimeMillis()));
                    mBufferCanvas.drawLine(mov_x, mov_y, x, y, paint);
                    invalidate();
                }
                mov_x = x;
                mov_y = y;
                break;
        }
        return true;
    }

    private void initBuffer() {
        mBufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        mBufferCanvas = new Canvas(mBufferBitmap);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xffEE2B23);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
    }

    private Bitmap mBufferBitmap = null;
    private Canvas mBufferCanvas = null;
    private Paint paint =null;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mBufferBitmap!=null) {
            canvas.drawBitmap(mBufferBitmap, 0, 0, null);
        }
    }


    /**
     * Recycles the buffer and drops all references; the owner removes the view afterwards, as
     * PPTAndPaintView does.
     */
    @Override
    public void onDestroy() {
        listener = null;
        if(mBufferCanvas!=null){
            mBufferCanvas = null;
        }
        if(mBufferBitmap!=null){
            mBufferBitmap.recycle();
            mBufferBitmap  = null;
        }
        if(paint!=null){
            paint = null;
        }
        if(pointGroup!=null){
            pointGroup.clear();
            pointGroup = null;
        }
        if(pens!=null){
            pens.clear();
            pens = null;
        }
        LiveLog.d(getClass().getSimpleName()+" onDestroy~~~~");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Replaces the buffer rather than erasing it, creating a blank bitmap at the current view
     * size.
     */
    public void clear(){
        mBufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        mBufferCanvas = new Canvas(mBufferBitmap);
        invalidate();
    }
}
