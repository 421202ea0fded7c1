/*
 * Maps the programme layout's views into the fields of SymActivityProgrammeBinding and tracks
 * pending rebinds. The static table assigns the toolbar and four text views slots 1 to 5,
 * mapBindings fills a 6-slot array with the LinearLayout root at slot 0, and the constructor
 * passes the slots up. With no layout variables, mDirtyFlags is a single bit set by invalidateAll
 * and cleared by executeBindings, always under the instance lock.
 */
package net.cyritro.dynsymposium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public class SymActivityProgrammeBindingImpl extends SymActivityProgrammeBinding  {

    /**
     * No included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id's slot in the bindings array; slot 0 is the root, 6 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbProgrammeToolbar, 1);
        sViewsWithIds.put(R.id.tvProgrammeDate, 2);
        sViewsWithIds.put(R.id.tvProgrammeTime, 3);
        sViewsWithIds.put(R.id.tvProgrammeTitle, 4);
        sViewsWithIds.put(R.id.tvProgrammeDescription, 5);
    }
    /**
     * Slot 0 has no public field, so the root is kept here to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set at the start, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    public SymActivityProgrammeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one past the highest slot, 5; the table and this count must grow together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SymActivityProgrammeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameter order, not slot order: the description is slot 5 but the third
        // view, and the time, slot 3, is the fourth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag the layout left on the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root for later lookups.
        setRootTag(root);
        // Called only after all fields are set, since it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit: the layout has no variables.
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
        // Accepts every variable id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock; no view is updated because there are no
        // expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
