/*
 * Collects sign-up details, checks them locally and submits them to the server. On success it
 * saves the returned user to SharedPrefs and starts HomeActivity as the only screen in a new task.
 * Validation runs in a fixed order and stops at the first failing check, showing one toast for it.
 * The network call is asynchronous through Retrofit, with a progress dialog shown before it and
 * cancelled in both callbacks.
 */
package com.rentetec.cashonhand.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.rentetec.cashonhand.CashPoint;
import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.databinding.ActivityRegestationBinding;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.CustomProgressDialog;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.utils.Validations;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import retrofit2.Call;
import retrofit2.Response;

public class RegistationActivity extends BaseActivity {

    private ActivityRegestationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_regestation);

        binding.btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Validations validations = new Validations();

                // All five fields are checked for emptiness first; only then do format checks run,
                // in the order email, phone, password rule, password match, then connectivity. For
                // example, a bad email together with mismatched passwords shows only the email
                // message.
                if (!validations.isEmpty(binding.edtUserName) &&
                        !validations.isEmpty(binding.edtEmailAddress) &&
                        !validations.isEmpty(binding.edtPhoneNumber) &&
                        !validations.isEmpty(binding.edtPassword) &&
                        !validations.isEmpty(binding.edtConfirmPassword)) {

                    if (validations.isEmail(binding.edtEmailAddress)) {
                        if (validations.isValidPhoneNumber(binding.edtPhoneNumber)) {

                            if (validations.isValidPassword(binding.edtPassword)) {

                                if (validations.isSamePassword(binding.edtPassword, binding.edtConfirmPassword)) {

                                    if (CashPoint.isNetConnectionAvailable()) {
                                        requestForRegistration();
                                    } else {
                                        new MakeToast(R.string.label_check_internet);
                                    }
                                } else {
                                    new MakeToast(R.string.passNotMatch);
                                }
                            } else {
                                new MakeToast(R.string.more_then_5);
                            }
                        } else {
                            new MakeToast(R.string.validPhone);
                        }
                    } else {
                        new MakeToast(R.string.validEmail);
                    }

                } else {
                    new MakeToast(R.string.please_fill_all_field);
                }
            }
        });

        binding.llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Field values are read at call time, so they are the ones that were just validated.
     */
    private void requestForRegistration() {
        final CustomProgressDialog progressDialog = new CustomProgressDialog();
        progressDialog.show(getSupportFragmentManager(), "tag");
        // The strings follow the "registration" action by position: email, password, user name,
        // phone; this order must match the parameter list of ApiInterface.registration.
        CashPoint.getClient().create(ApiInterface.class).
                registration("registration",
                        binding.edtEmailAddress.getText().toString(),
                        binding.edtPassword.getText().toString(),
                        binding.edtUserName.getText().toString(),
                        binding.edtPhoneNumber.getText().toString()).enqueue(new retrofit2.Callback<UserModel>() {
            @Override
            public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {

                // The dialog is dismissed before any branch runs, whatever the body holds.
                progressDialog.cancel();
                UserModel model = response.body();
                // A null body (as Retrofit gives for a non-2xx reply) and a status 1 reply without
                // data both show the generic retry toast; any other status shows the server's own
                // message.
                if (model != null) {
                    if (model.status == 1) {
                        if (model.data != null) {
                            // These keys are read elsewhere: SettingsActivity shows UserName and
                            // EmailAddress and shares UserCode, and the spinner and offer screens
                            // send UserId with each earning request.
                            SharedPrefs.putString("UserName", model.data.username);
                            SharedPrefs.putInteger("UserId", model.data.userId);
                            SharedPrefs.putString("EmailAddress", model.data.email);
                            SharedPrefs.putString("Phone", model.data.phone);
                            SharedPrefs.putString("UserCode", model.data.usercode);
                            SharedPrefs.setPoints(model.data.totalEarnPoints);
                            // NEW_TASK with CLEAR_TASK removes this screen and any earlier ones,
                            // so Back from home does not return to sign-up.
                            startActivity(new Intent(RegistationActivity.this, HomeActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else
                            new MakeToast(getString(R.string.label_please_try_again_later));
                    } else
                        new MakeToast(model.message);
                } else
                    new MakeToast(getString(R.string.label_please_try_again_later));

            }

            @Override
            public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                // Network errors and response conversion failures arrive here; the dialog is
                // cancelled just as in onResponse.
                progressDialog.cancel();
                Log.e("====", t.toString());
                new MakeToast(getString(R.string.label_please_try_again_later));
            }
        });
    }
}
