/*
 * Displays a slide deck as HTML pages in a web view and keeps it in step with live-room events.
 * onStart re-registers for two events and asks the presenter for deck info. A deck-info reply
 * stores the base URL, deck id, page and step, resizes the view and loads the deck's page. A page
 * broadcast either loads a different deck or, for the same deck, saves the paint view's bitmap,
 * moves within the deck through JavaScript calls and points the paint view at the new page.
 * setPaintView must be called before a same-deck page change arrives, and setParentSize before a
 * deck with known dimensions is loaded.
 */
package com.sybelio.library.live.widget.whiteboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.presenter.PPTPresenter;
import com.sybelio.library.live.socket.kodec.ChangePptPage;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.widget.ILiveEvent;
import com.sybelio.library.live.widget.IWidgetView;
import com.sybelio.library.live.widget.webkit.ILiveWebView;
import com.sybelio.library.live.widget.webkit.LiveNativeCallJsFunctionName;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.Utils;
import com.sybelio.webkit.BaseWebView;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.NativeCallJsUtils;
import com.sybelio.webkit.OnLocalJsCallBack;

import java.io.File;

@Deprecated
public class PPTView extends BaseWebView implements ILiveEvent, IWidgetView, ILiveWebView, EventCenterManager.OnHandleEventListener {

    private static final String HTML_SUFFIX = ".html";

    /**
     * Current deck id, page and step; mStep may be null, meaning no step within the page.
     */
    public String mPPTId = "";
    public int mPageNum;
    private Integer mStep;
    private String mBaseUrl = "";

    /**
     * Only the height is used, to scale a deck with known original dimensions.
     */
    private int parentWidth;
    private int parentHeight;

    private PPTPresenter mPresenter;

    private PaintView mPaintView;

    public PPTView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setParentSize(int width, int height) {
        parentWidth = width;
        parentHeight = height;
    }

    @Override
    public void addJavascriptInterface(Object object) {
        // Exposes the given object to page scripts under this fixed bridge name.
        addJavascriptInterface(object, "__zyLiveNative");
    }

    @Override
    public void setOnLocalJsCallBack(OnLocalJsCallBack onLocalJsCallBack) {
        setOnLocalJsCallBackListener(onLocalJsCallBack);
    }

    @Override
    public void callBackJsFunction(NativeCallJsFunctionName functionName, Object[] values) {
        NativeCallJsUtils.invokeJsFunction(this, functionName, values);
    }

    @Override
    public void onPPTInitalFinish() {
    }

    @Override
    public void onPPTPlayingStart() {

    }

    @Override
    public void onPPTPlayingEnd() {

    }

    @Override
    public void onPPTLoadingStart() {

    }

    @Override
    public void onPPTLoadingEnd() {
        // Rebuilds a page change from the stored id, page and step. Because the id equals mPPTId,
        // jumpPPTPage takes the same-deck branch, so once a new deck's HTML finishes loading it
        // moves to the page recorded before the load.
        ChangePptPage.Builder builder = new ChangePptPage.Builder();
        builder.ppt_id(mPPTId);
        builder.page_num(mPageNum);
        builder.page_step(mStep);
        jumpPPTPage(builder.build());
    }

    public void jumpPPTPage(ChangePptPage changePptPage) {
        // A change without a page number is ignored entirely.
        if (changePptPage == null || changePptPage.page_num == null) {
            return;
        }

        // Page and step are stored before branching so that onPPTLoadingEnd can replay them after
        // a new deck loads.
        mPageNum = changePptPage.page_num;
        mStep = changePptPage.page_step;

        // A different id reloads the whole deck; the stored page is applied later by
        // onPPTLoadingEnd.
        if (!Utils.isStringEquals(changePptPage.ppt_id, mPPTId)) {
            // 切换ppt
            mPPTId = changePptPage.ppt_id;

            changePPT(changePptPage.original_width, changePptPage.original_height);
        } else {
            // 切换页面
            // 先保存之前的ppt信息
            mPaintView.saveBitmap();

            // A step, when present, wins over a plain page jump and is sent together with the
            // stored page number.
            if (changePptPage.page_step != null) {
                gotoStep(changePptPage.page_step, mPageNum);
            } else {
                gotoPage(changePptPage.page_num);
            }
            mPaintView.setPPTInfo(mPageNum, mPPTId);
            mPaintView.requestPaintInfo();
        }
    }

