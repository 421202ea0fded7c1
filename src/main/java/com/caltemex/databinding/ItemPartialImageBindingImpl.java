/*
 * Sizes the icon of a partial-image item to match a WidgetSize variable. setSize stores the size,
 * marks dirty bit 0x1, announces property 2 and asks for a rebind. executeBindings later takes and
 * clears the dirty bits under the object lock. It then picks the bigWidget, mediumWidget or
 * smallWidget dimension and applies it to both the icon's width and height through
 * BindingViewUtils. Bits 0x1 (size set) and 0x2 (full invalidate) come from outside; 0x4 to 0x20
 * are only set inside executeBindings to record which branch was taken.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.global.models.BindingViewUtils;

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;

public class ItemPartialImageBindingImpl extends ItemPartialImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slot in the bindings array; slots 0 and 1 are not listed here,
        // and those two views have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arRelativePartial, 2);
        sViewsWithIds.put(R.id.testView, 3);
        sViewsWithIds.put(R.id.itemPartialImgBg, 4);
        sViewsWithIds.put(R.id.itemTitle, 5);
    }

    public ItemPartialImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 6 covers slots 0 to 5 used by the cast list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPartialImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
            , (AspectRatioRelativeLayout) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (CardView) bindings[0]
            , (TextView) bindings[3]
            );
        this.itemPartialImageIcon.setTag(null);
        this.itemViewPartialImg.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the icon gets a size even if setSize is never called;
        // with a null size that pass picks smallWidget.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, but 0x2 still falls inside the 0x3 mask, so the next
                // pass recomputes the dimension.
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
        // Id 2 is the only variable this layout accepts; any other id leaves state untouched and
        // returns false.
        if (2 == variableId) {
            setSize((WidgetSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSize(@Nullable WidgetSize Size) {
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable dispatches on.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setSize racing with this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidViewIsSizeBig = false;
        WidgetSize Size = mSize;
        boolean androidViewIsSizeMedium = false;
        float itemPartialImageIconAndroidDimensionSmallWidgetItemPartialImageIconAndroidDimensionMediumWidget = 0.0f;
        float androidViewGetResourcesGetDimensionItemPartialImageIconBigWidget = 0.0f;

        // Runs when the size changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                    // A null size counts as not BIG and falls through to the medium/small test.
                    androidViewIsSizeBig = (Size) != null && (Size).equals(WidgetSize.BIG);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidViewIsSizeBig) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        // 0x10 is set only in the not-BIG branch, so the medium/small dimension is read only when
        // it can be used.
        if ((dirtyFlags & 0x10L) != 0) {

                    androidViewIsSizeMedium = (Size) != null && (Size).equals(WidgetSize.MEDIUM);
                if((dirtyFlags & 0x10L) != 0) {
                    if(androidViewIsSizeMedium) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // medium widget dimension for MEDIUM, small widget dimension otherwise
                    itemPartialImageIconAndroidDimensionSmallWidgetItemPartialImageIconAndroidDimensionMediumWidget = androidViewIsSizeMedium ? itemPartialImageIcon.getResources().getDimension(R.dimen.mediumWidget) : itemPartialImageIcon.getResources().getDimension(R.dimen.smallWidget);
        }

        // Example: MEDIUM gives big false, sets 0x10, medium true, so mediumWidget is used; null
        // or any other non-BIG, non-MEDIUM size gives smallWidget.
        if ((dirtyFlags & 0x3L) != 0) {

                    // big widget dimension for BIG, else the medium/small one
                    androidViewGetResourcesGetDimensionItemPartialImageIconBigWidget = androidViewIsSizeBig ? itemPartialImageIcon.getResources().getDimension(R.dimen.bigWidget) : itemPartialImageIconAndroidDimensionSmallWidgetItemPartialImageIconAndroidDimensionMediumWidget;

            // Width and height get the same value, so the icon stays square at every size.
            BindingViewUtils.setLayoutWidth(this.itemPartialImageIcon, androidViewGetResourcesGetDimensionItemPartialImageIconBigWidget);
            BindingViewUtils.setLayoutHeight(this.itemPartialImageIcon, androidViewGetResourcesGetDimensionItemPartialImageIconBigWidget);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
