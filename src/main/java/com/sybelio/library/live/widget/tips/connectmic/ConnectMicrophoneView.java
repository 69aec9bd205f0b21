/*
 * Stage-up prompt card driven by the ConnectMicrophone state. initView inflates the layout, wires
 * the confirm button (permission check, then an async accept event) and the close button (listener
 * callback), and sets WAIT_CONFITM. waitingForTheTeacherInvitation moves the state to
 * WAIT_INVITATION. unCheckedUser moves WAIT_INVITATION to NOT_INVITATION and starts a countdown
 * whose finish calls the close listener. updateViewLayout places the card relative to the preview
 * for the current orientation.
 */
package com.sybelio.library.live.widget.tips.connectmic;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.manager.CountDownManager;
import com.sybelio.library.live.permission.v2.OpenClassPermissionState;
import com.sybelio.library.live.permission.v2.OpenClassPermissionsDispatcher;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.Utils;
import com.sybelio.library.live.widget.common.LiveCommonDialog;
import com.sybelio.library.live.widget.tips.BaseObserverView;
import com.sybelio.manager.EventCenterManager;

public class ConnectMicrophoneView extends BaseObserverView {
    private TextView tvConnecMic, btnConnectMicConfirm;
    private ImageView connectMicImg;
    /**
     * Public so the manager can read it and send the hands-up report only in WAIT_CONFITM.
     */
    public ConnectMicrophone connectMicrophone;
    private CountDownManager countDownManager;
    /**
     * Used in every log report here and by the manager's hands-up report; click handlers read it
     * when clicked.
     */
    public String stageId;

    public enum ConnectMicrophone {
        NONE,
        WAIT_CONFITM,
        WAIT_INVITATION,
        NOT_INVITATION,
        FINISHED
    }

    private OpenClassConnectMirophoneViewListener openClassConnectMirophoneViewListener;

    /**
     * Its single callback asks the owner to remove this view.
     */
    public interface OpenClassConnectMirophoneViewListener {
        void close();
    }

    public ConnectMicrophoneView(Context context, String stageId) {
        super(context);
        this.stageId=stageId;
    }

