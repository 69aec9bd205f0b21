/*
 * Keeps a crop rectangle in image coordinates, maps it through a matrix into view coordinates,
 * draws it with the outside dimmed and bracket handles at the corners, and turns view-space
 * touches and drags into moves or resizes. setup must run before anything else, because it
 * supplies the matrix, crop rectangle and image bounds that every other method reads. getHandleAt
 * names the handle under a view point, and moveHandle takes that handle with a view-space drag
 * delta and routes it to moveBy or resizeBy. Both keep the rectangle inside the image, refresh
 * displayRect and invalidate the view.
 */
package com.sybenor.sybenor.takeimage;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import com.sybelio.utils.Utils;

/**
 * Draws the cropping frame and its handles over a view.
 */
public class HighlightView {
	@SuppressWarnings("unused")
    private static final String TAG = "HighlightView";
	View view;

    /**
     * Smallest width and height that resizeRect lets a crop rectangle reach, compared against crop
     * rectangle sizes; the constructor replaces this with 80 dp converted to pixels.
     */
    private int minSize = 0; // 80

	boolean hidden;
	boolean selected;
	
    /**
     * Crop area in image coordinates; setup stores the caller's object itself, so moveBy and
     * resizeBy change that object in place.
     */
    public RectF cropRect;
    /**
     * cropRect mapped through matrix and rounded; draw and getHandleAt's circle radius read it, so
     * it must be refreshed after every crop change.
     */
    public Rect displayRect;
    /**
     * Image area that moveBy and resizeBy keep the crop rectangle inside.
     */
    private RectF imageBounds;
    public Matrix matrix;
    
    private boolean maintainAspectRatio = false;
    /**
     * Width over height of the crop rectangle passed to setup; resizeBy uses it to tie dx and dy
     * together when maintainAspectRatio is set.
     */
    private float aspectRatio;
    private boolean circle = false;
    
	/**
	 * Handle codes are bit flags: edge handles are always ORed with HANDLE_NONE, so the plain
	 * value HANDLE_NONE means no handle, and HANDLE_MOVE stands alone for a touch in the interior.
	 */
	public static final int HANDLE_NONE = 1;
	public static final int HANDLE_LEFT = 1 << 1;
	public static final int HANDLE_RIGHT = 1 << 2;
	public static final int HANDLE_TOP = 1 << 3;
	public static final int HANDLE_BOTTOM = 1 << 4;
	public static final int HANDLE_MOVE = 1 << 5;
	
    private final Paint outsidePaint = new Paint();
    private final Paint inactivePaint = new Paint();
    private final Paint outlinePaint = new Paint();
	
	
    enum ModifyMode {
        None, Move, Grow
    }
    
    public HighlightView(View ctx) {
        this.view = ctx;
        // Switches the view to a software layer, so the path clipping in draw is rendered in
        // software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        minSize = Utils.dip2px(view.getContext(), 80);
    }
    
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
    public void draw(Canvas canvas) {
    	if (hidden) {
    		return;
    	}
    	
    	canvas.save();
    	Path path = new Path();
    	if (! isSelected()) {
    		canvas.drawRect(displayRect, outlinePaint);
    		drawHandles(canvas, displayRect);
    	} else {
    		Rect viewDrawingRect = new Rect();
    		view.getDrawingRect(viewDrawingRect);

    		if (circle) {
	    		float width = displayRect.width();
	    		float height = displayRect.height();
	    		
				path.addCircle(displayRect.left + (width / 2),
						displayRect.top + (height / 2),
						width / 2, Path.Direction.CW);
	    	} else {
	    		path.addRect(new RectF(displayRect), Path.Direction.CW);
	    		drawHandles(canvas, displayRect);
				// drawHandles leaves the stroke width at 10, so it is set back to 3 before the
				// outline path is drawn below.
				outlinePaint.setStrokeWidth(3F);
	    	}

			// Clipping with DIFFERENCE removes the crop shape from the drawable area, so the
			// translucent fill darkens only what lies outside it.
			canvas.clipPath(path, Region.Op.DIFFERENCE);
			canvas.drawRect(viewDrawingRect, isSelected() ? outsidePaint : inactivePaint);

			// Restoring drops the clip before the outline is stroked, so the half of the stroke
			// that lies inside the shape is not cut away.
			canvas.restore();
			canvas.drawPath(path, outlinePaint);
    	}
    }

