/*
 * Hosts a slide web view with two drawing overlays, one for slide strokes and one for board
 * strokes, and routes live page and board messages to them. setPPTInfo stores the deck id, page,
 * step and base URL and loads the deck page. When onPPTLoadingEnd is called, it replays that
 * stored position through jumpPPTPage. jumpPPTPage reloads when the deck id differs; otherwise it
 * saves the old page's paint layer, moves the slide by step or page through the presenter, and
 * points the paint layer at the new page. Child views are looked up in onFinishInflate, so the
 * view must be inflated with those ids before any other call.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.kodec.BoardPencil;
import com.sybelio.library.live_module.kodec.ChangeBoard;
import com.sybelio.library.live_module.kodec.ChangePptPage;
import com.sybelio.library.live_module.kodec.Pencil;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.presenter.LivePPTAndPaintPresenter;
import com.sybelio.library.live_module.webkit.LiveNativeCallJsFunctionName;
import com.sybelio.library.live_module.webkit.LiveWebView;
import com.sybelio.utils.Utils;
import com.sybelio.webkit.BaseWebView;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.NativeCallJsUtils;
import com.sybelio.webkit.OnLocalJsCallBack;

import java.io.File;
import java.util.List;

public class LivePPTView extends RelativeLayout implements ILiveWebView {
	private static final String HTML_SUFFIX = ".html";
	/**
	 * Starts empty rather than null, so the first incoming id is compared against a real string.
	 */
	private String mPPTId = "";
	private int mPageNum;
	private LivePaintView mPaintView;
	private LiveBoardView mBoardView;
	private LiveWebView mLiveWebView;
	private LivePPTAndPaintPresenter mPresenter;
	private Context mContext;
	/**
	 * May stay null; a null step makes jumpPPTPage fall back to gotoPage.
	 */
	private Integer mStep;
	private Integer mBoardId;
	private Integer mMaxPencilId;
	private String mBaseUrl = "";

	public LivePPTView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public LivePPTView(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		mLiveWebView = (LiveWebView) findViewById(R.id.live_webview);
		mPaintView = (LivePaintView) findViewById(R.id.live_paint_layout);
		mBoardView = (LiveBoardView) findViewById(R.id.live_board_layout);
		// Created after the child lookups and given this view, so the presenter can reach the web
		// view through the ILiveWebView methods below.
		mPresenter = new LivePPTAndPaintPresenter(this, mContext);
	}

	@Override
	public void addJavascriptInterface(Object object) {
		mLiveWebView.addJavascriptInterface(object, "__zyLiveNative");
	}

	@Override
	public void setOnLocalJsCallBack(OnLocalJsCallBack callBack) {
		mLiveWebView.setOnLocalJsCallBackListener(callBack);
	}

	@Override
	public void setOnWebViewCallBackListener(BaseWebView.OnWebViewCallBack callBack) {
		mLiveWebView.setOnWebViewCallBackListener(callBack);
	}

	@Override
	public void callBackJsFunction(NativeCallJsFunctionName functionName, Object[] params) {
		NativeCallJsUtils.invokeJsFunction(mLiveWebView, functionName, params);
	}

	@Override
	public void onPPTInitalFinish() {

	}

	@Override
	public void onPPTLoadingStart() {

	}

	@Override
	public void onPPTLoadingEnd() {
		// Because the id here equals mPPTId, jumpPPTPage takes the same-deck branch, so the
		// freshly loaded deck is moved to the stored page and step without another reload.
		ChangePptPage pptPage = new ChangePptPage.Builder().ppt_id(mPPTId).page_num(mPageNum).page_step(mStep).build();
		jumpPPTPage(pptPage);
	}

	@Override
	public void onPPTPlayingStart() {

	}

	@Override
	public void onPPTPlayingEnd() {

	}

	public void setPPTInfo(ResponseMessage.GetPptInfo pptInfo) {
		// Without an id or page, the earlier state is kept and nothing loads; base_url and step
		// are copied even when null.
		if (pptInfo == null || Utils.isStringEmpty(pptInfo.current_id) || pptInfo.current_page == null) {
			return;
		}
		mPPTId = pptInfo.current_id;
		mPageNum = pptInfo.current_page;
		mBaseUrl = pptInfo.base_url;
		mStep = pptInfo.current_step;
		changePPT();
	}

	private void changePPT() {
		// Example: a base of "B" and an id of "42" give "B/42/42.html", since File.separator is
		// "/" on Android.
		String htmlUrl = mBaseUrl + File.separator + mPPTId + File.separator + mPPTId + HTML_SUFFIX;
		mLiveWebView.loadUrl(htmlUrl);
	}

	public void setPencils(List<Pencil> list) {
		mPaintView.setPaints(list);
	}

	public void setBoardPencils(List<BoardPencil> list) {
		mBoardView.setPaints(list);
	}

	public void setScale(float scale) {
		mPaintView.setScale(scale);
	}

	public void requestPPTInfo() {
		mPresenter.requestPPTInfo();
	}

	public void jumpPPTPage(ChangePptPage changePptPage) {
		// 收到页面切换通知，切换页面和画笔
		// 1、PPT未改变
		// 2、PPT改变
		if (changePptPage == null || changePptPage.page_num == null) {
			return;
		}
		// Stored even when the deck changes, so the reload path carries the new page into
		// onPPTLoadingEnd.
		mPageNum = changePptPage.page_num;
		// 如果新的PPT ID与当前PPT不一致，则加载新的PPT
		if (!Utils.isStringEquals(changePptPage.ppt_id, mPPTId)) {
			mPPTId = changePptPage.ppt_id;
			mStep = changePptPage.page_step;
			// The paint layer is left untouched here and still names the old deck and page. When
			// onPPTLoadingEnd calls back with a matching id, its saveBitmap files the old strokes
			// under the old key.
			changePPT();
			return;
		}

		// Must run before mPaintView.setPPTInfo, because saveBitmap keys the cache by the paint
		// view's current deck and page.
		mPaintView.saveBitmap();
		if (changePptPage.page_step != null) {
			gotoStep(changePptPage.page_step, mPageNum);
		} else {
			gotoPage(mPageNum);
		}
		mPaintView.setPPTInfo(mPageNum, mPPTId);
		mPaintView.requestPaintInfo();
	}

	public void jumpBoardPage(ChangeBoard changeBoard) {
		// 收到板书切换通知，切换页面和画笔
		if (changeBoard == null || (changeBoard.board_id == null ? mBoardId == null
				: changeBoard.board_id.equals(mBoardId))) {
			return;
		}
		mBoardId = changeBoard.board_id;
		mMaxPencilId = changeBoard.max_pencil_id;
		if (mBoardId == null) {
			// A null id is stored as 0, so a later null message no longer matches and passes the
			// guard again.
			mBoardId = 0;
		}
		// Same order as for slides: save under the old board before setting the new one.
		mBoardView.saveBitmap();
		mBoardView.setBoardInfo(String.valueOf(mBoardId), mMaxPencilId);
		mBoardView.requestPaintInfo();
	}

	private void nextPage() {
		mPresenter.callBackJsFunction(LiveNativeCallJsFunctionName.nextSlide, null);
	}

	private void prePage() {
		mPresenter.callBackJsFunction(LiveNativeCallJsFunctionName.prevSlide, null);
	}

	private void gotoPage(int pageNum) {
		mPresenter.callBackJsFunction(LiveNativeCallJsFunctionName.gotoSlide, new Object[]{pageNum});
	}

	private void gotoStep(int step, int pageNum) {
		mPresenter.callBackJsFunction(LiveNativeCallJsFunctionName.gotoStep, new Object[]{step, pageNum});
	}

	public void destroy() {
		mPresenter.destroy();
	}

	public void bringPptToFront() {
		// The web view is raised first and the paint view second, so strokes stay above the slides
		// and both sit above the board.
		bringChildToFront(mLiveWebView);
		bringChildToFront(mPaintView);
	}

	public void bringBoardToFront() {
		bringChildToFront(mBoardView);
	}
}
