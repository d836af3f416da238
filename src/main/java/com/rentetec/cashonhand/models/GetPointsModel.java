/*
 * Gson fills these fields from a points response by their serialized names; the total arrives as a
 * string, while spin availability and daily earning are int flags.
 */
package com.rentetec.cashonhand.models;

import com.google.gson.annotations.SerializedName;

public class GetPointsModel {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("total_earn_points")
    public String totalEarnPoints;

    @SerializedName("spin_limit_message")
    public String spinLimitMessage;

    @SerializedName("is_spin_available")
    public int isSpinAvailable;
@SerializedName("is_daily_earn")
    public int isDailyEarn;
}
