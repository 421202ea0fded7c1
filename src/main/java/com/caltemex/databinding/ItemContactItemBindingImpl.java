package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Contact row binding with no variables; it only resolves the view references.
 */
public class ItemContactItemBindingImpl extends ItemContactItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0, the root, is found by its tag. The slot numbers must match the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlContactItem, 1);
        sViewsWithIds.put(R.id.flTagContainer, 2);
        sViewsWithIds.put(R.id.posContactItemList, 3);
        sViewsWithIds.put(R.id.itemName, 4);
        sViewsWithIds.put(R.id.itemAddress, 5);
        sViewsWithIds.put(R.id.itemMail, 6);
        sViewsWithIds.put(R.id.itemPhone, 7);
    }

    private long mDirtyFlags = -1L;

    public ItemContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
        );
        // Clears the tags used to find these views so they are not matched again.
        this.itemContactItemCont.setTag(null);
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
