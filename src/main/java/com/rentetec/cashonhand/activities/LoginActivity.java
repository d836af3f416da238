/*
 * Signs the user in with email and password and, on success, saves the returned profile to
 * SharedPrefs and replaces itself with HomeActivity. The login button runs local checks in a fixed
 * order before requestForLogin is called, and requestForLogin relies on that check for the
 * network. The saved keys are the ones other screens read: UserId for their requests, UserCode for
 * the invite screen, and the points total for the home label. The screen also opens registration
 * and a forgot-password dialog.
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
import com.rentetec.cashonhand.databinding.ActivityLoginBinding;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.CustomProgressDialog;
import com.rentetec.cashonhand.utils.DialogUtils;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.utils.Validations;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validations validations = new Validations();
                // Checks stop at the first failure, each with its own toast: both fields filled,
                // then email format, then the password rule, then the network; only when all pass
                // is a request sent.
                if (!validations.isEmpty(binding.edtEmailAddress) && !validations.isEmpty(binding.edtPassword) ){
                    if (validations.isEmail(binding.edtEmailAddress)) {
                        if (validations.isValidPassword(binding.edtPassword)) {
                            // The network is checked here because requestForLogin does not check
                            // it itself.
                            if (CashPoint.isNetConnectionAvailable()) {
                                requestForLogin();
                            } else {
                                new MakeToast(getString(R.string.label_check_internet));
                            }
                        } else {
                            new MakeToast(R.string.more_then_5);
                        }
                    }else{
                        new MakeToast(R.string.validEmail);
                    }
                }else {
                    new MakeToast(R.string.please_fill_all_field);
                }
            }
        });

        binding.llRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts registration without finishing, so back returns to this login screen.
                startActivity(new Intent(LoginActivity.this,RegistationActivity.class));
            }
        });

        binding.tvForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot-password flow starts in a dialog from DialogUtils, built with this
                // activity.
                DialogUtils.showforgetdialogue(LoginActivity.this);
            }
        });
    }

    private void requestForLogin() {
        CustomProgressDialog progressDialog = new CustomProgressDialog();
        progressDialog.show(getSupportFragmentManager(), "tag");
        // Both fields are sent exactly as typed; nothing here trims them.
        CashPoint.getClient().create(ApiInterface.class).
                logIn("login", binding.edtEmailAddress.getText().toString(),binding.edtPassword.getText().toString())
                .enqueue(new Callback<UserModel>() {
                    @Override
                    public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                        progressDialog.cancel();
                        UserModel model = response.body();
                        if (model != null) {
                            if (model.status == 1) {
                                // A status of 1 without a data object is treated like a failed
                                // call, so nothing is saved.
                                if (model.data != null) {
                                        // Each profile field overwrites the value saved under its
                                        // key, so a new login replaces the previous user's id,
                                        // email, phone, code, name and points.
                                        SharedPrefs.putInteger("UserId", model.data.userId);
                                        SharedPrefs.putString("EmailAddress", model.data.email);
                                        SharedPrefs.putString("Phone", model.data.phone);
                                        SharedPrefs.putString("UserCode", model.data.usercode);
                                        SharedPrefs.putString("UserName", model.data.username);
                                        SharedPrefs.setPoints(model.data.totalEarnPoints);
                                    // Finishing after starting HomeActivity removes login from the
                                    // back stack, so back on the home screen does not return here.
                                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                    finish();
                                }else{
                                    new MakeToast(getString(R.string.label_please_try_again_later));
                                }
                            } else {
                                // A non-1 status shows the server's own message as the toast text.
                                new MakeToast(model.message);
                            }
                        } else {
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                        // The progress dialog is cancelled on failure too, so it closes however
                        // the request ends.
                        progressDialog.cancel();
                        Log.e("====", t.toString());
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                });
    }

    /**
     * Sends the email field to the forgot_password action and handles the reply like a login:
     * status 1 with data saves the profile and opens HomeActivity, status 1 without data or a
     * missing body gives a retry toast, and any other status shows the server's message. Unlike
     * requestForLogin, it checks the network itself.
     */
    private void requestForForgetPassword() {
        if (CashPoint.isNetConnectionAvailable()) {
            CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            CashPoint.getClient().create(ApiInterface.class).
                    forgetPassword("forgot_password",binding.edtEmailAddress.getText().toString())
                    .enqueue(new Callback<UserModel>() {
                        @Override
                        public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                            progressDialog.cancel();
                            UserModel model = response.body();
                            if (model != null) {
                                if (model.status == 1) {
                                    if (model.data != null) {
                                        SharedPrefs.putInteger("UserId", model.data.userId);
                                        SharedPrefs.putString("EmailAddress", model.data.email);
                                        SharedPrefs.putString("Phone", model.data.phone);
                                        SharedPrefs.putString("UserCode", model.data.usercode);
                                        SharedPrefs.putString("UserName", model.data.username);
                                        SharedPrefs.setPoints(model.data.totalEarnPoints);
                                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                        finish();
                                    }else{
                                        new MakeToast(getString(R.string.label_please_try_again_later));
                                    }
                                } else {
                                    new MakeToast(model.message);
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
            // Offline, no dialog is opened and no request is sent.
            new MakeToast(R.string.label_check_internet);
        }

    }
}
