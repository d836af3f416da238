/*
 * Holds ad identifiers as mutable static strings: one app id and three interstitial ad unit ids.
 */
package com.rentetec.cashonhand.utils;

public class CommonUtils {

    public static String APP_ID = "YOUR_ADMOB_APP_ID";

    public  static String INTERTIATAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public  static String INTERTIATAL_ID2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    public  static String INTERTIATAL_ID3 = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";
}
