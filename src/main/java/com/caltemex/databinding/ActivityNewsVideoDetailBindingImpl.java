/*
 * Builds the concrete binding for activity_news_video_detail. A static table maps fourteen view
 * ids to slots 1 through 14, and mapBindings walks the root once to fill a fifteen-slot array. The
 * private constructor then casts each slot into the field of ActivityNewsVideoDetailBinding. The
 * layout has no variables or observables, so the dirty flag only records that a rebind was asked
 * for, and executeBindings clears it without touching any view.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of activity_news_video_detail once; it has no variables, so executeBindings
 * has nothing to apply.
 */
public class ActivityNewsVideoDetailBindingImpl extends ActivityNewsVideoDetailBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is left for the root. R.id.fabPlay takes 13 and R.id.icShare takes 14, one slot
        // later than in the news detail table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newDetailAppBar, 1);
        sViewsWithIds.put(R.id.newsItemCollapsingToolbar, 2);
        sViewsWithIds.put(R.id.newsItemImgHeader, 3);
        sViewsWithIds.put(R.id.newsItemToolbar, 4);
        sViewsWithIds.put(R.id.nestedScrollNews, 5);
        sViewsWithIds.put(R.id.newsItemTitle, 6);
        sViewsWithIds.put(R.id.newsItemAuthor, 7);
        sViewsWithIds.put(R.id.tvCategSeparator, 8);
        sViewsWithIds.put(R.id.newsItemCategory, 9);
        sViewsWithIds.put(R.id.newsItemDate, 10);
        sViewsWithIds.put(R.id.newsItemDescription, 11);
        sViewsWithIds.put(R.id.fmRelatedNews, 12);
        sViewsWithIds.put(R.id.fabPlay, 13);
        sViewsWithIds.put(R.id.icShare, 14);
    }

    public ActivityNewsVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the fourteen mapped ids plus the root. The count must track the table, or
        // the highest slot no longer fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityNewsVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag that marked the root. setRootTag then stores this binding on the root
        // view so DataBindingUtil.getBinding can find it.
        this.newsItemFragment.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used, so it is assigned outright.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the lock that invalidateAll and executeBindings also take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with zero local fields, so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the lock, which makes hasPendingBindings false once
            // the pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
