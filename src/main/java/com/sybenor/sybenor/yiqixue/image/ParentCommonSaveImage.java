/*
 * Saves a remote image into the device pictures directory. saveImageToLocal fetches the url
 * through CacheResource and, once the file is complete and the activity is not finishing, passes
 * it to saveDirectoryImage. saveDirectoryImage copies the file on an AsyncTask under a timestamped
 * name, requests a media scan and shows a success or failure toast. Both steps cast the context to
 * Activity, so callers must pass an Activity.
 */
package com.sybenor.sybenor.yiqixue.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.FileUtils;
import com.sybelio.utils.StorageManager;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

import java.io.File;
import java.io.IOException;

public class ParentCommonSaveImage {
    public static final String FILE_EXTENSION_JPG = ".jpg";

    public static final String FILE_EXTENSION_GIF = ".gif";

    public synchronized static void saveImageToLocal(final Context context, final String imageUrl) {
        // An empty url shows a toast and requests nothing.
        if (Utils.isStringEmpty(imageUrl)) {
            YQZYToast.getCustomToast("图片的下载地址为空").show();
            return;
        } else {
            CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {

                @Override
                public void onResourcesCompleted(String url, CompletedResource localResource) {
                    final File theFile = localResource.getCompleteFile();
                    // The cast throws ClassCastException for a non-Activity context; the save is
                    // skipped when the context is null or its activity is finishing.
                    if (context != null && !((Activity) context).isFinishing()) {
                        saveDirectoryImage(context, url, theFile);
                    }
                }

                @Override
                public void onResourcesError(String url, StatusMessage errorMessage) {

                }

                @Override
                public void onProgress(int progress, String url) {

                }
            }, imageUrl);
        }
    }

    /**
     * Can be called directly with a file already on disk; imageUrl only supplies the file suffix.
     */
    public static void saveDirectoryImage(final Context context, final String imageUrl, final File currentImageFile) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                File dir = new File(StorageManager.DIRECTORY_PICTURES);
                if (!dir.exists()) {
                    dir.mkdir();
                }

                // The value returned for the url is the suffix; when it is empty, FileUtils.isGif
                // on the file picks .gif, otherwise .jpg.
                String extension = FileUtils.stripFileExtension(imageUrl);
                if (Utils.isStringEmpty(extension)) {
                    if (FileUtils.isGif(currentImageFile)) {
                        extension = FILE_EXTENSION_GIF;
                    } else {
                        extension = FILE_EXTENSION_JPG;
                    }
                }

                // The name is Utils.now() plus the suffix, appended directly to
                // DIRECTORY_PICTURES.
                File cardFile = new File(StorageManager.DIRECTORY_PICTURES + Utils.now() + extension);
                try {
                    FileUtils.copyFile(currentImageFile, cardFile);
                    // The scan broadcast is skipped for a finishing activity, but the copy still
                    // returns true and shows the success toast.
                    if (context != null && !((Activity) context).isFinishing()) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.parse("file://" + cardFile.getAbsolutePath());
                        mediaScanIntent.setData(contentUri);
                        context.sendBroadcast(mediaScanIntent);
                    }
                    return true;
                } catch (IOException e) {
                    // An IOException from the copy returns false, which leads to the failure
                    // toast.
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // Runs on the UI thread after the background copy finishes.
                if (result) {
                    YQZYToast.getCustomToast("图片已保存至相册").show();
                } else {
                    YQZYToast.getCustomToast("图片保存失败").show();
                }
            }

        }.execute();
    }
}
