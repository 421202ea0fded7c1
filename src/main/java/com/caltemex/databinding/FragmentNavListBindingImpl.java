/*
 * Builds the concrete binding for the nav list layout: mapBindings gathers the inflated views into
 * an eight-slot array, and the private constructor casts the slots into the parent's fields.
 * Construction ends with invalidateAll, which sets one dirty bit and schedules a rebind that
 * executeBindings answers by only clearing it.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_nav_list once; it has no variables, so executeBindings has
 * nothing to apply.
 */
public class FragmentNavListBindingImpl extends FragmentNavListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here are the indexes the private constructor reads, so a new id needs a new
        // slot and a larger count for mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navListAppBar, 1);
        sViewsWithIds.put(R.id.navListCollapsingToolbar, 2);
        sViewsWithIds.put(R.id.navListImgHeader, 3);
        sViewsWithIds.put(R.id.imgCurvedNavList, 4);
        sViewsWithIds.put(R.id.navListToolbar, 5);
        sViewsWithIds.put(R.id.rvNavListItems, 6);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentNavListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root at slot 0 plus the seven mapped ids; no included layouts
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNavListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 4, imgCurvedNavList,
        // goes first, then slot 1, the app bar.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag on the root, which mapBindings used to locate slot 0.
        this.mboundView0.setTag(null);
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
        // Reading and zeroing the flags under one lock is what makes hasPendingBindings turn
        // false; no view values are written because the layout binds no variables.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
