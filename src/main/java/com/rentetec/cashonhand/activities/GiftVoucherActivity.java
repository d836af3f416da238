/*
 * Fetches the gift voucher list from the server, shows it in a RecyclerView, and redeems a voucher
 * when the user taps one. requestForGiftVoucher fills arrayList and hands it to GiftVoucherAdapter
 * with this activity as the ItemClickListner, so a tap comes back through click(pos), which looks
 * up the coupon code in that same list and calls requestForRedeemVoucher. A successful redeem
 * stores the server's new point total in SharedPrefs, where other screens read it. A banner ad is
 * loaded shortly after creation and follows the activity's pause, resume and destroy.
 */
package com.rentetec.cashonhand.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.rentetec.cashonhand.CashPoint;
import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.adapters.GiftVoucherAdapter;
import com.rentetec.cashonhand.databinding.ActivityGiftVoucherBinding;
import com.rentetec.cashonhand.interfaces.ItemClickListner;
import com.rentetec.cashonhand.models.GiftVoucherModel;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.CommonUtils;
import com.rentetec.cashonhand.utils.CustomProgressDialog;
import com.rentetec.cashonhand.utils.DialogUtils;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftVoucherActivity extends BaseActivity implements ItemClickListner, View.OnClickListener {

    private ActivityGiftVoucherBinding binding;
    /**
     * Backs the adapter and is read by click, so positions reported by the adapter index straight
     * into it; it stays null until the first non-empty list arrives.
     */
    private ArrayList<GiftVoucherModel.DataItem> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_voucher);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request is asynchronous: onCreate returns at once and the list or the empty-state
        // text is set later in the callback, so binding must already be assigned here.
        requestForGiftVoucher();

        // Ad setup is posted through a Handler on this thread and runs 100 ms later, after
        // onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                MobileAds.initialize(GiftVoucherActivity.this, CommonUtils.APP_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
            }
        }, 100);
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call, while onResume resumes it only after
        // the superclass call, so the ad stops first on the way out and starts last on the way in.
        if (binding.adView != null) {
            binding.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void click(int pos) {
        // pos is the adapter position of the tapped row; with three vouchers, a tap on the second
        // row gives pos 1 and redeems arrayList.get(1).couponCode.
        requestForRedeemVoucher(arrayList.get(pos).couponCode);
    }

    private void requestForGiftVoucher() {
        // Offline, only a toast is shown and no progress dialog is opened, so nothing is left to
        // dismiss.
        if (CashPoint.isNetConnectionAvailable()) {
            CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            CashPoint.getClient().create(ApiInterface.class).
                    giftVoucher("offer_list")
                    .enqueue(new Callback<GiftVoucherModel>() {
                        @Override
                        public void onResponse(@NonNull Call<GiftVoucherModel> call, @NonNull Response<GiftVoucherModel> response) {
                            // The dialog is cancelled first in both callbacks, so it closes on
                            // every outcome, including a missing body or a failure.
                            progressDialog.cancel();
                            GiftVoucherModel model = response.body();
                            if (model != null) {
                                if (model.status == 1) {
                                    // Null or empty data shows the no-credit text instead of the
                                    // list; a non-1 status or a missing body gives only a retry
                                    // toast and leaves the views as they were.
                                    if (model.data != null && model.data.size() > 0) {
                                        binding.tvNoCredit.setVisibility(View.GONE);
                                        binding.rvGiftVoucher.setVisibility(View.VISIBLE);
                                        // A new list, layout manager and adapter are built on each
                                        // successful load, so the adapter and click always share
                                        // the same list instance.
                                        arrayList = new ArrayList<>();
                                        arrayList.addAll(model.data);
                                        binding.rvGiftVoucher.setLayoutManager(new LinearLayoutManager(GiftVoucherActivity.this));
                                        binding.rvGiftVoucher.setAdapter(new GiftVoucherAdapter(GiftVoucherActivity.this, arrayList, GiftVoucherActivity.this));
                                    } else {
                                        binding.rvGiftVoucher.setVisibility(View.GONE);
                                        binding.tvNoCredit.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    new MakeToast(getString(R.string.label_please_try_again_later));
                                }
                            } else {
                                new MakeToast(getString(R.string.label_please_try_again_later));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<GiftVoucherModel> call, @NonNull Throwable t) {
                            progressDialog.cancel();
                            Log.e("====", t.toString());
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    private void requestForRedeemVoucher(String code) {
        if (CashPoint.isNetConnectionAvailable()) {
            CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            // Sends the tapped coupon code together with the user id saved in SharedPrefs at
            // login.
            CashPoint.getClient().create(ApiInterface.class).
                    redeemVoucher("redeem_voucher", SharedPrefs.getInteger("UserId"), code)
                    .enqueue(new Callback<UserModel>() {
                        @Override
                        public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                            progressDialog.cancel();
                            UserModel model = response.body();
                            if (model != null) {
                                if (model.status == 1) {
                                    // Only a successful redeem with a non-empty totalEarnPoints
                                    // overwrites the stored points; an empty value keeps the old
                                    // total.
                                    if (!TextUtils.isEmpty(model.totalEarnPoints)) {
                                        SharedPrefs.setPoints(Integer.parseInt(model.totalEarnPoints));
                                    }
                                    // Both status branches show the server's message in the same
                                    // dialog with this activity as the last argument; only the
                                    // success branch has updated the points first.
                                    DialogUtils.showAlertDialog(GiftVoucherActivity.this, getString(R.string.app_name), model.message, GiftVoucherActivity.this);
                                } else {
                                    DialogUtils.showAlertDialog(GiftVoucherActivity.this, getString(R.string.app_name), model.message, GiftVoucherActivity.this);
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

    @Override
    public void onClick(View v) {

    }
}
