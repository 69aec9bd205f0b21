/*
 * Draws whiteboard strokes, given as BoardPencil records, onto an off-screen bitmap that onDraw
 * paints scaled by mScale. Callers first set the board with setBoardInfo and then call
 * requestPaintInfo. createCanvas then restores or allocates that board's bitmap, replays any
 * cached strokes and requests the board's pencil list through LiveSocketManager. setPaints records
 * the strokes passed to it and draws each one after resetting the shared paints. saveBitmap
 * snapshots the bitmap and the recorded strokes into soft-referenced per-board caches and wipes
 * the canvas, so a board can be restored later while memory allows.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.sybelio.library.live_module.constant.LiveConstatnt;
import com.sybelio.library.live_module.kodec.BoardPencil;
import com.sybelio.library.live_module.kodec.Point;
import com.sybelio.library.live_module.socket.LiveSocketManager;
import com.sybelio.library.live_module.utils.LiveToolUtils;
import com.sybelio.utils.Utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveBoardView extends ImageView {

    private Paint mPaint;

    private TextPaint mTextPaint;

    private Context mContext;

    /**
     * Off-screen bitmap that holds every stroke drawn so far; it is null until createCanvas runs,
     * and onDraw draws nothing while it is null.
     */
    private Bitmap cacheBitmap;

    /**
     * Canvas that createCanvas binds to cacheBitmap; every shape method draws into it, never into
     * the view's own canvas.
     */
    private Canvas cacheCanvas;

    /**
     * Strokes drawn since the last saveBitmap, filled by setPaints and by cache replay; saveBitmap
     * copies it into the board cache and then empties it.
     */
    private List<BoardPencil> mAllPencilList = new ArrayList<BoardPencil>();

    private DisplayMetrics mDisplayMerics;

    /**
     * Ratio of the view width to the width a stroke was recorded at. setPaintWidth sets it for
     * each stroke and every coordinate is multiplied by it; it keeps its last value when a stroke
     * carries no width.
     */
    private float mRate = 1.0f;

    /**
     * The measured size is captured once, on the first measure pass where both sides are positive;
     * later layout changes do not update it.
     */
    private int view_height;

    private int view_width;

    private float mFontScale;

    // 标准化对应设备的屏幕宽度
    private static final float MOBILE_BASE_WIDTH = 540f;

    // 设定webview标准屏幕宽度，靠此算出标准化与范围化的比例
    private static final float BASE_WEBVIEW_WIDTH = 748f;

    // 原始绘版与图像的缩放比例
    private float mScale = 1;

    /**
     * Per-board bitmap snapshots keyed as "board_" plus the board id. They are held by soft
     * reference, so the garbage collector may clear an entry under memory pressure and get() can
     * then return null.
     */
    private Map<String, SoftReference<Bitmap>> mCacheMap = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Per-board stroke snapshots under the same keys as mCacheMap; createCanvas replays them only
     * when mCacheMap has no entry for the board.
     */
    private Map<String, SoftReference<List<BoardPencil>>> mCachePancilList = new HashMap<String, SoftReference<List<BoardPencil>>>();

    /**
     * Board id set by setBoardInfo; createCanvas sets it to null after it sends its request.
     */
    private String mBoardId = "";

    /**
     * Key that saveBitmap uses when mBoardId is empty; createCanvas sets it to the current board's
     * key before it nulls mBoardId.
     */
    private String mBoardKey = "board_";

    private Integer mMaxPencilId;

    private int mPageNum;

    public LiveBoardView(Context context) {
        super(context);
        init(context);
    }

    public LiveBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static LiveBoardView getCustomBoard(Context context, int backgroudColor) {
        LiveBoardView rlt = new LiveBoardView(context);
        rlt.setBackgroundColor(backgroudColor);
        return rlt;
    }

    private void init(Context context) {
        mContext = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mDisplayMerics = getResources().getDisplayMetrics();
        cacheCanvas = new Canvas();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        // Extra multiplier applied to every text size in text(); for example, a scaled size of
        // 23.5 becomes 35.25.
        mFontScale = 1.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Only the first positive measurement is kept, so view_width stays fixed for scaling.
        // Until then it is 0, and setPaintWidth leaves mRate unchanged.
        if (w > 0 && h > 0 && view_height == 0 && view_width == 0) {
            view_height = h;
            view_width = w;
        }
    }

    /**
     * Sets the factor that onDraw applies to the whole cache bitmap; it does not change stroke
     * coordinates, which mRate scales separately.
     */
    public void setScale(float scale) {
        this.mScale = scale;
    }

    /**
     * Records the strokes so that saveBitmap can cache them, then draws them; drawPaints on its
     * own draws without recording.
     */
    public void setPaints(List<BoardPencil> paintList) {
        mAllPencilList.addAll(paintList);
        drawPaints(paintList);
    }

    public void drawPaints(List<BoardPencil> paintList) {
        if (paintList == null || paintList.size() <= 0) {
            return;
        }

        // The order for each stroke matters: the paints are reset first, then color and width are
        // applied. setPaintWidth recomputes mRate, which every shape method below multiplies into
        // its coordinates.
        for (BoardPencil boardPencil : paintList) {
            setPaintDefault();
            setPaintColor(boardPencil);
            setPaintWidth(boardPencil);
            // Unlisted types draw nothing, but the paint setup above has still run and may have
            // changed mRate.
            switch (boardPencil.type) {
                case LiveConstatnt.PENCIL_ERASER:
                    eraser(boardPencil);
                    break;
                case LiveConstatnt.PENCIL_PEN:
                    pen(boardPencil);
                    break;
                case LiveConstatnt.PENCIL_LINE:
                    line(boardPencil);
                    break;
                case LiveConstatnt.PENCIL_RECTANGLE:
                    rect(boardPencil);
                    break;
                case LiveConstatnt.PENCIL_ELLIPSE:
                    circle(boardPencil);
                    break;
                case LiveConstatnt.PENCIL_ARROW:
                    arrow(boardPencil);
                    break;
                case LiveConstatnt.PENCIL_TEXT:
                    text(boardPencil);
                    break;
                case LiveConstatnt.PENCIL_CLEAR:
                    clear();
                    break;
            }

            // Invalidates once per stroke; the view redraws from the cache bitmap on a later
            // frame.
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The cache bitmap is drawn at the origin, scaled evenly by mScale; with mScale 0.5, a
        // 1080-pixel-wide bitmap covers 540 pixels.
        if (cacheBitmap != null) {
            Matrix m = new Matrix();
            m.setScale(mScale, mScale);
            canvas.drawBitmap(cacheBitmap, m, null);
        }
    }

    /**
     * Undoes what earlier strokes may have left on the shared paints: the eraser and clear
     * Xfermodes, the eraser's zero alpha, and the FILL style set by arrow and text.
     */
    private void setPaintDefault() {
        mPaint.setXfermode(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAlpha(225);
        mTextPaint.setXfermode(null);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setAlpha(225);
    }

    /**
     * Derives mRate from the stroke's recorded width, then scales its line width. For example,
     * view_width 1080 and width 540 give mRate 2, so a line_width of 3 strokes at 6 pixels. A null
     * width or an unmeasured view keeps the previous mRate and stroke width.
     */
    private void setPaintWidth(BoardPencil boardPencil) {
        if (boardPencil == null || boardPencil.width == null || view_width == 0) {
            return;
        }

        mRate = ((float) view_width) / boardPencil.width;
        if (boardPencil.shape_pencil == null || boardPencil.shape_pencil.line_width == null) {
            return;
        }

        float width = boardPencil.shape_pencil.line_width * mRate;
        mPaint.setStrokeWidth(width);
        mTextPaint.setStrokeWidth(width);
    }

    /**
     * Converts the color bytes with LiveToolUtils.revertColor and applies the result to both
     * paints; a null color keeps the previous stroke's color.
     */
    private void setPaintColor(BoardPencil boardPencil) {
        if (boardPencil == null || boardPencil.color == null) {
            return;
        }

        int iColor = LiveToolUtils.revertColor(boardPencil.color.toByteArray());
        mPaint.setColor(iColor);
        mTextPaint.setColor(iColor);
    }

    /**
     * Erases along the stroke. With alpha 0 and DST_IN, destination pixels under the stroke are
     * multiplied by a source alpha of 0 and become transparent, while pixels outside the stroke
     * stay as they are.
     */
    private void eraser(BoardPencil boardPencil) {
        if (boardPencil == null || boardPencil.shape_pencil == null || boardPencil.shape_pencil.points == null) {
            return;
        }

        List<Point> points = boardPencil.shape_pencil.points;
        if (boardPencil.shape_pencil.line_width != null) {
            // The eraser width scales against the fixed 748 base instead of mRate; for example,
            // view_width 1496 and line_width 10 give a 20-pixel eraser, while the points still
            // scale by mRate.
            float width = boardPencil.shape_pencil.line_width * (view_width / BASE_WEBVIEW_WIDTH);
            mPaint.setStrokeWidth(width);
        }

        mPaint.setAlpha(0x00);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // When exactly two points coincide, a single dot is drawn at that spot, because a path
        // from a point to itself has no length.
        if (points.size() == 2 && points.get(0).x.equals(points.get(1).x) && points.get(0).y.equals(points.get(1).y)) {
            cacheCanvas.drawPoint(points.get(0).x * mRate, points.get(0).y * mRate, mPaint);
        } else {
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point point = points.get(i);
                // Points with a missing coordinate are skipped; only index 0 starts the path with
                // moveTo, and later points extend it with lineTo.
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
     * Draws a freehand stroke through all points in order with the current STROKE paint, and
     * follows the same single-dot rule as eraser when two points coincide.
     */
    private void pen(BoardPencil boardPencil) {
        // 画笔
        if (boardPencil == null || boardPencil.shape_pencil == null || boardPencil.shape_pencil.points.size() < 1) {
            return;
        }

        List<Point> points = boardPencil.shape_pencil.points;
        if (points.size() == 2 && points.get(0).x.equals(points.get(1).x) && points.get(0).y.equals(points.get(1).y)) {
            cacheCanvas.drawPoint(points.get(0).x * mRate, points.get(0).y * mRate, mPaint);
        } else {
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point point = points.get(i);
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
     * Uses only the first two points and ignores any others; a missing coordinate on either of
     * them skips the stroke.
     */
    private void line(BoardPencil boardPencil) {
        // 直线
        if (boardPencil == null || boardPencil.shape_pencil == null || boardPencil.shape_pencil.points.size() < 2) {
            return;
        }
        List<Point> points = boardPencil.shape_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null || points.get(1).y == null) {
            return;
        }

        // Two coinciding points give a dot; otherwise a straight segment is drawn from point 0 to
        // point 1.
        if (points.size() == 2 && points.get(0).x.equals(points.get(1).x) && points.get(0).y.equals(points.get(1).y)) {
            cacheCanvas.drawPoint(points.get(0).x * mRate, points.get(0).y * mRate, mPaint);
        } else {
            Path path = new Path();
            path.moveTo(points.get(0).x * mRate, points.get(0).y * mRate);
            path.lineTo(points.get(1).x * mRate, points.get(1).y * mRate);
            cacheCanvas.drawPath(path, mPaint);
        }
    }

    /**
     * Treats points 0 and 1 as opposite corners and outlines the rectangle between them after
     * scaling by mRate.
     */
    private void rect(BoardPencil boardPencil) {
        // 矩形
        if (boardPencil == null || boardPencil.shape_pencil == null || boardPencil.shape_pencil.points.size() < 2) {
            return;
        }
        List<Point> points = boardPencil.shape_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null || points.get(1).y == null) {
            return;
        }
        float startX = points.get(0).x * mRate;
        float startY = points.get(0).y * mRate;
        float endX = points.get(1).x * mRate;
        float endY = points.get(1).y * mRate;
        cacheCanvas.drawRect(startX, startY, endX, endY, mPaint);
    }

    /**
     * Fits an ellipse inside the box whose opposite corners are points 0 and 1; for example,
     * (10,10) and (50,30) at mRate 1 give a 40 by 20 oval.
     */
    private void circle(BoardPencil boardPencil) {
        // 椭圆
        if (boardPencil == null || boardPencil.shape_pencil == null || boardPencil.shape_pencil.points == null
                || boardPencil.shape_pencil.points.size() < 2) {
            return;
        }
        List<Point> points = boardPencil.shape_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null || points.get(1).y == null) {
            return;
        }
        float startX = points.get(0).x * mRate;
        float startY = points.get(0).y * mRate;
        float endX = points.get(1).x * mRate;
        float endY = points.get(1).y * mRate;

        RectF oval = new RectF(startX, startY, endX, endY);

        cacheCanvas.drawOval(oval, mPaint);
    }

    /**
     * Builds a filled head triangle at the end point and a tapering filled shaft triangle from the
     * start point, both turned by the angle from start to end. H and L are fixed pixel sizes that
     * mRate does not scale, so the head keeps the same size on every screen.
     */
    private void arrow(BoardPencil boardPencil) {
        // 箭头
        if (boardPencil == null || boardPencil.shape_pencil == null || boardPencil.shape_pencil.points == null
                || boardPencil.shape_pencil.points.size() < 2) {
            return;
        }
        Point startPoint = boardPencil.shape_pencil.points.get(0);
        Point endPoint = boardPencil.shape_pencil.points.get(1);
        if (startPoint.x == null || startPoint.y == null || endPoint.x == null || endPoint.y == null) {
            return;
        }
        double H = 15; // 箭头高度
        double L = 7.5; // 底边的一半

        double awrad = Math.atan2(endPoint.y * mRate - startPoint.y * mRate, endPoint.x * mRate - startPoint.x * mRate); // 箭头角度

        double awrad1 = Math.cos(awrad);
        double awrad2 = Math.sin(awrad);

        // Each head corner is the end point moved back along the line by H and sideways by L. For
        // a rightward arrow (angle 0) the offsets are (-15, 7) and (-15, -7), because the int
        // casts cut 7.5 down to 7.
        int arrX1 = (int) (-H * awrad1 - L * awrad2);
        int arrY1 = (int) (L * awrad1 - H * awrad2);
        int endPoint1x = (int) (endPoint.x * mRate) + arrX1;
        int endPoint1y = (int) (endPoint.y * mRate) + arrY1;
        android.graphics.Point endPoint1 = new android.graphics.Point(endPoint1x, endPoint1y);

        int arrX2 = (int) (-H * awrad1 + L * awrad2);
        int arrY2 = (int) (-L * awrad1 - H * awrad2);
        int endPoint2x = (int) (endPoint.x * mRate) + arrX2;
        int endPoint2y = (int) (endPoint.y * mRate) + arrY2;
        android.graphics.Point endPoint2 = new android.graphics.Point(endPoint2x, endPoint2y);

        Path path1 = new Path();
        path1.moveTo(endPoint.x * mRate, endPoint.y * mRate);
        path1.lineTo(endPoint1.x, endPoint1.y);
        path1.lineTo(endPoint2.x, endPoint2.y);
        path1.lineTo(endPoint.x * mRate, endPoint.y * mRate);

        // The shaft's far corners sit inside the head's base, each moved 5 pixels (H/3) towards
        // the axis. For the rightward arrow they are end + (-15, 2) and end + (-15, -2), so the
        // shaft is 4 pixels wide at the head and narrows to the start point.
        int de = 3;
        int miniArrX1 = (int) (endPoint.x * mRate) + arrX1 + (int) ((H * awrad2) / de);
        int miniArrY1 = (int) (endPoint.y * mRate) + arrY1 - (int) ((H * awrad1) / de);

        android.graphics.Point miniArr1 = new android.graphics.Point(miniArrX1, miniArrY1);

        int miniArrX2 = (int) (endPoint.x * mRate) + arrX2 - (int) ((H * awrad2) / de);
        int miniArrY2 = (int) (endPoint.y * mRate) + arrY2 + (int) ((H * awrad1) / de);

        android.graphics.Point miniArr2 = new android.graphics.Point(miniArrX2, miniArrY2);

        Path path2 = new Path();
        path2.moveTo(startPoint.x * mRate, startPoint.y * mRate);
        path2.lineTo(miniArr1.x, miniArr1.y);
        path2.lineTo(miniArr2.x, miniArr2.y);
        path2.lineTo(startPoint.x * mRate, startPoint.y * mRate);

        // Both triangles are filled; setPaintDefault restores STROKE before the next stroke.
        mPaint.setStyle(Paint.Style.FILL);
        cacheCanvas.drawPath(path1, mPaint);
        cacheCanvas.drawPath(path2, mPaint);

    }

    /**
     * Lays out the text inside the box from point 0 to point 1, wrapping at the box width, with
     * the font size decoded from the font bytes.
     */
    private void text(BoardPencil boardPencil) {
        // 文本
        if (boardPencil == null || boardPencil.text_pencil == null || boardPencil.text_pencil.points == null
                || boardPencil.text_pencil.points.size() < 2 || boardPencil.text_pencil.font == null) {
            return;
        }
        List<Point> points = boardPencil.text_pencil.points;
        if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null || points.get(1).y == null) {
            return;
        }
        float textLeft = boardPencil.text_pencil.points.get(0).x * mRate;
        float textTop = boardPencil.text_pencil.points.get(0).y * mRate;
        float textRight = boardPencil.text_pencil.points.get(1).x * mRate;
        float textBottom = boardPencil.text_pencil.points.get(1).y * mRate;

        byte[] data = boardPencil.text_pencil.font.toByteArray();
        if (data.length == 0) {
            return;
        }
        // Font size example: bytes that decode to 12.0 round to 12, and with mRate 2 the size is
        // (24 - 0.5) * 1.5 = 35.25 pixels.
        double instance = LiveToolUtils.bytes2Double(data);
        // 字体大小
        long fontSize = Math.round(instance);
        mTextPaint.setTextSize((fontSize * mRate - 0.5f) * mFontScale);
        mTextPaint.setStyle(Paint.Style.FILL);

        String content = "";
        if (boardPencil.text_pencil.content != null) {
            content = boardPencil.text_pencil.content;
        }

        // Metrics are read from mPaint. The expression below reduces to -fontMetrics.top, a
        // positive value, so the clip box grows downwards by that distance.
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();

        textBottom += (fontMetrics.bottom - fontMetrics.top - fontMetrics.bottom);
        // StaticLayout wraps lines at this width; any text that runs past the extended bottom edge
        // is clipped away.
        int width = (int) Math.abs(textLeft - textRight);

        StaticLayout mStaticLayout = new StaticLayout(content, mTextPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
                false);

        // save and restore keep the clip and the translation from affecting later strokes drawn on
        // the shared cache canvas.
        cacheCanvas.save();
        cacheCanvas.clipRect(textLeft, textTop, textRight, textBottom);
        cacheCanvas.translate(textLeft, textTop);
        mStaticLayout.draw(cacheCanvas);
        cacheCanvas.restore();
    }

    /**
     * CLEAR mode with drawPaint wipes the whole cache bitmap to transparent; the Xfermode stays on
     * mPaint until setPaintDefault resets it.
     */
    private void clear() {
        // 擦除/清屏
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        cacheCanvas.drawPaint(mPaint);
    }

    /**
     * Stores a mutable copy of the bitmap and a copy of the recorded strokes under the board key,
     * empties the stroke list and wipes the canvas. The key is "board_" plus mBoardId when an id
     * is set; otherwise it is mBoardKey, which createCanvas has already set to the current board's
     * key. An exception during the copy is printed, and the canvas is still cleared.
     */
    public void saveBitmap() {
        if (cacheBitmap == null && Utils.isStringEmpty(mBoardId)) {
            return;
        }
        String boardKey = Utils.isStringEmpty(mBoardId) ? mBoardKey : "board_" + mBoardId;
        try {
            // The copy is needed because clear() below wipes cacheBitmap itself, and the stored
            // snapshot has to survive that.
            Bitmap localBmp = cacheBitmap.copy(cacheBitmap.getConfig(), true);
            mCacheMap.put(boardKey, new SoftReference<Bitmap>(localBmp));
            List<BoardPencil> tempList = new ArrayList<BoardPencil>(mAllPencilList);
            mCachePancilList.put(boardKey, new SoftReference<List<BoardPencil>>(tempList));
            mAllPencilList.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        clear();
        invalidate();
    }

    /**
     * Must be called before requestPaintInfo, which reads mBoardId to choose the cache key and the
     * board to request; maxId is only stored here.
     */
    public void setBoardInfo(String boardId, Integer maxId) {
        mBoardId = boardId;
        mMaxPencilId = maxId;
    }

    /**
     * Binds the canvas to the current board through createCanvas.
     */
    public void requestPaintInfo() {
        createCanvas();
    }

    private void createCanvas() {

        // needReload becomes true whenever mCacheMap holds an entry for the key, even if its
        // bitmap has since been collected; the stroke replay below runs only while it stays false.
        boolean needReload = false;
        String boardKey = "board_" + mBoardId;
        SoftReference<Bitmap> sbp = mCacheMap.get(boardKey);

        cacheBitmap = null;
        if (sbp != null) {
            cacheBitmap = sbp.get();
            needReload = true;
        }

        // With no cached bitmap, a fresh transparent one is allocated at full display size rather
        // than view size; an exception during allocation is printed and leaves cacheBitmap null.
        if (cacheBitmap == null) {
            try {
                cacheBitmap = Bitmap.createBitmap(mDisplayMerics.widthPixels, mDisplayMerics.heightPixels,
                        Bitmap.Config.ARGB_8888);
                cacheBitmap.eraseColor(Color.TRANSPARENT);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Rebinding the canvas sends every later stroke into this board's bitmap.
        cacheCanvas.setBitmap(cacheBitmap);

        SoftReference<List<BoardPencil>> listSoftReference = mCachePancilList.get(boardKey);
        List<BoardPencil> pencilList = new ArrayList<BoardPencil>();
        // Strokes are replayed only when no bitmap entry existed, so a restored bitmap is not
        // drawn over twice. Replayed strokes are also recorded again, so the next saveBitmap keeps
        // them.
        if (!needReload && listSoftReference != null) {
            pencilList = listSoftReference.get();
            if (pencilList != null) {
                mAllPencilList.addAll(pencilList);
            }
            drawPaints(pencilList);
        }
        // The pencil_id of the last replayed stroke goes with the request; it is null when nothing
        // was replayed, for example on a new board or when the stroke list was collected.
        Integer pencilId = null;
        if (pencilList != null && pencilList.size() > 0) {
            pencilId = pencilList.get(pencilList.size() - 1).pencil_id;
        }

        // mBoardId must parse as an integer here, or Integer.valueOf throws NumberFormatException.
        if (!Utils.isStringEmpty(mBoardId)) {
            LiveSocketManager.INSTANCE.getBoardPencilList(Integer.valueOf(mBoardId), pencilId);
            mBoardKey = boardKey;
            // Nulling the id stops a second request; a later saveBitmap keys under mBoardKey.
            mBoardId = null;
        }

    }

}
