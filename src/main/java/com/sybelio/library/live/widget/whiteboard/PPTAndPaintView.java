/*
 * Whiteboard container for the live class. It stacks a slide view, a paint view linked to it and a
 * laser-pointer image, and on demand adds a touch-drawing layer, its pen/line menu and a
 * class-state overlay. init(width, height) must come before onStart, which tears down any old
 * children and then builds and lays out new ones with those sizes. showLiveStateView picks either
 * the overlay text or the live layer order from the status, and also drives the background, media
 * controls and network reporting. Finished drawings from the touch layer are uploaded through
 * LiveSocketManager with the slide's page and id.
 */
package com.sybelio.library.live.widget.whiteboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live.beans.LaserpenInfo;
import com.sybelio.library.live.beans.meta.LiveTeacherState;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.manager.ReportNetManager;
import com.sybelio.library.live.socket.kodec.LiveStatus;
import com.sybelio.library.live.socket.kodec.Point;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.Utils;
import com.sybelio.library.live.widget.IWidgetView;
import com.sybelio.library.live.widget.media.MediaControlView;

import java.util.List;

import okio.ByteString;

@Deprecated
public class PPTAndPaintView extends RelativeLayout implements IWidgetView {

    public interface PPTAndPaintViewListener{
        void showBackground(boolean flag);
    }

    /**
     * Told whether the host should show its background: false under any overlay, true when the
     * class is live.
     */
    private PPTAndPaintViewListener listener;

    public void setListener(PPTAndPaintViewListener listener) {
        this.listener = listener;
    }

    private PPTView pptView;

    private PaintView paintView;

    private ImageView laserView;

    private View stateView;

    public DrawTouchView drawTouchView;

    private View coordinationMenuView;

    /**
     * Released in onReleaseAll, so onStart and onStop drop it and setMediaControlView must be
     * called again afterwards.
     */
    private MediaControlView mediaControlView;

    public void setMediaControlView(MediaControlView mediaControlView) {
        this.mediaControlView = mediaControlView;
    }

    /**
     * Board size from init(width, height); layouts and laser positions use it instead of the
     * measured view size.
     */
    private int width;
    private int height;

    /**
     * Rebuilds from scratch, so calling it twice leaves a single set of children; the add order
     * puts paint over slides and the laser on top.
     */
    @Override
    public void onStart() {
        onReleaseAll();
        paintView = new PaintView(getContext());
        pptView = new PPTView(getContext(), null);
        pptView.setPaintView(paintView);
        laserView = new ImageView(getContext());
        addView(pptView);
        addView(paintView);
        addView(laserView);
        layoutPPTView();
        layoutPaintView();
        layoutLaserPenView();
    }

    /**
     * Uses the global live status rather than one passed in.
     */
    public void onStartLiveState(){
        showLiveStateView(LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
    }

    @Override
    public void onStop() {

        onReleaseAll();
    }

    public PPTAndPaintView(Context context) {
        super(context);
        init(context);
    }

    public PPTAndPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PPTAndPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PPTAndPaintView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Only stores the size, which takes effect on the next onStart.
     */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private void layoutPPTView() {
        pptView.setParentSize(width, height);
        // Slide width and height come from the board size and a 1.3333 ratio; the slide is pinned
        // left and centred vertically.
        int[] pptSilde = Utils.getSizeFromProportion(width, height, 1.3333f);
        LayoutParams pptViewSilde = new LayoutParams(pptSilde[0], pptSilde[1]);
        pptViewSilde.addRule(ALIGN_PARENT_LEFT);
        pptViewSilde.addRule(CENTER_VERTICAL);
        pptView.setLayoutParams(pptViewSilde);
    }

    private void layoutPaintView() {
        LayoutParams paintViewSilde = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paintView.setLayoutParams(paintViewSilde);
    }

    private void layoutLaserPenView() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        laserView.setLayoutParams(params);
        laserView.setBackgroundResource(R.drawable.point);
        laserView.setVisibility(View.INVISIBLE);
        laserView.setLayoutParams(params);

    }

    /**
     * Positions the laser image by margins, with x and y in ten-thousandths of the board. Example:
     * a 1000x750 board with x=2500, y=5000 and a 20x20 image gives left 250, top 375, right 730
     * and bottom 355.
     */
    public void showLaserpenInfo(LaserpenInfo laserpenInfo) {
        if (laserView.getVisibility() != View.VISIBLE) {
            laserView.setVisibility(View.VISIBLE);
        }
        int pointX = laserpenInfo.x;
        int pointY = laserpenInfo.y;
        // Both coordinates zero or negative means hide; a single positive coordinate still places
        // the pointer.
        if (pointX <= 0 && pointY <= 0) {
            laserView.setVisibility(View.INVISIBLE);
            return;
        }
        LayoutParams params = (LayoutParams) laserView.getLayoutParams();
        int imageWidth = laserView.getWidth();
        int imageHeiht = laserView.getHeight();
        int leftMargin = width * pointX / 10000;
        int topMargin = height * pointY / 10000;
        int rightMargin = width - imageWidth - leftMargin;
        int bottomMargin = height - imageHeiht - topMargin;
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        laserView.setLayoutParams(params);
    }

