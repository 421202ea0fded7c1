/*
 * Builds the events widget binding together with the nested binding for the included
 * frame_not_found_loader layout. Using sIncludes, mapBindings creates that nested binding in slot
 * 2. It also collects the root LinearLayout (slot 0), the include's host FrameLayout (slot 1) and
 * the id-mapped views (slots 3 to 6). setContainedBinding links the nested binding, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to it.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of events_widget_layout, including its included layouts once; it has no
 * variables, so executeBindings has nothing to apply.
 */
public class EventsWidgetLayoutBindingImpl extends EventsWidgetLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 equals the bindings count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 1 is the view that holds the include, the FrameLayout read as bindings[1]; the
        // included binding lands in slot 2.
        sIncludes.setIncludes(1, new String[] {"frame_not_found_loader"},
                new int[] {2},
                new int[] {R.layout.frame_not_found_loader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlEventsWidget, 3);
        sViewsWithIds.put(R.id.txtWidgetTitle, 4);
        sViewsWithIds.put(R.id.txtWidgetSeeAllEvents, 5);
        sViewsWithIds.put(R.id.rvEvents, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public EventsWidgetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EventsWidgetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.caltemex.databinding.FrameNotFoundLoaderBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Links the nested binding to this one, so its rebind requests are routed here instead of
        // being scheduled on their own.
        setContainedBinding(this.frameEventsLoader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Cascades so the included layout also rebinds on the next pass.
        frameEventsLoader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while the nested one is, even after its own flag is
        // clear.
        if (frameEventsLoader.hasPendingBindings()) {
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
        // Forwarded so the included layout observes with the same lifecycle owner as this one.
        frameEventsLoader.setLifecycleOwner(lifecycleOwner);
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
        // Runs the nested binding's pending work within this pass, after this binding's own flag
        // has been cleared.
        executeBindingsOn(frameEventsLoader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
