/*
 * Footer that shows either a loading spinner or a text line, chosen by state: 1 shows empty text,
 * 2 shows the no-more-data text, and any other value, including 0 from a null item, shows the
 * spinner.
 */
package com.sybenor.sybenor.base.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.LoadingView;

public class CommonFooterHolder extends BaseFooterHolder {

    private LoadingView loadingView;

    public CommonFooterHolder(ViewGroup parent) {
        super(parent, R.layout.common_list_footer_view);
        // Found once, after the superclass has inflated the footer layout.
        loadingView = (LoadingView) getCachedView(R.id.loading_view);
    }

    @Override
    public void setState(int state) {

        switch (state) {
            // Shows the text row with empty text and hides the spinner, so the footer takes space
            // without saying anything.
            case 1:
                ((TextView) getCachedView(R.id.footer_text)).setText("");
                getCachedView(R.id.footer_text).setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                break;
            case 2:
                loadingView.setVisibility(View.GONE);
                getCachedView(R.id.footer_text).setVisibility(View.VISIBLE);
                ((TextView) getCachedView(R.id.footer_text)).setText(R.string.common_no_more_data);
                break;
            default:
                loadingView.setVisibility(View.VISIBLE);
                getCachedView(R.id.footer_text).setVisibility(View.GONE);
                break;
        }
    }


}