    /**
     * Creates the drawing layer once and reuses it; its buffer is built after its first layout.
     */
    public void showDrawTouchView() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if(drawTouchView==null){
            drawTouchView = new DrawTouchView(getContext());
            drawTouchView.setDrawTouchListener(new DrawTouchView.DrawTouchListener() {
                @Override
                public void touchEnd(DrawTouchView.DrawType type, List<Point> points) {
                    // 笔迹类型：自由笔为3，直线为4
                    int pencilType = 0;
                    // Any other type, including an unset null type, is sent as 0.
                    if(type==DrawTouchView.DrawType.PEN){
                        pencilType = 3;
                    }else if(type==DrawTouchView.DrawType.LINE){
                        pencilType = 4;
                    }
                    // Uploads the points with the slide's current page and id, the fixed colour
                    // bytes and the board size.
                    LiveSocketManager.INSTANCE.uploadPencilInfo(pptView.mPageNum,pptView.mPPTId,pencilType, ByteString.decodeHex("ee2b23ff"),width,height,points);
                }
            });
            addView(drawTouchView, params);
        }
        drawTouchView.setLayoutParams(params);
    }

    /**
     * Removing the layer discards its drawing; the next showDrawTouchView starts with a new one.
     */
    public void dismissDrawTouchView(){
        if(drawTouchView!=null){
            removeView(drawTouchView);
            drawTouchView = null;
        }
    }

    public void clearDrawTouchView(){
        if(drawTouchView!=null){
            drawTouchView.clear();
        }
    }

    /**
     * Inflated once and then only repositioned; checking the pen button lets the group listener
     * set PEN on the drawing layer if it exists, so showDrawTouchView should run first.
     */
    public void showCoordinationMenuView(){
        if(coordinationMenuView==null){
            coordinationMenuView = View.inflate(getContext(),R.layout.coordination_menu_view,null);
            RadioGroup radioGroup = (RadioGroup) coordinationMenuView.findViewById(R.id.radio_group_coordination_view);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(checkedId==R.id.radio_btn_pen){
                        if(drawTouchView!=null){
                            drawTouchView.setDrawType(DrawTouchView.DrawType.PEN);
                        }
                    }else if(checkedId ==R.id.radio_btn_line){
                        if(drawTouchView!=null){
                            drawTouchView.setDrawType(DrawTouchView.DrawType.LINE);
                        }
                    }
                }
            });
            addView(coordinationMenuView);
        }
        LayoutParams params = new  LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_RIGHT);
        // The context must be a LiveStudentActivity or this cast throws.
        LiveStudentActivity activity = (LiveStudentActivity)getContext();
        if(activity.floatMenuView!=null){
            // Leaves the float menu's width plus 30 pixels clear on the right.
            params.rightMargin = activity.floatMenuView.getWidth()+30;
        }
        params.bottomMargin = 10;
        coordinationMenuView.setLayoutParams(params);
        RadioButton radioBtnPen = (RadioButton)coordinationMenuView.findViewById(R.id.radio_group_coordination_view).findViewById(R.id.radio_btn_pen);
        radioBtnPen.setChecked(true);
    }

    public void dismissCoordinationMenuView(){
        if(coordinationMenuView!=null){
            removeView(coordinationMenuView);
            coordinationMenuView = null;
        }
    }

    /**
     * Only drops the media control reference; the child views stay until onStop or onStart.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mediaControlView!=null){
            mediaControlView = null;
        }
    }

    /**
     * Branches are checked in order: stopped, not started, paused, teacher offline, otherwise
     * live; a null status does nothing.
     */
    private void showLiveStateView(LiveStatus liveStatus) {
        if(null == liveStatus){
            return;
        }
        Log.e("status", "status :" + liveStatus.name());
        TextView tvStateHint, tvStateHintExtend;
        // The overlay is inflated once and reused across calls.
        if (null == stateView) {
            stateView = LayoutInflater.from(getContext()).inflate(R.layout.live_extracurricular_view, null);
        }

        // Removing first keeps the overlay from being added twice, which addView would reject
        // while it still has a parent.
        removeView(stateView);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        stateView.setLayoutParams(param);
        tvStateHint = (TextView) stateView.findViewById(R.id.live_tx_extracurricular);
        tvStateHintExtend = (TextView) stateView.findViewById(R.id.live_tx_extracurricular_extend);
        if (mediaControlView != null) {
            mediaControlView.setVisibility(View.GONE);
        }

        // Every non-null status closes the drawing layer and its menu.
        dismissDrawTouchView();
        dismissCoordinationMenuView();

        // 课程结束
        if (liveStatus == LiveStatus.LIVE_STATUS_STOP) {
            // Each overlay branch covers the board, hides the host background and stops network
            // reporting.
            tvStateHint.setText("课程已结束");
            tvStateHintExtend.setVisibility(View.GONE);
            addView(stateView);
            bringChildToFront(stateView);
            listener.showBackground(false);
            ReportNetManager.getInstance().stopReportNetWork();
        }
        // 课程未开始
        else if (liveStatus == LiveStatus.LIVE_STATUS_NOT_START) {
            tvStateHint.setText("课程即将开始");
            tvStateHintExtend.setVisibility(View.GONE);
            addView(stateView);
            bringChildToFront(stateView);
            listener.showBackground(false);
            ReportNetManager.getInstance().stopReportNetWork();
        }
        //课程暂停
        else if(liveStatus == LiveStatus.LIVE_STATUS_PAUSED){

            // Pause also asks the activity's view manager to dismiss its views.
            LiveStudentActivity activity = (LiveStudentActivity)getContext();
            activity.getViewManager().dismissViews();
            //状态信息显示
            tvStateHint.setText("老师离开一会儿");
            tvStateHintExtend.setText("精彩课程，马上回来");
            tvStateHintExtend.setVisibility(View.VISIBLE);
            addView(stateView);
            bringChildToFront(stateView);
            listener.showBackground(false);
            ReportNetManager.getInstance().stopReportNetWork();
        }
        //老师离开
        else if(LiveCourseGlobalConfig.LIVE_INFO.teacherState.equals(LiveTeacherState.OFFLINE)){
            tvStateHint.setText("老师离开一会儿");
            tvStateHintExtend.setText("精彩课程，马上回来");
            tvStateHintExtend.setVisibility(View.VISIBLE);
            addView(stateView);
            bringChildToFront(stateView);
            listener.showBackground(false);
            ReportNetManager.getInstance().stopReportNetWork();
        }
        // 课程开始
        else {
            // Live: remove the overlay, restack the layers from bottom to top, show and start any
            // media controls, and resume network reporting.
            listener.showBackground(true);
            removeView(stateView);
            bringChildToFront(pptView);
            bringChildToFront(paintView);
            bringChildToFront(drawTouchView);
            bringChildToFront(laserView);
            if (coordinationMenuView != null) {
                bringChildToFront(coordinationMenuView);
            }
            if (mediaControlView != null) {
                mediaControlView.setVisibility(View.VISIBLE);
                mediaControlView.onStart();
            }
            ReportNetManager.getInstance().startReportNetWork();
        }

        // The countdown is raised within its own parent so it stays above whatever was just
        // brought forward.
        TextView tvCountDown = ((LiveStudentActivity) getContext()).tvCountDown;
        if(null != tvCountDown){
            tvCountDown.getParent().bringChildToFront(tvCountDown);
        }

        // This reads the global status, not the argument, so a rejoin status that differs from the
        // global one does not start the slide and paint views.
        if (LiveCourseGlobalConfig.LIVE_INFO.liveStatus == LiveStatus.LIVE_STATUS_START) {
            if (paintView != null) {
                paintView.onStart();
            }
            if (pptView != null) {
                pptView.onStart();
            }
        }
    }

    /**
     * Releases the paint view first, then the slide view after unlinking it from the paint view;
     * each reference is nulled so later calls skip it.
     */
    private void onReleaseAll() {
        if (paintView != null) {
            paintView.onDestroy();
            removeView(paintView);
            paintView = null;
        }
        if (pptView != null) {
            pptView.setPaintView(null);
            pptView.onDestroy();
            removeView(pptView);
            pptView = null;
        }

        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        if(laserView!=null){
            removeView(laserView);
            laserView = null;
        }
        // Also stops the media controls and forgets them, even though this view did not create
        // them.
        if(mediaControlView!=null){
            mediaControlView.onStop();
            mediaControlView = null;
        }
        if(drawTouchView!=null){
            drawTouchView.onDestroy();
            removeView(drawTouchView);
            drawTouchView = null;
        }
        if(coordinationMenuView!=null){
            removeView(coordinationMenuView);
            coordinationMenuView = null;
        }
    }

    /**
     * Only drops the listener; the children are released by onStop.
     */
    @Override
    public void onDestroy() {
        listener = null;
        LiveLog.d(getClass().getSimpleName()+" onDestroy~~~~");
    }


    /**
     * Shows the state for the status given on rejoining.
     */
    public void onReJoinRoom(LiveStatus liveStatus){
        showLiveStateView(liveStatus);
    }

    /**
     * The constructors call this, but setup waits for init(width, height) and onStart.
     */
    @Override
    public void init(Context context) {

    }
}
