/*
 * Resolves the views of a timetable row and tracks one dirty flag; with no variables, a rebind
 * only clears that flag. The public constructor maps the inflated tree into a five-slot array, the
 * private one casts each slot, and construction ends by invalidating, which requests the first
 * rebind.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Binding of item_subject_timetable with no variables; it only resolves the view references.
 */
public class ItemSubjectTimetableBindingImpl extends ItemSubjectTimetableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its tag; slots 1 to 4 are matched by id, and the private
        // constructor's casts must use these same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTimetableHours, 1);
        sViewsWithIds.put(R.id.txtTimetableSubject, 2);
        sViewsWithIds.put(R.id.txtTimetableClassroom, 3);
        sViewsWithIds.put(R.id.txtTimetableGroup, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starting with all bits set makes hasPendingBindings report true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemSubjectTimetableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSubjectTimetableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 3, 4, 1, 2 in that order, so the classroom view comes first;
        // renumbering the ids above without these indexes would swap the text views.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to find these views so they are not matched again.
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
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so there is nothing to store.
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
        // Reads and clears the flags under the same lock invalidateAll takes, so a concurrent
        // invalidation is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
