/*
 * Base activity that gives subclasses helpers for navigation, app sharing and interstitial ads.
 * moveNextActivity starts the next screen and then calls loadAdvertise. The three loadAdvertise
 * methods differ only in ad unit id and failure counter: each shows the ad once it has loaded,
 * calls itself again after a failure until its counter reaches five, and adds 10 points through
 * SharedPrefs.addPoints on every click. All three write the same mInterstitialAd field, and each
 * listener shows the ad that its own call made.
 */
package com.rentetec.cashonhand.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.utils.CommonUtils;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class BaseActivity extends AppCompatActivity {
/**
 * Shared by all three loaders: each listener keeps its own ad, so a newer loader does not change
 * which ad a callback shows.
 */
private InterstitialAd mInterstitialAd;
/**
 * Failure count for loadAdvertise. Nothing shown resets it, so after five failures in this
 * activity's lifetime, later failures get no retry.
 */
private int count=0;
/**
 * Failure count for loadAdvertise2, kept separate from count.
 */
private int count2=0;
/**
 * Failure count for loadAdvertise3, kept separate from the other two.
 */
private int count3=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task, so the started activity becomes
     * its only entry and Back cannot return here; no ad is loaded on this path.
     */
    public void openActivity(Context context, Class cl)
    {
        Intent intent=new Intent(context,cl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Keeps the back stack, and requests an ad right after startActivity, using this activity as
     * the ad's context.
     */
    public void moveNextActivity(Context context, Class cl)
    {
        Intent intent=new Intent(context,cl);
        startActivity(intent);
        loadAdvertise();

    }
    public void shareApp(String code)
    {
        // Any exception, for example when no app can handle the share intent, is caught and
        // dropped, so a failed share fails silently.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The store link is built from getPackageName, so it always names the package that is
            // actually installed.
            intent.putExtra(Intent.EXTRA_TEXT, "Download Cash On Hand and Verify with " + code + " this code to get 100 Credits.\nDownload from below link https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "choose one"));
        }catch(Exception e){}
    }


    /**
     * Every call initialises MobileAds again and replaces mInterstitialAd with a fresh object
     * before requesting an ad.
     */
    public void loadAdvertise() {
        MobileAds.initialize(this, CommonUtils.APP_ID);
        final InterstitialAd interstitialAd = mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(CommonUtils.INTERTIATAL_ID);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows this call's ad once it reports loaded.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Counts each failure across every call to this method, not per request.
                count++;
                // Retry until five loads have failed
                if(count<5)
                    loadAdvertise();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            // Does nothing, so closing the ad neither loads another one nor changes any counter.
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("====onAdd Click"," yeas");
                new MakeToast("Clicked");
                // Each click adds 10 points, so repeated clicks on the same ad add 10 each time.
                SharedPrefs.addPoints(10);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("====onAdd "," LeftApplication");
            }
        });
    }
    /**
     * Same flow as loadAdvertise but with unit INTERTIATAL_ID2 and count2, so its five-failure
     * limit is counted on its own.
     */
    public void loadAdvertise2() {
        MobileAds.initialize(this, CommonUtils.APP_ID);
        final InterstitialAd interstitialAd = mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(CommonUtils.INTERTIATAL_ID2);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                count2++;
                // After the fifth failure, count2 is 5, so no further retry is made.
                if(count2<5)
                    loadAdvertise2();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("====onAdd Click"," yeas");
                new MakeToast("Clicked");
                SharedPrefs.addPoints(10);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("====onAdd "," LeftApplication");
            }
        });
    }
    /**
     * Same flow again, with unit INTERTIATAL_ID3 and count3 as its own retry limit.
     */
    public void loadAdvertise3() {
        MobileAds.initialize(this, CommonUtils.APP_ID);
        final InterstitialAd interstitialAd = mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(CommonUtils.INTERTIATAL_ID3);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                count3++;
                if(count3<5)
                    loadAdvertise3();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("====onAdd Click"," yeas");
                new MakeToast("Clicked");
                // Adds the same 10 points as the other two loaders, so the reward does not depend
                // on which unit was clicked.
                SharedPrefs.addPoints(10);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("====onAdd "," LeftApplication");
            }
        });
    }
}
