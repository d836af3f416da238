/*
 * Wraps the root of the activity_emoji layout, locates its ten identified child views in a single
 * pass and exposes them as typed final fields. Each view id has a slot in the static table,
 * mapBindings fills an array by those slots, and the constructor casts each slot into a field, so
 * the table, the slot count and the casts must track the layout together. No variables are bound:
 * the dirty flag only says a rebind was requested, and executeBindings clears it without writing
 * to any view.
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
import android.widget.ProgressBar;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.utils.ButtonExtended;
import com.rentetec.cashonhand.utils.TextViewBold;
import com.rentetec.cashonhand.utils.TextViewRegular;
import com.google.android.gms.ads.AdView;

public class ActivityEmojiBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot index; filled once by the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final AdView adView;
    @NonNull
    public final ButtonExtended btnNext;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView rvQuestion;
    @NonNull
    public final TextViewBold tvAnswer;
    @NonNull
    public final TextViewRegular tvProgress;
    @NonNull
    public final TextViewBold tvQuestion;
    @NonNull
    public final TextViewRegular tvStartProgress;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Non-zero while a rebind is pending; guarded by this object's lock in the methods below.
     */
    private long mDirtyFlags;

    public ActivityEmojiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Eleven slots: 0 for the root and 1 to 10 from sViewsWithIds. For example, R.id.ivEmoji
        // maps to 6, so bindings[6] becomes ivEmoji, and adView takes the last slot, 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        adView = (AdView) bindings[10];
        btnNext = (ButtonExtended) bindings[9];
        ivBack = (ImageView) bindings[1];
        ivEmoji = (ImageView) bindings[6];
        mboundView0 = (LinearLayout) bindings[0];
        // Afterwards, the root no longer holds the layout tag string that bind compares against.
        mboundView0.setTag(null);
        progress = (ProgressBar) bindings[4];
        rvQuestion = (RecyclerView) bindings[7];
        tvAnswer = (TextViewBold) bindings[8];
        tvProgress = (TextViewRegular) bindings[2];
        tvQuestion = (TextViewBold) bindings[5];
        tvStartProgress = (TextViewRegular) bindings[3];
        setRootTag(root);
        // Replaces the initial -1L with 1L and schedules the first executeBindings.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvProgress, 2);
        sViewsWithIds.put(R.id.tvStartProgress, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.tvQuestion, 5);
        sViewsWithIds.put(R.id.ivEmoji, 6);
        sViewsWithIds.put(R.id.rvQuestion, 7);
        sViewsWithIds.put(R.id.tvAnswer, 8);
        sViewsWithIds.put(R.id.btnNext, 9);
        sViewsWithIds.put(R.id.adView, 10);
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
     * Nothing is kept: every id and value is ignored, and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked, so no field change leads to a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only takes and resets the flags under the lock, ending the pending state that
     * hasPendingBindings reports; no view is touched.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot controls whether the new view joins
     * root.
     */
    @NonNull
    public static ActivityEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEmojiBinding) DataBindingUtil.inflate(inflater, R.layout.activity_emoji, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then sends the root through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_emoji, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEmojiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmojiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A freshly inflated activity_emoji root has this tag. Any other view, even one with a
        // null tag, throws, naming the tag it found.
        if (!"layout/activity_emoji_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEmojiBinding(bindingComponent, view);
    }

}
