package com.sybenor.sybenor.mine.model;

import com.sybenor.sybenor.model.BaseObject;

public class RespReceiveGoodsAddressBody extends BaseObject{

    public RespReceiveGoodsAddressBody.ReceiveGoodsAddress address;

    @Override
    public String toString() {
        return "RespReceiveGoodsAddressBody{" +
                "address=" + address +
                '}';
    }

    public static class ReceiveGoodsAddress extends BaseObject{
        public String mobile;
        public String name;
        public int provinceCode = 0;
        public int cityCode = 0;
        public int countryCode = 0;
        public String provinceName;
        public String cityName;
        public String countryName;
        public String detailAddress;

        /**
         * Compares every field, so a changed mobile or name alone makes two addresses unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof RespReceiveGoodsAddressBody.ReceiveGoodsAddress)) return false;
            ReceiveGoodsAddress another = (RespReceiveGoodsAddressBody.ReceiveGoodsAddress)o;
            // Name fields are compared with this side's equals, so a null provinceName, cityName,
            // countryName, detailAddress, mobile or name on this object throws
            // NullPointerException.
            return
                    this.provinceCode == another.provinceCode &&
                    this.cityCode == another.cityCode &&
                    this.countryCode == another.countryCode &&
                    this.provinceName.equals(another.provinceName) &&
                    this.cityName.equals(another.cityName) &&
                    this.countryName.equals(another.countryName) &&
                    this.detailAddress.equals(another.detailAddress) &&
                    this.mobile.equals(another.mobile) &&
                    this.name.equals(another.name);
        }

        /**
         * Built from the same nine fields as equals so equal addresses hash equally; any null
         * string field throws here.
         */
        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + provinceCode;
            result = 31 * result + cityCode;
            result = 31 * result + countryCode;
            result = 31 * result + provinceName.hashCode();
            result = 31 * result + cityName.hashCode();
            result = 31 * result + countryName.hashCode();
            result = 31 * result + detailAddress.hashCode();
            result = 31 * result + mobile.hashCode();
            result = 31 * result + name.hashCode();
            return result;
        }
    }

}
