/*
 * Builds the contact detail binding. The base class walks the inflated tree once into 9 slots:
 * slot 0 is the LinearLayout root, and slots 1 to 8 are the views listed in sViewsWithIds. The
 * private constructor then passes those slots up by index. With no variables, the dirty flag only
 * records whether the one requested binding pass has run.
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
 * Concrete binding of dir_activity_directory_contact_detail, with no variables: it maps the id'd views and the root.
 */
public class DirActivityDirectoryContactDetailBindingImpl extends DirActivityDirectoryContactDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the id'd views take the slots from 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivArrowEmails, 1);
        sViewsWithIds.put(R.id.ivArrowPhones, 2);
        sViewsWithIds.put(R.id.ivPhoto, 3);
        sViewsWithIds.put(R.id.llEmails, 4);
        sViewsWithIds.put(R.id.llPhones, 5);
        sViewsWithIds.put(R.id.rvFiliationList, 6);
        sViewsWithIds.put(R.id.tbDirContact, 7);
        sViewsWithIds.put(R.id.tvContactName, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DirActivityDirectoryContactDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the 8 id'd views, and it has to change along with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DirActivityDirectoryContactDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's lookup tag after the views are mapped.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the flag to 1 and requests a pass; hasPendingBindings stays true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // There are no observed fields, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here; clearing the flag is the pass's only effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
