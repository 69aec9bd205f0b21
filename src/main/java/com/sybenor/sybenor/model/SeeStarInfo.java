/*
 * Holds one page of SeeStar entries, each a type with its description, a creation time and a
 * count, wrapped in SeeStarData with paging metadata.
 */
package com.sybenor.sybenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SeeStarInfo extends BaseObject implements Serializable {
    public SeeStarData list;

    /**
     * Inner, not static, so an instance needs an enclosing SeeStarInfo; first and last are boxed
     * Boolean and read null until set, unlike the int counters, which read 0.
     */
    public class SeeStarData extends BaseObject implements Serializable{

        /**
         * 表示这是第几页
         */
        public int number;

        /**
         * 每页的大小
         */
        public int size;

        /**
         * 当前页面中实际包含的元素数量
         */
        public int numberOfElements;

        /**
         * 元素总数
         */
        public int totalElements;

        /**
         * 总页数
         */
        public int totalPages;

        /**
         * 当前页是否为数据的第一页
         */
        public Boolean first;

        /**
         * 当前页是否为数据的最后一页
         */
        public Boolean last;

        public int sort;

        public ArrayList<SeeStar> content;
    }


    public class SeeStar extends BaseObject{
        public int type;

        public String typeDesc;

        public long createDate;

        public int count;
    }
}
