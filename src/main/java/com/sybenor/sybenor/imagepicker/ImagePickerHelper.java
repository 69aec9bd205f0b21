/*
 * Configures the image picker library's shared singleton and opens its grid screen from a fragment
 * or an activity once runtime permissions are granted. configure should run before any pick call,
 * because it installs the Glide loader and the single-image, no-camera, no-crop settings that the
 * grid reads. The pickAndTake variants ask for the camera and storage groups and set an extra
 * named TAKE to true. The pickImages variants ask only for read storage and start the grid without
 * that extra. In every variant the result comes back through the caller's onActivityResult under
 * the given request code, and a denial does nothing.
 */
package com.sybenor.sybenor.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.permission.Permission;
import com.sybenor.sybenor.permission.PermissionHelper;

import java.util.List;

public class ImagePickerHelper {

    private ImagePickerHelper() {
    }

    private static volatile ImagePickerHelper instance;
    /**
     * Creation is lazy and synchronized, so at most one helper exists. It holds no state of its
     * own and only groups the calls below.
     */
    public static synchronized ImagePickerHelper getInstance() {
        if (instance == null) {
            instance = new ImagePickerHelper();
        }
        return instance;
    }

    /**
     * These settings go on the library-wide ImagePicker singleton, so they apply to every later
     * grid in the process until something changes them again.
     */
    public void configure(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(300);
        imagePicker.setOutPutY(300);
    }

    /**
     * Uses the fragment's own startActivityForResult so the result returns to this fragment.
     * getActivity() must be non-null when the grant arrives, so the fragment has to still be
     * attached.
     */
    private void startGridForFragment(final Fragment fragment, final int requestCode){
        Intent intent = new Intent(fragment.getActivity(), ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    private void startGridForActivity(Activity activity, int requestCode){
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Both permission groups are requested in one call. The grid opens only from onGranted, and
     * onDenied leaves the user on the current screen with no message.
     */
    public void pickAndTake(final Fragment fragment, final int requestCode){
        PermissionHelper.requestPermissions(fragment, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted(List<String> permissions) {
                startGridForFragment(fragment, requestCode);
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        }, new String[][]{Permission.Group.CAMERA, Permission.Group.STORAGE});

    }

    public void pickAndTake(final Activity activity, final int requestCode){
        PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted(List<String> permissions) {
                startGridForActivity(activity, requestCode);
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        }, new String[][]{Permission.Group.CAMERA, Permission.Group.STORAGE});
    }

    /**
     * Asks only for read storage, and unlike pickAndTake the intent carries no TAKE extra.
     */
    public void pickImages(final Fragment fragment, final int requestCode){
        PermissionHelper.requestPermissions(fragment, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted(List<String> permissions) {
                Intent intent = new Intent(fragment.getActivity(), ImageGridActivity.class);
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public void pickImages(final Activity activity, final int requestCode){
        PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted(List<String> permissions) {
                Intent intent = new Intent(activity, ImageGridActivity.class);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }
}
