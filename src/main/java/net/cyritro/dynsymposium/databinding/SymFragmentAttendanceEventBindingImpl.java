/*
 * Builds the event screen binding from an inflated tree. Slot 0 is the NestedScrollView root,
 * which the parent exposes as nsAttendanceEventContainer, so this class keeps no separate private
 * root field. Six more ids map to slots 1 to 6. After tagging the root and requesting a bind pass,
 * the class only tracks whether that pass is pending, because the layout has no variables.
 */
package net.cyritro.dynsymposium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public class SymFragmentAttendanceEventBindingImpl extends SymFragmentAttendanceEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts for mapBindings to resolve.
        sIncludes = null;
        // Each view id's slot in the bindings array; slot 0 is the root, 7 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEventDuration, 1);
        sViewsWithIds.put(R.id.tvEventPlace, 2);
        sViewsWithIds.put(R.id.tvEventWebLink, 3);
        sViewsWithIds.put(R.id.rlLocation, 4);
        sViewsWithIds.put(R.id.flMapview, 5);
        sViewsWithIds.put(R.id.ivTransparentMapView, 6);
    }
    private long mDirtyFlags = -1;
    public SymFragmentAttendanceEventBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SymFragmentAttendanceEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes to the third parameter. The duration, place and web link
        // TextViews come from slots 1, 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root is reached through the public field. Clearing its tag before setRootTag leaves
        // this binding as its tag.
        this.nsAttendanceEventContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit: the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
}