    @Override
    public void init(Context context) {
        mPresenter = new PPTPresenter(this, context);
    }

    @Override
    public void addEventListener() {
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHANGE_PPT_PAGE_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_PPTINFO, this);
    }

    @Override
    public void removeEventListener() {
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHANGE_PPT_PAGE_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_PPTINFO, this);
    }

    @Override
    public void onStart() {
        // Removing first means calling onStart again does not add a second registration for either
        // event.
        removeEventListener();
        addEventListener();

        requestPPTInfo();
    }

    @Override
    public void onStop() {
        removeEventListener();
    }

    @Override
    public void onDestroy() {
        removeEventListener();

        if (mPaintView != null) {
            mPaintView.onDestroy();
            mPaintView = null;
        }

        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg) {
        switch (msg.mEvent) {
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHANGE_PPT_PAGE_BROADCAST:
                if (msg.mObject instanceof ChangePptPage) {
                    jumpPPTPage((ChangePptPage) msg.mObject);
                }
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_PPTINFO:
                if (msg.mObject instanceof ResponseMessage.GetPptInfo) {
                    setPPTInfo((ResponseMessage.GetPptInfo) msg.mObject);
                }
                break;
            default:
                break;
        }
    }

    private void gotoPage(int pageNum) {
        mPresenter.callBackJsFunction(LiveNativeCallJsFunctionName.gotoSlide, new Object[]{pageNum});
    }

    private void gotoStep(int step, int pageNum) {
        mPresenter.callBackJsFunction(LiveNativeCallJsFunctionName.gotoStep, new Object[]{step, pageNum});
    }

    private void changePPT(int originWidth, int originalHeight) {
        // 先清空ppt
        loadUrl("about:blank");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // With a missing width or height, the size comes from the helper using a ratio of 1.3333.
        if (originWidth == 0 || originalHeight == 0) {
            int[] size = com.sybelio.library.live.utils.Utils.getSizeFromProportion(originWidth, originalHeight, 1.3333f);
            layoutParams.width = size[0];
            layoutParams.height = size[1];
        } else {
            // Keeps the deck's aspect ratio at the parent's height: 1024x768 with parentHeight 600
            // gives 1024*600/768 = 800 wide, 600 high.
            layoutParams.width = originWidth * parentHeight / originalHeight;
            layoutParams.height = parentHeight;
        }
        setLayoutParams(layoutParams);
        requestLayout();
        // Deck page URL is base/id/id.html; base "b" and id "p1" give "b/p1/p1.html".
        loadUrl(mBaseUrl + File.separator + mPPTId + File.separator + mPPTId + HTML_SUFFIX);
    }

    public void setPPTInfo(ResponseMessage.GetPptInfo pptInfo) {
        // The base URL is kept even when the rest of the reply is incomplete.
        if (pptInfo != null && pptInfo.base_url != null) {
            mBaseUrl = pptInfo.base_url;
        }
        // Without an id and a page there is nothing to load, so current state stays as it was.
        if (pptInfo == null || Utils.isStringEmpty(pptInfo.current_id) || pptInfo.current_page == null) {
            return;
        }

        mPPTId = pptInfo.current_id;
        mPageNum = pptInfo.current_page;
        mStep = pptInfo.current_step;

        changePPT(pptInfo.current_width, pptInfo.current_height);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching from the window tears down listeners, the paint view and the presenter.
        onDestroy();
    }

    // 当前窗口可以见到这个窗口，对其进行进行请求数据
    public void requestPPTInfo() {
        mPresenter.requestPPTInfo();
    }

    public void setPaintView(PaintView paintView) {
        mPaintView = paintView;
    }

}
