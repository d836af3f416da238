/*
 * Gson target for a voucher list response: a status, a message and a list of vouchers, each with
 * redeem points, price, coupon code and type, id and title.
 */
package com.rentetec.cashonhand.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftVoucherModel {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    /**
     * Left null by Gson when the response has no data key, so check before iterating.
     */
    @SerializedName("data")
    public List<DataItem> data;

    public class DataItem {
        @SerializedName("voucher_redeem_point")
        public int voucherRedeemPoint;
        @SerializedName("price")
        public int price;
        @SerializedName("coupon_code")
        public String couponCode;
        @SerializedName("coupon_type")
        public String couponType;
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
    }
}
