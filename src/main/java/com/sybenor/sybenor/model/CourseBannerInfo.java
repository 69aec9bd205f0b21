/*
 * Holds one banner row of the course page: what kind of row it is and the ad resources it shows.
 */
package com.sybenor.sybenor.model;

import java.util.List;

/**
 * 课程页 banner 列表
 */
public class CourseBannerInfo extends BaseObject {

    /**
     * 列表行类型：0 顶部 banner，1 资源中心 banner（本地设置）
     */
    public int flag;

    public List<ADListModel.Resource> banners;
}
