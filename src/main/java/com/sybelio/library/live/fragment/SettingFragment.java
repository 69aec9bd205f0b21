/*
 * Shows whether the camera and audio-record permissions are granted and sends the user to the
 * app's page in system settings to change them. onViewCreated binds four TextViews and wires both
 * buttons to the same click handler. refreshState reads both permissions and rewrites all four
 * labels. It runs when the view is created, on resume and when the fragment is shown again, so
 * coming back from the settings page updates the labels.
 */
package com.sybelio.library.live.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.utils.LiveCheckPermissionUtils;

/**
 * Setting panel of the older student classroom: whether the camera and the microphone may be used
 * in class (needed to go on stage). Each button opens the app's system settings page, and the
 * state is read again whenever the panel comes back.
 */
@Deprecated
public class SettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onViewCreated; refreshState treats a null tvCameraInfo as the sign that the view does
     * not exist yet.
     */
    private TextView tvCameraInfo;
    private TextView tvMicroInfo;
    private TextView btCamera;
    private TextView btMicro;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCameraInfo = (TextView) view.findViewById(R.id.live_setting_camera_info);
        tvMicroInfo = (TextView) view.findViewById(R.id.live_setting_micro_info);
        btCamera = (TextView) view.findViewById(R.id.live_setting_camera_bt);
        btMicro = (TextView) view.findViewById(R.id.live_setting_micro_bt);
        // Both buttons share one listener, and onClick never checks which was pressed, because
        // both open the same settings page.
        btCamera.setOnClickListener(this);
        btMicro.setOnClickListener(this);
        refreshState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after returning from the system settings page, where the user may have granted or
        // revoked a permission.
        refreshState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so a fragment that is shown again
        // refreshes here.
        if (!hidden) {
            refreshState();
        }
    }

    private void refreshState() {
        // onResume and onHiddenChanged can arrive before onViewCreated or after the fragment has
        // lost its activity; in both cases the labels are left as they are.
        if (tvCameraInfo == null || getActivity() == null) {
            return;
        }
        boolean camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        // The microphone state comes from a separate helper, while the camera uses
        // checkSelfPermission directly.
        boolean micro = LiveCheckPermissionUtils.isHasAudioRecordPermission(getActivity());
        tvCameraInfo.setText(camera ? "摄像头已开启" : "摄像头未开启");
        tvMicroInfo.setText(micro ? "麦克风已开启" : "麦克风未开启");
        // Each button follows its own permission, so one can show the granted text while the other
        // shows the not-granted text.
        btCamera.setText(camera ? "已开启" : "去开启");
        btMicro.setText(micro ? "已开启" : "去开启");
    }

    @Override
    public void onClick(View v) {
        // Builds a package URI from this app's name so the system opens this app's details page,
        // where permissions are switched by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getActivity().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
