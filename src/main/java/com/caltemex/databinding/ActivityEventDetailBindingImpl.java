/*
 * Builds the event detail binding by letting mapBindings collect sixteen views into an array. Each
 * slot is then cast to the base-class constructor parameter it belongs to. The root
 * CoordinatorLayout sits in slot 0 and becomes coordinatorEvent. One dirty bit set in the
 * constructor marks a single pending rebind, which only clears the bit.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of activity_event_detail once; it has no variables, so executeBindings has
 * nothing to apply.
 */
public class ActivityEventDetailBindingImpl extends ActivityEventDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run 1 to 15 in the order the ids are put here. The private constructor
        // reads each slot by these numbers, so changing one number means changing the matching
        // cast below.
        sViewsWithIds.put(R.id.appBarEvent, 1);
        sViewsWithIds.put(R.id.collapsingEvent, 2);
        sViewsWithIds.put(R.id.ivHeaderEvent, 3);
        sViewsWithIds.put(R.id.tbEventDetailToolbar, 4);
        sViewsWithIds.put(R.id.scrViewEventDetail, 5);
        sViewsWithIds.put(R.id.tvEventTitle, 6);
        sViewsWithIds.put(R.id.tvEventAuthor, 7);
        sViewsWithIds.put(R.id.tvCategSeparator, 8);
        sViewsWithIds.put(R.id.tvEventCategory, 9);
        sViewsWithIds.put(R.id.tvEventExpireDate, 10);
        sViewsWithIds.put(R.id.tvEventOrganizaText, 11);
        sViewsWithIds.put(R.id.tvEventDescText, 12);
        sViewsWithIds.put(R.id.vSeparatorMoreInfo, 13);
        sViewsWithIds.put(R.id.rlMoreInfo, 14);
        sViewsWithIds.put(R.id.fabShareUnique, 15);
    }

    public ActivityEventDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the fifteen mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityEventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // tvEventTitle was put at slot 6 and is the fifteenth view parameter, so bindings[6] is
        // passed there.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[13]
            );
        // The root is a base-class field here, so its binding tag is cleared through
        // coordinatorEvent.
        this.coordinatorEvent.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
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
     * Stores nothing and returns true for any id.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock that invalidateAll uses, so a concurrent
        // invalidate is either seen here or left pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
