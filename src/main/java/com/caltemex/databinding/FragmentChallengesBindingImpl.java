/*
 * Concrete binding for the challenges fragment. It maps ten view ids to slots 1 to 10 of an
 * 11-slot array, with slot 0 holding the root CoordinatorLayout, which becomes the parent's
 * newsFragment field rather than a separate root field. setVariable routes id 3 to setChallenges.
 * A dirty-flag word tracks pending work, but executeBindings applies nothing and only clears it.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class FragmentChallengesBindingImpl extends FragmentChallengesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten ids plus the root slot give the size of 11 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.challengesAppBar, 1);
        sViewsWithIds.put(R.id.challengesCollapsingToolbar, 2);
        sViewsWithIds.put(R.id.challengesListImgHeader, 3);
        sViewsWithIds.put(R.id.overlayHeaderView, 4);
        sViewsWithIds.put(R.id.imgCurvedToPublicChallenges, 5);
        sViewsWithIds.put(R.id.toolbarChallenges, 6);
        sViewsWithIds.put(R.id.rlChallengesActiveList, 7);
        sViewsWithIds.put(R.id.titleActives, 8);
        sViewsWithIds.put(R.id.rvChallengesActiveList, 9);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 10);
    }
    /**
     * Begins all ones and is replaced by 2 in the constructor's invalidateAll, then cleared by
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentChallengesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentChallengesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[0], the root, becomes newsFragment (fifth argument), and
        // bindings[10] is cast to NotFoundRelativeLayout for rlNotFoundLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // The root is reached through newsFragment, so its tag is cleared there before setRootTag
        // attaches this binding.
        this.newsFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value here makes hasPendingBindings report true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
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
        // Only id 3 is recognised: the value is cast to ChallengesResponse, so an object of
        // another type throws ClassCastException, and any other id returns false with nothing
        // stored.
        if (3 == variableId) {
            setChallenges((com.caltemex.network.responses.ChallengesResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChallenges(@Nullable com.caltemex.network.responses.ChallengesResponse Challenges) {
        // Only assigns the field: no dirty bit is set and no rebind is requested, so the views do
        // not change when this is called.
        this.mChallenges = Challenges;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The same lock guards invalidateAll and hasPendingBindings, so clearing here cannot lose
        // a concurrent invalidate that has already finished.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
