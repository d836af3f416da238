/*
 * Gson shape of a credit-history response: a status code, a message and a list of entries, each
 * holding an earning type, a point count and a date kept as a string.
 */
package com.rentetec.cashonhand.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditHistoryModel {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<DataItem> data;

    public class DataItem {
        @SerializedName("earn_type")
        public String earnType;
        @SerializedName("earn_point")
        public int earnPoint;
        @SerializedName("earn_date")
        public String earnDate;
    }
}
