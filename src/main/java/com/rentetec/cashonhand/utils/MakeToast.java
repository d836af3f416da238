/*
 * Creating an instance at once shows a short, centered toast through CashPoint's context, from
 * either a text or a string resource id.
 */
package com.rentetec.cashonhand.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.rentetec.cashonhand.CashPoint;

public class MakeToast {

    public MakeToast(String msg) {
        Toast toast = Toast.makeText(CashPoint.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The int is taken as a string resource id; an id that does not exist throws
     * Resources.NotFoundException.
     */
    public MakeToast(int msg){
        Toast toast = Toast.makeText(CashPoint.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
