/*
 * Builds the search screen binding from an inflated view tree. The public constructor has the base
 * class walk the tree once into a 15-slot array. Slot 0 holds the CoordinatorLayout root, and
 * slots 1 to 14 hold the views listed in sViewsWithIds; those slots are then handed to the
 * abstract binding. The layout has no variables, so the dirty flag only tracks whether the one
 * pending pass has run: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
 */
package net.cyritro.dyndirectory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dyndirectory.R;

/**
 * Concrete binding of dir_activity_directory, with no variables: it maps the id'd views and the root.
 */
public class DirActivityDirectoryBindingImpl extends DirActivityDirectoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the id'd views take the slots from 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clDirCollapsing, 1);
        sViewsWithIds.put(R.id.ivNotConnection, 2);
        sViewsWithIds.put(R.id.ivRetry, 3);
        sViewsWithIds.put(R.id.lltapToRetry, 4);
        sViewsWithIds.put(R.id.rlNoConnection, 5);
        sViewsWithIds.put(R.id.rlNoData, 6);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 7);
        sViewsWithIds.put(R.id.rvContacts, 8);
        sViewsWithIds.put(R.id.searchView, 9);
        sViewsWithIds.put(R.id.tbDirectory, 10);
        sViewsWithIds.put(R.id.tvHelp, 11);
        sViewsWithIds.put(R.id.tvSubitleNoConnection, 12);
        sViewsWithIds.put(R.id.tvTitleNoConnection, 13);
        sViewsWithIds.put(R.id.tvTitleNoData, 14);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DirActivityDirectoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the 14 id'd views, and it must grow along with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DirActivityDirectoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.SearchView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // The cast needs the layout's root to be a CoordinatorLayout; any other root type fails
        // here with ClassCastException.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the root's lookup tag after the views are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks the single binding pass as pending and asks for it to run; until it does,
        // hasPendingBindings is true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of the flag lock on this, so a write on one thread is seen by a
        // check on another.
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
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only records that it ran. The field starts with all bits
        // set, but the constructor's invalidateAll sets it to 1 first.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
