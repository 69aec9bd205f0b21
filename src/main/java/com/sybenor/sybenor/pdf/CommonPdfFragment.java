/*
 * Shows the PDF named by the "load_url" argument. The fragment asks the CacheResource singleton
 * for the file and registers itself as the observer, so onProgress, onResourcesCompleted and
 * onResourcesError drive the view. While the file downloads it shows a percentage bar; once it
 * completes, a PDFPagerAdapter over the file is set on the VPdfViewPager. A "current/total" page
 * counter appears whenever the pager moves and is hidden 3 s after the last movement by a handler
 * message. onDestroyView unregisters the observer and closes the adapter.
 */
package com.sybenor.sybenor.pdf;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.live.utils.AbstractWeakReferenceHandler;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.statuscode.StatusMessage;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.common.toast.ToastUtils;

import es.voghdev.pdfviewpager.library.VPdfViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

public class CommonPdfFragment extends BaseFragment implements GetResourcesObserver{

    VPdfViewPager pdfViewPager;
    PDFPagerAdapter pagerAdapter;
    /**
     * Message `what` code for hiding the page counter. Only its identity matters here; the 3000 ms
     * delays are passed separately at each send.
     */
    private static final int MSG_HIDE_PAGE_COUNT = 3000;

    TextView pageCountText;

    RelativeLayout progressLayout;
    TextView progressText;
    View progressBarBg;
    View progressBar;
    TextView progressSizeText;

    private String loadUrl;
    /**
     * Moves to LOADING when the file is requested, then to FINISHED on completion or INTERRUPT on
     * error. It stays NONE if no URL was given.
     */
    private LoadingState loadingState = LoadingState.NONE;
    /**
     * Created with the fragment, so delayed hide messages are routed back to hidePageCount through
     * PdfPageHandler.dispatchMessage.
     */
    private PdfPageHandler handler = new PdfPageHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pdfview;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        Bundle bundle = getArguments();
        pdfViewPager = (VPdfViewPager) contentView.findViewById(R.id.pdfView);
        pageCountText = (TextView) contentView.findViewById(R.id.tv_count);
        progressLayout = (RelativeLayout) contentView.findViewById(R.id.tv_progress);
        progressText = (TextView) contentView.findViewById(R.id.tv_progress_text);
        progressBarBg = (View) contentView.findViewById(R.id.tv_progress_bar_bg);
        progressBar = (View) contentView.findViewById(R.id.tv_progress_bar);
        progressSizeText = (TextView) contentView.findViewById(R.id.tv_progress_size_text);
        if (bundle != null) {
            loadUrl = bundle.getString("load_url");
        }
        // With a missing or empty URL, nothing is requested, no progress is shown and the state
        // stays NONE.
        if (StringUtil.isEmpty(loadUrl)) {
            return;
        }

        //展示进度
        if (CacheResource.getInstance().getCacheFile(loadUrl) == null) {
            // A cache miss means a download follows, so the bar starts at 0%. On a cache hit the
            // progress layout is never made visible.
            showProgress(0);
        }

