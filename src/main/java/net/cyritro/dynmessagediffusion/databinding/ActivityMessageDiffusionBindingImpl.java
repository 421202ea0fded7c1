/*
 * Concrete binding for activity_message_diffusion. The constructor walks the view tree once and
 * collects the root RelativeLayout and the eight views with ids into a nine-slot array, then hands
 * the children to the base class. The layout declares no variables or observed fields, so the
 * dirty flags only record that a rebind was requested. executeBindings has nothing to write to the
 * views.
 */
package net.cyritro.dynmessagediffusion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynmessagediffusion.R;

public class ActivityMessageDiffusionBindingImpl extends ActivityMessageDiffusionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root. For
     * example, tvNext sits at index 8, and the constructor casts that slot back to TextView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarMsgDiffusion, 1);
        sViewsWithIds.put(R.id.stvMessageSteps, 2);
        sViewsWithIds.put(R.id.vpMessageDifusion, 3);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 4);
        sViewsWithIds.put(R.id.rlDiffusionBtns, 5);
        sViewsWithIds.put(R.id.tvPrevious, 6);
        sViewsWithIds.put(R.id.tvProfile, 7);
        sViewsWithIds.put(R.id.tvNext, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to bit 0, the
     * only flag this layout uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMessageDiffusionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root at index 0 plus the eight ids at indices 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMessageDiffusionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (net.cyritro.dynmessagediffusion.utils.MsgDiffNotFoundRelativeLayout) bindings[4]
            , (com.shuhart.stepview.StepView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view.CustomViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so the binding
        // can later be found from the view.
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
            // Non-zero means invalidateAll has been called since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout; every id is reported as accepted and nothing is
        // stored.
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
        // Reads and clears the flags under the lock, so an invalidateAll from another thread
        // either lands before the read or sets a flag again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
