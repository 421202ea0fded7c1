/*
 * Builds the fragment_exams binding from a six-slot array. Slot 0 is the root LinearLayout, slot 1
 * is a RelativeLayout holding the include, slot 2 is the included panel's binding, and slots 3 to
 * 5 come from the id table. The included binding joins this one's rebind cycle, so every
 * invalidate, pending-work check, lifecycle change and execution pass reaches it after this
 * binding's own one-bit dirty flag.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_exams, including its included layouts once; it has no variables,
 * so executeBindings has nothing to apply.
 */
public class FragmentExamsBindingImpl extends FragmentExamsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1 is the parent of the info_not_found_layout include, and that include's binding is
        // placed in slot 2, which becomes lyInfoNotFound.
        sIncludes.setIncludes(1, new String[] {"info_not_found_layout"},
                new int[] {2},
                new int[] {R.layout.info_not_found_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbToolbar, 3);
        sViewsWithIds.put(R.id.tvTextTitle, 4);
        sViewsWithIds.put(R.id.rvExamenes, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Kept privately as the container of the include, because the abstract class has no field for
     * it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentExamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentExamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.caltemex.databinding.InfoNotFoundLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Makes the panel's rebind requests go through this binding, so both are rebound in one
        // pass.
        setContainedBinding(this.lyInfoNotFound);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Both containers lack id entries, so they were matched by binding tags, which are cleared
        // here. The root then receives this binding as its tag.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        lyInfoNotFound.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyInfoNotFound.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the panel the same owner, so both bindings follow one lifecycle.
        lyInfoNotFound.setLifecycleOwner(lifecycleOwner);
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
        // The panel's pending bindings run inside this pass, which has nothing else to apply.
        executeBindingsOn(lyInfoNotFound);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
