/*
 * Collects request-parameter strings as constants in a nested interface, so callers and
 * ApiInterface can share one spelling of each key.
 */
package com.rentetec.cashonhand.wsutils;

public class WsClient {

    public interface inputParam{
        String ACTION = "action";
        String EMAIL = "email";
        String PASSWORD = "password";
        String USERNAME = "username";
        String PHONE = "phone";
        String FORGOT_PASSWORD = "forgot_password";
        String DAILY_EARN = "daily_earn";
        String COLOR_QUIZ = "color_quiz";
        String TODAY_OFFER = "today_offer";
        String OFFER_LIST = "offer_list";
        String SPIN_WIN_QUIZ = "spin_win_quiz";
        String EMOZI_QUIZ = "emozi_quiz";
        String EARN_TYPE = "earn_type";
        String USERCODE = "usercode";
        String USER_ID = "user_id";
        String EARNING = "earning";
        String DAILY_POINTS = "daily_points";
        String GAME_POINTS = "game_points";
        String VOUCHER_CODE = "voucher_code";
        String DAILY_EARNING_LIST = "daily_earning_list";
        String DAILY_EARNING_CHECK = "daily_earning_check";
        String FRIEND_CODE = "friend_code";
        String LOGIN = "login";
        String REDEEM_VOUCHER = "redeem_voucher";
        String REGISTRATION = "registration";
    }
}
