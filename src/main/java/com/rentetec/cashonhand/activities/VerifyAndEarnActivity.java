/*
 * Lets the signed-in user submit a friend's code to earn points, with a banner ad on the same
 * screen. onCreate binds the layout, wires the back and verify buttons, and delays ad setup. The
 * verify handler stops an empty code or the user's own stored "UserCode" on the device; any other
 * code goes to requestForVerifyAndEarn. That method sends the code with the stored "UserId"
 * through Retrofit and, on success, stores the returned total and shows the server message. The
 * lifecycle overrides pass pause, resume and destroy on to the ad view.
 */
package com.rentetec.cashonhand.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.rentetec.cashonhand.CashPoint;
import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.databinding.ActivityVerifyAndEarnBinding;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.CommonUtils;
import com.rentetec.cashonhand.utils.CustomProgressDialog;
import com.rentetec.cashonhand.utils.DialogUtils;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyAndEarnActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Generated binding for activity_verify_and_earn. It is set in onCreate and read by every
     * other method, so they all rely on onCreate having run first.
     */
    private ActivityVerifyAndEarnBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_and_earn);

        binding.ivBack.setOnClickListener(v -> finish());

        // Ad SDK setup and the first ad load run 100 ms later, on the thread that created the
        // Handler (here the main thread), after onCreate has returned.
        new Handler().postDelayed(() -> {
            MobileAds.initialize(VerifyAndEarnActivity.this, CommonUtils.APP_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);

        },100);


        binding.btnVerify.setOnClickListener(v -> {
            if(TextUtils.isEmpty(binding.edtCode.getText()))
                new MakeToast("Please enter the code.");
            else if (SharedPrefs.getString("UserCode").equalsIgnoreCase(binding.edtCode.getText().toString()))
                DialogUtils.showAlertDialog(VerifyAndEarnActivity.this, getString(R.string.app_name), getString(R.string.label_invalid_code), VerifyAndEarnActivity.this);
            else
                requestForVerifyAndEarn(binding.edtCode.getText().toString());
        });
    }

    @Override
    public void onPause() {
        if (binding.adView != null) {
            binding.adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        super.onDestroy();
    }

    private void requestForVerifyAndEarn(String code) {

        // With no connection only the check-internet MakeToast is created; no dialog or request is
        // started.
        if (CashPoint.isNetConnectionAvailable()) {

            CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");

            ApiInterface apiInterface = CashPoint.getClient().create(ApiInterface.class);

            // Sends the fixed "earning" and "friend_code" strings together with the stored user id
            // and the entered code.
            Call<UserModel> call = apiInterface.verifyEarn("earning", "friend_code", SharedPrefs.getInteger("UserId"), code);

            call.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    // The input is cleared and the progress dialog closed on every response, error
                    // replies included, before the body is checked.
                    binding.edtCode.setText("");
                    progressDialog.cancel();

                    // Retrofit gives a null body for non-2xx replies, and that case leads to the
                    // try-again message.
                    UserModel userModel = response.body();

                    if (userModel != null) {
                        if (userModel.status == 1) {
                            // totalEarnPoints must be a decimal integer string, because
                            // Integer.parseInt throws NumberFormatException otherwise.
                            SharedPrefs.setPoints(Integer.parseInt(userModel.totalEarnPoints));
                            DialogUtils.showAlertDialog(VerifyAndEarnActivity.this, getString(R.string.app_name), userModel.message, VerifyAndEarnActivity.this);
                        } else
                            DialogUtils.showAlertDialog(VerifyAndEarnActivity.this, getString(R.string.app_name), getString(R.string.label_invalid_code), VerifyAndEarnActivity.this);
                    } else
                        new MakeToast(getString(R.string.label_please_try_again_later));
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    // Network or conversion failures close the dialog, log the throwable and
                    // create the same try-again message as a null body.
                    progressDialog.cancel();
                    Log.e("====", t.toString());
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        }else
            new MakeToast(getString(R.string.label_check_internet));
    }

    /**
     * The activity is passed to DialogUtils.showAlertDialog as its View.OnClickListener; this
     * handler takes no action.
     */
    @Override
    public void onClick(View v) {

    }
}
