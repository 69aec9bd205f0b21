/*
 * Response body for ad slots: a flag plus a list of slots, each with its display size, a
 * self-adaption value, an interval time and the list of ad resources it holds.
 */
package com.sybenor.sybenor.model;

import com.sybenor.sybenor.base.bean.BaseResponseBody;

import java.util.List;

public class ADListModel extends BaseResponseBody {

    public int flag;
    public List<ADSBean> beList;

    public class ADSBean extends BaseObject {
        public long id;
        public int slotType;
        public int selfAdaption;
        public int width;
        public int height;
        public int intervalTime;
        public List<Resource> adInfos;
    }

    public static class Resource extends BaseObject {
        public long id;
        public String subTitle;
        public String detail;
        public String imgUrl;
        public String jumpUrl;
        public int buttontype;
        public String buttonContent;
        public String buttonColor;
        public String paramContent;
        public long showTime;
    }
}
