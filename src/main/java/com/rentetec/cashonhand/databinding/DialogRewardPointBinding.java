/*
 * Exposes the reward dialog's views as typed fields: a cash row, a message, a points label and a
 * button. Each view id gets a slot in the static table. The constructor fills a slot array from
 * the view tree and casts every entry to its field, then invalidateAll requests the first rebind.
 * Callers obtain instances through the inflate overloads or through bind, whose tag check rejects
 * views from other layouts. No values are bound, so executeBindings only clears the dirty flag.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.utils.TextViewBold;
import com.rentetec.cashonhand.utils.TextViewRegular;

public class DialogRewardPointBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the outer LinearLayout; llCash is a separate LinearLayout with its own id in slot
     * 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final Button btnCool;
    @NonNull
    public final LinearLayout llCash;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextViewRegular tvMessage;
    @NonNull
    public final TextViewBold tvPoint;
    /**
     * Kept nonzero while a rebind is pending and accessed only under the instance lock.
     */
    private long mDirtyFlags;

    public DialogRewardPointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Five slots cover indexes 0 to 4. For example R.id.btnCool maps to 4, and bindings[4] is
        // cast to Button below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        btnCool = (Button) bindings[4];
        llCash = (LinearLayout) bindings[1];
        mboundView0 = (LinearLayout) bindings[0];
        // Strips the layout marker from the root; bind has already checked it.
        mboundView0.setTag(null);
        tvMessage = (TextViewRegular) bindings[2];
        tvPoint = (TextViewBold) bindings[3];
        setRootTag(root);
        // The last step, so the rebind it requests finds all fields assigned; it sets the flag to
        // 1.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCash, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.tvPoint, 3);
        sViewsWithIds.put(R.id.btnCool, 4);
    }

    /**
     * Writes the flag inside the lock and calls requestRebind once the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings sets the flag back to 0.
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
     * Returns true for any id without keeping the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With 0 observed fields declared to super, nothing here ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flag in one locked block; views are left untouched.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogRewardPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the reward layout; the cast assumes that layout yields this binding
     * class.
     */
    @NonNull
    public static DialogRewardPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogRewardPointBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_reward_point, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogRewardPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so nothing is attached, and then validates through bind.
     */
    @NonNull
    public static DialogRewardPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_reward_point, null, false), bindingComponent);
    }

    @NonNull
    public static DialogRewardPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRewardPointBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, null included, throws with the actual tag in
        // the message.
        if (!"layout/dialog_reward_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRewardPointBinding(bindingComponent, view);
    }

}