    /**
     * Draws two 50 px strokes at each corner, forming an L-shaped bracket; with stroke width 10
     * and offsets of 5 and 10, each bracket fills the band up to 10 px outside the edges.
     */
    private void drawHandles(Canvas canvas, Rect displayRect) {

		outlinePaint.setStrokeWidth(10F);
		canvas.drawLine(displayRect.left - 10, displayRect.top - 5, displayRect.left - 10 + 50, displayRect.top - 5, outlinePaint);
		canvas.drawLine(displayRect.left - 5, displayRect.top - 10, displayRect.left - 5, displayRect.top - 10 + 50, outlinePaint);

		canvas.drawLine(displayRect.right + 10, displayRect.top - 5, displayRect.right + 10 - 50, displayRect.top - 5, outlinePaint);
		canvas.drawLine(displayRect.left + displayRect.width() + 5, displayRect.top - 10, displayRect.left + displayRect.width() + 5, displayRect.top - 10 + 50, outlinePaint);

		canvas.drawLine(displayRect.right + 5, displayRect.bottom + 10, displayRect.right + 5, displayRect.bottom + 10 - 50, outlinePaint);
		canvas.drawLine(displayRect.right + 10, displayRect.bottom + 5, displayRect.right + 10 - 50, displayRect.bottom + 5, outlinePaint);

		canvas.drawLine(displayRect.left - 10, displayRect.bottom + 5, displayRect.left - 10 + 50, displayRect.bottom + 5, outlinePaint);
		canvas.drawLine(displayRect.left - 5, displayRect.bottom + 10, displayRect.left - 5, displayRect.bottom + 10 - 50, outlinePaint);
    }
	
    public void invalidate() {
        view.invalidate();
    }
	
    public int getHandleAt(float x, float y) {
    	Rect cRect = computeDisplayRect();
    	
    	// handleRadius is the touch tolerance around edges. Example with 40 px and a rectangle of
    	// 100,100 to 300,300: the point (110,120) is within 40 of the left and top edges, so the
    	// result is HANDLE_NONE|HANDLE_LEFT|HANDLE_TOP = 1|2|8 = 11.
    	float handleRadius = Utils.dip2px(view.getContext(), 20);
    	int retval = HANDLE_MOVE;

    	if (circle) {
    		float dx = x - cRect.centerX();
    		float dy = y - cRect.centerY();
    		int distanceFromCenter = (int) Math.sqrt(dx * dx + dy * dy);

    		int radius = displayRect.width() / 2;

    		// A touch near the circle's rim picks a single edge along its dominant axis, for
    		// example dy = -50 and dx = 10 gives HANDLE_TOP.
    		if (Math.abs(distanceFromCenter - radius) <= handleRadius) {
    			if (Math.abs(dy) > Math.abs(dx)) {
    				retval = (dy < 0 ? HANDLE_TOP : HANDLE_BOTTOM) | HANDLE_NONE;
    			} else {
    				retval = (dx < 0 ? HANDLE_LEFT : HANDLE_RIGHT) | HANDLE_NONE;
    			}
    		} else if (distanceFromCenter < radius) {
    			retval = HANDLE_MOVE;
    		} else {
    			retval = HANDLE_NONE;
    		}
    	} else {
    		// Edge hits count only inside a band that extends handleRadius beyond the rectangle,
    		// so a point far along an edge's line is not taken as that edge.
    		boolean verticalCheck = (y >= cRect.top - handleRadius) && (y < cRect.bottom + handleRadius);
    		boolean horizCheck = (x >= cRect.left - handleRadius) && (x < cRect.right + handleRadius);
    		
    		// Edge handles are combined with HANDLE_NONE
    		int edges = HANDLE_NONE;
    		if ((Math.abs(cRect.left - x) < handleRadius) && verticalCheck) {
    			edges |= HANDLE_LEFT;
    		}
    		
    		if ((Math.abs(cRect.right - x) < handleRadius) && verticalCheck) {
    			edges |= HANDLE_RIGHT;
    		}
    		
    		if ((Math.abs(cRect.top - y) < handleRadius) && horizCheck) {
    			edges |= HANDLE_TOP;
    		}
    		
    		if ((Math.abs(cRect.bottom - y) < handleRadius) && horizCheck) {
    			edges |= HANDLE_BOTTOM;
    		}
    		
    		// An interior point that hits no edge keeps HANDLE_MOVE; a point outside hits no edge
    		// and returns the bare HANDLE_NONE.
    		if (edges != HANDLE_NONE || !cRect.contains((int) x, (int) y)) {
    			retval = edges;
    		}
    	}
    	
    	return retval;
    }
	
