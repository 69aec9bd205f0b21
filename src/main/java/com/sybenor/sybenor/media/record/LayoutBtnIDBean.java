/*
 * Serializable holder of seven int ids with plain getters and setters. Every field starts at -1
 * until a setter replaces it.
 */
package com.sybenor.sybenor.media.record;

import java.io.Serializable;

/**
 * Being Serializable lets the whole holder travel as a single Intent or Bundle extra.
 */
public class LayoutBtnIDBean implements Serializable{

    /**
     * A value of -1 means the id was never set, and callers can test for it before use. The
     * setters accept any int, so a field can also be set back to -1.
     */
    private int recordLayoutID=-1;
    private int recordPermissionDialogID=-1;
    private int cancelDialogID=-1;
    private int btnRecordStartDrawableID=-1;
    private int btnRecordStopDrawableID=-1;
    private int btnPlayStartDrawableID=-1;
    private int btnPlayStopDrawableID=-1;

    public int getRecordLayoutID() {
        return recordLayoutID;
    }

    public void setRecordLayoutID(int recordLayoutID) {
        this.recordLayoutID = recordLayoutID;
    }

    public int getRecordPermissionDialogID() {
        return recordPermissionDialogID;
    }

    public void setRecordPermissionDialogID(int recordPermissionDialogID) {
        this.recordPermissionDialogID = recordPermissionDialogID;
    }

    public int getBtnRecordStartDrawableID() {
        return btnRecordStartDrawableID;
    }

    public void setBtnRecordStartDrawableID(int btnRecordStartDrawableID) {
        this.btnRecordStartDrawableID = btnRecordStartDrawableID;
    }

    public int getBtnRecordStopDrawableID() {
        return btnRecordStopDrawableID;
    }

    public void setBtnRecordStopDrawableID(int btnRecordStopDrawableID) {
        this.btnRecordStopDrawableID = btnRecordStopDrawableID;
    }

    public int getBtnPlayStartDrawableID() {
        return btnPlayStartDrawableID;
    }

    public void setBtnPlayStartDrawableID(int btnPlayStartDrawableID) {
        this.btnPlayStartDrawableID = btnPlayStartDrawableID;
    }

    public int getBtnPlayStopDrawableID() {
        return btnPlayStopDrawableID;
    }

    public void setBtnPlayStopDrawableID(int btnPlayStopDrawableID) {
        this.btnPlayStopDrawableID = btnPlayStopDrawableID;
    }

    public int getCancelDialogID() {
        return cancelDialogID;
    }

    public void setCancelDialogID(int cancelDialogID) {
        this.cancelDialogID = cancelDialogID;
    }
}
