/*
 * Displays the privacy policy as HTML from a string resource, resolving any images in it through
 * HtmlResImageGetter, and closes on the back icon.
 */
package com.rentetec.cashonhand.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.databinding.ActivityPrivacyPolicyBinding;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrivacyPolicyBinding binding=DataBindingUtil.setContentView(this,R.layout.activity_privacy_policy);
        // The text comes from R.string.label_privacy_policy_content, so changing the policy means
        // editing that resource, not this code.
        binding.htmlText.setHtml(getString(R.string.label_privacy_policy_content), new HtmlResImageGetter(binding.htmlText));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });

    }
}
