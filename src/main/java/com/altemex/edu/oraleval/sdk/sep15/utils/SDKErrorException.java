/*
 * Checked exception carrying an SDKError; no message is passed up, so getMessage returns null.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import com.altemex.edu.oraleval.sdk.sep15.SDKError;

public class SDKErrorException extends Exception {
    private SDKError error;

    public SDKErrorException(SDKError error) {
        this.error = error;
    }

    public SDKError getError() {
        return error;
    }
}
