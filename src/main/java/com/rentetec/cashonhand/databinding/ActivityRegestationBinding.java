/*
 * Binds the registration form's layout: the five EditTextExtended fields, the btnSignUp button and
 * the llLogin row become typed public fields. mapBindings fills eight slots using the static id
 * table, the constructor casts them into the fields and schedules a rebind. Each inflate or bind
 * overload ends in the constructor, and bind checks the root's tag before it gets there. No
 * variables or expressions are bound, so executeBindings only clears the dirty flags.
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

public class ActivityRegestationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ButtonExtended btnSignUp;
    @NonNull
    public final EditTextExtended edtConfirmPassword;
    @NonNull
    public final EditTextExtended edtEmailAddress;
    @NonNull
    public final EditTextExtended edtPassword;
    @NonNull
    public final EditTextExtended edtPhoneNumber;
    @NonNull
    public final EditTextExtended edtUserName;
    @NonNull
    public final LinearLayout llLogin;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-rebind bits; outside the constructor they are only touched under this object's lock.
     */
    private long mDirtyFlags;

    public ActivityRegestationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits stay set while the fields are assigned; invalidateAll at the end resets the
        // value to 1.
        mDirtyFlags = -1L;
        // 8 slots, the root plus the seven table entries; each cast below reads the slot its id
        // was given, for example btnSignUp from slot 6.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        btnSignUp = (ButtonExtended) bindings[6];
        edtConfirmPassword = (EditTextExtended) bindings[5];
        edtEmailAddress = (EditTextExtended) bindings[2];
        edtPassword = (EditTextExtended) bindings[4];
        edtPhoneNumber = (EditTextExtended) bindings[3];
        edtUserName = (EditTextExtended) bindings[1];
        llLogin = (LinearLayout) bindings[7];
        mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind matched; setRootTag then stores this binding on the root.
        mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and asks for a rebind, so hasPendingBindings is true until executeBindings
        // runs.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtUserName, 1);
        sViewsWithIds.put(R.id.edtEmailAddress, 2);
        sViewsWithIds.put(R.id.edtPhoneNumber, 3);
        sViewsWithIds.put(R.id.edtPassword, 4);
        sViewsWithIds.put(R.id.edtConfirmPassword, 5);
        sViewsWithIds.put(R.id.btnSignUp, 6);
        sViewsWithIds.put(R.id.llLogin, 7);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables: the value is discarded and true is returned for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can make the binding dirty.
        return false;
    }

    protected void executeBindings() {
        // Only takes and zeroes the flags; no view receives a value.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRegestationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegestationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation, and attaching to root when asked, are left to DataBindingUtil with the given
        // component.
        return (ActivityRegestationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_regestation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegestationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegestationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached; bind then verifies the tag.
        return bind(inflater.inflate(R.layout.activity_regestation, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegestationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegestationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a view of any other layout or an untagged view, showing the
        // tag it found.
        if (!"layout/activity_regestation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegestationBinding(bindingComponent, view);
    }

}
