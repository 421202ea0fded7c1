/*
 * Builds the profile binding from a ten-slot array: slot 0 is the NestedScrollView root, slot 1
 * the LinearLayout that holds the include, slot 2 the nested item_full_text binding, and slots 3
 * to 9 the views found by id. The nested binding is registered as a child and kept in step.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's single dirty bit, then forward to btnMyCalendar.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_perfil, including its included layouts once; it has no
 * variables, so executeBindings has nothing to apply.
 */
public class FragmentPerfilBindingImpl extends FragmentPerfilBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root, its LinearLayout, the included binding and seven id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view at index 1; its binding goes to slot 2 and is built
        // from item_full_text.
        sIncludes.setIncludes(1, new String[] {"item_full_text"},
                new int[] {2},
                new int[] {R.layout.item_full_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgPerfil, 3);
        sViewsWithIds.put(R.id.txtPerfilName, 4);
        sViewsWithIds.put(R.id.txtPerfilRol, 5);
        sViewsWithIds.put(R.id.llTuiPerfil, 6);
        sViewsWithIds.put(R.id.rlPerfilNotifications, 7);
        sViewsWithIds.put(R.id.txtNotifications, 8);
        sViewsWithIds.put(R.id.imgBellNotif, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentPerfilBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must equal the highest index used (9) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPerfilBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so slot indexes appear out of
        // sequence.
        super(bindingComponent, root, 0
            , (com.caltemex.databinding.ItemFullTextBinding) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Makes btnMyCalendar a contained binding of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.btnMyCalendar);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The LinearLayout has no id of its own, so it is reached through its tag and kept
        // privately; its tag is cleared like the root's.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the nested binding too, so a full rebind also refreshes the calendar item.
        btnMyCalendar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (btnMyCalendar.hasPendingBindings()) {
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
        // Forwarded so the nested layout observes LiveData under the same lifecycle as the parent.
        btnMyCalendar.setLifecycleOwner(lifecycleOwner);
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
        // This binding has no expressions of its own, so its pass consists of running the nested
        // binding's pending bindings.
        executeBindingsOn(btnMyCalendar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
