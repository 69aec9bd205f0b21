/*
 * Renders a whiteboard overlay of drawing commands (pencils) from the live socket onto an
 * off-screen bitmap, which onDraw paints over the ImageView scaled by mScale. Pencils arrive
 * through onHandleEvent, either as a full list or as single broadcasts, and go into setPaints,
 * which records them in mAllPencilList and replays them with drawPaints. For each pencil,
 * drawPaints resets the shared paints and sets color and a width scaled by mRate, the view width
 * over the pencil's server width. It then dispatches by type to a shape routine that draws into
 * cacheCanvas. Pages are keyed by PPT id and page number: saveBitmap stashes the current page's
 * bitmap and pencils in soft-reference maps before setPPTInfo switches page, and requestPaintInfo
 * then restores or rebuilds the canvas and asks the server for pencils. Event listeners follow
 * onStart, onStop and window detachment.
 */
package com.sybelio.library.live.widget.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sybelio.library.live.constant.LiveConstatnt;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.kodec.Pencil;
import com.sybelio.library.live.socket.kodec.Point;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.widget.ILiveEvent;
import com.sybelio.library.live.widget.IWidgetView;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.Utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * @Description: 画笔
 */
@Deprecated
public class PaintView extends ImageView
    implements
        ILiveEvent,
        IWidgetView,
        EventCenterManager.OnHandleEventListener {

    /**
     * 手机橡皮擦的基准宽度
     */
    private static final float MOBILE_BASE_WIDTH = 540;
    /**
     * webview的基准宽度
     */
    private static final float BASE_WEBVIEW_WIDTH = 748;

    /**
     * 场景
     */
    private Context mContext;
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * Paint used only by the text pencil; setPaintColor and setPaintWidth keep its color and
     * stroke width in step with mPaint, while text() sets its text size per pencil.
     */
    private TextPaint mTextPaint;
    /**
     * 缓存画布
     */
    private Canvas cacheCanvas;
    /**
     * 缓存图层
     */
    private Bitmap cacheBitmap;

    /**
     * 所有的点的列表
     */
    private List<Pencil> mAllPencilList = new ArrayList<Pencil>();

    /**
     * 和PPT server的尺寸比例
     */
    private float mRate = 1.0f;

    /**
     * 缩放比例
     */
    private float mScale = 1.0f;

    /**
     * 显示图片的宽度
     */
    private int view_width;
    /**
     * 显示图片的高度
     */
    private int view_height;

    /**
     * 缓存的ppt画板
     */
    private Map<String, SoftReference<Bitmap>> mCacheMap = new HashMap<String, SoftReference<Bitmap>>();
    /**
     * 缓存的ppt 画笔
     */
    private Map<String, SoftReference<List<Pencil>>> mCachePancilList = new HashMap<String, SoftReference<List<Pencil>>>();

    /**
     * PPTID
     */
    private String mPPTId = "";

    /**
     * 当前页码
     */
    private int mPageNum;

    /**
     * 显示区域
     */
    private DisplayMetrics mDisplayMerics;

    /**
     * 字体和web的比例
     */
    private float mFontScale;

    private Random random = new Random();

    /**
     * Both constructors share init, so paints, canvas and display metrics exist whether the view
     * is built in code or inflated from XML.
     */
    public PaintView(Context context) {
        super(context);
        init(context);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void init(Context context) {
        mContext = context;
        // These metrics later size the cache bitmap to the full screen in pixels, not to the
        // view's measured size.
        mDisplayMerics = getResources().getDisplayMetrics();
        // The canvas gets its backing bitmap only later, when createCanvas calls setBitmap.
        cacheCanvas = new Canvas();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 设置抗锯齿
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        // Extra multiplier applied to every text size in text(), on top of the server font size
        // scaled by mRate.
        mFontScale = (float) 1.5;
        // 拦截所有触摸事件
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the overlay is display-only and
                // ImageView's own touch handling never runs.
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        // Removes both listeners before re-adding them, so each onStart begins from the same
        // registration state whether or not onStop ran before it.
        removeEventListener();
        addEventListener();
    }

    @Override
    public void onStop() {
        removeEventListener();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int temp_width = getMeasuredWidth();
        int temp_height = getMeasuredHeight();

        if (temp_width > 0 && temp_height > 0) {
            // Only the first positive measurement is kept; later layouts with a different size
            // leave view_width and view_height, and so mRate, unchanged.
            if (view_height == 0 && view_width == 0) {
                view_height = temp_height;
                view_width = temp_width;
            }
        }

    }

    public void setScale(float scale) {
        // Only the onDraw matrix uses this; pencil coordinates in the bitmap stay at mRate scale,
        // and the new scale shows on the next onDraw.
        mScale = scale;
    }

    /**
     * 设置画笔数据
     * 
     * @param pencils
     */
    public void setPaints(List<Pencil> pencils) {
        // Pencils are appended before drawing so saveBitmap can snapshot every pencil drawn on the
        // current page; repeated responses are appended as they come.
        mAllPencilList.addAll(pencils);
        drawPaints(pencils);
    }

    public void drawPaints(List<Pencil> pencils) {
        // Null or empty lists draw nothing. Pencils are drawn in list order, so a clear pencil
        // wipes only what came before it.
        if ((pencils != null) && (pencils.size() > 0)) {
            for (Pencil pencil : pencils) {
                // Reset first so a xfermode, fill style or path effect left by an earlier eraser,
                // arrow, clear or dotted pencil does not carry into this one.
                setPaintDefault();
                setPaintColor(pencil);
                // setPaintWidth also updates mRate, which every shape routine below uses to map
                // server coordinates to bitmap pixels.
                setPaintWidth(pencil);

                // Types with no case here draw nothing but still request an invalidate.
                switch (pencil.type) {
                    case LiveConstatnt.PENCIL_LINE:// 直线
                        line(pencil);
                        break;
                    case LiveConstatnt.PENCIL_ERASER:// 橡皮擦
                        eraser(pencil);
                        break;
                    case LiveConstatnt.PENCIL_PEN:// 铅笔
                        pen(pencil);
                        break;
                    case LiveConstatnt.PENCIL_DOTTED:// 点线
                        dotted(pencil);
                        break;
                    case LiveConstatnt.PENCIL_RECTANGLE:// 方框
                        rect(pencil);
                        break;
                    case LiveConstatnt.PENCIL_ELLIPSE:// 圆
                        circle(pencil);
                        break;
                    case LiveConstatnt.PENCIL_ARROW:// 箭头
                        arrow(pencil);
                        break;
                    case LiveConstatnt.PENCIL_TEXT:// 文字
                        text(pencil);
                        break;
                    case LiveConstatnt.PENCIL_CLEAR:// 清屏
                        clear();
                        break;
                }
                // An invalidate is requested per pencil; the view redraws from cacheBitmap on its
                // next draw pass.
                invalidate();
            }
        }
    }

    /**
     * 重写onDraw绘图和点
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before requestPaintInfo creates a bitmap, and after onDestroy, only the ImageView's own
        // content is drawn.
        if (cacheBitmap != null) {
            Matrix matrix = new Matrix();
            // Example: a bitmap pixel at (100, 40) with mScale 2 lands at (200, 80), since the
            // bitmap is drawn from the view's origin.
            matrix.setScale(mScale, mScale);
            canvas.drawBitmap(cacheBitmap, matrix, null);
        }
    }

    /**
     * 重设画笔
     */
    private void setPaintDefault() {// 画笔初始化
        // reset returns color, stroke width, style, xfermode and path effect to defaults, so a
        // pencil without color or width is drawn with the default black hairline.
        mPaint.reset();
        mTextPaint.reset();

        mPaint.setXfermode(null);
        mPaint.setStyle(Paint.Style.STROKE);
        // Alpha is set after reset, but setPaintColor later replaces the whole color, alpha
        // included, when the pencil has one.
        mPaint.setAlpha(225);// 设置阿尔法值
        mTextPaint.setXfermode(null);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setAlpha(225);// 设置阿尔法值
    }

    /**
     * 坐标点是否相同
     * 
     * @param points
     * @return true:相同,false:不同
     */
    private boolean isSamePoint(List<Point> points) {

        // Lists longer than five count as different even if all points coincide; an empty or
        // one-point list counts as same.
        if (points.size() > 5) {
            return false;
        }

        int first_x = 0;
        int first_y = 0;

        if (points.size() > 0) {
            first_x = points.get(0).x;
            first_y = points.get(0).y;
        }

        // Example: (3,4),(3,4),(3,4) returns true; (3,4),(3,5) returns false at the second point.
        if (points.size() > 1) {
            for (int index = 1; index < points.size(); ++index) {
                Point point = points.get(index);
                int c_x = point.x;
                int c_y = point.y;
                if (first_x != c_x) {
                    return false;
                }
                if (first_y != c_y) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 设置画笔宽度,server上设置的宽度是基于视频区域宽度的，所以首先要将宽度转换成显示区域
     * 
     * @param pencil
     */
    private void setPaintWidth(Pencil pencil) {
        // Without a server width this returns early and the previous mRate stays in effect for
        // this pencil's coordinates.
        if (pencil == null || pencil.width == null) {
            return;
        }
        // 首先获取server端的宽和当前显示区域的映射比例
        if (view_width != 0) {
            // Example: view_width 1080 and pencil.width 720 give mRate 1.5, so line_width 4
            // becomes a 6 px stroke and a point at (200, 100) maps to (300, 150). The rate stays
            // set for later pencils.
            mRate = ((float) view_width) / pencil.width;
        } else {
            // Before the first measurement view_width is 0; returning here keeps mRate from
            // becoming 0 and leaves the stroke width at its default.
            return;
        }

        // 根据映射比例设置宽度
        if (pencil != null && pencil.shape_pencil != null && pencil.shape_pencil.line_width != null) {
            float paintWidth = pencil.shape_pencil.line_width * mRate;
            mPaint.setStrokeWidth(paintWidth);
            mTextPaint.setStrokeWidth(paintWidth);
        }
    }

    /**
     * 设置画笔颜色
     * 
     * @param pencil
     */
    private void setPaintColor(Pencil pencil) {
        if (pencil != null && pencil.color != null) {
            // The color arrives as bytes and LiveToolUtils.revertColor turns them into an int
            // color; a pencil without color keeps the reset paint's color.
            int color = LiveToolUtils.revertColor(pencil.color.toByteArray());
            mPaint.setColor(color);
            mTextPaint.setColor(color);
        }
    }

    /**
     * 橡皮擦
     * 
     * @param pencil
     */
    private void eraser(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        if (pencil.shape_pencil == null || pencil.shape_pencil.points == null) {
            return;
        }

        List<Point> pointsList = pencil.shape_pencil.points;

        if (pencil.shape_pencil.line_width != null) {
            // The eraser width scales against the fixed 748 base, not mRate: line_width 20 on a
            // 1080-wide view gives about 28.9 px. When line_width is null, the width chosen by
            // setPaintWidth stays.
            float paintWidth = pencil.shape_pencil.line_width * (view_width / BASE_WEBVIEW_WIDTH);
            mPaint.setStrokeWidth(paintWidth);
        }

        // With DST_IN the destination keeps only as much alpha as the source has; a source alpha
        // of 0 makes every pixel under the stroke transparent, erasing earlier strokes.
        mPaint.setAlpha(0);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // A two-point stroke at one spot is a tap and is erased as a single point; any other list
        // is traced as a polyline.
        if ((pointsList.size() == 2) && pointsList.get(0).x.equals(pointsList.get(1).x) && pointsList.get(0).y.equals(pointsList.get(1).y)) {
            cacheCanvas.drawPoint(pointsList.get(0).x * mRate, pointsList.get(0).y * mRate, mPaint);
        } else {
            Path path = new Path();
            for (int i = 0; i < pointsList.size(); i++) {
                Point point = pointsList.get(i);
                // Points with a null coordinate are skipped and the path continues from the last
                // point kept.
                if (point.x == null || point.y == null) {
                    continue;
                }
                if (i == 0) {
                    path.moveTo(point.x * mRate, point.y * mRate);
                } else {
                    path.lineTo(point.x * mRate, point.y * mRate);
                }
            }
            cacheCanvas.drawPath(path, mPaint);

        }
    }

    /**
     * 铅笔
     * 
     * @param pencil
     */
    private void pen(Pencil pencil) {
        // Fewer than one point draws nothing.
        if (pencil == null || pencil.shape_pencil == null || pencil.shape_pencil.points.size() < 1) {
            return;
        }
        List<Point> pointsList = pencil.shape_pencil.points;

        // Up to five coinciding points are drawn as a dot, since a zero-length path would draw
        // nothing with the default butt cap.
        boolean samePoints = isSamePoint(pointsList);
        if (samePoints) {
            cacheCanvas.drawPoint(pointsList.get(0).x * mRate, pointsList.get(0).y * mRate, mPaint);
        } else {
            Path path = new Path();
            for (int i = 0; i < pointsList.size(); i++) {
                Point point = pointsList.get(i);
                if (point.x == null || point.y == null) {
                    continue;
                }
                float xnow = point.x * mRate;
                float ynow = point.y * mRate;

                if (i == 0) {
                    path.moveTo(xnow, ynow);
                } else {
                    path.lineTo(xnow, ynow);
                }
            }
            cacheCanvas.drawPath(path, mPaint);
        }
    }

    /**
     * 直线
     * 
     * @param pencil
     */
    private void line(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        // Only the first two points are used; any further points are ignored.
        if (pencil.shape_pencil == null || pencil.shape_pencil.points.size() < 2) {
            return;
        }
        List<Point> pointsList = pencil.shape_pencil.points;
        // Both endpoints must have coordinates, otherwise nothing is drawn.
        if ((pointsList.get(0).x == null) || (pointsList.get(0).y == null) || (pointsList.get(1).x == null) || (pointsList.get(1).y == null)) {
            return;
        }

        boolean samePoints = isSamePoint(pointsList);
        if (samePoints) {
            cacheCanvas.drawPoint(pointsList.get(0).x * mRate, pointsList.get(0).y * mRate, mPaint);
        } else {
            Path path = new Path();

            path.moveTo(pointsList.get(0).x * mRate, pointsList.get(0).y * mRate);
            path.lineTo(pointsList.get(1).x * mRate, pointsList.get(1).y * mRate);
            cacheCanvas.drawPath(path, mPaint);
        }
    }

    /**
     * 点线
     * 
     * @param pencil
     */
    private void dotted(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        if (pencil.shape_pencil == null || pencil.shape_pencil.points.size() < 2) {
            return;
        }
        List<Point> pointsList = pencil.shape_pencil.points;
        if ((pointsList.get(0).x == null) || (pointsList.get(0).y == null) || (pointsList.get(1).x == null) || (pointsList.get(1).y == null)) {
            return;
        }

        boolean samePoints = isSamePoint(pointsList);
        if (samePoints) {
            cacheCanvas.drawPoint(pointsList.get(0).x * mRate, pointsList.get(0).y * mRate, mPaint);
        } else {
            Path path = new Path();
            path.moveTo(pointsList.get(0).x * mRate, pointsList.get(0).y * mRate);
            path.lineTo(pointsList.get(1).x * mRate, pointsList.get(1).y * mRate);
            // 8 px dash, 8 px gap, in bitmap pixels and independent of mRate.
            float[] intervals = new float[] { 8.0f, 8.0f }; // 定义虚线的长度 当前值，虚线-空格-虚线-空格-......
            PathEffect effects = new DashPathEffect(intervals, 0);
            mPaint.setPathEffect(effects);
            cacheCanvas.drawPath(path, mPaint);
            // Cleared right after use so the dash does not affect anything else drawn with mPaint
            // before the next reset.
            mPaint.setPathEffect(null);
        }
    }

    /**
     * 矩形
     * 
     * @param pencil
     */
    private void rect(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        if (pencil.shape_pencil == null || pencil.shape_pencil.points.size() < 2) {
            return;
        }

        List<Point> pointsList = pencil.shape_pencil.points;

        if ((pointsList.get(0).x == null) || (pointsList.get(0).y == null) || (pointsList.get(1).x == null) || (pointsList.get(1).y == null)) {
            return;
        }

        // The two points are opposite corners mapped through mRate; the box is stroked, not
        // filled, because setPaintDefault chose STROKE.
        float lefttopx = pointsList.get(0).x * mRate; // 左边的X坐标
        float lefttopy = pointsList.get(0).y * mRate; // 左边Y坐标
        float rightbottomx = pointsList.get(1).x * mRate; // 另一个右边X坐标
        float rightbottomy = pointsList.get(1).y * mRate; // 右边Y坐标
        cacheCanvas.drawRect(lefttopx, lefttopy, rightbottomx, rightbottomy, mPaint); // 根据坐标画出此矩形
    }

    /**
     * 圆形
     * 
     * @param pencil
     */
    private void circle(Pencil pencil) {
        if (pencil == null || pencil.shape_pencil == null || pencil.shape_pencil.points == null || pencil.shape_pencil.points.size() < 2) {
            return;
        }
        List<Point> pointsList = pencil.shape_pencil.points;

        if ((pointsList.get(0).x == null) || (pointsList.get(0).y == null) || (pointsList.get(1).x == null) || (pointsList.get(1).y == null)) {
            return;
        }

        float lefttopx = pointsList.get(0).x * mRate; // 左边的X坐标
        float lefttopy = pointsList.get(0).y * mRate; // 左边Y坐标
        float rightbottomx = pointsList.get(1).x * mRate; // 另一个右边X坐标
        float rightbottomy = pointsList.get(1).y * mRate; // 右边Y坐标
        // The oval is inscribed in the box spanned by the two points and stroked with the current
        // width.
        RectF oval = new RectF(lefttopx, lefttopy, rightbottomx, rightbottomy);// 设置个新的长方形
        // 第一个是左上角的X坐标,第二个是左上角的Y坐标,第三个是另一个右下角X坐标,第四个是另一个右下角Y坐标
        cacheCanvas.drawOval(oval, mPaint); // 第一个参数是RectF类型

    }

    /**
     * 箭头
     * 
     * @param pencil
     */
    private void arrow(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        if (pencil.shape_pencil == null || pencil.shape_pencil.points == null || pencil.shape_pencil.points.size() < 2) {
            return;
        }

        Point p1 = pencil.shape_pencil.points.get(0);
        Point p2 = pencil.shape_pencil.points.get(1);
        if ((p1.x == null) || (p1.y == null) || (p2.x == null) || (p2.y == null)) {
            return;
        }
        // Head size is in bitmap pixels and does not scale with mRate.
        double H = 15; // 箭头高度
        double L = 7.5; // 底边的一半

        // Angle of the shaft from start to end; scaling both points by mRate leaves the angle
        // unchanged.
        double slopy = Math.atan2(p2.y * mRate - p1.y * mRate, p2.x * mRate - p1.x * mRate);

        double cosy = Math.cos(slopy);
        double siny = Math.sin(slopy);

        int endX = (int) (p2.x * mRate);
        int endY = (int) (p2.y * mRate);
        // 箭头两个底角相对终点的偏移
        int leftOffsetX = (int) (-H * cosy - L * siny);
        // Example: start (0,0), end (100,0), mRate 1 give angle 0, cos 1, sin 0; both offsets are
        // (-15, 7) after int truncation of 7.5, so the head corners are (85, 7) and (85, -7)
        // around the tip (100, 0).
        int leftOffsetY = (int) (-H * siny + L * cosy);
        int rightOffsetX = (int) (-H * cosy + L * siny);
        int rightOffsetY = (int) (L * cosy + H * siny);
        android.graphics.Point point2 = new android.graphics.Point(endX + leftOffsetX, endY + leftOffsetY);
        // rightOffsetY holds L·cos + H·sin, so subtracting it gives -H·sin - L·cos, mirroring the
        // left corner across the shaft.
        android.graphics.Point point3 = new android.graphics.Point(endX + rightOffsetX, endY - rightOffsetY);

        Path path1 = new Path();
        Path path2 = new Path();

        // path1 is the closed triangular head with its point at the end point.
        path1.moveTo(p2.x * mRate, p2.y * mRate);
        path1.lineTo(point2.x, point2.y);
        path1.lineTo(point3.x, point3.y);
        path1.lineTo(p2.x * mRate, p2.y * mRate);

        // 箭杆底边向内收缩三分之一
        int shrinkX = (int) (H * siny / 3.0);
        // Moves each base corner a third of the head height toward the shaft axis: in the example
        // the shrink is (0, 5), giving shaft base corners (85, 2) and (85, -2).
        int shrinkY = (int) (H * cosy / 3.0);

        android.graphics.Point s1 = new android.graphics.Point(endX + leftOffsetX + shrinkX, endY + leftOffsetY - shrinkY);
        android.graphics.Point s2 = new android.graphics.Point(endX + rightOffsetX - shrinkX, endY - rightOffsetY + shrinkY);

        // path2 is a thin triangle from the start point to the narrowed base, so the shaft tapers
        // to the start and meets the head.
        path2.moveTo(p1.x * mRate, p1.y * mRate);
        path2.lineTo(s1.x, s1.y);
        path2.lineTo(s2.x, s2.y);
        path2.lineTo(p1.x * mRate, p1.y * mRate);

        // Fill makes head and shaft solid; the next pencil's setPaintDefault restores STROKE.
        mPaint.setStyle(Paint.Style.FILL);
        cacheCanvas.drawPath(path1, mPaint);
        cacheCanvas.drawPath(path2, mPaint);
    }

    /**
     * 文字
     * 
     * @param pencil
     */
    @SuppressWarnings("deprecation")
    private void text(Pencil pencil) {
        if (pencil == null) {
            return;
        }
        // Text needs two corner points and a font; otherwise nothing is drawn.
        if (pencil.text_pencil == null || pencil.text_pencil.points == null || pencil.text_pencil.points.size() < 2) {
            return;
        }
        if (pencil.text_pencil.font == null) {
            return;
        }
        List<Point> pointsList = pencil.text_pencil.points;
        if ((pointsList.get(0).x == null) || (pointsList.get(0).y == null) || (pointsList.get(1).x == null) || (pointsList.get(1).y == null)) {
            return;
        }
        String text;

        float lefttopx = pencil.text_pencil.points.get(0).x * mRate; // 左边的X坐标
        float lefttopy = pencil.text_pencil.points.get(0).y * mRate; // 左边Y坐标
        float rightbottomx = pencil.text_pencil.points.get(1).x * mRate; // 另一个右边X坐标
        float rightbottomy = pencil.text_pencil.points.get(1).y * mRate; // 右边Y坐标
        byte[] temp = pencil.text_pencil.font.toByteArray();

        // An empty font byte array gives no size to decode, so the text is skipped.
        if (temp.length == 0) {
            return;
        }
        double fontSize = LiveToolUtils.bytes2Double(temp);
        long round = Math.round(fontSize);
        float scaleFont = round * mRate;

        // Example: font 20 with mRate 1.5 gives 30, then (30 - 0.5) × 1.5 = 44.25 px.
        mTextPaint.setTextSize((scaleFont - 0.5f) * mFontScale);
        mTextPaint.setStyle(Paint.Style.FILL);
        if (pencil.text_pencil.content != null) {
            text = pencil.text_pencil.content;
        } else {
            text = "";
        }
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The sum reduces to -fontMetrics.top, measured on mPaint after its reset, so the clip's
        // bottom edge moves down by that distance below the second point.
        rightbottomy += (fontMetrics.bottom - fontMetrics.top - fontMetrics.bottom);

        // The wrap width is the box width in pixels whichever point is on the left; a width under
        // one pixel truncates to 0.
        StaticLayout layout = new StaticLayout(text, mTextPaint, (int) Math.abs(rightbottomx - lefttopx), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0,
                false);
        // save and restore bracket the clip and translate so later pencils draw in plain bitmap
        // coordinates.
        cacheCanvas.save();
        cacheCanvas.clipRect(lefttopx, lefttopy, rightbottomx, rightbottomy);
        cacheCanvas.translate(lefttopx, lefttopy);
        layout.draw(cacheCanvas);
        cacheCanvas.restore();

    }

    /**
     * 清屏
     */
    private void clear() {
        // CLEAR with drawPaint makes every pixel of the bitmap transparent. The xfermode stays on
        // mPaint until the next setPaintDefault.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        cacheCanvas.drawPaint(mPaint);
    }

    /**
     * 保存当前画板上的画笔
     */
    public void saveBitmap() {
        // The key is built from the current PPT id and page, so this must run before setPPTInfo
        // moves to the next page.
        if (cacheBitmap != null || !Utils.isStringEmpty(mPPTId)) {
            String key = mPPTId + "_" + mPageNum;
            try {
                // A mutable copy is cached so the live bitmap can be wiped below while the saved
                // page keeps its strokes. Soft references let the runtime reclaim cached pages
                // under memory pressure.
                Bitmap temp = cacheBitmap.copy(cacheBitmap.getConfig(), true);
                mCacheMap.put(key, new SoftReference<Bitmap>(temp));
                // The list is copied before mAllPencilList is cleared, so clearing does not empty
                // the cached list.
                List<Pencil> pencilList = new ArrayList<Pencil>(mAllPencilList);
                mCachePancilList.put(key, new SoftReference<List<Pencil>>(pencilList));
                mAllPencilList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The live bitmap is wiped even when copying failed, ready for the next page.
            clear();
            invalidate();
        }
    }

    /**
     * Only stores the page identity; nothing is drawn or requested until requestPaintInfo runs.
     */
    public void setPPTInfo(int pageNum, String pptID) {
        mPageNum = pageNum;
        mPPTId = pptID;
    }

    /**
     * 如果有缓存的按照id和pptId获取缓存，否则从server板获取新的画笔
     */
    public void requestPaintInfo() {
        createCanvas();
    }

    /**
     * 创建缓存画板
     */
    private void createCanvas() {
        // Same key format as saveBitmap, so a page saved earlier is found again.
        String key = mPPTId + "_" + mPageNum;
        SoftReference<Bitmap> tempBitmap = mCacheMap.get(key);
        Integer pencilId = null;
        boolean isExist = false;

        cacheBitmap = null;

        // A stored SoftReference marks the page as saved even if its bitmap was reclaimed; then a
        // blank bitmap is created below and no cached pencils are replayed.
        if (tempBitmap != null) {
            cacheBitmap = tempBitmap.get();
            isExist = true;
        }

        /************************** 创建画布 ************************/
        if (cacheBitmap == null) {
            try {
                // Sized to the display in pixels, not to the view. If creation throws, cacheBitmap
                // stays null and the canvas is given a null bitmap.
                cacheBitmap = Bitmap.createBitmap(mDisplayMerics.widthPixels, mDisplayMerics.heightPixels, Bitmap.Config.ARGB_8888);
                cacheBitmap.eraseColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cacheCanvas.setBitmap(cacheBitmap);
        /************************** 创建画布 ************************/
        /**************************绘制画笔 ************************/

        SoftReference<List<Pencil>> temp = mCachePancilList.get(key);

        List<Pencil> allPencilList = new ArrayList<Pencil>();

        // 如果没有保存过
        if (!isExist && temp != null) {
            // Replay runs only when no bitmap entry exists but a pencil entry does; replayed
            // pencils are re-added to mAllPencilList so a later saveBitmap keeps them. A reclaimed
            // list draws nothing.
            allPencilList = temp.get();// 覆盖allPencilList
            if (allPencilList != null) {
                mAllPencilList.addAll(allPencilList);
            }
            drawPaints(allPencilList);
        }

        /**************************绘制画笔 ************************/

        /************************** 获取画笔 ***********************/
        if (allPencilList != null && allPencilList.size() > 0) {
            // The id of the last replayed pencil, or null when none were replayed, is passed to
            // getPencilInfo.
            pencilId = allPencilList.get(allPencilList.size() - 1).pencil_id;
        }

        if (!Utils.isStringEmpty(mPPTId)) {
            // Pencils for the page are drawn when a GET_PENCILLIST event reaches onHandleEvent,
            // which needs the listeners registered in onStart.
            LiveSocketManager.INSTANCE.getPencilInfo(mPageNum, mPPTId, pencilId);
        }
        /************************** 获取画笔 ***********************/
    }

    @Override
    public void addEventListener() {
        // Both events are handled in onHandleEvent below.
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_PENCILLIST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVNET_MESSAGE_PENCIL_BROADCAST, this);
    }

    @Override
    public void removeEventListener() {
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_PENCILLIST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVNET_MESSAGE_PENCIL_BROADCAST, this);
    }

    @Override
    public void onDestroy() {
        // Listeners are removed first so no event handler runs after the fields below are nulled.
        removeEventListener();
        mContext = null;
        mPaint = null;
        mTextPaint = null;

        if (mAllPencilList != null) {
            mAllPencilList.clear();
            mAllPencilList = null;
        }
        if (cacheCanvas != null) {
            cacheCanvas = null;
        }
        if (cacheBitmap != null) {
            if (!cacheBitmap.isRecycled()) {
                // Recycling frees the live bitmap's pixels; cached copies are recycled below when
                // their soft references still hold them.
                cacheBitmap.recycle();
            }
            cacheBitmap = null;
        }

        if (mCacheMap != null) {
            Iterator<SoftReference<Bitmap>> iter = mCacheMap.values().iterator();
            while (iter.hasNext()) {
                Bitmap tempBitmap = iter.next().get();
                if (tempBitmap != null && !tempBitmap.isRecycled()) {
                    tempBitmap.recycle();
                }
            }

            mCacheMap.clear();
            mCacheMap = null;
        }
        if (mCachePancilList != null) {
            mCachePancilList.clear();
            mCachePancilList = null;
        }
        if (mDisplayMerics != null) {
            mDisplayMerics = null;
        }

        LiveLog.d(this.getClass().getSimpleName() + " onDestroy~~~~");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg) {

        switch (msg.mEvent) {
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_PENCILLIST:// 获取画笔
                // instanceof is false for null, so a missing payload is ignored.
                if (msg.mObject instanceof ResponseMessage.GetPencilList) {
                    ResponseMessage.GetPencilList getPencilList = (ResponseMessage.GetPencilList) msg.mObject;
                    if (getPencilList != null) {
                        setPaints(getPencilList.pencils);
                    }
                }
                break;
            case LiveEventMessageData.EVNET_MESSAGE_PENCIL_BROADCAST:// 画笔点传入服务器响应
                if (msg.mObject instanceof Pencil) {
                    Pencil pencil = (Pencil) msg.mObject;
                    if (pencil != null) {
                        List<Pencil> pencils = new ArrayList<Pencil>();
                        pencils.add(pencil);
                        // A single broadcast pencil takes the same path as a list, so it is also
                        // recorded for saveBitmap.
                        setPaints(pencils);
                        // 清屏时通知其他组件
                        if (pencil.type == LiveConstatnt.PENCIL_CLEAR) {
                            // Other components hear of a clear only from broadcast pencils, not
                            // from clears inside a fetched list.
                            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_PENCIL_CLEAR, null));
                        }
                    }
                }
                break;

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching tears the view down through onDestroy, releasing listeners, paints, bitmaps
        // and caches.
        this.onDestroy();
    }

}
