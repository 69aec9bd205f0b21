/*
 * A one-line scrolling notice bar for the live class screen, showing the notice text kept in
 * LiveCourseGlobalConfig.LIVE_INFO. When the notice carries a link, a tap opens it in a web view.
 * init inflates the layout and finds the text and link-icon views that showNotice needs.
 * OpenClassNoticeEvent calls showNotice and dismissNotice from event-center messages, and onStart
 * calls showNotice directly. showNotice passes the link to onClick through the view tag.
 */
package com.sybelio.library.live.widget.notice;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.kodec.Notice;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.MarqueeTextView;
import com.sybelio.library.live.widget.base.BaseEventObserverRelativeLayout;

@NBSInstrumented
public class OpenClassNoticeView extends BaseEventObserverRelativeLayout implements View.OnClickListener{

    private MarqueeTextView tvNotice;
    private ImageView tvNoticeIv2;

    public OpenClassNoticeView(Context context) {
        super(context);
    }

    public OpenClassNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassNoticeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void init(Context context) {
        super.init(context);
        View view = LayoutInflater.from(context).inflate(R.layout.open_class_notice, this, true);
        // This listener is later kept or removed by showNotice, depending on whether the notice
        // has a link.
        this.setOnClickListener(this);

        tvNotice = view.findViewById(R.id.live_tv_notice);
        tvNotice.requestFocus();
        tvNotice.setMaxLines(1);
        tvNoticeIv2 = view.findViewById(R.id.iv2);
    }

    @Override
    public ILiveModelMessageEvent initLiveModelMessageEvent() {
        return new OpenClassNoticeEvent();
    }

    public void onStart() {
        showNotice();
    }

    @Override
    public void onSwitchFullScreen() {

    }

    @Override
    public void onSwitchImmersive() {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Logs the click, then opens the link that showNotice stored as the tag. It uses the
        // inherited activity field, which onDestroy sets to null.
        LiveLogReportManager.reportReportLog(LiveLogReportType.NOTICE_CLICK);
        // 链接保存在本控件的tag中
        SystemUtil.openWebView(activity, (String)getTag(), "");
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reads LIVE_INFO.notice and hides the bar when it is null or has no content.
     * Both onStart and the event path may call this.
     */
    public void showNotice() {
        Notice notice = LiveCourseGlobalConfig.LIVE_INFO.notice;
        if(notice != null && !TextUtils.isEmpty(notice.notice_content)){
            // In portrait the bar is made INVISIBLE, which keeps its layout space, rather than
            // GONE; in landscape it is shown. Either way the text and link are refreshed, so a
            // later switch to landscape can reveal the bar with current content.
            if(openClassLayoutData.getOrientation().equals(ScreenOrientation.PORTRAIT)){
                this.setVisibility(View.INVISIBLE);
            }else{
                this.setVisibility(View.VISIBLE);
            }

            tvNotice.setText(notice.notice_content);
            // With a link, the icon is shown and the link is stored in the tag for onClick.
            // Without one, the icon is hidden and clicks are switched off.
            if (!TextUtils.isEmpty(notice.notice_link)) {
                tvNoticeIv2.setVisibility(View.VISIBLE);
                this.setOnClickListener(this);
                this.setTag(notice.notice_link);
            } else {
                tvNoticeIv2.setVisibility(View.GONE);
                this.setOnClickListener(null);
            }
        }else {
            // A null notice or empty content hides the bar with GONE, a state that
            // onSwitchScreenOrientation leaves alone.
            this.setVisibility(View.GONE);
        }
    }

    public void dismissNotice() {
        // Uses GONE rather than INVISIBLE, so a later orientation switch will not bring the bar
        // back; only showNotice can.
        this.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onSwitchScreenOrientation() {
        // Toggles only between INVISIBLE and VISIBLE, and a GONE bar stays gone. For example, a
        // visible bar in landscape becomes INVISIBLE on turning to portrait, and VISIBLE again on
        // returning to landscape.
        if(openClassLayoutData.getOrientation().equals(ScreenOrientation.PORTRAIT)){
            if(this.getVisibility()!=View.GONE) {
                this.setVisibility(View.INVISIBLE);
            }
        }else {
            if(this.getVisibility()!=View.GONE) {
                this.setVisibility(View.VISIBLE);
            }
        }
    }
}
