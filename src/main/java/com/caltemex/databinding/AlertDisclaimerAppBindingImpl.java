/*
 * Concrete binding for the disclaimer dialog. mapBindings walks the view tree into a thirteen-slot
 * array, placing each id-bearing view at the slot the static table gives it. The private
 * constructor passes those slots to the parent in its alphabetical argument order. The root
 * RelativeLayout at slot 0 is kept privately and untagged; then the binding is registered on the
 * root and a first rebind is queued. No variables or observed fields exist, so that rebind only
 * clears the dirty flag.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of alert_disclaimer_app once; it has no variables, so executeBindings has
 * nothing to apply.
 */
public class AlertDisclaimerAppBindingImpl extends AlertDisclaimerAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 go to the listed ids and slot 0 to the root, which is why 13 is passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.disclaimerTitle, 1);
        sViewsWithIds.put(R.id.scrollLogDisc, 2);
        sViewsWithIds.put(R.id.disclaimerTitleTop, 3);
        sViewsWithIds.put(R.id.disclaimerContent, 4);
        sViewsWithIds.put(R.id.rlDisclaimerBottom, 5);
        sViewsWithIds.put(R.id.disclaimerTitleBottom, 6);
        sViewsWithIds.put(R.id.disclaimerContentBottom, 7);
        sViewsWithIds.put(R.id.frameButtons, 8);
        sViewsWithIds.put(R.id.btnDiscNegate, 9);
        sViewsWithIds.put(R.id.btnDiscAccept, 10);
        sViewsWithIds.put(R.id.frameClose, 11);
        sViewsWithIds.put(R.id.btnClose, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AlertDisclaimerAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AlertDisclaimerAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.btnClose maps to 12 and R.id.btnDiscAccept to 10, so bindings[12] and
        // bindings[10] lead the list to match the parent's btnClose and btnDiscAccept parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ScrollView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never marks the binding
        // dirty.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
