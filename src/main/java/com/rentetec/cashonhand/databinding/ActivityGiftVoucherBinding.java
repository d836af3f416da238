/*
 * Wraps the root of the activity_gift_voucher layout and exposes its four identified child views
 * as typed final fields, found in one mapBindings pass. The static table gives each view id a
 * slot, and the constructor casts each slot into its field, so the table, the count and the casts
 * must follow the layout together. No variables or observable fields are bound, so the dirty flag
 * only marks a requested rebind.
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
import com.rentetec.cashonhand.utils.TextViewRegular;
import com.google.android.gms.ads.AdView;

public class ActivityGiftVoucherBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final AdView adView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvGiftVoucher;
    @NonNull
    public final TextViewRegular tvNoCredit;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Non-zero while a rebind is pending; the methods below use this object's lock around it.
     */
    private long mDirtyFlags;

    public ActivityGiftVoucherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Five slots: 0 is the root and 1 to 4 come from the table. For example,
        // R.id.rvGiftVoucher maps to 3, which fills rvGiftVoucher.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        adView = (AdView) bindings[4];
        ivBack = (ImageView) bindings[1];
        mboundView0 = (LinearLayout) bindings[0];
        // From here on, the root lacks the layout tag string that bind checks.
        mboundView0.setTag(null);
        rvGiftVoucher = (RecyclerView) bindings[3];
        tvNoCredit = (TextViewRegular) bindings[2];
        setRootTag(root);
        // Sets the flags to 1L and schedules executeBindings.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvNoCredit, 2);
        sViewsWithIds.put(R.id.rvGiftVoucher, 3);
        sViewsWithIds.put(R.id.adView, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings clears the flags.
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
     * Clears the pending flag under the lock; no view is changed.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGiftVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGiftVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGiftVoucherBinding) DataBindingUtil.inflate(inflater, R.layout.activity_gift_voucher, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGiftVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGiftVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the call ends in the tag check of bind.
        return bind(inflater.inflate(R.layout.activity_gift_voucher, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGiftVoucherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGiftVoucherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of an inflated activity_gift_voucher passes; any other tag, null included,
        // throws with that tag in the message.
        if (!"layout/activity_gift_voucher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGiftVoucherBinding(bindingComponent, view);
    }

}
