/*
 * Holds the student's account identifiers and the values needed to sign in to the messaging
 * service, mapped by Gson under fixed JSON keys.
 */
package com.sybenor.sybenor.yiqixue.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YQXStudentInfo implements Serializable {

    /**
     * The annotations pin each JSON key to the field, so renaming a field does not change the key
     * it is read from.
     */
    @SerializedName("uid")
    private String uid;
    @SerializedName("platformSid")
    private String platformSid;
    /**
     * Read as a JSON number into a long. A value given as a quoted string or a fraction would need
     * Gson to coerce it, or parsing fails.
     */
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Stored as received and exposed unchanged through its getter; nothing in this class checks or
     * derives it.
     */
    @SerializedName("signForIM")
    private String signForIM;
    @SerializedName("zyUid")
    private String zyUid;

    public String getZyUid() {
        return zyUid;
    }

    public void setZyUid(String zyUid) {
        this.zyUid = zyUid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlatformSid() {
        return platformSid;
    }

    public void setPlatformSid(String platformSid) {
        this.platformSid = platformSid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSignForIM() {
        return signForIM;
    }

    public void setSignForIM(String signForIM) {
        this.signForIM = signForIM;
    }
}
