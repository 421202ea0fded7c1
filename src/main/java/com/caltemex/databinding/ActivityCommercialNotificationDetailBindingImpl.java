/*
 * Concrete binding for the notification detail layout. At construction it finds the root and ten
 * views by id, hands them to the abstract parent, and marks the binding dirty. The layout has no
 * variables or observed fields, so each rebind cycle only sets and clears the dirty flag.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCommercialNotificationDetailBindingImpl extends ActivityCommercialNotificationDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // mapBindings is asked for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caltemex.R.id.notificationAppbar, 1);
        sViewsWithIds.put(com.caltemex.R.id.notificationCollapsing, 2);
        sViewsWithIds.put(com.caltemex.R.id.tbNotificationDetailToolbar, 3);
        sViewsWithIds.put(com.caltemex.R.id.scrViewNotificationDetail, 4);
        sViewsWithIds.put(com.caltemex.R.id.rlNotificationGlobalContent, 5);
        sViewsWithIds.put(com.caltemex.R.id.tvDateFromTo, 6);
        sViewsWithIds.put(com.caltemex.R.id.tvBankNotification, 7);
        sViewsWithIds.put(com.caltemex.R.id.tvNotificationBody, 8);
        sViewsWithIds.put(com.caltemex.R.id.imgNotifDetail, 9);
        sViewsWithIds.put(com.caltemex.R.id.btnNotificationShowMore, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ActivityCommercialNotificationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCommercialNotificationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the button
        // from slot 10 comes first. The 0 is the local field count, since nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared after mapping; setRootTag and invalidateAll then run so that a
        // first bind pass is scheduled.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts any id and value, stores nothing and reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the same lock that invalidateAll uses; with no bound
     * expressions, nothing else follows.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
