/*
 * Pairs a record ID with media links; Gson maps them to the keys recordId and records.
 */
package com.sybenor.sybenor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecordBody {
    @SerializedName("recordId")
    private String recordId = "";     //记录ID
    @SerializedName("records")
    private List<MediaLinkResult> records = new ArrayList<>();

    /**
     * Replaces both field defaults with its arguments, null included.
     */
    public RecordBody(String recordId, List<MediaLinkResult> records) {
        this.recordId = recordId;
        this.records = records;
    }
}
