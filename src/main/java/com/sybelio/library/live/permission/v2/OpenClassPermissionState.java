/*
 * Pairs each permission scenario with a request code and the permission group it needs. It also
 * maps a returned request code back to its scenario. The dispatcher sends getRequestCode with the
 * system request and uses permission(int) to recognise the result.
 */
package com.sybelio.library.live.permission.v2;

public enum  OpenClassPermissionState {
    ALL_IN_ACTIVITY_CREATE(10010, OpenClassPermissionConfig.PERMISSION_ALL),
    ALL_IN_ACTIVITY_RESUME(10011, OpenClassPermissionConfig.PERMISSION_FILE),
    ALL_IN_ACCEPT_STAGE(10012, OpenClassPermissionConfig.PERMISSION_ALL),
    ALL_IN_FOURCE_STAGE(10013, OpenClassPermissionConfig.PERMISSION_ALL),
    CAMERA_IN_ANLY(10014, OpenClassPermissionConfig.PERMISSION_CAMERA),
    AUDIO_IN_ANLY(10015, OpenClassPermissionConfig.PERMISSION_AUDIO),
    FILE_IN_ANLY(10016, OpenClassPermissionConfig.PERMISSION_FILE),
    FILE_IN_ACTIVITY_CREATE(10017, OpenClassPermissionConfig.PERMISSION_FILE),
    FILE_IN_ACTIVITY_RESUME(10018, OpenClassPermissionConfig.PERMISSION_FILE),
    AUDIO_IN_VOICE_READ(10019, OpenClassPermissionConfig.PERMISSION_AUDIO),
    AUDIO_IN_VOICE_SCORE(10020, OpenClassPermissionConfig.PERMISSION_AUDIO);
    OpenClassPermissionState(int requestCode, String[] permission) {
        this.requestCode = requestCode;
        this.permission = permission;
    }
    /**
     * Both fields have setters, and each enum constant is a single shared instance, so a change
     * affects every user of that constant for the rest of the process.
     */
    private int requestCode;
    private String[] permission;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String[] getPermission() {
        return permission;
    }

    public void setPermission(String[] permission) {
        this.permission = permission;
    }

    /**
     * Matches fixed literals rather than the current requestCode fields. A new constant therefore
     * needs its own case here, and a code changed through setRequestCode is not found.
     */
    public static OpenClassPermissionState permission(int requestCode) {
        switch (requestCode) {
            case 10010:
                return ALL_IN_ACTIVITY_CREATE;
            case 10011:
                return ALL_IN_ACTIVITY_RESUME;
            case 10012:
                return ALL_IN_ACCEPT_STAGE;
            case 10013:
                return ALL_IN_FOURCE_STAGE;
            case 10014:
                return CAMERA_IN_ANLY;
            case 10015:
                return AUDIO_IN_ANLY;
            case 10016:
                return FILE_IN_ANLY;
            case 10017:
                return FILE_IN_ACTIVITY_CREATE;
            case 10018:
                return FILE_IN_ACTIVITY_RESUME;
            case 10019:
                return AUDIO_IN_VOICE_READ;
            case 10020:
                return AUDIO_IN_VOICE_SCORE;
        }
        // Null marks a code that belongs to no scenario; onRequestPermissionsResult returns early
        // on it.
        return null;
    }
}
