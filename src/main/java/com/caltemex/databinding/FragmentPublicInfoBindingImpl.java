/*
 * Builds the public info binding from a fourteen-slot array: slot 0 is the RelativeLayout root,
 * slot 1 an unnamed subtitle TextView, slot 2 the included versions binding, and slots 3 to 13 the
 * views found by id. Two dirty bits drive rebinding. 0x1 is raised by setPublicinfo and 0x2 by
 * invalidateAll, and executeBindings refreshes the subtitle when either is set. Every pass also
 * forwards invalidation, pending checks, the lifecycle owner and execution to versionsLayout.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.BR;
import com.caltemex.R;

/**
 * Resolves the views of fragment_public_info, including the included versions layout, and puts
 * the subtitle of the publicinfo variable in the subtitle text under the title.
 */
public class FragmentPublicInfoBindingImpl extends FragmentPublicInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: the root, the subtitle TextView, the included binding and eleven
        // id-mapped views at 3 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include is a direct child of the root (index 0); its binding is stored in slot 2 and
        // built from view_versions_layout.
        sIncludes.setIncludes(0, new String[] {"view_versions_layout"},
                new int[] {2},
                new int[] {R.layout.view_versions_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbToolbar, 3);
        sViewsWithIds.put(R.id.viewMarginTop, 4);
        sViewsWithIds.put(R.id.publicUniversityLogo, 5);
        sViewsWithIds.put(R.id.publicSettingsBtn, 6);
        sViewsWithIds.put(R.id.txtTitlePublicInfo, 7);
        sViewsWithIds.put(R.id.publicVideoBtn, 8);
        sViewsWithIds.put(R.id.rvPublicItems, 9);
        sViewsWithIds.put(R.id.flBtonLogin, 10);
        sViewsWithIds.put(R.id.accessBtn, 11);
        sViewsWithIds.put(R.id.txtPublicVersion, 12);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentPublicInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPublicInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so slot indexes appear out of
        // sequence.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.caltemex.databinding.ViewVersionsLayoutBinding) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Registers versionsLayout as a child so its rebind requests go through this binding.
        setContainedBinding(this.versionsLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The subtitle TextView has no id here, so it is reachable only as this private field and
        // gets its text only from executeBindings.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means "rebind everything" and is kept apart from 0x1 (publicinfo changed);
                // the 0x3 mask in executeBindings matches either one.
                mDirtyFlags = 0x2L;
        }
        // Also resets the nested binding, so a full rebind refreshes the version texts.
        versionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding makes this binding report pending too.
        if (versionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells callers the variable does not belong to this
        // layout.
        if (BR.publicinfo == variableId) {
            setPublicinfo((com.caltemex.network.responses.PublicInfoResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPublicinfo(@Nullable com.caltemex.network.responses.PublicInfoResponse Publicinfo) {
        // The field is written before the bit is raised under the lock, and executeBindings reads
        // the bit under the same lock before reading the field, so a pass that sees 0x1 also sees
        // this value.
        this.mPublicinfo = Publicinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of this binding; the view update itself comes from
        // the rebind requested next.
        notifyPropertyChanged(BR.publicinfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested layout observes LiveData under the same lifecycle.
        versionsLayout.setLifecycleOwner(lifecycleOwner);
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
        String publicinfoSubtitle = null;
        // Read once into a local so both steps below use the same object, even if setPublicinfo
        // runs during the pass.
        com.caltemex.network.responses.PublicInfoResponse publicinfo = mPublicinfo;
        // Example: right after construction the flags are 0x2, and a setPublicinfo call before the
        // first pass makes them 0x3; either way 0x3 & mask is nonzero and the subtitle is read.
        // With flags 0, the text is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null publicinfo leaves publicinfoSubtitle null, so the TextView ends up empty
            // rather than keeping old text.
            if (publicinfo != null) {
                publicinfoSubtitle = publicinfo.subtitle;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter skips setting text that has not changed, which avoids needless layout
            // work on repeated passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, publicinfoSubtitle);
        }
        // Runs the nested binding's pending work after this binding's own text update.
        executeBindingsOn(versionsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
