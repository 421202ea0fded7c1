/*
 * Concrete binding for fragment_marks. It locates the root and eleven id'd views, slots 0 to 11,
 * and hands them to the superclass. The layout has no variables or expressions, so a binding pass
 * only takes and clears the dirty flags under synchronized(this). invalidateAll sets the single
 * flag and requests a rebind, and hasPendingBindings reports whether that flag is still set.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class FragmentMarksBindingImpl extends FragmentMarksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.tbMarksToolbar, 2);
        sViewsWithIds.put(R.id.rlSpinners, 3);
        sViewsWithIds.put(R.id.fmCoursesSpinner, 4);
        sViewsWithIds.put(R.id.coursesSpinner, 5);
        sViewsWithIds.put(R.id.fmDegreesSpinner, 6);
        sViewsWithIds.put(R.id.degreesSpinner, 7);
        sViewsWithIds.put(R.id.tvCredits, 8);
        sViewsWithIds.put(R.id.rvMarks, 9);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 10);
        sViewsWithIds.put(R.id.tvTitleMarksNoData, 11);
    }

    /**
     * Starts with all bits set. The only bit the code sets afterwards is 0x1, from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentMarksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: slot 0 for the root view plus slots 1 to 11 for the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMarksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
        );
        // mainContent is slot 0, the root; its tag is cleared once mapBindings has located it.
        this.mainContent.setTag(null);
        setRootTag(root);
        // Schedules one pass, which only clears the flag because there are no expressions to
        // apply.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag makes hasPendingBindings return false; there is nothing to write to
        // the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no observed field can change.
        return false;
    }
}
