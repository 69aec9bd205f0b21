/*
 * Shows the dubbed video whose path comes in the intent and uploads it when the student taps save
 * or publish. uploadVideo gives the file and dubbing id to CommonAliUploadManager and registers
 * this activity as its listener, so progress, error and success come back through the
 * AliCallbackListener methods. After the upload, onVideoUploaded sends the file URL to the server
 * with the type kept in mPublishType, so that field must be set before the upload starts.
 * mIsUploading is the one guard against overlapping uploads and is cleared only by uploadFailed or
 * a completed submit.
 */
package com.sybelio.dub.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.api.DubCraftApiListener;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.dub.DubSubmitVideoApiParamter;
import com.sybelio.dub.commonContent.DubEventMessageData;
import com.sybelio.dub.manager.CommonAliUploadManager;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybelio.dub.util.CommonDubFileUtil;
import com.sybelio.dub.util.DubingToast;
import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.network.api.ApiResponseData;

import java.io.File;

/**
 * 配音完成: previews the dubbed video; "save" and "publish" upload it to OSS with the server's STS
 * token and then save it as a history, published or not. A failed upload or save leaves both
 * buttons usable for another try. A publish ends on the publish dialog screen.
 */
public class DubingDetailCompleteActivity extends DubBindViewBaseActivity implements CommonAliUploadManager.AliCallbackListener {

    DubingCommonHeaderView mTitleView;
    DubVideoPlayView mDubingVideoPlayerView;
    TextView mCompleteInfo;
    View mSaveBtn;
    View mSubmitBtn;
    DubingErrorInfoView mErrorInfoView;