    public void moveHandle(int handle, float dx, float dy) {
        Rect cRect = computeDisplayRect();

        if (handle == HANDLE_NONE) {
        	return;
        }
        
    	if (handle == HANDLE_MOVE) {
    		float widthCap = cRect.width();
    		// Converts the view-space drag into image units by the ratio of crop width to
    		// displayed width.
    		float widthRatio = cropRect.width() / widthCap;
    		
    		float heightCap = cRect.height();
    		float heightRatio = cropRect.height() / heightCap;
    		
    		moveBy(dx * widthRatio, dy * heightRatio);
    	} else {
    		// An axis whose edges are not part of the handle contributes zero, so a left-edge drag
    		// never changes the height directly.
    		float heightCap = (handle & (HANDLE_TOP | HANDLE_BOTTOM)) == 0 ? 0F
                : dy;
    		float width = cRect.width();
    		float widthRatio = cropRect.width() / width;
			// Left and top drags are negated so that moving outward is always a positive growth
			// value for resizeBy.
			float actualWidthMovement = (handle & HANDLE_LEFT) != 0 ? -1
				: 1;
    		
    		float widthCap = (handle & (HANDLE_LEFT | HANDLE_RIGHT)) == 0 ? 0F
                : dx;
    		float actualHeightMovement =(handle & HANDLE_TOP) != 0 ? -1
				: 1;
    		float heightRatio = cropRect.height() / cRect.height();
    		resizeBy(actualWidthMovement * (widthCap * widthRatio),
				actualHeightMovement * (heightCap * heightRatio),
				handle);
    	}
    }
    
    void moveBy(float dx, float dy) {
        Rect invalRect = new Rect(displayRect);
        
        cropRect.offset(dx, dy);
        
        // Put the cropping rectangle inside image rectangle
        cropRect.offset(Math.max(0, imageBounds.left - cropRect.left), Math.max(0, imageBounds.top - cropRect.top));
        // The right and bottom correction runs second, so a crop larger than the image ends flush
        // with the right and bottom edges. Example with an image spanning 0 to 1000 and a crop
        // moved to 950..1150: the first offset is max(0, -950) = 0, the second is min(0, -150) =
        // -150, giving 800..1000.
        cropRect.offset(Math.min(0, imageBounds.right - cropRect.right), Math.min(0, imageBounds.bottom - cropRect.bottom));

        displayRect = computeDisplayRect();
        
        invalRect.union(displayRect);
        // Old and new display areas are unioned and widened by 10 px so that the handle brackets,
        // which extend up to 10 px beyond the rectangle, are repainted at both positions.
        invalRect.inset(-10, -10);
        view.invalidate(invalRect);
    }
    
	void resizeBy(float dx, float dy, int handle) {
        if (maintainAspectRatio) {
            if (dx != 0) {
                dy = dx / aspectRatio;
            } else if (dy != 0) {
                dx = dy * aspectRatio;
            }
        }
        
        RectF cropRect = new RectF(this.cropRect);
		// Growth is capped as if both sides grew by dx, so that width + 2·dx does not exceed the
		// image width; with aspect ratio kept, dy is recomputed from the capped dx.
		if (dx > 0F && cropRect.width() + 2 * dx > imageBounds.width()) {
			dx = (imageBounds.width() - cropRect.width()) / 2F;
			if (maintainAspectRatio) {
				dy = dx / aspectRatio;
			}
		}

		if (dy > 0F && cropRect.height() + 2 * dy > imageBounds.height()) {
			dy = (imageBounds.height() - cropRect.height()) / 2F;
			if (maintainAspectRatio) {
				dx = dy * aspectRatio;
			}
		}

        // The deltas are negated because resizeRect subtracts them from right and bottom and adds
        // them to left and top.
        resizeRect(cropRect, -dx, -dy, handle);


        // Don't let the cropping rectangle get too small
		float widthCap = 25F;
		if (cropRect.width() < widthCap) {
			cropRect.inset(-(widthCap - cropRect.width()) / 2F, 0F);
        }
        
		// With the aspect ratio kept, the minimum height follows the 25-unit minimum width, for
		// example 12.5 for a 2:1 crop.
		float heightCap = maintainAspectRatio ? (widthCap / aspectRatio)
			: widthCap;

        if (cropRect.height() < heightCap) {
			cropRect.inset(0F, -(heightCap - cropRect.height()) / 2F);
        }
        

        // Put the cropping rectangle inside the image rectangle
        if (cropRect.left < imageBounds.left) {
			// Only one side per axis is corrected, by shifting without resizing.
			cropRect
				.offset(imageBounds.left - cropRect.left,
					0F);
        } else if (cropRect.right > imageBounds.right) {
			cropRect
				.offset(-(cropRect.right - imageBounds.right),
					0F);
        }
        if (cropRect.top < imageBounds.top) {
			cropRect
				.offset(0F, imageBounds.top - cropRect.top);
        } else if (cropRect.bottom > imageBounds.bottom) {
			cropRect
				.offset(0F, -(cropRect.bottom - imageBounds.bottom));
        }
        
        // Works on a copy until here, so this.cropRect is updated in one step after all clamping.
        this.cropRect.set(cropRect);
    	displayRect = computeDisplayRect();
        view.invalidate();
    }
	
