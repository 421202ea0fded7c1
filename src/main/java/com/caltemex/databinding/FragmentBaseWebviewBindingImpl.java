/*
 * Builds the fragment_base_webview binding and keeps the included session panel binding in step
 * with it. The static tables put the include at slot 1 under the root at slot 0, and the toolbar,
 * web view and loader at slots 2 to 4. mapBindings fills a five-slot array from these tables.
 * State calls are forwarded: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding and then the child.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_base_webview, including its included layouts once; it has no
 * variables, so executeBindings has nothing to apply.
 */
public class FragmentBaseWebviewBindingImpl extends FragmentBaseWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 5 matches the slot count. setIncludes(0, ...) records that the include sits directly
        // under slot 0 and that its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"reload_session_layout"},
                new int[] {1},
                new int[] {R.layout.reload_session_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbToolbar, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.imgLoaderWebView, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentBaseWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBaseWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 arrives already as a ReloadSessionLayoutBinding because mapBindings creates
        // bindings for includes; the 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.caltemex.databinding.ReloadSessionLayoutBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        // Registering the child lets its rebind requests run through this binding's pass instead
        // of being scheduled separately.
        setContainedBinding(this.lyRefreshTokenPannel);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child too makes sure its views are rebound in the same upcoming pass.
        lyRefreshTokenPannel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the panel alone still counts, so anyone waiting on this binding also
        // waits for the child.
        if (lyRefreshTokenPannel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without forwarding, the included panel would have no lifecycle owner of its own.
        lyRefreshTokenPannel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's bindings in the same pass, after this binding's own flags are cleared.
        executeBindingsOn(lyRefreshTokenPannel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
