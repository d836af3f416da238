/*
 * Shows the stored user's name, email and credit above a fixed, non-scrolling menu from
 * SettingAdapter. Taps arrive in click by position: 0 opens credit history, 1 calls shareApp with
 * the stored UserCode, 2 logs out.
 */
package com.rentetec.cashonhand.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.adapters.SettingAdapter;
import com.rentetec.cashonhand.databinding.ActivitySettingBinding;
import com.rentetec.cashonhand.interfaces.ItemClickListner;
import com.rentetec.cashonhand.utils.SharedPrefs;

public class SettingsActivity extends BaseActivity implements ItemClickListner {

    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.tvName.setText(SharedPrefs.getString("UserName"));
        binding.tvEmail.setText(SharedPrefs.getString("EmailAddress"));
        // The points value becomes a string by concatenation and is inserted into the label_credit
        // format.
        binding.tvCredit.setText(String.format(getString(R.string.label_credit), SharedPrefs.getPoints() + ""));

        // Overriding canScrollVertically stops the RecyclerView from scrolling by itself.
        binding.rvSetting.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvSetting.setAdapter(new SettingAdapter(this, this));
    }

    @Override
    public void click(int position) {

        // Positions other than 0 to 2 fall through the switch and do nothing.
        switch (position) {
            case 0:
                moveNextActivity(this, CreditHistoryActivity.class);
                break;
            case 1:
                shareApp(SharedPrefs.getString("UserCode"));
                break;
            case 2:
                //Log out
                SharedPrefs.getSharedPref().edit().clear().apply();
                openActivity(this, LoginActivity.class);
                break;
        }
    }
}
