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
            // Name fields are compared null-safely, so a null provinceName, cityName,
            // countryName, detailAddress, mobile or name only equals another null.
            return
                    this.provinceCode == another.provinceCode &&
                    this.cityCode == another.cityCode &&
                    this.countryCode == another.countryCode &&
                    eq(this.provinceName, another.provinceName) &&
                    eq(this.cityName, another.cityName) &&
                    eq(this.countryName, another.countryName) &&
                    eq(this.detailAddress, another.detailAddress) &&
                    eq(this.mobile, another.mobile) &&
                    eq(this.name, another.name);
        }

        private static boolean eq(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }

        private static int hash(String s) {
            return s == null ? 0 : s.hashCode();
        }

        /**
         * Built from the same nine fields as equals so equal addresses hash equally; a null
         * string field hashes as 0.
         */
        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + provinceCode;
            result = 31 * result + cityCode;
            result = 31 * result + countryCode;
            result = 31 * result + hash(provinceName);
            result = 31 * result + hash(cityName);
            result = 31 * result + hash(countryName);
            result = 31 * result + hash(detailAddress);
            result = 31 * result + hash(mobile);
            result = 31 * result + hash(name);
            return result;
        }
    }

}
