/*
 * Holds one page of the user's orders: the orders list with paging counts and a timestamp. Order
 * defines equals and hashCode over the same ten fields, so equal orders give equal hashes and can
 * serve as HashSet or HashMap keys. Its inner Product rows carry per-segment course, price and
 * teacher details.
 */
package com.sybenor.sybenor.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

public class MyOrderInfo extends BaseObject {
    public int num;

    public long timestamp;

    public int totalElements;

    /** 我的订单列表 */
    public ArrayList<Order> orders;

    public int totalPages;

    public int size;

    /** 订单具体信息 */
    public static class Order extends BaseObject{
        /**
         * Compares every listed field except onsaleType, products, expressUrl, callback and
         * isSuccess; a String field left null matches only another null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Order order = (Order) o;
            return TextUtils.equals(payOrderId, order.payOrderId) &&
                    status == order.status &&
                    TextUtils.equals(statusDesc, order.statusDesc) &&
                    date == order.date &&
                    TextUtils.equals(price, order.price) &&
                    TextUtils.equals(courseId, order.courseId) &&
                    segmentId == order.segmentId &&
                    TextUtils.equals(outOrderId, order.outOrderId) &&
                    TextUtils.equals(courseName, order.courseName) &&
                    TextUtils.equals(expressNumber, order.expressNumber);
        }

        @Override
        public int hashCode() {
            // Starts at 17 and folds each field in as 31 * result + hash; Objects.hashCode maps a
            // null String to 0, so null fields still hash.
            int result = 17;
            result = 31 * result + Objects.hashCode(payOrderId);
            result = 31 * result + status;
            result = 31 * result + Objects.hashCode(statusDesc);
            // date is long, so the sum is computed in long and cast to int, keeping the low 32
            // bits: result 1 with date 2^32 gives 31 + 2^32, which becomes 31.
            result = (int) (31 * result + date);
            result = 31 * result + Objects.hashCode(price);
            result = 31 * result + Objects.hashCode(courseId);
            // segmentId is long too and is narrowed to int the same way.
            result = (int) (31 * result + segmentId);
            result = 31 * result + Objects.hashCode(outOrderId);
            result = 31 * result + Objects.hashCode(courseName);
            result = 31 * result + Objects.hashCode(expressNumber);
            return result;
        }

        public int status;

        /** 订单id */
        public String payOrderId;

        /** 订单状态 */
        public String statusDesc;

        public long date;

        public String price;

        public String courseId;

        public long segmentId;

        public String outOrderId;

        /**
         * Left out of equals and hashCode, so orders that differ only in this field compare equal.
         */
        public int onsaleType;

        public String courseName;

        /** 每个包含对应的课程信息 */
        public ArrayList<Product> products;

        /** 专递信息 */
        public String expressUrl;

        /** 专递单号 */
        public String expressNumber;

        public String callback;

        public String isSuccess;

        /**
         * Not static, so each Product holds a reference to an enclosing Order and needs one to be
         * created, e.g. order.new Product().
         */
        public class Product extends BaseObject{
            public float realPrice;

            public long segmentId;

            public String segmentName;

            public String startDate;

            public long productId;

            public String productName;

            public String teacherId;

            public String teacherImage;

            public String teacherName;
        }
    }
}
