/*
 * Reads the share fields from the launching intent and fills the image, title, message and both
 * button labels with fixed resources. Any click in onViewClick closes the screen. The OK button
 * first passes the share fields to the listener held by DubingInfoManager, when one is set. The
 * view fields are never assigned in this class, yet they are used right after super.onCreate, so
 * they must already be bound by then.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.dub.DubBindViewBaseActivity;
import com.sybelio.dub.R;
import com.sybelio.dub.manager.DubingInfoManager;

/**
 * Dialog-style screen shown after a dubbing was published: "share" hands the share data to the
 * host app, the other button closes it.
 */
public class DubingPublishDialogActivity extends DubBindViewBaseActivity {

    ImageView mDubAlertTitleImg;
    TextView mDubAlertTitle;
    TextView mDubAlertInfo;
    TextView mDubBtnOk;
    TextView mDubBtnNo;

    private String mDubId;
    private String mShareTitle;
    private String mShareContent;
    private String mShareUrl;
    private String mShareImg;

    @Override
    public int getLayoutId() {
        return R.layout.dubing_activity_publish_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsShowUpdateDialog(false);
        mDubId = getIntent().getStringExtra("key_dub_id");
        mShareTitle = getIntent().getStringExtra("dubing_publish_share_title");
        mShareContent = getIntent().getStringExtra("dubing_publish_share_content");
        mShareUrl = getIntent().getStringExtra("dubing_publish_share_url");
        mShareImg = getIntent().getStringExtra("dubing_publish_share_img");
        mDubAlertTitleImg.setImageResource(R.drawable.dubing_dialog_title_video_publish_complete);
        mDubAlertTitle.setText(getString(R.string.dubing_upload_video_public_complete));
        mDubAlertInfo.setText(getString(R.string.dubing_upload_video_public_complete_info));
        mDubBtnOk.setText(getString(R.string.dubing_upload_publish_share_btn));
        mDubBtnNo.setText(getString(R.string.dubing_i_know_btn_text));
    }

    public void onViewClick(View view) {
        // Every click ends in finish(). Only the OK id, with a listener present, also shares. A
        // missing listener skips the share without any message.
        if (view.getId() == R.id.dubing_btn_text_ok && DubingInfoManager.getInstance().getDubingEventCallListener() != null) {
            // The listener takes the image before the url, which is not the order the fields are
            // declared in, so keep this argument order when changing either side.
            DubingInfoManager.getInstance().getDubingEventCallListener().onShareInfo(this, mShareTitle, mShareContent, mShareImg, mShareUrl);
        }
        finish();
    }
}
