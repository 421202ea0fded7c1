/*
 * Concrete binding for the subjects-selection layout: it collects the root RelativeLayout and the
 * five id-bearing views in one pass, hands them to the abstract parent's constructor, and tracks
 * rebinding through a single dirty-flag word. No variables or observed fields are handled, so
 * setVariable, onFieldChange and executeBindings do no per-variable work; the flag only tells the
 * framework whether a rebind pass is pending.
 */
package net.cyritro.dynmessagediffusion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynmessagediffusion.R;

public class FragmentMessageSelectionSubjectsBindingImpl extends FragmentMessageSelectionSubjectsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot index for each view id in the array that mapBindings fills; slot 0 is the root, so
        // ids start at 1. Example: R.id.itemsSpinner maps to 3, so bindings[3] becomes the
        // itemsSpinner field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSelectTargets, 1);
        sViewsWithIds.put(R.id.fmItemsSpinner, 2);
        sViewsWithIds.put(R.id.itemsSpinner, 3);
        sViewsWithIds.put(R.id.rvTargetsList, 4);
        sViewsWithIds.put(R.id.tvTitleNoTargets, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMessageSelectionSubjectsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus five mapped views; sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMessageSelectionSubjectsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: slot 2 (fmItemsSpinner)
        // goes first and slot 1 (tvSelectTargets) fourth; 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag left on the root after mapBindings has used it to find views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so its value of 1 replaces the all-ones start value
        // and the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since nothing finer-grained is tracked.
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
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means an invalidateAll arriving later sets the
            // flag again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
