package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Calendar event binding with no variables; it only resolves the view references.
 */
public class ItemMycalendarEventBindingImpl extends ItemMycalendarEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0, the root, is found by its tag. The slot numbers must match the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFromHour, 1);
        sViewsWithIds.put(R.id.tvToHour, 2);
        sViewsWithIds.put(R.id.vSeparator, 3);
        sViewsWithIds.put(R.id.llTitleTextIcon, 4);
        sViewsWithIds.put(R.id.ivCircle, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvTypeEvent, 7);
    }

    private long mDirtyFlags = -1L;

    public ItemMycalendarEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemMycalendarEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[3]
        );
        // Clears the tags used to find these views so they are not matched again.
        this.rlEventGlobal.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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

    /**
     * Clears the dirty flags so hasPendingBindings reports false. There is nothing to apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