    protected String mDubId;
    protected String mVideoPath;
    protected String mVideoInfo;
    /**
     * Save is the default; each uploadVideo call overwrites it, and it is read only when the
     * server request after the upload is built.
     */
    private int mPublishType = DubSubmitVideoApiParamter.DUBING_TYPE_SAVE;
    /**
     * True from the start of uploadVideo until the submit completes or uploadFailed runs; it
     * blocks a second tap and stops late progress from redrawing the loading state.
     */
    private boolean mIsUploading = false;

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_detail_complete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the video file is not found below, the player is left unset and uploadVideo refuses
        // to start, so both buttons do nothing.
        mDubId = getIntent().getStringExtra("key_dub_id");
        mVideoPath = getIntent().getStringExtra("key_video_path");
        mVideoInfo = getIntent().getStringExtra("key_video_info");
        mTitleView = (DubingCommonHeaderView) findViewById(R.id.dubing_header);
        mDubingVideoPlayerView = (DubVideoPlayView) findViewById(R.id.dubing_complete_videoplayer);
        mCompleteInfo = (TextView) findViewById(R.id.dubing_complete_info);
        mSaveBtn = findViewById(R.id.dubing_complete_save_btn);
        mSubmitBtn = findViewById(R.id.dubing_complete_submit_btn);
        mErrorInfoView = (DubingErrorInfoView) findViewById(R.id.error_view);
        // The video info string is both the header title and the title later passed to the publish
        // dialog.
        mTitleView.setCenterTextTitle(mVideoInfo);
        mTitleView.setOnClickBackListener(new DubingCommonHeaderView.OnClickBackListener() {
            @Override
            public void onClickBackListener(int id) {
                // Only the left back button closes the screen; other header ids are ignored.
                if (id == DubingCommonHeaderView.TITLE_BACK_LEFT) {
                    finish();
                }
            }
        });
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadVideo(DubSubmitVideoApiParamter.DUBING_TYPE_SAVE);
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadVideo(DubSubmitVideoApiParamter.DUBING_TYPE_PUBLISH);
            }
        });
        // The screen starts in the SUCCESS state so the content is visible; LOADING is entered
        // only once an upload begins.
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
        if (CommonDubFileUtil.IsFileExists(mVideoPath)) {
            mDubingVideoPlayerView.setUp(Uri.fromFile(new File(mVideoPath)).toString(), 0);
            mCompleteInfo.setText(getString(R.string.dubing_complete_info));
        } else {
            mCompleteInfo.setText(getString(R.string.dubing_complete_video_null));
        }
    }

    /**
     * Starts the upload unless one is running or the video is missing.
     */
    public boolean uploadVideo(int publishType) {
        // Returns false with no other effect in either case, so the tap is simply dropped; the
        // file is checked at click time rather than relying on the check in onCreate.
        if (mIsUploading || !CommonDubFileUtil.IsFileExists(mVideoPath)) {
            return false;
        }
        mIsUploading = true;
        // Stored before the request so that onVideoUploaded, which runs after the asynchronous
        // upload, knows whether to save or publish.
        mPublishType = publishType;
        // Shows 0% until the first progress callback replaces it.
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING, "0%");
        CommonAliUploadManager manager = CommonAliUploadManager.getInstance();
        manager.setUploadFilePath(mVideoPath);
        manager.setCurrentDubingId(mDubId);
        // Path, dubbing id and listener are all set on the manager before
        // requestGetAliUploadParams starts the request for upload parameters of the dub type.
        manager.setAliCallBackListener(this);
        manager.requestGetAliUploadParams(CommonAliUploadManager.ALI_UPLOAD_TYPE_DUB);
        return true;
    }

    @Override
    public void requestError(int errorCode, String message) {
        // Errors are ignored once the screen is closing, so no toast or view update is made for a
        // finished activity.
        if (isFinishing()) {
            return;
        }
        // The manager's message is replaced by a fixed upload-error text.
        uploadFailed(getString(R.string.dubing_upload_video_error));
    }

    @Override
    public void requestOnProgress(final int progress) {
        // Progress is applied on the UI thread; for example, progress 37 shows "37%". Once
        // mIsUploading has been cleared, late posts are dropped so the view is not flipped back to
        // LOADING.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIsUploading) {
                    mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING, progress + "%");
                }
            }
        });
    }

    @Override
    public void requestSuccess(String file, final String fileUrl) {
        // Success is also handled on the UI thread, and the server submit starts only if the
        // activity is still alive.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onVideoUploaded(fileUrl);
                }
            }
        });
    }

    /**
     * Second step of a save or publish: it sends the uploaded URL with the current sid and the
     * stored publish type. Subclasses override this method to submit the URL elsewhere while
     * keeping the same upload path.
     */
    protected void onVideoUploaded(String fileUrl) {
        DubCraftRequestFactory.request(new DubSubmitVideoApiParamter(mDubId, fileUrl, DubingInfoManager.getInstance().getCurrentSid(), mPublishType),
                new DubCraftApiListener() {
                    @Override
                    public void onApiCompleted(ApiResponseData data) {
                        if (isFinishing()) {
                            return;
                        }
                        // The loading view is hidden before any navigation.
                        mIsUploading = false;
                        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
                        // Album detail screens are told to refresh in both cases; the
                        // publish-success event is sent only for a publish.
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_ALBUM_DETAIL_REFRESH));
                        if (mPublishType == DubSubmitVideoApiParamter.DUBING_TYPE_PUBLISH) {
                            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_PUBLISH_SUCCESS_REFRESH));
                            // A publish opens the dialog screen with the dub id and title and the
                            // three remaining arguments empty, while a save shows a toast; either
                            // way this screen then finishes.
                            DubingOpenActivityManager.openPublishDialogActivity(DubingDetailCompleteActivity.this, mDubId,
                                    mVideoInfo, "", "", "");
                        } else {
                            DubingToast.getCustomToast(getString(R.string.dubing_upload_video_save_local_info)).show();
                        }
                        finish();
                    }

                    @Override
                    public void onApiError(int errorCode, String message) {
                        if (!isFinishing()) {
                            uploadFailed(message);
                        }
                    }
                });
    }

    /**
     * Shared failure path for upload and submit errors: it re-enables uploads, hides the loading
     * state and shows the message as a toast.
     */
    protected void uploadFailed(String message) {
        mIsUploading = false;
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
        DubingToast.getCustomToast(message).show();
    }

    public boolean isUploading() {
        return mIsUploading;
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the upload manager, so callbacks from an upload still
        // running are not delivered to it; the player is released afterwards.
        CommonAliUploadManager.getInstance().setAliCallBackListener(null);
        if (mDubingVideoPlayerView != null) {
            mDubingVideoPlayerView.release();
        }
        super.onDestroy();
    }
}
