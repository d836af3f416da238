/*
 * Text field that applies the same asset font as the button in each constructor. It also edits the
 * EditorInfo it gives the keyboard, so the action key stays enabled.
 */
package com.rentetec.cashonhand.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class EditTextExtended extends AppCompatEditText {

    public EditTextExtended(Context context) {
        super(context);
        setFontStyle(context, null);
    }

    public EditTextExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontStyle(context, attrs);
    }

    public EditTextExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFontStyle(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
       // Must come first: super fills editorInfo, and clearing the flag below only takes effect if
       // done after that.
       InputConnection connection = super.onCreateInputConnection(editorInfo);
       // keep the IME action key available even for multi-line input
       editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
       return connection;
    }

    public void setFontStyle(Context context, AttributeSet attrs) {
        // A new Typeface is read from assets per instance; a missing font file makes construction
        // throw.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins-Regular.ttf");
        setTypeface(typeface);
    }
}
