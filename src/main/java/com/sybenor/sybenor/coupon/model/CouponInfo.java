/*
 * Data model for a coupon list response: a list of Coupon entries whose fields the coupon row
 * reads to pick formatting, status and click behaviour.
 */
package com.sybenor.sybenor.coupon.model;

import com.sybenor.sybenor.model.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class CouponInfo extends BaseObject {


    /**
     * A non-static inner class, so each instance is tied to an enclosing CouponInfo.
     */
    public class Coupon extends BaseObject {
        public double couponPrice;

        public int couponType;
        public String Integer;

        /**
         * The row view handles 1, 2 and 3.
         */
        public int couponStatusType;
        public String serialNum;
        /**
         * The row view acts on 1 through 4.
         */
        public int useRangeType;
        public int id;
        public String remark;
        //是否使用
        public boolean bUsed;

        public String usedDatetime;

        //分发时间
        public Long distributetime;
        /**
         * Epoch milliseconds, formatted directly by the row view.
         */
        public long useStartDate;
        public long useEndDate;
        public String useRemark;
        public String name;
        public List<String> useSubjectType;

    }

    public ArrayList<Coupon> list;

}
