/*
 * Checks on the text of form fields; most of them trim surrounding spaces first, so a field
 * holding only spaces counts as empty.
 */
package com.rentetec.cashonhand.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

public class Validations {

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    public boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(text(editText));
    }

    public boolean isEmail(EditText editText) {
        return Patterns.EMAIL_ADDRESS.matcher(text(editText)).matches();
    }

    /** More than 5 characters (message more_then_5). */
    public boolean isValidPassword(EditText editText) {
        // Counts the raw, untrimmed length, so six spaces pass.
        return editText.getText().length() > 5;
    }

    /** 10 to 13 digits, with an optional leading +. */
    public boolean isValidPhoneNumber(EditText editText) {
        // The whole trimmed text must match: +919876543210 (12 digits) passes, 98765 fails, and
        // spaces or dashes inside fail.
        return text(editText).matches("\\+?[0-9]{10,13}");
    }

    public boolean isSamePassword(EditText password, EditText confirmPassword) {
        // Exact, untrimmed, case-sensitive comparison; two empty fields count as equal.
        return password.getText().toString().equals(confirmPassword.getText().toString());
    }
}
