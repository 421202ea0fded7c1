/*
 * Concrete binding for the notification detail screen in the twinpush layout. It maps eleven view
 * ids to slots 1 to 11 of a 12-slot array that mapBindings fills from the view tree, and hands
 * those slots to the parent constructor. A dirty-flag word signals pending work to
 * hasPendingBindings. Since executeBindings applies no values, a rebind only clears that word.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ActivityNotificationTwinpushDetailBindingImpl extends ActivityNotificationTwinpushDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers follow layout order, not field order; slot 0 is the root, so the eleven
        // ids plus the root give the size of 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userNotificationAppbar, 1);
        sViewsWithIds.put(R.id.userNotificationCollapsing, 2);
        sViewsWithIds.put(R.id.tvUserNotificationTitle, 3);
        sViewsWithIds.put(R.id.tbUserNotificationDetailToolbar, 4);
        sViewsWithIds.put(R.id.scrViewUserNotificationDetail, 5);
        sViewsWithIds.put(R.id.rlUserNotificationGlobalContent, 6);
        sViewsWithIds.put(R.id.tvDateFromTo, 7);
        sViewsWithIds.put(R.id.tvUserNotificationBody, 8);
        sViewsWithIds.put(R.id.imgNotifUserInbox, 9);
        sViewsWithIds.put(R.id.rlUserNotificationUrl, 10);
        sViewsWithIds.put(R.id.tvUserNotificationUrl, 11);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 1;
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNotificationTwinpushDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationTwinpushDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's alphabetical parameters: for example slot
        // 3, tvUserNotificationTitle, becomes the eighth view argument, and slot 9,
        // imgNotifUserInbox, the first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root tag is cleared before setRootTag associates this binding with the root, so
        // later lookups from the view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled, even though no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the same lock used by invalidateAll and
        // hasPendingBindings, so a concurrent invalidate either lands before the clear or leaves a
        // nonzero value behind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
