/*
 * Draws remote annotation strokes onto an off-screen bitmap and shows that bitmap scaled, keeping
 * one cached bitmap and one stroke list per deck page. setPaints appends incoming pencils to
 * mAllPencilList and renders them through drawPaints. drawPaints resets the paints, applies color
 * and a width scaled by mRate, then dispatches on pencil type to a shape routine that draws onto
 * cacheCanvas. On a page change the owner calls saveBitmap while the old page is still set, then
 * setPPTInfo, then requestPaintInfo. Pages are cached as soft references under "id_page", so the
 * system may drop them; createCanvas then rebuilds from whatever survives.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.ImageView;

import com.sybelio.library.live_module.constant.LiveConstatnt;
import com.sybelio.library.live_module.kodec.Pencil;
import com.sybelio.library.live_module.kodec.Point;
import com.sybelio.library.live_module.socket.LiveSocketManager;
import com.sybelio.library.live_module.utils.LiveToolUtils;
import com.sybelio.utils.Utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePaintView extends ImageView {
	/** 移动端的基准宽度 */
	private static final float MOBILE_BASE_WIDTH = 540f;
	/** Webview的基准宽度 */
	private static final float BASE_WEBVIEW_WIDTH = 748f;
	/** Canvas */
	private Canvas cacheCanvas;
	/** Bitmap */
	private Bitmap cacheBitmap;
	/** 画笔 */
	private Paint mPaint;
	/** 字体画笔 */
	private TextPaint mTextPaint;
	/** 绘制画笔 */
	private List<Pencil> mAllPencilList = new ArrayList<>();
	/** 倍率 */
	private float mRate = 1.0f;
	// view的宽、高
	private int view_width, view_height;
	/**
	 * Applied only when the bitmap is drawn in onDraw; stroke coordinates are not scaled by it.
	 */
	private float mScale = 1.0f;
	/** 当前PPT第几张图片 画过的内容存入 mCacheMap */
	private int mPageNum;
	/** 缓存数据，key为mPPTId+"_"+mPageNum */
	private Map<String, SoftReference<Bitmap>> mCacheMap = new HashMap<>();
	/** 缓存画笔数据 */
	private Map<String, SoftReference<List<Pencil>>> mCachePancilList = new HashMap<>();
	/** 当前播放的PPT ID */
	private String mPPTId = "";
	/**
	 * Gives the pixel size of every newly created cache bitmap.
	 */
	private DisplayMetrics mDisplayMerics;
	private float mFontScale;
	private Context mContext;

	public LivePaintView(Context context) {
		super(context);
		init(context);
	}

	public LivePaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		mDisplayMerics = getResources().getDisplayMetrics();
		cacheCanvas = new Canvas();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mTextPaint = new TextPaint();
		mTextPaint.setAntiAlias(true);
		mFontScale = 1.5f;// 字体缩放比例
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Only the first positive size is recorded; later resizes leave view_width unchanged.
		// Until then, view_width is 0 and setPaintWidth skips computing mRate.
		if (width > 0 && height > 0 && view_height == 0 && view_width == 0) {
			view_height = height;
			view_width = width;
		}

	}

	public void setScale(float scale) {
		mScale = scale;
	}

	public void setPaints(List<Pencil> list) {
		// Appended before drawing so the next saveBitmap snapshot includes them; only the new
		// batch is drawn, since earlier strokes are already on the bitmap.
		mAllPencilList.addAll(list);
		drawPaints(list);
	}

	public void drawPaints(List<Pencil> list) {
		if (list == null || list.size() <= 0) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			Pencil pencil = list.get(i);
			// 绘画类型 EraserPencilType 2//橡皮擦 PenPencilType 3// 笔
			// LinePencilType 4//线 RectPencilType 6//矩形 CirclePencilType 7//圆形
			// ArrowPencilType 8//箭头 TextPencilType 9//文字 AllPencilType 10//清空
			setPaintDefault();
			// The reset just above clears eraser and clear xfermodes and the fill style left by
			// arrows and text. Color, stroke width and text size carry over from the previous
			// pencil when this one lacks them.
			setPaintColor(pencil);
			setPaintWidth(pencil);
			switch (pencil.type) {
				case LiveConstatnt.PENCIL_ERASER:
					eraser(pencil);
					break;
				case LiveConstatnt.PENCIL_PEN:
					pen(pencil);
					break;
				case LiveConstatnt.PENCIL_LINE:
					line(pencil);
					break;
				case LiveConstatnt.PENCIL_RECTANGLE:
					rect(pencil);
					break;
				case LiveConstatnt.PENCIL_ELLIPSE:
					circle(pencil);
					break;
				case LiveConstatnt.PENCIL_ARROW:
					arrow(pencil);
					break;
				case LiveConstatnt.PENCIL_TEXT:
					text(pencil);
					break;
				case LiveConstatnt.PENCIL_CLEAR:
					clear();
					break;
				default:
					break;
			}
			// Each pencil triggers its own redraw request.
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// No bitmap exists before the first requestPaintInfo, so nothing is drawn over the image.
		if (cacheBitmap != null) {
			Matrix matrix = new Matrix();
			// Scales from the top-left corner; with mScale 0.5 the whole bitmap is shown at half
			// size.
			matrix.setScale(mScale, mScale);
			canvas.drawBitmap(cacheBitmap, matrix, null);
		}
	}

	private void setPaintDefault() {
		mPaint.setXfermode(null);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAlpha(225);
		mTextPaint.setXfermode(null);
		mTextPaint.setStyle(Paint.Style.STROKE);
		mTextPaint.setAlpha(225);
	}

	/**
	 * 设置画笔宽度
	 *
	 * @param pencil
	 */
	private void setPaintWidth(Pencil pencil) {
		if (pencil == null || pencil.width == null || view_width == 0) {
			return;
		}
		// 计算倍率
		mRate = view_width / (float) (pencil.width.intValue());
		if (pencil.shape_pencil != null && pencil.shape_pencil.line_width != null) {
			float width = pencil.shape_pencil.line_width.intValue() * mRate;
			mPaint.setStrokeWidth(width);
			mTextPaint.setStrokeWidth(width);
		}
	}

	/**
	 * 设置画笔颜色
	 *
	 * @param pencil
	 */
	private void setPaintColor(Pencil pencil) {
		if (pencil == null || pencil.color == null) {
			return;
		}
		int progressbar_color_paint = LiveToolUtils.revertColor(pencil.color.toByteArray());
		mPaint.setColor(progressbar_color_paint);
		mTextPaint.setColor(progressbar_color_paint);
	}

	private void eraser(Pencil pencil) {
		if (pencil == null || pencil.shape_pencil == null || pencil.shape_pencil.points == null) {
			return;
		}
		List<Point> points = pencil.shape_pencil.points;
		// 橡皮擦宽度按Webview基准宽度换算
		if (pencil.shape_pencil.line_width != null) {
			// Uses the fixed base width instead of mRate. Example: line_width 10 on a 1080 px view
			// gives 10 × 1080 / 748 ≈ 14.4 px.
			float width = pencil.shape_pencil.line_width.intValue() * (view_width / BASE_WEBVIEW_WIDTH);
			mPaint.setStrokeWidth(width);
		}
		// With DST_IN, the result is the destination times the source alpha; alpha 0 turns every
		// pixel under the stroke transparent.
		mPaint.setAlpha(0);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Two identical points mark a tap, drawn as a single dot as wide as the stroke.
		if (points.size() == 2 && points.get(0).x.equals(points.get(1).x) && points.get(0).y.equals(points.get(1).y)) {
			cacheCanvas.drawPoint(points.get(0).x.intValue() * mRate, points.get(0).y.intValue() * mRate, mPaint);
		} else {
			Path path = new Path();
			for (int i = 0; i < points.size(); i++) {
				Point point = points.get(i);
				// A point without x or y is left out of the path.
				if (point.x == null || point.y == null) {
					continue;
				}
				if (i == 0) {
					path.moveTo(point.x.intValue() * mRate, point.y.intValue() * mRate);
				} else {
					path.lineTo(point.x.intValue() * mRate, point.y.intValue() * mRate);
				}
			}
			cacheCanvas.drawPath(path, mPaint);
		}
	}

	/**
	 * 画笔，起点和终点相同时画点
	 */
	private void pen(Pencil pencil) {
		if (pencil == null || pencil.shape_pencil == null) {
			return;
		}
		List<Point> points = pencil.shape_pencil.points;
		if (points.size() < 1) {// 线条中没有点
			return;
		}

		if (points.size() == 2 && points.get(0).x.equals(points.get(1).x) && points.get(0).y.equals(points.get(1).y)) {
			cacheCanvas.drawPoint(points.get(0).x.intValue() * mRate, points.get(0).y.intValue() * mRate,
					mPaint);// 画点
		} else {
			// Points are joined in order into one polyline on the same scale as the other shapes.
			Path path = new Path();
			for (int i = 0; i < points.size(); i++) {
				Point point = points.get(i);
				if (point.x == null || point.y == null) {
					continue;
				}
				if (i == 0) {
					path.moveTo(point.x.intValue() * mRate, point.y.intValue() * mRate);
				} else {
					path.lineTo(point.x.intValue() * mRate, point.y.intValue() * mRate);
				}
			}
			cacheCanvas.drawPath(path, mPaint);
		}
	}

	/**
	 * @param pencil 直线，起点和终点相同时画点
	 */
	private void line(Pencil pencil) {
		if (pencil == null || pencil.shape_pencil == null) {
			return;
		}
		List<Point> points = pencil.shape_pencil.points;
		if (points.size() < 2) {// 线条中没有点
			return;
		}
		if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null
				|| points.get(1).y == null) {
			return;
		}
		if (points.size() == 2 && points.get(0).x.equals(points.get(1).x) && points.get(0).y.equals(points.get(1).y)) {
			cacheCanvas.drawPoint(points.get(0).x.intValue() * mRate, points.get(0).y.intValue() * mRate,
					mPaint);// 画点
		} else {
			// Only the first two points are used; any further points are ignored.
			Path path = new Path();
			path.moveTo(points.get(0).x.intValue() * mRate, points.get(0).y.intValue() * mRate);
			path.lineTo(points.get(1).x.intValue() * mRate, points.get(1).y.intValue() * mRate);
			cacheCanvas.drawPath(path, mPaint);
		}
	}

	/**
	 * 矩形
	 *
	 * @param pencil
	 */
	private void rect(Pencil pencil) {
		if (pencil == null || pencil.shape_pencil == null) {
			return;
		}
		List<Point> points = pencil.shape_pencil.points;
		if (points.size() < 2) {// 线条中没有点
			return;
		}

		if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null
				|| points.get(1).y == null) {
			return;
		}
		// The two points are opposite corners; the stroke style draws only the outline.
		float left = points.get(0).x.intValue() * mRate;
		float top = points.get(0).y.intValue() * mRate;
		float right = points.get(1).x.intValue() * mRate;
		float bottom = points.get(1).y.intValue() * mRate;
		cacheCanvas.drawRect(left, top, right, bottom, mPaint);
	}

	/**
	 * @param pencil 圆
	 */
	private void circle(Pencil pencil) {
		if (pencil == null || pencil.shape_pencil == null || pencil.shape_pencil.points == null) {
			return;
		}
		List<Point> points = pencil.shape_pencil.points;
		if (points.size() < 2) {// 线条中没有点
			return;
		}
		if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null
				|| points.get(1).y == null) {
			return;
		}
		float left = points.get(0).x.intValue() * mRate;
		float top = points.get(0).y.intValue() * mRate;
		float right = points.get(1).x.intValue() * mRate;
		float bottom = points.get(1).y.intValue() * mRate;
		// The oval is inscribed in the rectangle spanned by the two points.
		RectF rectF = new RectF(left, top, right, bottom);
		cacheCanvas.drawOval(rectF, mPaint);
	}

	/**
	 * @param pencil 箭头
	 */
	private void arrow(Pencil pencil) {
		if (pencil == null || pencil.shape_pencil == null || pencil.shape_pencil.points == null
				|| pencil.shape_pencil.points.size() < 2) {
			return;
		}
		Point point0 = pencil.shape_pencil.points.get(0);
		Point point1 = pencil.shape_pencil.points.get(1);
		if (point0.x == null || point0.y == null || point1.x == null || point1.y == null) {
			return;
		}

		// Angle of the start-to-end direction; multiplying both differences by mRate does not
		// change it.
		double slopy = Math.atan2((point1.y.intValue()
				* mRate - point0.y.intValue()
				* mRate), (point1.x.intValue()
				* mRate - point0.x.intValue()
				* mRate));
		double cosy = Math.cos(slopy);
		double siny = Math.sin(slopy);

		// Head size is a fixed 15 px and half-width 7.5 px, not scaled by mRate.
		double arrowLength = 15;// 箭头的大小
		double halfWidth = arrowLength / 2;// 箭头的半宽
		// 箭头两翼相对终点的偏移
		int upOffsetX = (int) (-arrowLength * cosy - halfWidth * siny);
		int upOffsetY = (int) (-arrowLength * siny + halfWidth * cosy);
		int downOffsetX = (int) (-arrowLength * cosy + halfWidth * siny);
		int downOffsetY = (int) (halfWidth * cosy + arrowLength * siny);
		// 尾部三角形相对箭头两翼的偏移
		int tailOffsetX = (int) (arrowLength * siny / 3);
		int tailOffsetY = (int) (arrowLength * cosy / 3);
		int endX = (int) (point1.x.intValue() * mRate);
		int endY = (int) (point1.y.intValue() * mRate);
		// 计算箭头的下半部分
		android.graphics.Point upPoint = new android.graphics.Point(endX + upOffsetX, endY + upOffsetY);
		// 计算箭头的上半部分
		android.graphics.Point downPoint = new android.graphics.Point(endX + downOffsetX, endY - downOffsetY);
		// 计算尾部三角形的两点
		android.graphics.Point upPoint1 = new android.graphics.Point(endX + upOffsetX + tailOffsetX,
				endY + upOffsetY - tailOffsetY);

		android.graphics.Point downPoint2 = new android.graphics.Point(endX + downOffsetX - tailOffsetX,
				endY - downOffsetY + tailOffsetY);
		// 绘制箭头的上半部分
		Path upTriangle = new Path();
		// Head triangle: tip at the end point, base across the two wing points.
		upTriangle.moveTo(point1.x.intValue() * mRate, point1.y.intValue() * mRate);// 此点为三边形的起点
		upTriangle.lineTo(upPoint.x, upPoint.y);
		upTriangle.lineTo(downPoint.x, downPoint.y);
		upTriangle.lineTo(point1.x.intValue() * mRate, point1.y.intValue() * mRate);
		// 绘制箭头的下半部分
		Path downTriangle = new Path();
		// Shaft drawn as a thin triangle from the start point to the narrow base behind the head.
		downTriangle.moveTo(point0.x.intValue() * mRate, point0.y.intValue() * mRate);// 此点为三边形的起点
		downTriangle.lineTo(upPoint1.x, upPoint1.y);
		downTriangle.lineTo(downPoint2.x, downPoint2.y);
		downTriangle.lineTo(point0.x.intValue() * mRate, point0.y.intValue() * mRate);

		// Both triangles are filled in the current color.
		mPaint.setStyle(Paint.Style.FILL);// 填充箭头
		cacheCanvas.drawPath(upTriangle, mPaint);
		cacheCanvas.drawPath(downTriangle, mPaint);
	}

	/**
	 * 绘制文字
	 */

	private void text(Pencil pencil) {

		if (pencil == null || pencil.text_pencil == null || pencil.text_pencil.points == null) {
			return;
		}
		if (pencil.text_pencil.points.size() < 2 || pencil.text_pencil.font == null) {// 点的个数小于2或没有字号
			return;
		}
		List<Point> points = pencil.text_pencil.points;
		if (points.get(0).x == null || points.get(0).y == null || points.get(1).x == null
				|| points.get(1).y == null) {
			return;
		}
		// The first point is the top-left of the text box and the second the bottom-right, both
		// scaled by mRate.
		float left = pencil.text_pencil.points.get(0).x.intValue() * mRate;
		float top = pencil.text_pencil.points.get(0).y.intValue() * mRate;
		float right = pencil.text_pencil.points.get(1).x.intValue() * mRate;
		float bottom = pencil.text_pencil.points.get(1).y.intValue() * mRate;

		byte[] fontBytes = pencil.text_pencil.font.toByteArray();
		if (fontBytes.length == 0) {
			return;
		}
		double target = LiveToolUtils.bytes2Double(fontBytes);
		// Example: a font value rounding to 20 with mRate 2 gives (40 − 0.5) × 1.5 = 59.25 px.
		mTextPaint.setTextSize((Math.round(target) * mRate - 0.5f) * mFontScale);
		mTextPaint.setStyle(Paint.Style.FILL);
		String textContent = pencil.text_pencil.content != null ? pencil.text_pencil.content : "";// 文字内容
		Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		// This reduces to bottom − fontMetrics.top. Since top is negative, the clip extends below
		// the box by the top-to-baseline height of mPaint's font.
		float baseline = bottom + (fontMetrics.bottom - fontMetrics.top - fontMetrics.bottom);
		// Text wraps at the box width, with 1.0 line spacing and no extra padding.
		StaticLayout layout = new StaticLayout(textContent, mTextPaint,
				(int) Math.abs(left - right), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		// Save and restore keep the clip and translation from affecting later strokes.
		cacheCanvas.save();
		cacheCanvas.clipRect(left, top, right, baseline);
		cacheCanvas.translate(left, top);
		layout.draw(cacheCanvas);
		cacheCanvas.restore();

	}

	/**
	 * 橡皮擦清屏
	 */
	private void clear() {
		// 根据PorterDuff模式
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// CLEAR wipes the whole bitmap to transparent; drawPaints resets the xfermode before the
		// next pencil.
		cacheCanvas.drawPaint(mPaint);

	}

	/**
	 * 保存当前PPT画布 页面改变前调用
	 */
	public void saveBitmap() {
		if (cacheBitmap == null && Utils.isStringEmpty(mPPTId)) {
			return;
		}
		// Example key: deck "42", page 3 gives "42_3". createCanvas rebuilds the same key.
		String key = mPPTId + "_" + mPageNum;
		try {
			// 保存当前图片
			Bitmap newMap = cacheBitmap.copy(cacheBitmap.getConfig(), true);

			// The copy is mutable, so a restored copy can become the canvas target again. The live
			// bitmap is wiped just below.
			mCacheMap.put(key, new SoftReference<Bitmap>(newMap));

			// A separate list, so clearing mAllPencilList does not empty the cached snapshot.
			List<Pencil> pencilList = new ArrayList<>(mAllPencilList);
			// 记录当前PPT所有笔记
			mCachePancilList.put(key, new SoftReference<>(pencilList));

			// 清空所有笔记
			mAllPencilList.clear();
		} catch (Exception e) {
			// On any failure the page is not cached, but the canvas is still cleared below.
			e.printStackTrace();
		}

		// Wipes the bitmap still bound to cacheCanvas; createCanvas binds the next page's bitmap.
		clear();
		invalidate();
	}

	/**
	 * 设置PPT基础数据
	 *
	 * @param page_num
	 * @param ppt_id
	 */
	public void setPPTInfo(int page_num, String ppt_id) {
		// Must be set after saveBitmap and before requestPaintInfo, since both build the cache key
		// from these values.
		mPageNum = page_num;
		mPPTId = ppt_id;
	}

	/**
	 * 重置画笔，应在调用页面切换回调之前执行
	 */
	public void requestPaintInfo() {
		createCanvas();
	}

	/**
	 * 创建Canvas
	 */
	private void createCanvas() {
		boolean isDrawFromBitmap = false;
		String key = mPPTId + "_" + mPageNum;
		SoftReference<Bitmap> softReference = mCacheMap.get(key);
		// Reset first, so a soft reference whose bitmap was collected falls through to a new
		// bitmap.
		cacheBitmap = null;
		// 从缓存中取到Bitmap
		if (softReference != null) {
			cacheBitmap = softReference.get();
			isDrawFromBitmap = true;
		}
		if (cacheBitmap == null) {
			// Sized to the full display, for example 1080 × 1920 ARGB_8888 at 4 bytes per pixel,
			// about 8.3 MB per page.
			try {
				// 只要是显示的部分，不受缩放影响。
				cacheBitmap = Bitmap.createBitmap(mDisplayMerics.widthPixels, mDisplayMerics.heightPixels,
						Bitmap.Config.ARGB_8888);
				// 默认透明色
				cacheBitmap.eraseColor(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Both restored and new bitmaps become the target for every later stroke.
		cacheCanvas.setBitmap(cacheBitmap);

		SoftReference<List<Pencil>> softRef = mCachePancilList.get(key);
		// 增量方式重建缓存画布，未考虑缩放
		List<Pencil> paintInfoList = new ArrayList<>();
		// Stored strokes are redrawn only when the bitmap was recreated; a cached bitmap already
		// holds them. They are put back in mAllPencilList, so the next save on this page keeps them.
		if (!isDrawFromBitmap && softRef != null) {
			paintInfoList = softRef.get();
			if (paintInfoList != null) {
				mAllPencilList.addAll(paintInfoList);
			}
			drawPaints(paintInfoList);
		}

		// Taken from the last redrawn stroke. It stays null when the bitmap came from cache, when
		// the stroke list is missing or collected, or when it is empty.
		Integer maxParcilId = null;

		if (paintInfoList != null && paintInfoList.size() > 0) {
			maxParcilId = paintInfoList.get(paintInfoList.size() - 1).pencil_id;
		}

		// 拉取当前页最新的画笔数据
		if (!Utils.isStringEmpty(mPPTId)) {
			LiveSocketManager.INSTANCE.getPencilInfo(mPageNum, mPPTId, maxParcilId);
		}
	}
}
