/*
 * Declares the Retrofit endpoints for the backend. Every method posts a form-encoded body to the
 * same index.php path, so the server can tell requests apart only by the action field each method
 * sends first. Each method returns an unexecuted Call that the caller must execute or enqueue.
 * Account, earning and voucher-redeem requests decode into UserModel, while points, gift vouchers
 * and credit history each decode into their own model.
 */
package com.rentetec.cashonhand.wsutils;

import com.rentetec.cashonhand.models.CreditHistoryModel;
import com.rentetec.cashonhand.models.GetPointsModel;
import com.rentetec.cashonhand.models.GiftVoucherModel;
import com.rentetec.cashonhand.models.UserModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("index.php")
    Call<UserModel> registration(@Field("action") String action, @Field("email") String email,
                                 @Field("password") String password, @Field("username") String username, @Field("phone") String phone);


    @FormUrlEncoded
    @POST("index.php")
    Call<UserModel> logIn(@Field("action") String action, @Field("email") String email,
                         @Field("password") String password);

    @FormUrlEncoded
    @POST("index.php")
    Call<UserModel> forgetPassword(@Field("action") String action, @Field("email") String email);

    /**
     * verifyEarn, dailyEarn and gameQuiz share action, earn_type and user_id and differ only in
     * the fourth field; here it is the usercode.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<UserModel> verifyEarn(@Field("action") String action, @Field("earn_type") String earnType,
                               @Field("user_id") int userId, @Field("usercode") String usercode);

    /**
     * daily_points goes as a String, so any number formatting is left to the caller.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<UserModel> dailyEarn(@Field("action") String action, @Field("earn_type") String earnType,
                              @Field("user_id") int userId, @Field("daily_points") String dailyPoints);

    @FormUrlEncoded
    @POST("index.php")
    Call<UserModel> gameQuiz(@Field("action") String action, @Field("earn_type") String earnType,
                              @Field("user_id") int userId, @Field("game_points") String gamePoints);


    @FormUrlEncoded
    @POST("index.php")
    Call<UserModel> redeemVoucher(@Field("action") String action, @Field("user_id") int userId,
                               @Field("voucher_code") String voucherCode);

    @FormUrlEncoded
    @POST("index.php")
    Call<GetPointsModel> getPoints(@Field("action") String action, @Field("user_id") int userId);

    /**
     * Sends only the action field, so this request carries no user id.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<GiftVoucherModel> giftVoucher(@Field("action") String action);

    @FormUrlEncoded
    @POST("index.php")
    Call<CreditHistoryModel> creditHistory(@Field("action") String action,
                                           @Field("user_id") int userId);

}
