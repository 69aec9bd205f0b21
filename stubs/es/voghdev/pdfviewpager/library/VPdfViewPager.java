// Stand-in for a fork of voghdev PdfViewPager (not served by any registry): the ViewPager that shows PDFPagerAdapter pages.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

public class VPdfViewPager extends ViewPager {
    /** The page counter view the host shows over the pages. */
    public TextView pageCountView;

    public VPdfViewPager(Context context) {
        super(context);
    }

    public VPdfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
