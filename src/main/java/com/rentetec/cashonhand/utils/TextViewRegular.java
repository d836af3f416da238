/*
 * A text view that always uses the regular font from the app's assets; all three constructors
 * apply it right after the superclass sets up the view.
 */
package com.rentetec.cashonhand.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context) {
        super(context);
        setFontStyle(context, null);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontStyle(context, attrs);
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFontStyle(context, attrs);
    }


    public void setFontStyle(Context context, AttributeSet attrs) {
        // Reads the asset through getContext(), not the argument; attrs is ignored, and
        // createFromAsset throws if the font file is absent.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins-Regular.ttf");
        setTypeface(typeface);
    }
}
