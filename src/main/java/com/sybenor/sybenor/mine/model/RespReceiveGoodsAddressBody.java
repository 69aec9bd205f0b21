/*
 * Wraps one ReceiveGoodsAddress as the address field of a response body. The nested address class
 * carries a contact name and mobile, three numeric region codes with their names, and a detail
 * line. It defines value equality over all nine fields, so two separately parsed copies of the
 * same address compare and hash alike.
 */
package com.sybenor.sybenor.mine.model;

import android.text.TextUtils;

import com.sybenor.sybenor.model.BaseObject;

import java.util.Objects;

public class RespReceiveGoodsAddressBody extends BaseObject{

    public RespReceiveGoodsAddressBody.ReceiveGoodsAddress address;

    @Override
    public String toString() {
        return "RespReceiveGoodsAddressBody{" +
                "address=" + address +
                '}';
    }

    /**
     * Static nested, so an address can be created and passed around without an enclosing body
     * instance.
     */
    public static class ReceiveGoodsAddress extends BaseObject{
        public String mobile;
        public String name;
        /**
         * Region codes default to 0 when not set; equals compares them directly, so 0 is matched
         * like any other code.
         */
        public int provinceCode = 0;
        public int cityCode = 0;
        public int countryCode = 0;
        public String provinceName;
        public String cityName;
        public String countryName;
        public String detailAddress;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // The instanceof test returns false for null and lets subclass instances through.
            if (!(o instanceof RespReceiveGoodsAddressBody.ReceiveGoodsAddress)) return false;
            ReceiveGoodsAddress another = (RespReceiveGoodsAddressBody.ReceiveGoodsAddress)o;
            // Name fields are compared null-safely, so a null provinceName, cityName,
            // countryName, detailAddress, mobile or name only equals another null.
            return
                    this.provinceCode == another.provinceCode &&
                    this.cityCode == another.cityCode &&
                    this.countryCode == another.countryCode &&
                    TextUtils.equals(this.provinceName, another.provinceName) &&
                    TextUtils.equals(this.cityName, another.cityName) &&
                    TextUtils.equals(this.countryName, another.countryName) &&
                    TextUtils.equals(this.detailAddress, another.detailAddress) &&
                    TextUtils.equals(this.mobile, another.mobile) &&
                    TextUtils.equals(this.name, another.name);
        }

        /**
         * Built from the same nine fields as equals so equal addresses hash equally; a null
         * string field hashes as 0.
         */
        @Override
        public int hashCode() {
            int result = 17;
            // Example: with provinceCode 1 the running value becomes 31 * 17 + 1 = 528; later
            // steps may overflow int, which only wraps the hash value.
            result = 31 * result + provinceCode;
            result = 31 * result + cityCode;
            result = 31 * result + countryCode;
            result = 31 * result + Objects.hashCode(provinceName);
            result = 31 * result + Objects.hashCode(cityName);
            result = 31 * result + Objects.hashCode(countryName);
            result = 31 * result + Objects.hashCode(detailAddress);
            result = 31 * result + Objects.hashCode(mobile);
            result = 31 * result + Objects.hashCode(name);
            return result;
        }
    }

}