    @Override
    public void updateViewLayout() {
        // Measuring with UNSPECIFIED gives the card's natural size. In portrait the topMargin
        // centres the card in the area below the preview: screen 1920, preview 600 and card 200
        // give (1920-600-200)/2+600 = 1160.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            layoutParams.topMargin = (Utils.getScreenHeight(getContext()) - openClassLayoutData.getPreviewPortraitHeight() - getMeasuredHeight()) / 2
                    + openClassLayoutData.getPreviewPortraitHeight();

        } else {
            // A full-screen landscape preview simply centres the card. Otherwise leftMargin
            // centres it in the width left over after the info view: 1920, 600 and 400 give
            // (1920-600-400)/2 = 460.
            if (openClassLayoutData.isPreviewFullscrean()) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                layoutParams.leftMargin = (Utils.getScreenWidth(getContext()) - openClassLayoutData.getInfoViewLandscapeWidth() - getMeasuredWidth()) / 2;
            }
        }
        setLayoutParams(layoutParams);
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.open_class_link_mic, null, false);
        connectMicImg = view.findViewById(R.id.link_mic_icon);
        tvConnecMic = view.findViewById(R.id.tv_link_mic_text);
        btnConnectMicConfirm = view.findViewById(R.id.btn_link_mic_confirm);
        btnConnectMicConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_USER_STAGE_UP, stageId);
                // Ignored when the activity is gone or finishing.
                if (activity != null && !activity.isFinishing()) {
                    // Missing microphone or camera permission shows the explanation dialog. With
                    // permission granted, only the accept broadcast is sent from here.
                    if (!OpenClassPermissionsDispatcher.hasSelfPermissions(activity, OpenClassPermissionState.ALL_IN_ACCEPT_STAGE)) {
                        getMicAndCameraPermssionDialog().show();
                    } else {
                        // 60164: user confirmed stage up
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_PUBLIC_CLASS_START_STAGE_UP_ACCEPT_BROADCAST));
                    }
                }
            }
        });
        ImageButton btnConnectMicClose = view.findViewById(R.id.btn_connect_mic_close);
        btnConnectMicClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_USER_CLICK_CLOSE, stageId);
                if(null != openClassConnectMirophoneViewListener){
                    openClassConnectMirophoneViewListener.close();
                }
            }
        });
        this.addView(view);
        // Set only after both buttons are wired.
        connectMicrophone = ConnectMicrophone.WAIT_CONFITM;
    }

    /**
     * Builds a new single-button dialog on each call. Its button requests the stage permissions,
     * dismisses the dialog and logs the media check, whatever the confirm flag.
     */
    private LiveCommonDialog getMicAndCameraPermssionDialog() {
        LiveCommonDialog micAndCameraPermssionDialog = new LiveCommonDialog(activity, com.sybelio.library.live.R.style.dialog,
                activity.getResources().getString(R.string.live_mic_camera_permissions_text),
                new LiveCommonDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        OpenClassPermissionsDispatcher.checkWithPermission(activity, OpenClassPermissionState.ALL_IN_ACCEPT_STAGE);
                        dialog.dismiss();
                        LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_CHECK_MEDIA, stageId);
                    }
                });
        micAndCameraPermssionDialog.setPositiveButton("好的");
        micAndCameraPermssionDialog.setIsSingleBtn(true);
        micAndCameraPermssionDialog.setBtnVisiable(View.VISIBLE, View.GONE);
        return micAndCameraPermssionDialog;
    }


    public void startCountDown() {
        // Each call replaces countDownManager; unCheckedUser calls this only once, when it leaves
        // WAIT_INVITATION.
        countDownManager = new CountDownManager(2000L);
        countDownManager.setOnFinishListener(new CountDownManager.OnFinishListener() {
            @Override
            public void onFinish() {
                if(null != openClassConnectMirophoneViewListener){
                    openClassConnectMirophoneViewListener.close();
                }
            }
        });
        countDownManager.startCountDown();
    }


    /**
     * 等待老师同意
     */
    public void waitingForTheTeacherInvitation() {
        // Changed first, so the manager's confirmStageUp stops resending once waiting has begun.
        connectMicrophone = ConnectMicrophone.WAIT_INVITATION;
        // The background is cleared and the waiting GIF is loaded through Glide with source
        // caching.
        connectMicImg.setBackground(null);
        Glide.with(getActivity()).load(Integer.valueOf(R.drawable.link_mic_waiting_icon)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(connectMicImg);
        tvConnecMic.setText(R.string.live_waiting_for_the_teacher_invitation);
        // INVISIBLE keeps the button's space, so the card size stays the same.
        btnConnectMicConfirm.setVisibility(INVISIBLE);
    }

    public void unCheckedUser() {
        // Acts only while waiting for the teacher; a not-selected notice in any other state
        // changes nothing.
        if (ConnectMicrophone.WAIT_INVITATION.equals(connectMicrophone)) {
            connectMicrophone = ConnectMicrophone.NOT_INVITATION;
            connectMicImg.setImageDrawable(getResources().getDrawable(R.drawable.link_mic_out_icon));
            tvConnecMic.setText(R.string.live_sorry_for_user);
            btnConnectMicConfirm.setVisibility(INVISIBLE);
            startCountDown();
        }
    }

    /**
     * 关闭回调
     */
    public void setOpenClassConnectMirophoneViewListener(OpenClassConnectMirophoneViewListener openClassConnectMirophoneViewListener) {
        this.openClassConnectMirophoneViewListener = openClassConnectMirophoneViewListener;
    }
    @Override
    public void releaseView() {
        onDestroy();
        if(countDownManager!=null){
            countDownManager.onDestroy();
        }
    }

}
