/*
 * A screen without a layout of its own that runs a photo flow. onCreate configures the picker and
 * opens it once; onActivityResult takes the chosen items, CompressTask compresses them on a
 * background thread, and upload sends the compressed paths to the URL given at start. Success
 * posts the server data as an upload-success event tagged with the photo id; cancel, empty
 * selection, success and failure all end by finishing the activity.
 */
package com.sybenor.sybenor.takeimage;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.logger.YrLogger;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.statuscode.StatusMessage;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.imagepicker.ImagePickerHelper;
import com.sybenor.sybenor.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes or picks up to photoNum homework photos, uploads them to the given URL suffix and sends
 * the server's answer with event 5001 as a MediaUploadResult of type photo for photoId, then
 * closes.
 */
public class HomeWorkTakeImageActivity extends FragmentActivity {
    private static final String KEY_URL = "key_upload_url";
    private static final String KEY_PHOTO_NUM = "key_photo_num";
    private static final String KEY_PHOTO_ID = "key_photo_id";
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;

    private YrLogger logger = new YrLogger("HomeWorkTakeImageActivity");

    private String mUrl;
    private int mPhotoNum;
    private String mPhotoId;

    /**
     * photoId is only carried through and returned in the success event, so the receiver can match
     * the result to its request.
     */
    public static void start(Activity activity, String url, int photoNum, String photoId) {
        Intent intent = new Intent(activity, HomeWorkTakeImageActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_PHOTO_NUM, photoNum);
        intent.putExtra(KEY_PHOTO_ID, photoId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getIntent().getStringExtra(KEY_URL);
        // Defaults to 1 when the extra is missing; values of 0 or below are raised to 1 when the
        // limit is set.
        mPhotoNum = getIntent().getIntExtra(KEY_PHOTO_NUM, 1);
        mPhotoId = getIntent().getStringExtra(KEY_PHOTO_ID);
        // Only on first creation, so a recreated activity does not open the picker a second time
        // while the first result is pending.
        if (savedInstanceState == null) {
            // Configured before the limit is set, so the limit below applies on top of the
            // helper's defaults.
            ImagePickerHelper.getInstance().configure();
            // The helper's default limit is one photo; the page decides how many it wants.
            ImagePicker.getInstance().setSelectLimit(mPhotoNum > 0 ? mPhotoNum : 1);
            ImagePickerHelper.getInstance().pickAndTake(this, REQUEST_CODE_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left alone.
        if (requestCode != REQUEST_CODE_PICK_IMAGE) {
            return;
        }
        // Backing out of the picker or getting no data leaves nothing to upload, so the screen
        // closes without sending an event.
        if (resultCode == RESULT_CANCELED || data == null) {
            finish();
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        // A null or empty selection is handled like a cancel.
        if (items == null || items.size() == 0) {
            finish();
            return;
        }
        // AsyncTask takes its input as varargs, hence the list is turned into an array.
        new CompressTask().execute(items.toArray(new ImageItem[items.size()]));
    }

    /**
     * Compresses the chosen photos off the main thread, then starts the upload.
     */
    private class CompressTask extends AsyncTask<ImageItem, Void, List<String>> {
        @Override
        protected List<String> doInBackground(ImageItem... items) {
            // One path per item in picking order, so the upload keeps the order the user chose.
            List<String> paths = new ArrayList<String>();
            for (ImageItem item : items) {
                paths.add(ImageUtil.compressForUpload(HomeWorkTakeImageActivity.this, item.path));
            }
            return paths;
        }

        @Override
        protected void onPostExecute(List<String> paths) {
            // onPostExecute runs on the main thread, so the upload is started from there.
            upload(paths);
        }
    }

    private void upload(List<String> paths) {
        UploadPicApiParameter parameter = new UploadPicApiParameter(null, paths,
                UploadSuccessMessageData.IMAGE_TYPE, UploadSuccessMessageData.IMAGE_TYPE);
        // The upload URL is not part of the parameter; it is passed as request's last argument.
        UploadRequestManager.request(parameter, new GetResourcesObserver() {
            @Override
            public void onResourcesCompleted(String url, CompletedResource resource) {
                // A null resource becomes a null result, which is still sent in the event.
                String result = resource == null ? null : resource.getData();
                // Sent before finish, so the event goes out even though this screen closes right
                // after.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_UPLOAD_SUCCESS,
                        new MediaUploadResult(MediaUploadResult.TYPE_PHOTO, mPhotoId, result, 0)));
                finish();
            }

            @Override
            public void onResourcesError(String url, StatusMessage message) {
                // A failure only logs the status code and closes; no event is sent.
                logger.e("Upload photos failed " + (message == null ? "" : message.getStatusCode()));
                finish();
            }

            // Progress is ignored; nothing is shown while uploading.
            @Override
            public void onProgress(int progress, String url) {
            }
        }, mUrl);
    }
}
