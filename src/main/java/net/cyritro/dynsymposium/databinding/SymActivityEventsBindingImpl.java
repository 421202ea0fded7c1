/*
 * Maps the events layout's views into the fields of SymActivityEventsBinding and keeps its rebind
 * state. A static table places twenty view ids in slots 1 to 20, ViewDataBinding.mapBindings fills
 * a 21-slot array from the inflated tree with slot 0 as the coordinator root, and the constructor
 * hands the cast slots up. Having no variables, the binding tracks one dirty bit: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without changing any view.
 */
package net.cyritro.dynsymposium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public class SymActivityEventsBindingImpl extends SymActivityEventsBinding  {

    /**
     * Null: the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id's slot in the bindings array; slot 0 is the root, 21 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abEvents, 1);
        sViewsWithIds.put(R.id.tbEvents, 2);
        sViewsWithIds.put(R.id.svEvents, 3);
        sViewsWithIds.put(R.id.hsvChipsFiltersCategories, 4);
        sViewsWithIds.put(R.id.chipGroupsCategories, 5);
        sViewsWithIds.put(R.id.hsvChipsFilterTypes, 6);
        sViewsWithIds.put(R.id.chipGroupEventsTypes, 7);
        sViewsWithIds.put(R.id.tbSeparator, 8);
        sViewsWithIds.put(R.id.eventsTabLayout, 9);
        sViewsWithIds.put(R.id.llEventsContainer, 10);
        sViewsWithIds.put(R.id.eventsViewPager, 11);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 12);
        sViewsWithIds.put(R.id.rlNoConnection, 13);
        sViewsWithIds.put(R.id.ivNotConnection, 14);
        sViewsWithIds.put(R.id.tvTitleNoConnection, 15);
        sViewsWithIds.put(R.id.tvSubitleNoConnection, 16);
        sViewsWithIds.put(R.id.lltapToRetry, 17);
        sViewsWithIds.put(R.id.ivRetry, 18);
        sViewsWithIds.put(R.id.rlNoData, 19);
        sViewsWithIds.put(R.id.tvTitleNoData, 20);
    }
    /**
     * The root has no public field in the superclass, so it is kept here.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * -1 sets every bit, so a pending rebind is reported until executeBindings first clears it.
     */
    private long mDirtyFlags = -1;
    public SymActivityEventsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot, 20 for tvTitleNoData; a new entry in the table
        // must raise this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SymActivityEventsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass fields, not the slots: chipGroupEventsTypes comes from slot
        // 7 yet is the second view, and eventsViewPager comes from slot 11 as the fifth. A swapped
        // pair of same-typed slots, such as 5 and 7, would still compile but bind the wrong chips.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (net.cyritro.libuniversiacore.ChipViewGroup) bindings[7]
            , (net.cyritro.libuniversiacore.ChipViewGroup) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the layout's marker tag from the root now that mapping is done.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so later lookups on that view return it.
        setRootTag(root);
        // Runs after every field is set, because it schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit: the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // Requests the rebind only after leaving the lock.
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
        // Any variable id is accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags under the same lock invalidateAll uses, so a concurrent invalidation is
        // not lost; the layout binds no expressions, so nothing else runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
