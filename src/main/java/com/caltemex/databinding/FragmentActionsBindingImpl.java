/*
 * Builds the fragment_actions binding from an inflated tree. A static table gives each of sixteen
 * view ids a slot, and mapBindings fills a seventeen-slot array whose slot 0 is the root
 * RelativeLayout. The private constructor passes those slots to the parent's fields. Here the root
 * is the public rlActionsContainer field rather than a private reference. Pending state is one
 * long guarded by the instance lock: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_actions once; it has no variables, so executeBindings has
 * nothing to apply.
 */
public class FragmentActionsBindingImpl extends FragmentActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run per action as container, icon, label, so action n uses slots 3n-2, 3n-1 and
        // 3n; action 2 gets 4, 5 and 6, and the close button takes the last slot, 16.
        sViewsWithIds.put(R.id.llAction1, 1);
        sViewsWithIds.put(R.id.imgButtonAction1, 2);
        sViewsWithIds.put(R.id.tvAction1, 3);
        sViewsWithIds.put(R.id.llAction2, 4);
        sViewsWithIds.put(R.id.imgButtonAction2, 5);
        sViewsWithIds.put(R.id.tvAction2, 6);
        sViewsWithIds.put(R.id.llAction3, 7);
        sViewsWithIds.put(R.id.imgButtonAction3, 8);
        sViewsWithIds.put(R.id.tvAction3, 9);
        sViewsWithIds.put(R.id.llAction4, 10);
        sViewsWithIds.put(R.id.imgButtonAction4, 11);
        sViewsWithIds.put(R.id.tvAction4, 12);
        sViewsWithIds.put(R.id.llAction5, 13);
        sViewsWithIds.put(R.id.imgButtonAction5, 14);
        sViewsWithIds.put(R.id.tvAction5, 15);
        sViewsWithIds.put(R.id.imgCloseActions, 16);
    }

    public FragmentActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 covers root slot 0 plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Casts follow the parent's alphabetical order, so the
        // icons (slots 2, 5, 8, 11, 14, 16) come before the containers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the plain tag on the root through the parent field, since no private root
        // reference is kept; setRootTag then attaches this binding to the view.
        this.rlActionsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set, but this call replaces that with 1 before
                // the first bind.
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
        // Always false, since the parent was told there are 0 observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock lets a concurrent invalidateAll mark a fresh
            // pass; nothing follows the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