    /**
     * Only the listed single-edge and corner combinations are applied; any other value, such as
     * left and right together, leaves the rectangle unchanged. A change is applied only if the
     * resulting width and height stay above minSize; otherwise nothing moves.
     */
    private void resizeRect(RectF resize, float deltaWidth, float deltaHeight, int handle) {
    	if (handle == (HANDLE_BOTTOM | HANDLE_NONE)) {
    		if (resize.bottom - deltaHeight - resize.top > minSize) {
    			resize.set(resize.left, resize.top, resize.right, resize.bottom - deltaHeight);
    		}
    	} else if (handle == (HANDLE_TOP | HANDLE_NONE)) {
    		if (resize.bottom - deltaHeight - resize.top > minSize) {
    			resize.set(resize.left, resize.top + deltaHeight, resize.right, resize.bottom);
    		}
    	} else if (handle == (HANDLE_RIGHT | HANDLE_NONE)) {
    		if (resize.right - deltaWidth - resize.left > minSize) {
    			resize.set(resize.left, resize.top, resize.right - deltaWidth, resize.bottom);
    		}
    	} else if (handle == (HANDLE_LEFT | HANDLE_NONE)) {
    		if (resize.right - deltaWidth - resize.left > minSize) {
    			resize.set(resize.left + deltaWidth, resize.top, resize.right, resize.bottom);
    		}
    	} else if (handle == (HANDLE_LEFT | HANDLE_TOP | HANDLE_NONE)) {
    		if ((resize.right - resize.left - deltaWidth > minSize) && (resize.bottom - resize.top - deltaHeight > minSize)) {
    			resize.set(resize.left + deltaWidth, resize.top + deltaHeight, resize.right, resize.bottom);
    		}
    	} else if (handle == (HANDLE_RIGHT | HANDLE_TOP | HANDLE_NONE)) {
    		if ((resize.right - deltaWidth - resize.left > minSize) && (resize.bottom - resize.top - deltaHeight > minSize)) {
    			resize.set(resize.left, resize.top + deltaHeight, resize.right - deltaWidth, resize.bottom);
    		}
    	} else if (handle == (HANDLE_LEFT | HANDLE_BOTTOM | HANDLE_NONE)) {
    		if ((resize.right - deltaWidth - resize.left > minSize) && (resize.bottom - resize.top - deltaHeight > minSize)) {
    			resize.set(resize.left + deltaWidth, resize.top, resize.right, resize.bottom - deltaHeight);
    		}
    	} else if (handle == (HANDLE_RIGHT | HANDLE_BOTTOM | HANDLE_NONE)) {
    		if ((resize.right - deltaWidth - resize.left > minSize) && (resize.bottom - resize.top - deltaHeight > minSize)) {
    			resize.set(resize.left, resize.top, resize.right - deltaWidth, resize.bottom - deltaHeight);
    		}
    	}
    }
    
    /**
     * Retrieves the cropping bounds selected by the user.
     * @return the cropping bounds
     */
    public Rect getCropBounds() {
    	// Casting truncates each coordinate toward zero, so 10.9 becomes 10.
    	return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }
    
    /**
     * Maps the cropping bounds to view coordinates through the matrix.
     * @return the cropping bounds in view coordinates
     */
    private Rect computeDisplayRect() {
        RectF r = new RectF(cropRect.left,
							cropRect.top,
							cropRect.right,
							cropRect.bottom);
        matrix.mapRect(r);

		// Rounding each edge separately can make the displayed width differ by a pixel from the
		// scaled crop width.
		return new Rect(Math.round(r.left), Math.round(r.top),
				Math.round(r.right), Math.round(r.bottom));
    }
    
    public void updateDisplayRect() {
    	displayRect = computeDisplayRect();
    }
    
	public void setup(Matrix m, Rect imageRect, RectF cropRect,
		boolean circle, boolean maintainAspectRatio) {

		// A circle needs equal width and height, so it always keeps the aspect ratio.
		if (circle) {
			maintainAspectRatio = true;
        }

		// The matrix is copied, so later changes to m do not affect this view.
		matrix = new Matrix(m);
        this.cropRect = cropRect;
        imageBounds = new RectF(imageRect);
        this.maintainAspectRatio = maintainAspectRatio;
        this.circle = circle;
        // Taken from the crop rectangle at setup time and never recomputed during resizing.
        aspectRatio = this.cropRect.width() / this.cropRect.height();
        displayRect = computeDisplayRect();
        
		outsidePaint.setARGB(125, 50, 50, 50);
		inactivePaint.setARGB(125, 50, 50, 50);
		outlinePaint.setStrokeWidth(3F);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setAntiAlias(true);

		outlinePaint.setColor(Color.parseColor("#26a6d1"));
		this.afterSetup();
    }
    
    
    private void afterSetup() {
	}
}
