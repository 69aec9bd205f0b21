/*
 * Gson-mapped record of network details: location, ISP and IP, each bound to the JSON key of the
 * same name. StreamResponse carries one next to its stream list. The constructor sets all three,
 * and each setter replaces one.
 */
package com.zalrerex.sdk.module;

import com.google.gson.annotations.SerializedName;

public class NetworkInfo2 {
    @SerializedName("location")
    private String location;
    @SerializedName("isp")
    private String isp;
    @SerializedName("ip")
    private String ip;

    public NetworkInfo2(String location, String isp, String ip) {
        this.location = location;
        this.isp = isp;
        this.ip = ip;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

}
