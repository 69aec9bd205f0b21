/*
 * Launches the system camera, gallery picker and image cropper for an Activity or a support
 * Fragment, and remembers the Uris those apps write into. Each public entry point checks its
 * argument and delegates to a private method that builds the Intent and starts it with request
 * code 10100 (camera), 10101 (gallery) or 10102 (crop), so the caller's onActivityResult must
 * match those codes. The shared singleton holds two pieces of state: the camera output Uri, read
 * back through getCameraUri after capture, and the crop output Uri, whose path getPictureClipPath
 * returns. A typical order is camera or gallery, then cropImage with the chosen Uri, then
 * getPictureClipPath.
 */
package com.sybelio.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.sybelio.download.CacheManager;
import com.sybelio.logger.YrLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureClipManager {

    /**
     * Edge length in pixels of the square crop requested when fixedSize is non-zero.
     */
    private static final int MIN_CLIP_SIZE = 200;
    private static final int MIN_CLIP_SIZE_WIDTH = 400;
    private static final int MIN_CLIP_SIZE_HEIGHT= 300;

    private YrLogger mLogger = new YrLogger("HeadPortraitManager");
    private static PictureClipManager sInstance;
    /**
     * Where the camera was told to write its photo; replaced by every openCamera call that builds
     * a new Uri.
     */
    private Uri mCameraUri;
    private Uri mCropedImageUri;

    private PictureClipManager(){
        mCameraUri = null;
        mCropedImageUri = null;
    }

    /**
     * Result of each launch method: Params_Error for a null activity, fragment or input Uri,
     * Open_Failed when no output Uri could be built or starting the activity threw, Open_Success
     * once the Intent was handed to the system.
     */
    public enum PictureClipStatus{
        enPictureClipStatus_Open_Success,
        enPictureClipStatus_Open_Failed,
        enPictureClipStatus_SdCard_Not_Exist,
        enPictureClipStatus_SdCard_No_Memory,
        enPictureClipStatus_Params_Error,
    }

    /**
     * Lazily creates the single shared instance; synchronized so two threads cannot both create
     * one. Because the Uri fields live here, a second launch overwrites the pending Uris of the
     * first.
     */
    public static synchronized PictureClipManager getInstance(){
        if (null == sInstance){
            sInstance = new PictureClipManager();
        }
        return sInstance;
    }

    public Uri getCameraUri(){
        return  mCameraUri;
    }

    public String getPictureClipPath(){

        if (null == mCropedImageUri){
            return null;
        }else {
            return mCropedImageUri.getPath();
        }
    }

    public PictureClipStatus openCameraFromFragment(Fragment fragment){

        if (null != fragment){
            // getActivity() is null for a detached fragment, in which case the private overload
            // answers Params_Error.
            Activity activity = fragment.getActivity();
            return openCamera(activity, fragment);
        }else{
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
    }

    public PictureClipStatus openCamera(Activity activity){
        if (null != activity){
            return openCamera(activity, null);
        }else{
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
    }

    /**
     * Builds an ACTION_IMAGE_CAPTURE Intent with EXTRA_OUTPUT so the camera stores the full-size
     * photo at mCameraUri rather than returning a thumbnail.
     */
    private PictureClipStatus openCamera(Activity activity, Fragment fragment){
        if (null == activity){
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }else{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    mCameraUri = getOutputMediaUriAbove24(activity);
                    if (null == mCameraUri){
                        return PictureClipStatus.enPictureClipStatus_Open_Failed;
                    }
                }
            } else {
                mCameraUri = getOutputMediaFileUri();
                if (null == mCameraUri){
                    return PictureClipStatus.enPictureClipStatus_Open_Failed;
                }
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri); // set the image file name
            try {
                // Starting through the FragmentActivity delivers the result to the fragment's
                // onActivityResult; otherwise the activity receives it.
                if (null != fragment && activity instanceof FragmentActivity){
                    FragmentActivity fragmentActivity = (FragmentActivity)activity;
                    fragmentActivity.startActivityFromFragment(fragment, intent, 10100);
                }else{
                    activity.startActivityForResult(intent, 10100);
                }
            } catch (Exception e) {
                // Any failure to start, such as no app handling the Intent, becomes Open_Failed
                // instead of propagating to the caller.
                e.printStackTrace();
                return PictureClipStatus.enPictureClipStatus_Open_Failed;
            }
            return PictureClipStatus.enPictureClipStatus_Open_Success;
        }
    }

    public PictureClipStatus cropImageFromFragment(Fragment fragment, Uri inputUri, int fixedSize){
        if (null != fragment){
            Activity activity = fragment.getActivity();
            return cropImage(activity, fragment, inputUri, fixedSize);
        }else{
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
    }

    public PictureClipStatus cropImage(Activity activity, Uri inputUri, int fixedSize){
        if (null != activity){
            return cropImage(activity, null, inputUri, fixedSize);
        }else{
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
    }

    /**
     * Uses the implicit crop action, which only apps that handle it can serve; if none does, the
     * start call throws and Open_Failed is returned.
     */
    private PictureClipStatus cropImage(Activity activity, Fragment fragment, Uri inputUri, int fixedSize){
        if (null == activity || null == inputUri){
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }else{
            Intent intent = new Intent("com.android.camera.action.CROP");
            // initCropIntent also replaces mCropedImageUri with a fresh target, so it must run
            // before the Intent is sent and before the path is read back.
            initCropIntent(intent, inputUri, fixedSize);
            try {
                if (activity instanceof FragmentActivity && null != fragment){
                    FragmentActivity fragmentActivity = (FragmentActivity)activity;
                    fragmentActivity.startActivityFromFragment(fragment, intent, 10102);
                }else{
                    activity.startActivityForResult(intent, 10102);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return PictureClipStatus.enPictureClipStatus_Open_Failed;
            }
            return PictureClipStatus.enPictureClipStatus_Open_Success;
        }
    }

    public PictureClipStatus openCategoryFromFragment(Fragment fragment){
        if (null != fragment){
            Activity activity = fragment.getActivity();
            return openCategory(activity, fragment);
        }else{
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
    }

    public PictureClipStatus openCategory(Activity activity){
        if (null != activity){
            return openCategory(activity, null);
        }else{
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }
    }

    /**
     * Opens a picker over external-storage images; the chosen image's Uri arrives in the result
     * Intent, not in any field of this class.
     */
    private PictureClipStatus openCategory(Activity activity, Fragment fragment){
        if (null == activity){
            return PictureClipStatus.enPictureClipStatus_Params_Error;
        }else{
            Intent galleryIntent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            try {
                if (activity instanceof FragmentActivity && fragment!=null){
                    FragmentActivity fragmentActivity = (FragmentActivity)activity;
                    fragmentActivity.startActivityFromFragment(fragment, galleryIntent, 10101);
                }else{
                    activity.startActivityForResult(galleryIntent, 10101);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return PictureClipStatus.enPictureClipStatus_Open_Failed;
            }
            return PictureClipStatus.enPictureClipStatus_Open_Success;
        }
    }

    /**
     * Fills the crop Intent; for a null Intent it does nothing and leaves mCropedImageUri
     * unchanged.
     */
    private void initCropIntent(Intent intent, Uri inputUri, int fixedSize){
        if (null != intent) {
            intent.setDataAndType(inputUri, "image/*");
            intent.putExtra("crop", "true");
            // outputX outputY 是裁剪图片宽高
            if (fixedSize != 0){
                // Any non-zero fixedSize forces a 1:1 aspect and a 200 by 200 output; with 0 these
                // extras are left out and the cropper chooses shape and size.
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", MIN_CLIP_SIZE);
                intent.putExtra("outputY", MIN_CLIP_SIZE);
            }
            mCropedImageUri = getOutputClipPictureUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropedImageUri);

            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG);
            intent.putExtra("noFaceDetection", true); // no face detection
            // The cropped image is written to EXTRA_OUTPUT instead of coming back as a Bitmap in
            // the result Intent.
            intent.putExtra("return-data", false);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // The grant flags cover the Intent's data and ClipData Uris, letting the cropper
                // open inputUri when it is a content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, inputUri));
            }
        }
    }


    private Uri getOutputMediaUriAbove24(Context context){
        File image = getOutputMediaFileAbove24(context);
        if (null == image){
            return null;
        }
        // The authority is the package name plus ".fileProvider" and must match a FileProvider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", image);
    }

    private File getOutputMediaFileAbove24(Context context){
        // App-specific external Pictures directory; null when external storage is unavailable,
        // which the caller turns into Open_Failed.
        File mediaFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (null == mediaFile){
            return null;
        }
        mediaFile = new File(mediaFile+"/" + createImgFileName());
        return mediaFile;
    }

    private Uri getOutputMediaFileUri() {
        File mediaFile = getOutputMediaFile();
        return null == mediaFile ? null : Uri.fromFile(mediaFile);
    }

    private File getOutputMediaFile() {
        // Shared public Pictures directory, used only below API 24.
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // A mkdirs failure yields null and thus Open_Failed; for the image itself only a path
            // is built, no file is created.
            if (!mediaStorageDir.mkdirs()) {
                mLogger.e("failed to create directory");
                return null;
            }
        }

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + createImgFileName());
        return mediaFile;
    }

    private String createImgFileName(){
        // Second-resolution timestamp, so two names built within the same second are identical and
        // the later capture targets the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "IMG_" + timeStamp + ".jpg";
    }

    private Uri getOutputClipPictureUri(){
        File mediaFile = new File(CacheManager.getInstance().getCacheDirectory() + File.separator + System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(mediaFile);
    }
 }
