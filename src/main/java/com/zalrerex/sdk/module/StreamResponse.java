/*
 * Top-level Gson shape of a stream lookup: a list of StreamInfo under "data" and a NetworkInfo2
 * under "network". Both fields are set by the constructor or by Gson and can afterwards only be
 * read through the getters.
 */
package com.zalrerex.sdk.module;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StreamResponse {
    @SerializedName("data")
    private ArrayList<StreamInfo> data;
    @SerializedName("network")
    private NetworkInfo2 network;

    public StreamResponse(ArrayList<StreamInfo> data, NetworkInfo2 network) {
        this.data = data;
        this.network = network;
    }

    public ArrayList<StreamInfo> getData() {
        return data;
    }

    public NetworkInfo2 getNetwork() {
        return network;
    }

}
