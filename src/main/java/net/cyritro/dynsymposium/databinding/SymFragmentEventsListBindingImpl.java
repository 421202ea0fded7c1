/*
 * Connects the events-list layout's views to the ten fields of SymFragmentEventsListBinding.
 * mapBindings fills an 11-slot array using sViewsWithIds, with the FrameLayout root in slot 0. The
 * private constructor casts each slot into the superclass. No variables or observables are bound,
 * so the dirty-flag methods only set, report and clear one bit.
 */
package net.cyritro.dynsymposium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public class SymFragmentEventsListBindingImpl extends SymFragmentEventsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id's slot in the bindings array; slot 0 is the root, 11 slots in total.
        sViewsWithIds = new SparseIntArray();
        // For example, ivNotConnection is slot 4, which is why bindings[4] is the first argument
        // to super: ivNotConnection is the superclass's first view parameter. A renumbered id
        // needs its cast moved to match.
        sViewsWithIds.put(R.id.rvNextEventsItems, 1);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 2);
        sViewsWithIds.put(R.id.rlNoConnection, 3);
        sViewsWithIds.put(R.id.ivNotConnection, 4);
        sViewsWithIds.put(R.id.tvTitleNoConnection, 5);
        sViewsWithIds.put(R.id.tvSubitleNoConnection, 6);
        sViewsWithIds.put(R.id.lltapToRetry, 7);
        sViewsWithIds.put(R.id.ivRetry, 8);
        sViewsWithIds.put(R.id.rlNoData, 9);
        sViewsWithIds.put(R.id.tvTitleNoData, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starting at -1, with all bits set, makes hasPendingBindings true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1;
    public SymFragmentEventsListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Mapping happens inside the public constructor's this(...) call, since super(...) needs the
     * views and must run first.
     */
    private SymFragmentEventsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears data binding's layout tag on the root; setRootTag then attaches this binding to
        // the root view for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the binding in the dirty state and schedules its first, empty, binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit: the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // Scheduling happens after the lock is released, so no monitor is held while the rebind is
        // requested.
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
        synchronized(this) {
            // Zeroes the flags under the lock, so hasPendingBindings returns false until
            // invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
