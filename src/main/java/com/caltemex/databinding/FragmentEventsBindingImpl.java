/*
 * Resolves a six-slot view array for fragment_events: slot 0 holds the root, slot 1 the app bar,
 * slot 2 the included chips binding, and slots 3 to 5 come from the id table. It then ties the
 * chips binding into its own rebind cycle. Invalidating, checking for pending work, changing
 * lifecycle owner and executing bindings all pass on to chipLayout after this binding handles its
 * single dirty flag.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_events, including its included layouts once; it has no
 * variables, so executeBindings has nothing to apply.
 */
public class FragmentEventsBindingImpl extends FragmentEventsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 6 matches the bindings array. setIncludes says the view in slot 1 contains one
        // chips_layout include, whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"chips_layout"},
                new int[] {2},
                new int[] {R.layout.chips_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbEventsToolbar, 3);
        sViewsWithIds.put(R.id.rvEventsItems, 4);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentEventsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.caltemex.databinding.ChipsLayoutBinding) bindings[2]
            , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Registers chipLayout as a child, so its rebind requests go through this binding and run
        // in the same pass.
        setContainedBinding(this.chipLayout);
        // The app bar has no entry in sViewsWithIds, so it was matched by its binding tag, which
        // is cleared once the view is resolved.
        this.appBarPublicEvents.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // A full invalidate of this binding also invalidates the chips layout.
        chipLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings is where the
        // child gets rebound.
        if (chipLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        chipLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass, and this is the only work the
        // pass does.
        executeBindingsOn(chipLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
