/*
 * Callback an activity implements to learn whether a permission state was granted or refused.
 */
package com.sybelio.library.live.permission.v2;

public interface OpenClassPermissionRequestResult {

    public void premissionSuccess(OpenClassPermissionState permissionState);
    public void premissionFail(OpenClassPermissionState permissionState);
}
