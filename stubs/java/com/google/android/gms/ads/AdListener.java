/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (an ad service, not rebuilt here): the
 * callbacks that the ad stand-ins make.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }
}
