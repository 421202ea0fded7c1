/*
 * Builds the sign-in binding: mapBindings walks the root view into an eighteen-slot array. The
 * private constructor casts each slot to the matching base-class parameter, and the root
 * RelativeLayout in slot 0 becomes rlLogin. The constructor then sets one dirty bit and requests a
 * rebind; with no variables, that rebind only clears the bit.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of activity_login once; it has no variables, so executeBindings has nothing
 * to apply.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered 1 to 17 in the order they are put here. The private constructor reads
        // the same numbers, so renumbering one means changing its cast as well.
        sViewsWithIds.put(R.id.toolbarLogin, 1);
        sViewsWithIds.put(R.id.rlLogoRelogin, 2);
        sViewsWithIds.put(R.id.txtUniversityName, 3);
        sViewsWithIds.put(R.id.txtLoginInvite, 4);
        sViewsWithIds.put(R.id.lyLoginPannel, 5);
        sViewsWithIds.put(R.id.txtInputUserParent, 6);
        sViewsWithIds.put(R.id.userId, 7);
        sViewsWithIds.put(R.id.txtInputEdtUser, 8);
        sViewsWithIds.put(R.id.imgMoreInfoUser, 9);
        sViewsWithIds.put(R.id.txtResetUser, 10);
        sViewsWithIds.put(R.id.passwordId, 11);
        sViewsWithIds.put(R.id.txtInpuEdtPass, 12);
        sViewsWithIds.put(R.id.imgVisibilityPass, 13);
        sViewsWithIds.put(R.id.lyAccessButton, 14);
        sViewsWithIds.put(R.id.loginBtn, 15);
        sViewsWithIds.put(R.id.btnLoginFinger, 16);
        sViewsWithIds.put(R.id.lyAutoLoginAnimation, 17);
    }

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the seventeen mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters, not slot order. For example,
        // loginBtn sits at slot 15 and is the fourth view parameter, so bindings[15] is passed
        // fourth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            );
        // The root is a base-class field, so its binding tag is cleared through rlLogin before
        // setRootTag ties the binding to the view.
        this.rlLogin.setTag(null);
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

    /**
     * Zero local fields were given to super, so no observable is registered, and returning false
     * means a change never triggers a rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags for zero under the lock. With no views to update, the only effect is that
     * hasPendingBindings turns false.
     */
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
