/*
 * Names the two online evaluation languages, each carrying a mode string that setMode changes for
 * every holder of that constant.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

public enum OralEvalEnum {
    OnlineCH("cn"),
    OnlineUS("en")
    ;

    private OralEvalEnum(String mode) {
        this.mode = mode;
    }

    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

}
