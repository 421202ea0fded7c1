/*
 * Concrete binding for fragment_message_resume. The constructor collects the root ScrollView and
 * twelve views with ids into a thirteen-slot array in one tree walk. It then passes the twelve
 * child views to the base class in the base class's parameter order. No variables or observed
 * fields exist, so the dirty flag only marks a requested rebind, and executeBindings clears it
 * without touching any view.
 */
package net.cyritro.dynmessagediffusion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynmessagediffusion.R;

public class FragmentMessageResumeBindingImpl extends FragmentMessageResumeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 12 are filled from this map; slot 0 holds the root ScrollView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSelectSubjectsTitle, 1);
        sViewsWithIds.put(R.id.tvSelectTargets, 2);
        sViewsWithIds.put(R.id.lyMorePanel, 3);
        sViewsWithIds.put(R.id.rlShowMessage, 4);
        sViewsWithIds.put(R.id.tvShowMessage, 5);
        sViewsWithIds.put(R.id.ivArrow, 6);
        sViewsWithIds.put(R.id.rlMoreContent, 7);
        sViewsWithIds.put(R.id.vSeparator, 8);
        sViewsWithIds.put(R.id.lyMessageTitle, 9);
        sViewsWithIds.put(R.id.tvMessageTitle, 10);
        sViewsWithIds.put(R.id.lyDescription, 11);
        sViewsWithIds.put(R.id.tvMessageBody, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Starts fully set; invalidateAll in the constructor reduces it to the single bit this layout
     * uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMessageResumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus twelve ids at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMessageResumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views alphabetically, so the indices here are out of
        // order: ivArrow is slot 6, lyDescription slot 11, lyMessageTitle slot 9. Changing an id's
        // slot in the map also requires changing its index here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the whole binding dirty, because there are no variables to
                // track separately.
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
        // The flags are read and zeroed under the lock, matching the synchronized reads in
        // hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
