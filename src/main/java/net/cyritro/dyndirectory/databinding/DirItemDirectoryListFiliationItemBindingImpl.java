/*
 * Data binding for a filiation list item that colours the row background and its text from one
 * nullable darkMode variable. setDarkMode marks dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock. When
 * either bit is set, it picks the night or day background for the row and the opposite palette
 * colour for the text. Views come from mapBindings: the row and the text are found by layout tags,
 * and the rest by the id table below.
 */
package net.cyritro.dyndirectory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.cyritro.dyndirectory.R;

public class DirItemDirectoryListFiliationItemBindingImpl extends DirItemDirectoryListFiliationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 2 to 4 of the bindings array are found by id; indices 0 and 1 come from layout
        // tags, giving the 5 slots passed to mapBindings.
        sViewsWithIds.put(R.id.llFiliationItem, 2);
        sViewsWithIds.put(R.id.ivFiliationItem, 3);
        sViewsWithIds.put(R.id.separator, 4);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2; 0x1
     * means darkMode changed and 0x2 means full invalidation.
     */
    private long dirtyFlags = -1;
    /**
     * @param root The root view of this component
     */
    public DirItemDirectoryListFiliationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DirItemDirectoryListFiliationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (View) bindings[4]
            , (TextView) bindings[1]
            );
        // Clears the binding tags used by mapBindings to locate these views.
        this.rlFiliationItem.setTag(null);
        this.tvFiliationItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1, which does no harm because
                // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8192000 is the variable id matched for darkMode, the same one passed to
        // notifyPropertyChanged; any other id leaves nothing set and returns false.
        if (8192000 == variableId) {
            // A value that is not a Boolean throws ClassCastException here.
            setDarkMode((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkMode(@Nullable Boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192000);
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
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setDarkMode arriving during the rest of this method
            // sets a fresh bit and triggers another pass.
            this.dirtyFlags = 0;
        }
        java.lang.Boolean darkMode = mDarkMode;
        // safeUnbox turns a null darkMode into false, so an unset variable renders the day style.
        boolean androidxDatabindingViewDataBindingSafeUnboxDarkMode = false;
        int backgroundColor = 0;
        int textColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(darkMode)
                    androidxDatabindingViewDataBindingSafeUnboxDarkMode = ViewDataBinding.safeUnbox(darkMode);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDarkMode) {
                            // These branch bits are set only on the local copy and are not read
                            // again in this method.
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                    // darkMode ? @color/nightItemBackground : @color/dayItemBackground
                    backgroundColor = ((androidxDatabindingViewDataBindingSafeUnboxDarkMode) ? getColorFromResource(rlFiliationItem, R.color.nightItemBackground) : getColorFromResource(rlFiliationItem, R.color.dayItemBackground));
                    // darkMode ? @color/dayItemBackground : @color/nightItemBackground
                    textColor = ((androidxDatabindingViewDataBindingSafeUnboxDarkMode) ? getColorFromResource(tvFiliationItem, R.color.dayItemBackground) : getColorFromResource(tvFiliationItem, R.color.nightItemBackground));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.rlFiliationItem, Converters.convertColorToDrawable(backgroundColor));
            this.tvFiliationItem.setTextColor(textColor);
        }
    }
}
