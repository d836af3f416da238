/*
 * Builds and shows three title-less dialogs from binding layouts: a plain alert, a reward-points
 * notice, and a forgot-password form that sends the email to the server. For the first two, the
 * button first closes its dialog and then runs the caller's listener. The form checks its field in
 * order (empty, email format, network) and sends the request only if all of them pass. Only a
 * response with status 1 closes the form; any other outcome shows a toast and leaves it open.
 */
package com.rentetec.cashonhand.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.rentetec.cashonhand.CashPoint;
import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.databinding.DialogAlertBinding;
import com.rentetec.cashonhand.databinding.DialogRewardPointBinding;
import com.rentetec.cashonhand.databinding.DialogueForgetPassBinding;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogUtils {

    /**
     * The no-title feature must be requested before setContentView, as the platform refuses window
     * features once content is set.
     */
    private static Dialog createDialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    public static void showAlertDialog(Activity activity, String title, String message, final View.OnClickListener listener) {
        DialogAlertBinding binding = DialogAlertBinding.inflate(LayoutInflater.from(activity));
        final Dialog dialog = createDialog(activity, binding.getRoot());
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        // The dialog is dismissed before the listener runs; a null listener throws here, after the
        // dialog is already gone.
        binding.btnOkay.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        dialog.show();
    }

    public static void showRewardPointDialog(Activity activity, String points, String message, final View.OnClickListener listener) {
        DialogRewardPointBinding binding = DialogRewardPointBinding.inflate(LayoutInflater.from(activity));
        final Dialog dialog = createDialog(activity, binding.getRoot());
        binding.tvPoint.setText(points);
        binding.tvMessage.setText(message);
        binding.btnCool.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        dialog.show();
    }

    public static void showforgetdialogue(Activity activity) {
        final DialogueForgetPassBinding binding = DialogueForgetPassBinding.inflate(LayoutInflater.from(activity));
        final Dialog dialog = createDialog(activity, binding.getRoot());
        binding.btnSend.setOnClickListener(v -> {
            Validations validations = new Validations();
            // The first failing check decides which toast appears, so an empty field never reaches
            // the email-format check.
            if (validations.isEmpty(binding.edtEmailAddress)) {
                new MakeToast(R.string.please_fill_all_field);
            } else if (!validations.isEmail(binding.edtEmailAddress)) {
                new MakeToast(R.string.validEmail);
            } else if (!CashPoint.isNetConnectionAvailable()) {
                new MakeToast(R.string.label_check_internet);
            } else {
                // The email is sent as typed, without the trimming the checks above applied.
                CashPoint.getClient().create(ApiInterface.class)
                        .forgetPassword("forgot_password", binding.edtEmailAddress.getText().toString())
                        .enqueue(new Callback<UserModel>() {
                            @Override
                            public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                                // Retrofit gives a null body for a non-2xx response or an empty
                                // body, which leads to the generic retry toast.
                                UserModel model = response.body();
                                if (model != null) {
                                    new MakeToast(model.message);
                                    // The server's message is shown whatever the status; only
                                    // status 1 closes the form, so the user can retry otherwise.
                                    if (model.status == 1) {
                                        dialog.dismiss();
                                    }
                                } else {
                                    new MakeToast(R.string.label_please_try_again_later);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                                Log.e("====", t.toString());
                                new MakeToast(R.string.label_please_try_again_later);
                            }
                        });
            }
        });
        dialog.show();
    }
}
