/*
 * Builds the fragment_challenge_active_detail binding from an inflated tree. A static table gives
 * each of thirty-two view ids a slot from 1 to 32, and mapBindings fills a thirty-three-slot array
 * whose slot 0 is the root CoordinatorLayout. The private constructor casts each slot to its view
 * type and passes it to the parent. With no variables and no observed fields, the only state is a
 * dirty word under the instance lock: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_challenge_active_detail once; it has no variables, so
 * executeBindings has nothing to apply.
 */
public class FragmentChallengeActiveDetailBindingImpl extends FragmentChallengeActiveDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id needs its own slot from 1 to 32; slot 0 belongs to the root, and 33 is the array
        // size passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarChallenge, 1);
        sViewsWithIds.put(R.id.collapsingChallenge, 2);
        sViewsWithIds.put(R.id.ivChallengeHeader, 3);
        sViewsWithIds.put(R.id.tbChallengeDetailToolbar, 4);
        sViewsWithIds.put(R.id.scrViewChallengeDetail, 5);
        sViewsWithIds.put(R.id.tvChallengeTitle, 6);
        sViewsWithIds.put(R.id.tvChallengeSubTitle, 7);
        sViewsWithIds.put(R.id.tvChallengeExpireDateAndCategory, 8);
        sViewsWithIds.put(R.id.lyChallengeDesc, 9);
        sViewsWithIds.put(R.id.tvChallengeDescText, 10);
        sViewsWithIds.put(R.id.llChallengePrize, 11);
        sViewsWithIds.put(R.id.tvChallengePrizeTitle, 12);
        sViewsWithIds.put(R.id.llChallengeUniquePrize, 13);
        sViewsWithIds.put(R.id.tvChallengePrizeTitleText, 14);
        sViewsWithIds.put(R.id.tvChallengePrizeText, 15);
        sViewsWithIds.put(R.id.rlImagePrize, 16);
        sViewsWithIds.put(R.id.imgChallengePrizeCont, 17);
        sViewsWithIds.put(R.id.imgChallengePrize, 18);
        sViewsWithIds.put(R.id.llChallengePrizes, 19);
        sViewsWithIds.put(R.id.rvChallengePrizes, 20);
        sViewsWithIds.put(R.id.llPrizeDetail, 21);
        sViewsWithIds.put(R.id.llChallengeImage, 22);
        sViewsWithIds.put(R.id.tvChallengePicture, 23);
        sViewsWithIds.put(R.id.clChallengeImage, 24);
        sViewsWithIds.put(R.id.imgChallengePicture, 25);
        sViewsWithIds.put(R.id.rvChallengeImages, 26);
        sViewsWithIds.put(R.id.lyChallengeConditionsContent, 27);
        sViewsWithIds.put(R.id.tvChallengeConditions, 28);
        sViewsWithIds.put(R.id.challengeTakePart, 29);
        sViewsWithIds.put(R.id.llRelatedChallenges, 30);
        sViewsWithIds.put(R.id.fmRelatedChallenges, 31);
        sViewsWithIds.put(R.id.fabShareUnique, 32);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentChallengeActiveDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 33 is the array length: root slot 0 plus slots 1 to 32, so a new id needs both a new
        // slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentChallengeActiveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameters, so the order jumps between slots:
        // appbarChallenge is slot 1, challengeTakePart slot 29 and clChallengeImage slot 24. A
        // wrong index only fails with ClassCastException when the types differ; two swapped
        // TextViews would bind without any error.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[32]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The root is kept only here, typed as CoordinatorLayout, because the parent has no field
        // for it.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then ties this binding to
        // the view so a later bind on it returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones start value of the field is replaced by 1 here; any non-zero value
                // marks a rebind as pending.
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
        // Returns true for every id without storing the value, because nothing here reads
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with 0 observed fields passed to the parent, no change can call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock lets a concurrent invalidateAll set the flag again
        // for another pass; nothing follows the clear, so the pass only resets the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
