/*
 * Connects the event introduction layout's views to the sixteen fields of
 * SymFragmentEventIntroductionBinding. It walks the inflated tree once with sViewsWithIds to fill
 * a 17-slot array, and slot 0 holds the FrameLayout root. The private constructor casts each slot
 * to the type the superclass expects. Since no variables or observables are bound, rebinding does
 * nothing beyond setting and clearing one dirty bit: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings resets it.
 */
package net.cyritro.dynsymposium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public class SymFragmentEventIntroductionBindingImpl extends SymFragmentEventIntroductionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id's slot in the bindings array; slot 0 is the root, 17 slots in total.
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order, from nsIntroductionContainer at 1 to btnSignUp at 16. The
        // constructor passes bindings[16] first because the superclass takes btnSignUp first.
        // Argument order therefore follows the superclass's parameter list, not the slot numbers.
        sViewsWithIds.put(R.id.nsIntroductionContainer, 1);
        sViewsWithIds.put(R.id.itemEventDuration, 2);
        sViewsWithIds.put(R.id.itemEventLocation, 3);
        sViewsWithIds.put(R.id.tvWebLink, 4);
        sViewsWithIds.put(R.id.tvIntroduction, 5);
        sViewsWithIds.put(R.id.rlLocation, 6);
        sViewsWithIds.put(R.id.mapview, 7);
        sViewsWithIds.put(R.id.ivTransparentMapView, 8);
        sViewsWithIds.put(R.id.rlDates, 9);
        sViewsWithIds.put(R.id.tvDatesTitle, 10);
        sViewsWithIds.put(R.id.rvDatesEvent, 11);
        sViewsWithIds.put(R.id.rlSponsors, 12);
        sViewsWithIds.put(R.id.rvSponsorsEvent, 13);
        sViewsWithIds.put(R.id.flSignUp, 14);
        sViewsWithIds.put(R.id.vSignUpShape, 15);
        sViewsWithIds.put(R.id.btnSignUp, 16);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Set to -1 so every bit is set; the binding reads as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1;
    public SymFragmentEventIntroductionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The array is produced in the public constructor's this(...) argument because super(...)
     * needs the views and has to come first.
     */
    private SymFragmentEventIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes data binding's layout tag from the root view, then setRootTag records this
        // binding on that view so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so a rebind pass is scheduled even though nothing is
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit: the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so the monitor is not held while the rebind is
        // scheduled.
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
        synchronized(this) {
            // Resets the flags under the lock shared with invalidateAll, so a concurrent
            // invalidation is either cleared here or stays pending afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
