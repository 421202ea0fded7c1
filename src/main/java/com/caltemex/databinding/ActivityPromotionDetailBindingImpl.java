/*
 * Concrete binding for activity_promotion_detail. A static table gives each view that has an id a
 * slot, and mapBindings walks the inflated tree once to fill an 18-slot array. The private
 * constructor then casts each slot into the matching view field of the parent class. After setup,
 * the only state is a dirty-flag word: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set. No variables or
 * observables are tracked, so a rebind changes no view.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of activity_promotion_detail once; it has no variables, so executeBindings
 * has nothing to apply.
 */
public class ActivityPromotionDetailBindingImpl extends ActivityPromotionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives null here.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // numbering starts at 1, and 17 ids need an array of 18. Adding a view needs a new entry
        // here, a larger count in mapBindings and a new cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlPromoHeader, 1);
        sViewsWithIds.put(R.id.ivPromoHeader, 2);
        sViewsWithIds.put(R.id.icPromo, 3);
        sViewsWithIds.put(R.id.tvDaysLeft, 4);
        sViewsWithIds.put(R.id.tbPromoDetailToolbar, 5);
        sViewsWithIds.put(R.id.scrViewPromotionsDetail, 6);
        sViewsWithIds.put(R.id.tvPromoTitle, 7);
        sViewsWithIds.put(R.id.tvPromoSubTitle, 8);
        sViewsWithIds.put(R.id.tvDateFromTo, 9);
        sViewsWithIds.put(R.id.tvPromoDescText, 10);
        sViewsWithIds.put(R.id.rlBtonsPromo, 11);
        sViewsWithIds.put(R.id.btnPromoFirst, 12);
        sViewsWithIds.put(R.id.btnPromoSecond, 13);
        sViewsWithIds.put(R.id.lyPromoConditionsContent, 14);
        sViewsWithIds.put(R.id.tvPromoConditionsText, 15);
        sViewsWithIds.put(R.id.frameOtrasVentajasRelacionadas, 16);
        sViewsWithIds.put(R.id.fabShareUnique, 17);
    }

    public ActivityPromotionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before super can receive the views, which is why the public
        // constructor chains to a private one that takes the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPromotionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed. Each slot is cast to its field type:
        // R.id.btnPromoFirst was put at 12, so bindings[12] becomes btnPromoFirst. A wrong index
        // either throws ClassCastException or links the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's view tag before setRootTag records this binding against the root.
        this.promotionContainer.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones, but field initializers run after super() and before this
        // body, so this call replaces that value with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used. Any nonzero value counts as pending.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads the flags and resets them to 0 under the same lock that invalidateAll uses. After
        // construction the flags go from 0x1 to 0, and hasPendingBindings then returns false. The
        // value read is not used.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
