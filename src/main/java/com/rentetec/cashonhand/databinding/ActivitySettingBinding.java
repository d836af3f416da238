/*
 * Binds the settings screen layout to typed view fields. The static table gives each view id a
 * slot number. The constructor gathers the layout's views into an array indexed by those slots and
 * casts each slot into its field. Instances come only from the inflate and bind factories. No
 * variables or observed fields feed the views, so the dirty flag only records that a rebind was
 * asked for, and executeBindings just clears it.
 */
package com.rentetec.cashonhand.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.utils.TextViewRegular;

public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RecyclerView rvSetting;
    @NonNull
    public final TextViewRegular tvCredit;
    @NonNull
    public final TextViewRegular tvEmail;
    @NonNull
    public final TextViewRegular tvName;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero while a rebind is pending; it is read and written only while holding this object's
     * monitor.
     */
    private long mDirtyFlags;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Asks for 8 slots, one more than the highest slot in sViewsWithIds. For example
        // R.id.ivBack maps to 1, so bindings[1] becomes ivBack below. A view of a different type
        // under that id would throw ClassCastException at the cast.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        cardView = (CardView) bindings[2];
        ivBack = (ImageView) bindings[1];
        ivIcon = (ImageView) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, which held the layout marker that bind checks.
        mboundView0.setTag(null);
        rvSetting = (RecyclerView) bindings[7];
        tvCredit = (TextViewRegular) bindings[6];
        tvEmail = (TextViewRegular) bindings[5];
        tvName = (TextViewRegular) bindings[4];
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so every field is set before the first rebind is requested; it replaces the
        // initial -1 with 1.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvEmail, 5);
        sViewsWithIds.put(R.id.tvCredit, 6);
        sViewsWithIds.put(R.id.rvSetting, 7);
    }

    /**
     * Sets the flag inside the lock, but calls requestRebind after leaving it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until executeBindings resets the flag to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id and value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The 0 passed to super means no fields are observed, so a field change never causes a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flag in one locked step. No view is touched, so the only visible effect
     * is that hasPendingBindings turns false.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates through DataBindingUtil with the caller's parent and attach choice, using the
     * default component.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so no parent layout parameters apply, and then goes through bind's
     * tag check.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker. Any other tag, including null,
        // throws, and the message shows the tag found.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }

}
