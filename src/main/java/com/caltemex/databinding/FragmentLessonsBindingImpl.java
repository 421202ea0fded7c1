/*
 * Concrete binding for fragment_lessons. It assigns each view a slot in a bindings array, passes
 * those views to the superclass, and on each binding pass sizes two views from the WidgetSize
 * variable. Pending work is tracked as bits in mDirtyFlags under synchronized(this): setSize and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears the bits
 * before reading mSize. The pass picks one of three dimension resources, bigWidget, mediumWidget
 * or smallWidget, and applies it to both the width and the height of flFullTextNext and
 * itemFullTextIcon through BindingViewUtils.
 */
package com.caltemex.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.global.models.BindingViewUtils;

public class FragmentLessonsBindingImpl extends FragmentLessonsBinding {

    /**
     * Null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slot indexes in the bindings array. Slots 0, 1 and 2 are not listed;
        // they are the root and the two views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes the private constructor reads. For example,
        // lessonsAppBar is slot 3 and is read back as bindings[3].
        sViewsWithIds.put(R.id.lessonsAppBar, 3);
        sViewsWithIds.put(R.id.lessonsCollapsingToolbar, 4);
        sViewsWithIds.put(R.id.lessonsImgHeader, 5);
        sViewsWithIds.put(R.id.imgCurvedLessons, 6);
        sViewsWithIds.put(R.id.lessonsToolbar, 7);
        sViewsWithIds.put(R.id.nestedScroolViewLessons, 8);
        sViewsWithIds.put(R.id.frameWidgets, 9);
        sViewsWithIds.put(R.id.llViewPagerWidgets, 10);
        sViewsWithIds.put(R.id.rlPagerViewModeChange, 11);
        sViewsWithIds.put(R.id.ivCarouselGrid, 12);
        sViewsWithIds.put(R.id.rvGridLessons, 13);
        sViewsWithIds.put(R.id.widgetsViewpager, 14);
        sViewsWithIds.put(R.id.viewPagerCountDots, 15);
        sViewsWithIds.put(R.id.itemLessonsFullText, 16);
        sViewsWithIds.put(R.id.testView, 17);
        sViewsWithIds.put(R.id.itemTitle, 18);
        sViewsWithIds.put(R.id.itemInfoDesc, 19);
        sViewsWithIds.put(R.id.itemFullTextMoreIcon, 20);
        sViewsWithIds.put(R.id.rlNotFoundWidgetLayout, 21);
        sViewsWithIds.put(R.id.mySubjectsGlobal, 22);
        sViewsWithIds.put(R.id.txtSubjecsAcademicTitle, 23);
        sViewsWithIds.put(R.id.rvLessonsSubjects, 24);
        sViewsWithIds.put(R.id.llSubjects, 25);
        sViewsWithIds.put(R.id.ivArrowSub, 26);
        sViewsWithIds.put(R.id.subjectsTitle, 27);
        sViewsWithIds.put(R.id.separatorSubjects, 28);
        sViewsWithIds.put(R.id.llSubjectsTeacher, 29);
        sViewsWithIds.put(R.id.ivArrowTeacher, 30);
        sViewsWithIds.put(R.id.subjectsTeacherTitle, 31);
        sViewsWithIds.put(R.id.separatorSubTeacher, 32);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 33);
    }

    // dirty bits: 0x1 = size changed, 0x2 = invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the hierarchy under root and fills a 34-element array. The size must be
     * one more than the highest slot, 33.
     */
    public FragmentLessonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 as the local field count because no observable fields are watched. The casts follow
     * the superclass parameter order, not slot order; for example, the first argument,
     * flFullTextNext, comes from slot 2.
     */
    private FragmentLessonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[12]
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[22]
                , (androidx.core.widget.NestedScrollView) bindings[8]
                , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[33]
                , (com.caltemex.utils.views.NotFoundWidgetRelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[28]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[23]
                , (android.widget.LinearLayout) bindings[15]
                , (net.cyritro.libuniversiacore.WrapContentViewPager) bindings[14]
        );
        // Clears the tags of the three views in slots 0–2, which have no entry in sViewsWithIds,
        // after mapBindings has used them.
        this.flFullTextNext.setTag(null);
        this.itemFullTextIcon.setTag(null);
        this.lessonsFragment.setTag(null);
        // Stores this binding on the root, so a later bind on the same root view can find it.
        setRootTag(root);
        // Schedules the first pass so both views get sized even if setSize is never called. With
        // mSize null the size is neither BIG nor MEDIUM, so smallWidget is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x2 already forces all the work a pending 0x1
                // would trigger.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any setSize or invalidateAll call and the next executeBindings; this
            // binding has no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets callers set a variable by binding id. It returns false for any id other than size,
        // so they can tell the layout has no such variable.
        boolean variableSet = true;
        // 2 is the binding id of the "size" variable
        if (2 == variableId) {
            setSize((com.caltemex.features.dashboard.activities.widgets.WidgetSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSize(@Nullable com.caltemex.features.dashboard.activities.widgets.WidgetSize Size) {
        // The field is stored before the bit is raised, so the pass this call triggers reads the
        // new value.
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the size property. requestRebind then schedules executeBindings
        // instead of running it right away.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked block means a change that arrives during
            // the pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WidgetSize size = mSize;
        boolean sizeIsBig = false;
        boolean sizeIsMedium = false;
        float iconSizeSmallOrMedium = 0f;
        float nextSizeSmallOrMedium = 0f;
        float iconSize = 0f;
        float nextSize = 0f;

        // 0x3 covers both a size change and a full invalidation. Bits 0x4 to 0x200 are local to
        // this pass: 0x8/0x80 mark the BIG branch and 0x4/0x40 the other branch for the icon and
        // the next frame, and 0x10/0x20 and 0x100/0x200 record small versus medium. None of them
        // is written back to mDirtyFlags.
        if ((dirtyFlags & 0x3L) != 0) {
            sizeIsBig = size == WidgetSize.BIG;
            if ((dirtyFlags & 0x3L) != 0) {
                if (sizeIsBig) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // small or medium dimensions are only needed when the size is not BIG
        if ((dirtyFlags & 0x44L) != 0) {
            // Example: MEDIUM gives sizeIsMedium true, so 0x4 leads to 0x20 and
            // iconSizeSmallOrMedium becomes mediumWidget. Null or any other non-BIG value falls
            // through to smallWidget.
            sizeIsMedium = size == WidgetSize.MEDIUM;
            if ((dirtyFlags & 0x4L) != 0) {
                dirtyFlags |= sizeIsMedium ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x40L) != 0) {
                dirtyFlags |= sizeIsMedium ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x4L) != 0) {
                // getDimension returns the resource in pixels as a float, already scaled for the
                // screen density.
                Resources resources = itemFullTextIcon.getResources();
                iconSizeSmallOrMedium = sizeIsMedium ? resources.getDimension(R.dimen.mediumWidget) : resources.getDimension(R.dimen.smallWidget);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                nextSizeSmallOrMedium = sizeIsMedium ? flFullTextNext.getResources().getDimension(R.dimen.mediumWidget) : flFullTextNext.getResources().getDimension(R.dimen.smallWidget);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: BIG sets only 0x8 and 0x80, so the small-or-medium block is skipped and
            // both sizes read bigWidget.
            iconSize = sizeIsBig ? itemFullTextIcon.getResources().getDimension(R.dimen.bigWidget) : iconSizeSmallOrMedium;
            nextSize = sizeIsBig ? flFullTextNext.getResources().getDimension(R.dimen.bigWidget) : nextSizeSmallOrMedium;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same value goes to width and height, so each view stays square at the chosen
            // dimension.
            BindingViewUtils.setLayoutWidth(this.flFullTextNext, nextSize);
            BindingViewUtils.setLayoutHeight(this.flFullTextNext, nextSize);
            BindingViewUtils.setLayoutWidth(this.itemFullTextIcon, iconSize);
            BindingViewUtils.setLayoutHeight(this.itemFullTextIcon, iconSize);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no observed field can report a change.
        return false;
    }
}
