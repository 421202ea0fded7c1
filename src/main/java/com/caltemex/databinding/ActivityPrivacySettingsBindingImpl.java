/*
 * Builds the concrete binding for activity_privacy_settings. A static table maps thirteen view ids
 * to slots 1 through 13, and mapBindings walks the root once to fill a fourteen-slot array. The
 * constructor casts those slots into the fields of ActivityPrivacySettingsBinding and keeps the
 * root LinearLayout privately. With no variables or observables, the dirty flag only records a
 * requested rebind, which executeBindings clears without updating views.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of activity_privacy_settings once; it has no variables, so executeBindings
 * has nothing to apply.
 */
public class ActivityPrivacySettingsBindingImpl extends ActivityPrivacySettingsBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. For example, R.id.rlCommercial maps to 8, so bindings[8] becomes the
        // first constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbToolbar, 1);
        sViewsWithIds.put(R.id.txtViewPolicyLoginLegalInfo, 2);
        sViewsWithIds.put(R.id.txtViewPolicyLoginPrivacyInfo, 3);
        sViewsWithIds.put(R.id.rlPromoPrivContent, 4);
        sViewsWithIds.put(R.id.txtViewPrivacyPromotionsInfo, 5);
        sViewsWithIds.put(R.id.txtSwitchPrivacy, 6);
        sViewsWithIds.put(R.id.switchPrivacy, 7);
        sViewsWithIds.put(R.id.rlCommercial, 8);
        sViewsWithIds.put(R.id.txtSwitchCommercial, 9);
        sViewsWithIds.put(R.id.switchCommercial, 10);
        sViewsWithIds.put(R.id.rlQr, 11);
        sViewsWithIds.put(R.id.txtSwitchQr, 12);
        sViewsWithIds.put(R.id.switchQR, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPrivacySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: thirteen mapped ids plus the root. Adding an id to the table needs a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root. setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing it, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with zero local fields, so nothing is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the lock that invalidateAll uses.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
