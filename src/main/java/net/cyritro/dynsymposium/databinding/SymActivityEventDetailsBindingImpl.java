/*
 * Wires the event-details layout's views into the fields of SymActivityEventDetailsBinding and
 * tracks whether a rebind is due. The static id-to-slot table drives ViewDataBinding.mapBindings,
 * which fills a 10-slot array from the inflated tree. The constructor casts each slot into the
 * superclass constructor and then tags the root. With no layout variables, mDirtyFlags holds one
 * bit, set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package net.cyritro.dynsymposium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public class SymActivityEventDetailsBindingImpl extends SymActivityEventDetailsBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id's slot in the bindings array; slot 0 is the root, 10 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.eventDetailsAppBar, 1);
        sViewsWithIds.put(R.id.eventItemImgHeader, 2);
        sViewsWithIds.put(R.id.vOverShadow, 3);
        sViewsWithIds.put(R.id.imgCurvedToEventDetail, 4);
        sViewsWithIds.put(R.id.tvEventTitle, 5);
        sViewsWithIds.put(R.id.eventItemToolbar, 6);
        sViewsWithIds.put(R.id.eventTabLayout, 7);
        sViewsWithIds.put(R.id.eventViewPager, 8);
        sViewsWithIds.put(R.id.fabShare, 9);
    }
    /**
     * Slot 0, the root, has no public field, so this class keeps it privately to clear its tag.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * All bits set at first; the constructor's invalidateAll then leaves just bit 1, so
     * hasPendingBindings is true from construction on.
     */
    private long mDirtyFlags = -1;
    public SymActivityEventDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one past the highest slot, 9 for fabShare; adding a view to the table without
        // raising this would overrun the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SymActivityEventDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass fields, which are alphabetical: fabShare comes
        // from slot 9 but is the sixth view argument, and vOverShadow, slot 3, is last.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the layout's marker tag from the root once the views have been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind on it returns this instance instead of
        // mapping again.
        setRootTag(root);
        // Must follow the field assignments, since it marks the binding dirty and schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit: the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, after the bit is set.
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
        // Accepts any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags atomically with invalidateAll; nothing else runs, because the
        // layout binds no expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
