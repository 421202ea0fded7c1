/*
 * Fills the home binding from an inflated tree. mapBindings puts the views into eleven slots, and
 * the constructor casts them into the parent's fields. Here the root itself, the NestedScrollView,
 * is one of the public fields, so no private root reference is kept. With no variables, the dirty
 * flag word is the only state, and executeBindings merely clears it.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_home once; it has no variables, so executeBindings has nothing
 * to apply.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids take slots 1 to 10. Slot 0 is reserved for the root, which mapBindings fills
        // from root itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgUserCircle, 1);
        sViewsWithIds.put(R.id.txtHomeTitle, 2);
        sViewsWithIds.put(R.id.txtFirstNameHome, 3);
        sViewsWithIds.put(R.id.txtLastNameHome, 4);
        sViewsWithIds.put(R.id.llTuiHome, 5);
        sViewsWithIds.put(R.id.imgSpot, 6);
        sViewsWithIds.put(R.id.rvGridCalendar, 7);
        sViewsWithIds.put(R.id.lyWidgets, 8);
        sViewsWithIds.put(R.id.flBtnCustomDashboard, 9);
        sViewsWithIds.put(R.id.btnCustomDashboard, 10);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // nestedScrollViewHome comes from bindings[0], the root, while btnCustomDashboard maps to
        // slot 10 and rvGridCalendar to slot 7.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag through the public field; setRootTag then records this binding on
        // root.
        this.nestedScrollViewHome.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first frame runs a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit covers the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: every id reports success and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under the lock, so a concurrent invalidateAll survives to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
