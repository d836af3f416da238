/*
 * Shows a banner and a button that loads and then shows an interstitial ad. When the user leaves
 * the app from that ad, a fixed reward is added locally and reported to the server. The local
 * total rises first; the server call then replaces it with the server's total on status 1, or
 * subtracts the reward again on network failure. Failed interstitial loads restart
 * loadTodayOfferAdvertise, bounded by the count field.
 */
package com.rentetec.cashonhand.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.rentetec.cashonhand.CashPoint;
import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.databinding.ActivityTodayOfferBinding;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.CommonUtils;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import retrofit2.Call;
import retrofit2.Response;

public class TodayOfferActivity extends BaseActivity {

    private ActivityTodayOfferBinding binding;
    private InterstitialAd mInterstitialAd;
    /**
     * Counts failed interstitial loads for the life of the activity and is never reset, so once
     * five failures have accumulated across button presses, later failures are not retried.
     */
    private int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_today_offer);

        // The banner loads 100 ms after onCreate, separately from the interstitial.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(TodayOfferActivity.this, CommonUtils.APP_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
            }
        }, 100);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTodayOfferAdvertise();
            }
        });

    }

    @Override
    public void onPause() {
        if (binding.adView != null)
            binding.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adView != null)
            binding.adView.resume();
    }

    @Override
    public void onDestroy() {
        if (binding.adView != null)
            binding.adView.destroy();
        super.onDestroy();
    }

    /**
     * Each call builds a new InterstitialAd for the INTERTIATAL_ID3 unit and replaces
     * mInterstitialAd, so the listener's isLoaded check reads the latest instance.
     */
    public void loadTodayOfferAdvertise() {

        MobileAds.initialize(this, CommonUtils.APP_ID);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(CommonUtils.INTERTIATAL_ID3);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The ad is shown as soon as it finishes loading, so one button press leads
                // straight to the ad.
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                count++;
                // Retry loading until five attempts have failed
                if (count < 5) {
                    loadTodayOfferAdvertise();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            // Leaving the app is treated as the reward event, and points are added before the
            // request. For example, if TODAY_OFFER parses to n, the total rises by n here and
            // onFailure takes n back.
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("====onAdd ", " LeftApplication");
                SharedPrefs.addPoints(Integer.parseInt(UserModel.TODAY_OFFER));
                requestForTodayOffers(UserModel.TODAY_OFFER);
            }

            // Closing the ad adds no points and starts no new load.
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("====onAdd Click", " yeas");
            }

        });
    }

    /**
     * amount is sent as is under "earning" and "today_offer" with the stored UserId; onFailure
     * parses it to undo the earlier addition.
     */
    private void requestForTodayOffers(String amount) {
        if (CashPoint.isNetConnectionAvailable()) {
            CashPoint.getClient().create(ApiInterface.class).
                    gameQuiz("earning", "today_offer", SharedPrefs.getInteger("UserId"), amount).enqueue(new retrofit2.Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    UserModel model = response.body();
                    if (model != null) {
                        // On status 1 the server's total replaces the local one, which also
                        // settles the points added in onAdLeftApplication.
                        if (model.status == 1)
                            SharedPrefs.setPoints(Integer.parseInt(model.totalEarnPoints));
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    Log.e("====", t.toString());
                    // not recorded: take back the points added before the request
                    SharedPrefs.addPoints(-Integer.parseInt(amount));
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }
}
