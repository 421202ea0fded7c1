/*
 * Fills the form binding by walking the inflated tree once. mapBindings places each view with an
 * id into a fixed slot of an Object array, and the private constructor casts those slots into the
 * parent's fields. The layout has no variables and no observed fields. The only state is therefore
 * mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and executeBindings clears, each
 * inside the instance lock.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_form_detail once; it has no variables, so executeBindings has
 * nothing to apply.
 */
public class FragmentFormDetailBindingImpl extends FragmentFormDetailBinding {

    /**
     * Null because this layout pulls in no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. Slot 0 is the root LinearLayout and the ids take 1 to 16,
        // so the array needs 17 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbToolbar, 1);
        sViewsWithIds.put(R.id.txtFormDetail, 2);
        sViewsWithIds.put(R.id.txtInputName, 3);
        sViewsWithIds.put(R.id.txtInputEdtName, 4);
        sViewsWithIds.put(R.id.imgClearInputName, 5);
        sViewsWithIds.put(R.id.txtInputEmail, 6);
        sViewsWithIds.put(R.id.txtInputEdtEmail, 7);
        sViewsWithIds.put(R.id.imgClearInputEdtEmail, 8);
        sViewsWithIds.put(R.id.txtInputMsg, 9);
        sViewsWithIds.put(R.id.txtInputEdtMsg, 10);
        sViewsWithIds.put(R.id.imgClearInputEdtMsg, 11);
        sViewsWithIds.put(R.id.checkBoxForm, 12);
        sViewsWithIds.put(R.id.checkBoxTv, 13);
        sViewsWithIds.put(R.id.rlBtnSendForm, 14);
        sViewsWithIds.put(R.id.txtSendForm, 15);
        sViewsWithIds.put(R.id.imgCheck, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFormDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 must be one more than the highest slot in sViewsWithIds, or the array could
        // not hold every view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentFormDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. Each cast follows the id table:
        // checkBoxForm maps to slot 12, so it comes from bindings[12]; tbToolbar maps to 1.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once the tree is mapped; setRootTag then records this binding
        // on root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first frame runs a binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because there are no variables to track one by one.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once; executePendingBindings forces
        // it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as accepted and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step keeps an invalidateAll from another thread from
        // being lost between the two. No view is updated afterwards, since none has an expression.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
