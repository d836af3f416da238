/*
 * Binds the forget-password dialog layout to typed fields, so callers reach the inner layout, the
 * email field and the send button without looking them up by id. The static inflate methods either
 * go through DataBindingUtil with the layout resource, or inflate the view themselves and hand it
 * to bind. bind checks the root tag before constructing. The constructor walks the view tree with
 * the id table, stores the views, clears the root tag and schedules a rebind. No views are updated
 * afterwards, so the remaining overrides only keep the dirty flag.
 */
package com.rentetec.cashonhand.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.utils.ButtonExtended;
import com.rentetec.cashonhand.utils.EditTextExtended;

public class DialogueForgetPassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps a view to its slot in the bindings array; slot 0 is the root, which has no
        // entry here.
        sViewsWithIds.put(R.id.forgetLL, 1);
        sViewsWithIds.put(R.id.edtEmailAddress, 2);
        sViewsWithIds.put(R.id.btnSend, 3);
    }

    // views
    @NonNull
    public final ButtonExtended btnSend;
    @NonNull
    public final EditTextExtended edtEmailAddress;
    @NonNull
    public final LinearLayout forgetLL;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public DialogueForgetPassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 is the root slot plus the three id-mapped views, and the casts below rely on
        // the same indexes as sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSend = (ButtonExtended) bindings[3];
        this.edtEmailAddress = (EditTextExtended) bindings[2];
        this.forgetLL = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the same lock as hasPendingBindings and executeBindings, so a rebind
            // request and a flag reset cannot interleave.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings has cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock so a later invalidateAll is not lost;
            // nothing else reads the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogueForgetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogueForgetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogueForgetPassBinding) DataBindingUtil.inflate(inflater, R.layout.dialogue_forget_pass, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogueForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogueForgetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind's tag check to
        // confirm the layout.
        return bind(inflater.inflate(R.layout.dialogue_forget_pass, null, false), bindingComponent);
    }

    @NonNull
    public static DialogueForgetPassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogueForgetPassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this processed layout carries the tag "layout/dialogue_forget_pass_0";
        // passing any other view throws with the tag actually found.
        if (!"layout/dialogue_forget_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogueForgetPassBinding(bindingComponent, view);
    }
}