        // Set before the request so that a completion or error callback, including one delivered
        // during getCacheResource, leaves the final state.
        loadingState = LoadingState.LOADING;
        CacheResource.getInstance().getCacheResource(this, loadUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * INVISIBLE rather than GONE keeps the counter's space in the layout while it is hidden.
     */
    protected void hidePageCount() {
        pageCountText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops download callbacks to this fragment once its views are gone.
        CacheResource.getInstance().clearResourcesObserver(CommonPdfFragment.this);
        // The adapter is read back from the pager and is null if no file was ever loaded, so close
        // runs only after a successful load.
        PDFPagerAdapter pdfAdapter = (PDFPagerAdapter)pdfViewPager.getAdapter();
        if (pdfAdapter != null) {
            pdfAdapter.close();
        }
    }

    @Override
    public void onResourcesCompleted(String remoteUrl, CompletedResource completedResource) {
        try {
            // State and progress are updated before the file check, so a null file or an exception
            // below still leaves the bar hidden.
            loadingState = LoadingState.FINISHED;
            hideProgress();
            if (completedResource.getCompleteFile() != null) {
                pagerAdapter = new PDFPagerAdapter(getActivity(), completedResource.getCompleteFile());
                pdfViewPager.setAdapter(pagerAdapter);
                pdfViewPager.setVerticalScrollBarEnabled(true);
                pdfViewPager.pageCountView = pageCountText;
                // getCurrentItem is 0-based, so the first page of a 12-page file reads "1/12".
                String currPageText = (pdfViewPager.getCurrentItem() + 1) + "/" + pagerAdapter.getCount();
                pageCountText.setText(currPageText);
                // The counter is made visible only when there is at least one page. With zero
                // pages its visibility stays as it was.
                if (pagerAdapter.getCount() > 0) {
                    pageCountText.setVisibility(View.VISIBLE);
                }
                // Schedules the first auto-hide 3000 ms after the counter is shown.
                handler.sendEmptyMessageDelayed(MSG_HIDE_PAGE_COUNT, 3000);
                // Each pager event cancels the pending hide, refreshes the text and reschedules
                // it. The counter therefore stays up while the user moves through pages and
                // disappears 3 s after the last movement.
                pdfViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if (pdfViewPager == null || pagerAdapter == null) {
                            return;
                        }
                        // Clearing the earlier hide restarts the 3 s countdown from this scroll
                        // event.
                        handler.removeMessages(MSG_HIDE_PAGE_COUNT);
                        String currPageText1 = (pdfViewPager.getCurrentItem() + 1) + "/" + pagerAdapter.getCount();
                        pageCountText.setText(currPageText1);
                        if (pagerAdapter.getCount() > 0) {
                            pageCountText.setVisibility(View.VISIBLE);
                        }
                        handler.sendEmptyMessageDelayed(MSG_HIDE_PAGE_COUNT, 3000);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The enter and exit calls bracket the body, so the early return below
                        // also calls onPageSelectedExit.
                        NBSActionInstrumentation.onPageSelectedEnter(position, this);
                        if (pdfViewPager == null || pagerAdapter == null) {
                            NBSActionInstrumentation.onPageSelectedExit();
                            return;
                        }
                        handler.removeMessages(MSG_HIDE_PAGE_COUNT);
                        String currPageText = (pdfViewPager.getCurrentItem() + 1) + "/" + pagerAdapter.getCount();
                        pageCountText.setText(currPageText);
                        if (pagerAdapter.getCount() > 0) {
                            pageCountText.setVisibility(View.VISIBLE);
                        }
                        handler.sendEmptyMessageDelayed(MSG_HIDE_PAGE_COUNT, 3000);
                        NBSActionInstrumentation.onPageSelectedExit();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (pdfViewPager == null || pagerAdapter == null) {
                            return;
                        }
                        // When scrolling stops, only the hide is scheduled. While dragging or
                        // settling, the hide is cancelled and the counter is kept current and
                        // visible.
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            handler.sendEmptyMessageDelayed(MSG_HIDE_PAGE_COUNT, 3000);
                        } else {
                            handler.removeMessages(MSG_HIDE_PAGE_COUNT);
                            String currPageText = (pdfViewPager.getCurrentItem() + 1) + "/" + pagerAdapter.getCount();
                            pageCountText.setText(currPageText);
                            if (pagerAdapter.getCount() > 0) {
                                pageCountText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                pagerAdapter.setOnPageLoadedListener(new PDFPagerAdapter.OnPageLoadedListener() {
                    @Override
                    public void onPageLoaded(int pageLoaded) {

                    }
                });
            }
        } catch (Exception e) {
            // Any failure while building the viewer is only printed; progress has already been
            // hidden and the state is already FINISHED.
            e.printStackTrace();
        }
    }

    @Override
    public void onResourcesError(String remoteUrl, StatusMessage rm) {
        // The state becomes INTERRUPT, the bar is hidden and a download-error toast is shown.
        loadingState = LoadingState.INTERRUPT;
        hideProgress();
        ToastUtils.showShortToast(getString(R.string.framework_update_donwload_ioexception));
    }

    @Override
    public void onProgress(int progress, String speed) {
        //加载进度
        if (progress >= 0 && progress <= 100) {
            // Values outside 0–100 are dropped, so a negative or overshooting report never resizes
            // the bar.
            showProgress(progress);
        }
    }

    private void showProgress(int progress) {
        progressLayout.setVisibility(View.VISIBLE);
        progressText.setText(progress + "%");
        //计算进图条的宽度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        // The width is scaled from the background's measured width, multiplying before dividing to
        // keep integer precision. For example, a 400 px background at 37% gives 400*37/100 = 148
        // px. Before layout, getWidth is 0, so the bar stays 0 wide.
        lp.width = progressBarBg.getWidth() * progress / 100;
        progressBar.setLayoutParams(lp);
    }

    private void hideProgress() {
        progressLayout.setVisibility(View.INVISIBLE);
    }


    static enum LoadingState {
        NONE, LOADING, INTERRUPT, FINISHED
    }

    /**
     * Receives the held object as a plain Object and casts it back to the fragment before
     * dispatching.
     */
    public static class PdfPageHandler extends AbstractWeakReferenceHandler {

        @Override
        public void handleMessage(Message msg, Object commonPdfFragment) {
            dispatchMessage(msg, (CommonPdfFragment) commonPdfFragment);
        }

        public PdfPageHandler(CommonPdfFragment reference) {
            super(reference);

        }

        /**
         * Only MSG_HIDE_PAGE_COUNT is acted on by calling hidePageCount; any other message code is
         * ignored.
         */
        public void dispatchMessage(Message msg, CommonPdfFragment reference) {
            switch (msg.what) {
                case MSG_HIDE_PAGE_COUNT:
                    reference.hidePageCount();
                    break;
            }
        }
    };

}
