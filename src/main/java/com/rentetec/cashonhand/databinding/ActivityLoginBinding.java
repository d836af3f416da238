/*
 * Wraps the root of the activity_login layout and exposes its five identified child views (the two
 * input fields, the forgot text, the login button and the register row) as typed final fields
 * found in one mapBindings pass. The static table gives each view id a slot, and the constructor
 * casts each slot into its field, so the table, the count and the casts change together with the
 * layout. No variables are bound, so the dirty flag only marks a requested rebind.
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
import com.rentetec.cashonhand.utils.TextViewRegular;

public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ButtonExtended btnLogin;
    @NonNull
    public final EditTextExtended edtEmailAddress;
    @NonNull
    public final EditTextExtended edtPassword;
    @NonNull
    public final LinearLayout llRegister;
    @NonNull
    public final TextViewRegular tvForgot;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Non-zero while a rebind is pending; the methods below read and write it under this object's
     * lock.
     */
    private long mDirtyFlags;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Six slots: 0 for the root plus 1 to 5 from the table. For example, R.id.edtPassword maps
        // to 2, so bindings[2] becomes edtPassword.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        btnLogin = (ButtonExtended) bindings[4];
        edtEmailAddress = (EditTextExtended) bindings[1];
        edtPassword = (EditTextExtended) bindings[2];
        // The register row is a LinearLayout like the root, but it sits in slot 5, not slot 0.
        llRegister = (LinearLayout) bindings[5];
        mboundView0 = (LinearLayout) bindings[0];
        // Afterwards, the root no longer carries the layout tag string that bind tests for.
        mboundView0.setTag(null);
        tvForgot = (TextViewRegular) bindings[3];
        setRootTag(root);
        // Sets the flags to 1L and schedules executeBindings.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtEmailAddress, 1);
        sViewsWithIds.put(R.id.edtPassword, 2);
        sViewsWithIds.put(R.id.tvForgot, 3);
        sViewsWithIds.put(R.id.btnLogin, 4);
        sViewsWithIds.put(R.id.llRegister, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores every id and value and returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No fields are observed, so no change triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending flag under the lock; no view is written.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the root through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a freshly inflated activity_login root passes; any other tag, null included, throws
        // with that tag in the message.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

}
