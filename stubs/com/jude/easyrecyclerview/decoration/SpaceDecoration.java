// Stand-in for Jude EasyRecyclerView 4.x (not served by any registry): equal spacing between items of a linear or grid list.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Puts {@code space} pixels between items. With edge padding on, the outer sides across the
 * scroll direction get the space too; with start padding on, so does the leading side of the first
 * row. Header rows of a RecyclerArrayAdapter get no space unless header/footer padding is on.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean mPaddingEdgeSide = true;
    private boolean mPaddingStart = true;
    private boolean mPaddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.mPaddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.mPaddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.mPaddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int headerCount = 0;
        if (parent.getAdapter() instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter<?>) parent.getAdapter()).getHeaderCount();
        }
        if (position < headerCount) {
            if (mPaddingHeaderFooter) {
                outRect.set(space, space, space, space);
            }
            return;
        }
        int dataPosition = position - headerCount;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        int orientation = RecyclerView.VERTICAL;
        // A StaggeredGridLayoutManager falls through to a single vertical column here, unlike the
        // library, which reads the span index and orientation from a staggered layout too.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            spanCount = grid.getSpanCount();
            spanIndex = grid.getSpanSizeLookup().getSpanIndex(dataPosition, spanCount);
            orientation = grid.getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        }

        // Across the scroll direction: spread the gaps so every column gets the same width.
        int crossStart;
        int crossEnd;
        if (mPaddingEdgeSide) {
            crossStart = space - spanIndex * space / spanCount;
            crossEnd = (spanIndex + 1) * space / spanCount;
        } else {
            crossStart = spanIndex * space / spanCount;
            crossEnd = space - (spanIndex + 1) * space / spanCount;
        }
        // Along the scroll direction: space after each row, and before the first row if asked.
        int mainStart = (mPaddingStart && dataPosition < spanCount) ? space : 0;
        int mainEnd = space;

        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(crossStart, mainStart, crossEnd, mainEnd);
        } else {
            outRect.set(mainStart, crossStart, mainEnd, crossEnd);
        }
    }
}
