/*
 * Button that swaps its typeface for a regular-weight font from the app's assets in each
 * constructor. As a result, buttons created from layouts or in code show the same font.
 */
package com.rentetec.cashonhand.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class ButtonExtended extends AppCompatButton {

    public ButtonExtended(Context context) {
        super(context);
        setFontStyle(context, null);
    }

    public ButtonExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontStyle(context, attrs);
    }

    public ButtonExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFontStyle(context, attrs);
    }


    /**
     * Loads the font from getContext's assets on every call, creating a new Typeface per instance;
     * createFromAsset throws if the asset path is missing.
     */
    public void setFontStyle(Context context, AttributeSet attrs) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins-Regular.ttf");
        setTypeface(typeface);
    }
}
