/*
 * Builds the filiation binding from an inflated root. The static id table tells mapBindings which
 * array slot each id'd view takes. The private constructor then casts those slots into the root
 * field and the two inherited view fields. With no variables to bind, the dirty flag is the only
 * state: invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package net.cyritro.dyndirectory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dyndirectory.R;

/**
 * Concrete binding of dir_item_directory_list_filiation, with no variables: it maps the id'd views and the root.
 */
public class DirItemDirectoryListFiliationBindingImpl extends DirItemDirectoryListFiliationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the id'd views take the slots from 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvFiliationItemList, 1);
        sViewsWithIds.put(R.id.tvFiliationDescription, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DirItemDirectoryListFiliationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers slot 0 for the root plus slots 1 and 2 from sViewsWithIds; a new
        // id'd view needs a larger size and a new put.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DirItemDirectoryListFiliationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's lookup tag after the views are mapped.
        this.mboundView0.setTag(null);
        // Links the root view back to this binding once the views are mapped.
        setRootTag(root);
        // Marks the binding dirty so that the first pending rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; any nonzero value makes hasPendingBindings report true.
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
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
