/*
 * Shows the user's invite code saved at login, lets the user share it or copy it, and loads a
 * banner ad tied to the activity lifecycle. The code is read from SharedPrefs under UserCode both
 * for the label and for shareApp.
 */
package com.rentetec.cashonhand.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.databinding.ActivityInviteFriendBinding;
import com.rentetec.cashonhand.utils.CommonUtils;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class InviteFriendActivity extends BaseActivity {
    private ActivityInviteFriendBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friend);

        // Set once here; copyToClipBoard later copies this label's text rather than reading
        // SharedPrefs again.
        binding.tvInvite.setText( SharedPrefs.getString("UserCode"));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp( SharedPrefs.getString("UserCode"));
            }
        });

        binding.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipBoard();
            }
        });

        // Ad setup runs 100 ms after onCreate, posted through a Handler on this thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                MobileAds.initialize(InviteFriendActivity.this, CommonUtils.APP_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
            }
        }, 100);
    }

    private void copyToClipBoard() {
        // getSystemService may return null, which the else branch turns into a retry toast.
        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The label text becomes a plain-text clip that replaces whatever the clipboard held
            // before.
            ClipData clip = ClipData.newPlainText("text label", binding.tvInvite.getText());
            clipboard.setPrimaryClip(clip);
            new MakeToast("Copied");
        } else {
            new MakeToast(R.string.label_please_try_again_later);
        }
    }
    @Override
    public void onPause() {
        // Paused before the superclass call and resumed after it, so the banner stops first when
        // leaving and starts last when returning.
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
}
