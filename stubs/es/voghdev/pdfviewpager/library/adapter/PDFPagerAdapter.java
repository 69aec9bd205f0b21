// Stand-in for a fork of voghdev PdfViewPager (not served by any registry): renders PDF pages with android.graphics.pdf.PdfRenderer.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * One page per item, drawn at the container's width. A file that cannot be opened as a PDF gives
 * zero pages. close() must be called when the pager is gone, to free the bitmaps and the file.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private static final String TAG = "PDFPagerAdapter";

    public interface OnPageLoadedListener {
        void onPageLoaded(int pageLoaded);
    }

    private final Context context;
    private final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    private int pageCount;
    private OnPageLoadedListener onPageLoadedListener;

    public PDFPagerAdapter(Context context, File pdfFile) {
        this.context = context;
        try {
            fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
            pageCount = renderer.getPageCount();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + pdfFile, e);
            close();
        }
    }

    public void setOnPageLoadedListener(OnPageLoadedListener listener) {
        this.onPageLoadedListener = listener;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A plain ImageView has no pinch zoom, unlike voghdev's adapter, which attaches PhotoView
        // to each page.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap bitmap = renderPage(position, container.getWidth());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (bitmap != null && onPageLoadedListener != null) {
            onPageLoadedListener.onPageLoaded(position);
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        Bitmap bitmap = bitmaps.get(position);
        if (bitmap != null) {
            ((ImageView) object).setImageDrawable(null);
            bitmap.recycle();
            bitmaps.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void close() {
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmaps.valueAt(i).recycle();
        }
        bitmaps.clear();
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                Log.w(TAG, "close", e);
            }
            fileDescriptor = null;
        }
    }

    private Bitmap renderPage(int position, int width) {
        if (renderer == null || position < 0 || position >= pageCount) {
            return null;
        }
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        PdfRenderer.Page page = renderer.openPage(position);
        try {
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            Bitmap old = bitmaps.get(position);
            if (old != null) {
                old.recycle();
            }
            bitmaps.put(position, bitmap);
            return bitmap;
        } finally {
            page.close();
        }
    }
}
