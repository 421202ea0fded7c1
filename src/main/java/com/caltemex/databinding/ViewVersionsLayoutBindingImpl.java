/*
 * Wraps the inflated versions panel. Fourteen child ids plus the tagged root fill a fifteen-slot
 * array, and the private constructor casts every slot into the parent's fields, then schedules one
 * rebind. With no variables or observed fields, the dirty flag only records that a pass is due and
 * is cleared when it runs.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Versions panel binding with no variables; it only resolves the view references.
 */
public class ViewVersionsLayoutBindingImpl extends ViewVersionsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0, the root, is found by its tag. The slot numbers must match the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, found by its tag; these ids take slots 1 to 14, and each number must
        // match the cast that reads it in the private constructor.
        sViewsWithIds.put(R.id.scVersionsLayout, 1);
        sViewsWithIds.put(R.id.txtCoreSeldatroVersion, 2);
        sViewsWithIds.put(R.id.txtTuiBaseVersion, 3);
        sViewsWithIds.put(R.id.txtTuiVersion, 4);
        sViewsWithIds.put(R.id.txtTuiHce, 5);
        sViewsWithIds.put(R.id.txtTuiEnrollmentVersion, 6);
        sViewsWithIds.put(R.id.txtTuiSaltoVersion, 7);
        sViewsWithIds.put(R.id.txtTuiAttendanceVersion, 8);
        sViewsWithIds.put(R.id.txtTuiTransporteVersion, 9);
        sViewsWithIds.put(R.id.txtTuiElatecBLE, 10);
        sViewsWithIds.put(R.id.txtTuiDNIVersion, 11);
        sViewsWithIds.put(R.id.txtCoreVersion, 12);
        sViewsWithIds.put(R.id.txtConnectVersion, 13);
        sViewsWithIds.put(R.id.txtSpotlightVersion, 14);
    }

    /**
     * Starts at -1L, with all 64 bits set, so hasPendingBindings reports true from construction
     * until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ViewVersionsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ViewVersionsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is handed to the parent as its first view instead of being kept in a
        // local field. The other arguments follow the parent's parameter order, so slot 13 comes
        // third and slot 4 comes last.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ScrollView) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the tags used to find these views so they are not matched again.
        this.lyLibraryVersions.setTag(null);
        // Records this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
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
        // No variables are declared, so there is nothing to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change, since the parent was given a local field count of 0 and so
        // no observed fields exist to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are reset under the same lock that invalidateAll takes; the snapshot is
            // not read afterwards because this layout has nothing to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
