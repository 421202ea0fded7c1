/*
 * Builds the calendar binding, together with its nested chips binding, from an inflated tree.
 * mapBindings fills thirteen slots and creates the ChipsLayoutBinding for the include. The
 * constructor casts the slots into the parent's fields and registers that child with
 * setContainedBinding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on chipLayout, so a pass on this binding also runs any pending work of the chips.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_mycalendar, including its included layouts once; it has no
 * variables, so executeBindings has nothing to apply.
 */
public class FragmentMycalendarBindingImpl extends FragmentMycalendarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in all, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include inside the view at slot 1 (rlChipsContainer) is chips_layout, and its
        // binding goes into slot 2.
        sIncludes.setIncludes(1, new String[] {"chips_layout"},
                new int[] {2},
                new int[] {R.layout.chips_layout});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 3 to 12, after the root at 0, the container at 1 and the include at 2.
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.tbToolbar, 4);
        sViewsWithIds.put(R.id.scrollMyCalendar, 5);
        sViewsWithIds.put(R.id.monthName, 6);
        sViewsWithIds.put(R.id.yearNumber, 7);
        sViewsWithIds.put(R.id.imgOpenCloseCalendar, 8);
        sViewsWithIds.put(R.id.itemCalendar, 9);
        sViewsWithIds.put(R.id.txtEventDayTitle, 10);
        sViewsWithIds.put(R.id.tvNoEvents, 11);
        sViewsWithIds.put(R.id.rvMyCalendar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMycalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one above the highest slot, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMycalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // chipLayout comes from slot 2 as a binding, not a view. The others follow the id table;
        // for example, rvMyCalendar comes from slot 12.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.caltemex.databinding.ChipsLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Makes this binding the container of chipLayout, so rebind requests from the child go
        // through this binding.
        setContainedBinding(this.chipLayout);
        // Both the container at slot 1 and the root have their tags cleared once mapping is done.
        this.rlChipsContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, and through the override below also invalidates the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the child too, so both bindings run a full pass next time.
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
        // Pending if this binding or the chips binding has work waiting.
        if (chipLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner, so the chips binding follows the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        chipLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, so the chips are current when it
        // returns.
        executeBindingsOn(chipLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
