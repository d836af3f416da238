/*
 * A dialog fragment whose whole content is a default ProgressBar spinner.
 */
package com.rentetec.cashonhand.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.ProgressBar;

/**
 * Shown with show(getSupportFragmentManager(), tag) while a request runs; cancel() closes it.
 */
public class CustomProgressDialog extends DialogFragment {

    public CustomProgressDialog() {
        // Set in the constructor, so back presses and outside touches never close it.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        return dialog;
    }

    public void cancel() {
        // The state-loss variant, so closing it after the activity has saved its state doesn't
        // throw.
        dismissAllowingStateLoss();
    }
}
