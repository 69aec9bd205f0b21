/*
 * Starts the camera, the gallery picker and the system crop screen, and reports each launch as a
 * PictureClipStatus. A synchronized lazy singleton keeps two pieces of state between calls.
 * captureUri is set when the camera opens and is read back through getCaptureUri. cropUri is set
 * each time a crop intent is built and is read back as a file path through getCropPath. Results
 * arrive in the caller's onActivityResult under request codes 100 (camera), 101 (album) and 102
 * (crop).
 */
package com.sybenor.sybenor.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.yanzhenjie.permission.FileProvider;
import com.sybelio.download.CacheManager;
import com.sybelio.logger.YrLogger;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.util.StringUtils2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureClipManager {

    /**
     * Outcome of a launch attempt; the two SD card values are never returned by this class's
     * methods.
     */
    public enum PictureClipStatus {
        enPictureClipStatus_Open_Success, //打开成功
        enPictureClipStatus_Open_Failed, //打开失败
        enPictureClipStatus_SdCard_Not_Exist, //SD 卡不存在
        enPictureClipStatus_SdCard_No_Memory, //SD卡存储空间不足
        enPictureClipStatus_Params_Error, //参数错误
    }

    private static volatile PictureClipManager instance;
    private YrLogger logger = new YrLogger("HeadPortraitManager");
    private Uri captureUri = null; // 照片存放地址
    private Uri cropUri = null; //剪切后的照片存放地址

    private PictureClipManager() {
    }

    /**
     * Synchronizing the whole method keeps two threads from building separate instances, at the
     * cost of a lock on every call.
     */
    public synchronized static PictureClipManager getInstance() {
        if (instance == null) {
            instance = new PictureClipManager();
        }
        return instance;
    }

    public Uri getCaptureUri() {
        return captureUri;
    }

    /**
     * Returns an empty string rather than null when no crop has been prepared; otherwise the file
     * path of the crop output.
     */
    public String getCropPath() {
        if (null != cropUri) {
            return cropUri.getPath();
        } else {
            return "";
        }
    }

    /**
     * 打开照相机
     */
    @Deprecated
    public PictureClipStatus openCamera(Activity activity) {
        if (activity != null) {
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                captureUri = createImageUri();
                if (captureUri != null) {
                    // getUriForFile runs outside the try block, so any exception it throws reaches
                    // the caller.
                    captureUri = com.yanzhenjie.permission.FileProvider.getUriForFile(activity, "com.sybenor.sybenor.file.path.share", new File(captureUri.getPath()));
                }
                getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                captureUri = createImageUri();
            }
            // "output" is the value of MediaStore.EXTRA_OUTPUT; when createImageUri returned null,
            // this extra is null.
            getImageByCamera.putExtra("output", captureUri);
            try {
                activity.startActivityForResult(getImageByCamera, CAPTURE_REQUEST_CODE);
            } catch (Exception exception) {
                exception.printStackTrace();
                return PictureClipStatus.enPictureClipStatus_Open_Failed;
            }
            return PictureClipStatus.enPictureClipStatus_Open_Success;
        } else {
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
    }

    /**
     * 裁剪图片
     */
    public PictureClipStatus cropImage(Activity activity, Uri cameraUri, int mSize) {
        // An activity rejected by StringUtils2.isActivityAvailable yields Open_Failed, while a
        // null Uri yields Params_Error.
        if (!StringUtils2.isActivityAvailable(activity)) {
            return PictureClipStatus.enPictureClipStatus_Open_Failed;
        }
        if (cameraUri != null) {
            try {
                // buildCropIntent replaces cropUri first, so getCropPath names the new output file
                // even if starting the crop then fails.
                activity.startActivityForResult(buildCropIntent(activity, cameraUri, mSize), 102);
            } catch (Exception exception) {
                exception.printStackTrace();
                return PictureClipStatus.enPictureClipStatus_Open_Failed;
            }
            return PictureClipStatus.enPictureClipStatus_Open_Success;
        } else {
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
    }

    /**
     * 打开相册
     */
    @Deprecated
    public PictureClipStatus openAlbum(Activity activity) {
        if (activity != null) {
            // ACTION_PICK on the external images collection lets the user choose one image; a
            // missing picker surfaces as the caught exception and a toast.
            Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            albumIntent.setType("image/*");
            try {
                activity.startActivityForResult(albumIntent, 101);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(activity.getString(R.string.album_not_installed));
                return PictureClipStatus.enPictureClipStatus_Open_Failed;
            }
            return PictureClipStatus.enPictureClipStatus_Open_Success;
        } else {
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
    }

    private Intent buildCropIntent(Context context, Uri cameraUri, int mSize) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(cameraUri, "image/*");

        intent.putExtra("crop", "true");

        // An mSize of 0 leaves the crop free-form with no fixed output size; any other value asks
        // for a square of at least 100 pixels, e.g. 50 gives 100×100 and 300 gives 300×300.
        if (mSize != 0) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            int maxSize = mSize > 100 ? mSize : 100;
            int minSize = mSize > 100 ? mSize : 100;
            intent.putExtra("outputX", maxSize);
            intent.putExtra("outputY", minSize);
        }
        Uri outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // cropUri keeps the plain file Uri so getCropPath can return a filesystem path, while
            // outputUri is what the crop app receives: a content Uri on N and later.
            cropUri = createCacheUri();
            outputUri = cropUri;
            if (cropUri != null) {
                outputUri = FileProvider.getUriForFile(context, "com.sybenor.sybenor.file.path.share", new File(cropUri.getPath()));
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            cropUri = createCacheUri();
            outputUri = cropUri;
        }
        intent.putExtra("output", outputUri);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        intent.putExtra("noFaceDetection", true); // no face detection
        // Asks the crop app to write the image to the output Uri instead of returning a bitmap in
        // the result Intent.
        intent.putExtra("return-data", false);

        return intent;
    }

    /**
     * 在公共图片目录下创建拍照文件的uri
     *
     * @return 目录无法创建时返回null
     */

    private Uri createImageUri() {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!picturesDir.exists() && !picturesDir.mkdirs()) {
            logger.e("failed to create directory");
            return null;
        }
        // Names have one-second resolution, so two captures within the same second get the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        return Uri.fromFile(new File(picturesDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
    }

    private Uri getMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = null;
        Uri uri = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                if (file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    uri = context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }

    /**
     * Only the camera launch uses this constant; the album and crop launches pass 101 and 102
     * directly.
     */
    private static final int CAPTURE_REQUEST_CODE = 100;

    /**
     * A millisecond timestamp in the cache directory gives each crop its own output file.
     */
    private Uri createCacheUri() {
        return Uri.fromFile(new File(CacheManager.getInstance().getCacheDirectory()
                + File.separator + new Date().getTime() + ".jpg"));
    }
}
