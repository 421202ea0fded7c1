/*
 * Binds the activity_home layout. The constructor gathers twelve views into slots, gives them to
 * the parent, tags one frame with a string resource and schedules an initial pass. The HomeInfo
 * variable can be set through id 1 or setHomeinfo, but it is only stored. The dirty bits that
 * invalidateAll sets are cleared by executeBindings without touching any view.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.network.responses.HomeInfo;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 11 are found by view id. Slots 0 and 1 are not listed, and the constructor
        // reads them as a RelativeLayout and the flContainerHome frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyMsgBubbleTop, 2);
        sViewsWithIds.put(R.id.lyMsgBubbleBottom, 3);
        sViewsWithIds.put(R.id.mDuoDrawerLayout, 4);
        sViewsWithIds.put(R.id.mDuoMenuView, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 7);
        sViewsWithIds.put(R.id.bottomNavigation, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.vBlockBackground, 10);
        sViewsWithIds.put(R.id.lyReveal, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 12 slots, one past the highest index, 11, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (com.caltemex.utils.views.DuoDrawerLayout) bindings[4]
            , (com.caltemex.utils.views.DuoMenuView) bindings[5]
            , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        // flContainerHome gets a tag holding the tag_content string, read through its own
        // Resources, while the slot 0 layout has its tag cleared.
        this.flContainerHome.setTag(flContainerHome.getResources().getString(R.string.tag_content));
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 1, so hasPendingBindings reports true until the first pass has cleared it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is forwarded to setHomeinfo after a cast to HomeInfo, which throws
        // ClassCastException for any other type. Other ids return false.
        if (1 == variableId) {
            setHomeinfo((HomeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeinfo(@Nullable HomeInfo Homeinfo) {
        // Only stores the value: no dirty bit, property notification or rebind follows, and
        // executeBindings never reads the field.
        this.mHomeinfo = Homeinfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. Nothing else follows, because no view
        // here depends on a variable.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
