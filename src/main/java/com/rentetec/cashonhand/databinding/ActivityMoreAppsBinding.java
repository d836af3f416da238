/*
 * Binds the more-apps screen's layout to typed fields for its back button, app list and ad banner.
 * The constructor asks mapBindings for the views whose ids are in the static table, casts each
 * slot into its field and marks the binding dirty. Every static inflate and bind overload ends in
 * that constructor, either directly or through DataBindingUtil, and bind refuses any view whose
 * tag is not this layout's. No variables or expressions are bound, so setVariable ignores its
 * value and executeBindings only clears the dirty flags.
 */
package com.rentetec.cashonhand.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentetec.cashonhand.R;
import com.google.android.gms.ads.AdView;

public class ActivityMoreAppsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final AdView adView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvMoreApps;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Non-zero while a rebind is pending; invalidateAll, hasPendingBindings and executeBindings
     * read and write it under this object's lock.
     */
    private long mDirtyFlags;

    public ActivityMoreAppsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set during construction; invalidateAll at the end narrows the value to 1.
        mDirtyFlags = -1L;
        // 4 slots: the root plus the three ids in the table; the indexes cast below must match the
        // table.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        adView = (AdView) bindings[3];
        ivBack = (ImageView) bindings[1];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag stores this binding on the
        // root.
        mboundView0.setTag(null);
        rvMoreApps = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.rvMoreApps, 2);
        sViewsWithIds.put(R.id.adView, 3);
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
     * No variables exist here, so the value is dropped and true is returned for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swapping the flags to 0 under the lock is all a rebind does, because no view takes a bound
     * value.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMoreAppsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_apps, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_more_apps, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoreAppsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreAppsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing from the literal means a null tag fails this check instead of throwing
        // NullPointerException; the exception text shows the tag that was found.
        if (!"layout/activity_more_apps_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreAppsBinding(bindingComponent, view);
    }

}
