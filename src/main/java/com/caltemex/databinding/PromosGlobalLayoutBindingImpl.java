/*
 * Connects the promotions screen layout to its views and to two nested bindings, and keeps all
 * three in step. The static tables tell mapBindings which slot of the bindings array each view or
 * included binding fills. The private constructor casts those slots into the superclass fields,
 * registers the included bindings, clears the lookup tags and marks everything dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's own flag and then forward to chipLayout and lyInfoNotFound, so the nested layouts
 * refresh whenever the outer one does.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.caltemex.R;

/**
 * Promotions screen binding with no variables; besides resolving the views it runs the
 * included chips_layout and info_not_found_layout bindings.
 */
public class PromosGlobalLayoutBindingImpl extends PromosGlobalLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 9 slots as the bindings array, so each setIncludes call is keyed by
        // the slot of the parent view that holds the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // info_not_found_layout is included inside the view in slot 1 (mboundView1), and its
        // binding lands in slot 4, which the constructor casts to InfoNotFoundLayoutBinding.
        sIncludes.setIncludes(1,
                new String[] {"info_not_found_layout"},
                new int[] {4},
                new int[] {R.layout.info_not_found_layout});
        // chips_layout is included inside slot 2, the RelativeLayout passed as rlPromoFilters, and
        // its binding lands in slot 3, which the constructor casts to ChipsLayoutBinding.
        sIncludes.setIncludes(2,
                new String[] {"chips_layout"},
                new int[] {3},
                new int[] {R.layout.chips_layout});
        // Slots 0 to 4 are found by their tags (or are included layouts); the views
        // below are found by their ids.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor: 5 is the Toolbar, 6
        // the NestedScrollView, 7 the Carrousel and 8 the FrameLayout.
        sViewsWithIds.put(R.id.tbToolbar, 5);
        sViewsWithIds.put(R.id.svContent, 6);
        sViewsWithIds.put(R.id.carrouselDestacadas, 7);
        sViewsWithIds.put(R.id.framePromoTodas, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    /**
     * -1L sets every bit, so the binding counts as dirty from construction; invalidateAll then
     * narrows it to 0x1L, the only flag used.
     */
    private long mDirtyFlags = -1L;

    public PromosGlobalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PromosGlobalLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false. The casts follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 0
                , (com.witfulapps.carrousel.Carrousel) bindings[7]
                , (com.caltemex.databinding.ChipsLayoutBinding) bindings[3]
                , (android.widget.FrameLayout) bindings[8]
                , (com.caltemex.databinding.InfoNotFoundLayoutBinding) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
        );
        // Registering the included bindings makes this binding their container, so a rebind
        // request from either of them is passed up to this binding.
        setContainedBinding(this.chipLayout);
        setContainedBinding(this.lyInfoNotFound);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the tags used to find these views so they are not matched again.
        this.rlPromoFilters.setTag(null);
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind call on that view returns this
        // same object.
        setRootTag(root);
        // Schedules the first binding pass and, through invalidateAll, marks both included
        // bindings dirty as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included bindings are invalidated before requestRebind, so the pass that follows
        // finds work pending in them.
        chipLayout.invalidateAll();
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
        // The screen counts as pending while this binding or either included binding still has
        // work.
        if (chipLayout.hasPendingBindings()) {
            return true;
        }
        if (lyInfoNotFound.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested bindings observe with the same owner as this one.
        chipLayout.setLifecycleOwner(lifecycleOwner);
        lyInfoNotFound.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing of this layout is bound; only the included bindings are run.
     */
    @Override
    protected void executeBindings() {
        // dirtyFlags is read but not used, because nothing in this layout is bound; the swap under
        // the lock only resets the flag.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the pending work of each included binding immediately, chips
        // first, then the not-found panel.
        executeBindingsOn(chipLayout);
        executeBindingsOn(lyInfoNotFound);
    }
}
