/*
 * Shows a fixed list of two other apps and opens the store page of whichever row is tapped, with a
 * banner ad below. onCreate builds AppModel rows from three parallel arrays and hands them to
 * MoreAppsAdapters with this activity as click listener. The adapter calls back into click with a
 * row position. The banner is loaded after a short delay and follows the activity's pause, resume
 * and destroy.
 */
package com.rentetec.cashonhand.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.adapters.MoreAppsAdapters;
import com.rentetec.cashonhand.databinding.ActivityMoreAppsBinding;
import com.rentetec.cashonhand.interfaces.ItemClickListner;
import com.rentetec.cashonhand.models.AppModel;
import com.rentetec.cashonhand.utils.CommonUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MoreAppsActivity extends BaseActivity implements ItemClickListner {

    private ActivityMoreAppsBinding binding;
    /**
     * Filled once in onCreate; click indexes it directly, so positions from the adapter match this
     * list's order.
     */
    private ArrayList<AppModel> arrayList;
    /**
     * nameArray, packageArray and imageArray are read by the same index, so all three must keep
     * the same length; the loop bound comes from nameArray alone.
     */
    private String nameArray[] = {"Boost Bracker", "Cash Stacker"};
    private String packageArray[] = {"com.techvirtual.boost_bracker", "com.techvirtual.cash_stacker"};
    private int imageArray[] = {R.drawable.bb, R.drawable.stacker};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_apps);
        arrayList = new ArrayList<>();

        for (int i = 0; i < nameArray.length; i++) {
            AppModel model = new AppModel();
            model.name = nameArray[i];
            model.desc = "Easy to play and earn money";
            model.packgeName = packageArray[i];
            model.image = imageArray[i];
            arrayList.add(model);
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rvMoreApps.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMoreApps.setAdapter(new MoreAppsAdapters(this, arrayList, this));

        // Ad setup runs 100 ms after onCreate rather than inline, posted to the main thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(MoreAppsActivity.this, CommonUtils.APP_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
            }
        }, 100);

    }

    private void openPlayStoreApplication(String id) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    @Override
    public void click(int position) {
        openPlayStoreApplication(arrayList.get(position).packgeName);
    }

    @Override
    public void onPause() {
        // The null checks guard each banner call; pause comes before super.onPause and destroy
        // before super.onDestroy.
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
}
