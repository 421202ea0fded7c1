package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.global.models.BindingViewUtils;

/**
 * Full-text card binding: applies the size variable to the icon and the next frame, the
 * bound views.
 */
public class ItemFullTextBindingImpl extends ItemFullTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 to 2 are found by their tags; the views
        // below are found by their ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.testView, 3);
        sViewsWithIds.put(R.id.itemTitle, 4);
        sViewsWithIds.put(R.id.itemInfoDesc, 5);
    }

    // dirty flags: bit 0 is set when the size changes, bit 1 asks for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFullTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemFullTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tags used to find these views so they are not matched again.
        this.flFullTextNext.setTag(null);
        this.itemFullTextIcon.setTag(null);
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 2 is BR.size, the only variable of this layout.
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
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Gives each bound view the widget dimension of the size: bigWidget for BIG, mediumWidget
     * for MEDIUM and smallWidget otherwise (also for a null size), as width and height.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WidgetSize size = mSize;
        boolean sizeIsBig = false;
        boolean sizeIsMedium = false;
        float itemFullTextIconSize = 0f;
        float flFullTextNextSize = 0f;

        if ((dirtyFlags & 0x3L) != 0) {
            sizeIsBig = size == WidgetSize.BIG;
            sizeIsMedium = size == WidgetSize.MEDIUM;
            itemFullTextIconSize = sizeIsBig ? itemFullTextIcon.getResources().getDimension(R.dimen.bigWidget)
                    : sizeIsMedium ? itemFullTextIcon.getResources().getDimension(R.dimen.mediumWidget)
                    : itemFullTextIcon.getResources().getDimension(R.dimen.smallWidget);
            flFullTextNextSize = sizeIsBig ? flFullTextNext.getResources().getDimension(R.dimen.bigWidget)
                    : sizeIsMedium ? flFullTextNext.getResources().getDimension(R.dimen.mediumWidget)
                    : flFullTextNext.getResources().getDimension(R.dimen.smallWidget);
            BindingViewUtils.setLayoutWidth(this.itemFullTextIcon, itemFullTextIconSize);
            BindingViewUtils.setLayoutHeight(this.itemFullTextIcon, itemFullTextIconSize);
            BindingViewUtils.setLayoutWidth(this.flFullTextNext, flFullTextNextSize);
            BindingViewUtils.setLayoutHeight(this.flFullTextNext, flFullTextNextSize);
        }
    }
}
