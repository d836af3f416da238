/*
 * Shows the user's daily earning history. On open it fetches the list from the server for the
 * stored user id and fills a vertical list, or shows an empty-state text when there are no
 * entries. A progress dialog covers the request and is cancelled in both the response and the
 * failure callback. The banner ad is loaded 100 ms after creation and follows the activity's
 * pause, resume and destroy.
 */
package com.rentetec.cashonhand.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.rentetec.cashonhand.CashPoint;
import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.adapters.CreditHistoryAdapter;
import com.rentetec.cashonhand.databinding.ActivityCreditHistoryBinding;
import com.rentetec.cashonhand.interfaces.ItemClickListner;
import com.rentetec.cashonhand.models.CreditHistoryModel;
import com.rentetec.cashonhand.utils.CommonUtils;
import com.rentetec.cashonhand.utils.CustomProgressDialog;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditHistoryActivity extends BaseActivity implements ItemClickListner {

    private ActivityCreditHistoryBinding binding;
    /**
     * Created only when a non-empty list arrives, so it stays null after an empty or failed load.
     */
    private ArrayList<CreditHistoryModel.DataItem> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_history);

        // Posted 100 ms later, so the history request below is started before the ads are
        // initialised.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(CreditHistoryActivity.this, CommonUtils.APP_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
            }
        }, 100);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        requestForCreditHistory();
    }

    @Override
    public void onPause() {
        // The AdView follows the activity lifecycle here and in onResume and onDestroy.
        if (binding.adView != null)
            binding.adView.pause();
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
        if (binding.adView != null)
            binding.adView.destroy();
        super.onDestroy();
    }

    private void requestForCreditHistory() {
        // With no connection only a toast is shown, no dialog appears and the list keeps its
        // layout defaults.
        if (CashPoint.isNetConnectionAvailable()) {
            // Shown as a dialog fragment. Each callback cancels it first, before any other work.
            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            ApiInterface apiInterface = CashPoint.getClient().create(ApiInterface.class);
            // The action name "daily_earning_list" and the stored user id select which list the
            // server returns.
            Call<CreditHistoryModel> historyModelCall = apiInterface.creditHistory("daily_earning_list", SharedPrefs.getInteger("UserId"));
            historyModelCall.enqueue(new Callback<CreditHistoryModel>() {
                @Override
                public void onResponse(@NonNull Call<CreditHistoryModel> call, @NonNull Response<CreditHistoryModel> response) {
                    progressDialog.cancel();
                    CreditHistoryModel historyModel = response.body();
                    if (historyModel != null) {
                        // There are three outcomes. Status 1 with entries fills the list and hides
                        // the empty text, status 1 with null or empty data shows the empty text,
                        // and any other status or an unreadable body shows a retry toast.
                        if (historyModel.status == 1) {
                            if (historyModel.data != null && historyModel.data.size() > 0) {
                                binding.tvNoCredit.setVisibility(View.GONE);
                                binding.rvCredit.setVisibility(View.VISIBLE);
                                arrayList = new ArrayList<>();
                                arrayList.addAll(historyModel.data);
                                // The layout manager and adapter are set again on each successful
                                // load, and the activity is passed to the adapter as the item
                                // click listener.
                                binding.rvCredit.setLayoutManager(new LinearLayoutManager(CreditHistoryActivity.this));
                                binding.rvCredit.setAdapter(new CreditHistoryAdapter(CreditHistoryActivity.this, arrayList, CreditHistoryActivity.this));
                            } else {
                                binding.rvCredit.setVisibility(View.GONE);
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
                public void onFailure(@NonNull Call<CreditHistoryModel> call, @NonNull Throwable t) {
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
    public void click(int position) {

    }
}
