/*
 * Gson target for user responses: a status, a message, the total points as a string, and a nested
 * Data object holding account details. Its own points total is parsed as an int.
 */
package com.rentetec.cashonhand.models;

import com.google.gson.annotations.SerializedName;

public class UserModel {

    /**
     * Public non-final statics, so any code can change these point amounts at runtime, and the new
     * value is seen app-wide.
     */
    public static String TODAY_OFFER = "10";
    public static String DAILY_POINTS = "10";
    public static String GAME_POINTS = "20";

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("total_earn_points")
    public String totalEarnPoints;
    @SerializedName("data")
    public Data data;

    public class Data {
        @SerializedName("email")
        public String email;
        @SerializedName("phone")
        public String phone;
        @SerializedName("user_id")
        public int userId;

        @SerializedName("usercode")
        public String usercode;
        /**
         * Same JSON key as the outer field but typed int, so within this object Gson expects a
         * number.
         */
        @SerializedName("total_earn_points")
        public int totalEarnPoints;
        @SerializedName("username")
        public String username;
    }
}
