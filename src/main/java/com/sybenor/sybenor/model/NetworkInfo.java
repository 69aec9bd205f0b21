package com.sybenor.sybenor.model;

/**
 * 网络信息 {
 * "addr":"中国 辽宁 沈阳",
 * "pro":"辽宁",
 * "proCode":"210000",
 * "city":"沈阳",
 * "cityCode":"210100",
 * "region":"",
 * "regionCode":""
 * }
 */
public class NetworkInfo extends BaseObject {
    /**
     * ip does not appear in the sample JSON above; region and regionCode may be empty strings.
     */
    public String ip;

    public String addr;

    public String pro;

    public String proCode;

    public String city;

    public String cityCode;

    public String region;

    public String regionCode;
}
