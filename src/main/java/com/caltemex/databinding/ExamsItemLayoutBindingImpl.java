/*
 * Turns an inflated exams_item_layout tree into typed view references. The static table gives each
 * of fourteen view ids a slot, and mapBindings fills a fifteen-slot array whose slot 0 is the root
 * LinearLayout. The private constructor then passes slots 1 to 14 to the abstract parent in that
 * parent's parameter order. After construction, the only shared state is the dirty word:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of exams_item_layout once; it has no variables, so executeBindings has
 * nothing to apply.
 */
public class ExamsItemLayoutBindingImpl extends ExamsItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id needs its own slot from 1 to 14; slot 0 belongs to the root and 15 is the array
        // size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
        sViewsWithIds.put(R.id.tvHour, 3);
        sViewsWithIds.put(R.id.tvExamType, 4);
        sViewsWithIds.put(R.id.lyDetails, 5);
        sViewsWithIds.put(R.id.lyGroups, 6);
        sViewsWithIds.put(R.id.tvGroup, 7);
        sViewsWithIds.put(R.id.lyClassRooms, 8);
        sViewsWithIds.put(R.id.tvClassRooms, 9);
        sViewsWithIds.put(R.id.lyObservations, 10);
        sViewsWithIds.put(R.id.tvObservations, 11);
        sViewsWithIds.put(R.id.rlShowMore, 12);
        sViewsWithIds.put(R.id.tvMas, 13);
        sViewsWithIds.put(R.id.ivArrow, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ExamsItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the array length: one root slot plus the fourteen ids above, so adding an id
        // means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ExamsItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields, which is why onFieldChange never reports a change.
        // The casts follow the parent's alphabetical parameter order, not slot order, so ivArrow
        // comes first from slot 14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then ties this binding to
        // the view so a later bind on it returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending; the field's all-ones start value
                // is replaced by 1 here before the first pass.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
