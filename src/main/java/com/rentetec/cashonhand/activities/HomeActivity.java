/*
 * Home screen that shows the user's point balance and a two-column grid of actions, routing each
 * tapped grid position to a check-in request, another activity, the store page or a dialog.
 * requestForPoints asks the server for the current total, the daily check-in flag and spin
 * availability; it writes the first two to SharedPrefs and keeps the whole reply in model, which
 * click reads for the spin item. The point label is always drawn from SharedPrefs, so totals saved
 * by other screens appear when this one is restarted.
 */
package com.rentetec.cashonhand.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.rentetec.cashonhand.CashPoint;
import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.adapters.HomeAdapter;
import com.rentetec.cashonhand.databinding.ActivityHomeBinding;
import com.rentetec.cashonhand.interfaces.ItemClickListner;
import com.rentetec.cashonhand.models.GetPointsModel;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.CustomProgressDialog;
import com.rentetec.cashonhand.utils.DialogUtils;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements ItemClickListner, View.OnClickListener {

    ActivityHomeBinding binding;
    /**
     * Last reply from requestForPoints: null until it answers, set back to null when a reply has
     * no body, and left unchanged by a network failure.
     */
    GetPointsModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        // Enqueued before the label is set, but the reply arrives later, so the cached total from
        // SharedPrefs shows first and the callback overwrites it.
        requestForPoints();

        binding.tvPoint.setText("" + SharedPrefs.getPoints());
        // HomeAdapter receives this activity as its click listener; its item positions are the pos
        // values handled in click.
        binding.rvHome.setLayoutManager(new GridLayoutManager(HomeActivity.this, 2));
        binding.rvHome.setAdapter(new HomeAdapter(this, this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen, such as after a voucher redeem that stored a new total,
        // shows the latest saved points without a new request.
        binding.tvPoint.setText("" + SharedPrefs.getPoints());
    }

    @Override
    public void click(int pos) {

        // Positions 0 to 9 each map to one action; any other position does nothing.
        switch (pos) {
            case 0:
                // is_daily_earn comes from the server's reply via requestForPoints; 0 sends the
                // check-in request, any other value shows the already-checked-in dialog with no
                // request.
                if (SharedPrefs.getInteger("is_daily_earn") == 0) {
                    requestForDailyEarn();
                } else {
                    DialogUtils.showAlertDialog(HomeActivity.this, getString(R.string.app_name), getString(R.string.label_you_have_already_checkIn), HomeActivity.this);
                }
                break;

            case 1:
                moveNextActivity(HomeActivity.this, VerifyAndEarnActivity.class);
                break;

            case 2:
                moveNextActivity(HomeActivity.this, InviteFriendActivity.class);
                break;

            case 3:
                moveNextActivity(HomeActivity.this, TodayOfferActivity.class);
                break;

            case 4:
                openPlayStoreApplication();
                break;

            case 5:
                moveNextActivity(HomeActivity.this, EmojiActivity.class);
                break;
            case 6:
                moveNextActivity(HomeActivity.this, ColorQuizActivity.class);
                break;
            case 7:
                if (model == null) {
                    // the points request has not answered: ask again, and the next tap decides
                    requestForPoints();
                } else if(model.isSpinAvailable == 1) {
                    // Spin opens only when the server reported isSpinAvailable as 1; any other
                    // value shows the server's spinLimitMessage instead.
                    moveNextActivity(HomeActivity.this, SpinnerActivity.class);
                }else{
                    DialogUtils.showAlertDialog(HomeActivity.this, getString(R.string.app_name), model.spinLimitMessage, HomeActivity.this);
                }
                break;

            case 8:
                moveNextActivity(HomeActivity.this, SettingsActivity.class);
                break;

            case 9:
                moveNextActivity(HomeActivity.this, GiftVoucherActivity.class);
                break;
        }
    }

    /**
     * Builds the store link from this app's own package name, so the listing opened is always this
     * app's.
     */
    private void openPlayStoreApplication() {
        String myAppPackageName = getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myAppPackageName));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // No Play Store app installed, fall back to the browser
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myAppPackageName));
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {

        // Any click routed to this activity as a View.OnClickListener runs loadAdvertise2; every
        // showAlertDialog call in this class passes the activity as its last argument.
        loadAdvertise2();
    }

    private void requestForDailyEarn() {
        if (CashPoint.isNetConnectionAvailable()) {
            CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            // Sends the user id saved at login and the fixed UserModel.DAILY_POINTS amount to the
            // daily earn action.
            CashPoint.getClient().create(ApiInterface.class).
                    dailyEarn("earning", "daily_earn", SharedPrefs.getInteger("UserId"), UserModel.DAILY_POINTS)
                    .enqueue(new Callback<UserModel>() {
                        @Override
                        public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                            progressDialog.cancel();
                            UserModel model = response.body();
                            if (model != null) {
                                // On success the stored total is replaced by the server's and the
                                // label refreshed; a non-1 status is treated as an earlier
                                // check-in and shows the local string rather than the server
                                // message. In this class only requestForPoints writes
                                // is_daily_earn.
                                if (model.status == 1) {
                                    if (!TextUtils.isEmpty(model.totalEarnPoints)) {
                                        SharedPrefs.setPoints(Integer.parseInt(model.totalEarnPoints));
                                    }
                                    binding.tvPoint.setText("" + SharedPrefs.getPoints());
                                    DialogUtils.showAlertDialog(HomeActivity.this, getString(R.string.app_name), model.message, HomeActivity.this);
                                } else {
                                    DialogUtils.showAlertDialog(HomeActivity.this, getString(R.string.app_name), getString(R.string.label_you_have_already_checkIn), HomeActivity.this);
                                }
                            } else {
                                new MakeToast(getString(R.string.label_please_try_again_later));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                            progressDialog.cancel();
                            Log.e("====", t.toString());
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    private void requestForPoints() {
        if (CashPoint.isNetConnectionAvailable()) {
            CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            CashPoint.getClient().create(ApiInterface.class).
                    getPoints("daily_earning_check", SharedPrefs.getInteger("UserId"))
                    .enqueue(new Callback<GetPointsModel>() {
                        @Override
                        public void onResponse(@NonNull  Call<GetPointsModel> call, @NonNull Response<GetPointsModel> response) {
                            progressDialog.cancel();
                            // Assigned before the null check so the spin case in click sees
                            // exactly this reply, null included.
                            model = response.body();
                            if (model != null) {
                                if (!TextUtils.isEmpty(model.totalEarnPoints)) {
                                    SharedPrefs.setPoints(Integer.parseInt(model.totalEarnPoints));
                                }
                                // Stored so click can decide on the check-in without a request; it
                                // is written even when the points string is empty.
                                SharedPrefs.putInteger("is_daily_earn", model.isDailyEarn);
                                binding.tvPoint.setText("" + SharedPrefs.getPoints());
                                } else {
                                    new MakeToast(getString(R.string.label_please_try_again_later));
                                }
                        }

                        @Override
                        public void onFailure(@NonNull Call<GetPointsModel> call, @NonNull Throwable t) {
                            progressDialog.cancel();
                            Log.e("====", t.toString());
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }

    }
}
