/*
 * Runs a spin-the-wheel game on a LuckyWheelView with twelve slots built from valueArray and
 * colorArray. The play button spins it to a randomly chosen slot when the network is up. When the
 * wheel stops, the selection listener either shows a better-luck dialog or sends the won value to
 * the server, whose reply sets the point total in SharedPrefs. Two banner ads load after a short
 * delay and follow the activity's pause, resume and destroy. Clicks passed to this activity as a
 * View listener load a further ad.
 */
package com.rentetec.cashonhand.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.rentetec.cashonhand.CashPoint;
import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.CommonUtils;
import com.rentetec.cashonhand.utils.DialogUtils;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.utils.spinner.LuckyWheelView;
import com.rentetec.cashonhand.utils.spinner.model.LuckyItem;
import com.rentetec.cashonhand.wsutils.ApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

public class SpinnerActivity extends BaseActivity implements View.OnClickListener {

    private AdView adView, adView1;

    /**
     * Slot labels in wheel order; entry i becomes slot i of data, so valueArray and colorArray
     * must stay the same length.
     */
    private String valueArray[] = {"0", "10", "9", "1", "3", "4", "8", "12", "11", "5", "50", "7"};
    /**
     * Three colors repeat in a cycle across the twelve slots.
     */
    private final int[] colorArray = new int[]{
            R.color.colorSpin1,
            R.color.colorSpin2,
            R.color.colorSpin3,
            R.color.colorSpin1,
            R.color.colorSpin2,
            R.color.colorSpin3,
            R.color.colorSpin1,
            R.color.colorSpin2,
            R.color.colorSpin3,
            R.color.colorSpin1,
            R.color.colorSpin2,
            R.color.colorSpin3
    };


    /**
     * Built once in onCreate and read again by the selection listener, so its order is the wheel's
     * order.
     */
    private final List<LuckyItem> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spinner);

        adView = findViewById(R.id.adView);
        adView1 = findViewById(R.id.adView1);
        // Both banners share one AdRequest, loaded 100 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                MobileAds.initialize(SpinnerActivity.this, CommonUtils.APP_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView1.loadAd(adRequest);
            }
        }, 100);
        final LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < valueArray.length; i++) {
            LuckyItem luckyItem = new LuckyItem();
            luckyItem.text = valueArray[i];
            luckyItem.color = ContextCompat.getColor(this, colorArray[i]);
            data.add(luckyItem);
        }
        luckyWheelView.setData(data);
        // The value from getRandomRound, 15 to 24, is set once here rather than per spin.
        luckyWheelView.setRound(getRandomRound());
        luckyWheelView.setLuckyWheelBackgrouldColor(ContextCompat.getColor(this, R.color.colorWhite));
        luckyWheelView.setLuckyWheelTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        luckyWheelView.setLuckyWheelCenterImage(getResources().getDrawable(R.drawable.white_circle));
        luckyWheelView.setLuckyWheelCursorImage(R.drawable.ic_cursor);

        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The connection is checked here before spinning, and again in
                // requestForSpinAndWin before the request.
                if (CashPoint.isNetConnectionAvailable()) {
                    //If network is available
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);
                } else {
                    new MakeToast(getString(R.string.label_check_internet));
                }
            }
        });

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {

            @Override
            public void LuckyRoundItemSelected(int index) {
                // An index of -1 gives no dialog and no request. Indices 0 and 1 both show the
                // better-luck dialog with data.get(0).text, which is "0". Any other index n sends
                // data.get(n - 1).text; for example, index 2 sends "10" and index 3 sends "9".
                if (index != -1) {
                    switch (index) {
                        case 0:
                            DialogUtils.showRewardPointDialog(SpinnerActivity.this, data.get(index).text, getString(R.string.label_better_luck), SpinnerActivity.this);
                            break;
                        case 1:
                            DialogUtils.showRewardPointDialog(SpinnerActivity.this, data.get(index - 1).text, getString(R.string.label_better_luck), SpinnerActivity.this);
                            break;
                        default:
                            requestForSpinAndWin(data.get(index -1).text);
                            break;
                    }
                }
            }
        });
    }

    /**
     * With twelve slots this is nextInt(11), giving 0 to 10; a fresh Random is made on each call.
     */
    private int getRandomIndex() {
        Random random = new Random();
        return random.nextInt(data.size() - 1);
    }

    /**
     * nextInt(10) gives 0 to 9, so the result is 15 to 24.
     */
    private int getRandomRound() {
        Random random = new Random();
        return random.nextInt(10) + 15;
    }

    /**
     * loadAdvertise2 is inherited from BaseActivity; this activity is passed to
     * showRewardPointDialog as its listener argument.
     */
    @Override
    public void onClick(View v) {
        loadAdvertise2();
    }

    /**
     * value is the slot text, sent as the earned amount with the stored UserId under "earning" and
     * "spin_win_quiz".
     */
    private void requestForSpinAndWin(final String value) {
        if (CashPoint.isNetConnectionAvailable()) {
            CashPoint.getClient().create(ApiInterface.class).
                    gameQuiz("earning", "spin_win_quiz", SharedPrefs.getInteger("UserId"), value).enqueue(new retrofit2.Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {

                    UserModel model = response.body();
                    if (model != null) {
                        if (model.status == 1) {
                            // On status 1 the dialog shows the won value and the local points are
                            // replaced with the server's total; Integer.parseInt throws
                            // NumberFormatException if totalEarnPoints is not an integer string.
                            DialogUtils.showRewardPointDialog(SpinnerActivity.this, value, getString(R.string.congratulation_you_ve_won), SpinnerActivity.this);
                            SharedPrefs.setPoints(Integer.parseInt(model.totalEarnPoints));
                        } else {
                            // Any other status shows the server message and closes the game
                            // screen.
                            new MakeToast(model.message);
                            finish();
                        }
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    Log.e("====", t.toString());
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }

    }

    @Override
    public void onPause() {
        // The banners are paused, resumed or destroyed only when both were found; pause and
        // destroy run before the super call.
        if (adView != null && adView1 != null) {
            adView.pause();
            adView1.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null && adView1 != null) {
            adView.resume();
            adView1.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null && adView1 != null) {
            adView.destroy();
            adView1.destroy();
        }
        super.onDestroy();
    }
}
