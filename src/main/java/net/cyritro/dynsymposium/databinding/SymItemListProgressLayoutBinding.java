/*
 * Exposes the one identified view of the list progress row, a Lottie animation view. It provides
 * static factories that inflate R.layout.sym_item_list_progress_layout or bind to a view already
 * inflated from it. Each path reaches ViewDataBinding with that layout id and, when none is given,
 * DataBindingUtil's default component.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_item_list_progress_layout, the loading row at the end of a list while the next page comes.
 */
public abstract class SymItemListProgressLayoutBinding extends ViewDataBinding {
    /**
     * Nothing in this class starts or stops the animation; callers drive it through this field.
     */
    @NonNull
    public final LottieAnimationView listItemLoader;

    /**
     * The subclass passes the already cast view from its slot 1 together with a local field count
     * of 0.
     */
    protected SymItemListProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView listItemLoader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemLoader = listItemLoader;
    }

    @NonNull
    public static SymItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root only supplies layout parameters unless
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymItemListProgressLayoutBinding>inflateInternal(inflater, R.layout.sym_item_list_progress_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SymItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        // Inflated with no parent, so no parent's layout parameters are applied.
        return ViewDataBinding.<SymItemListProgressLayoutBinding>inflateInternal(inflater, R.layout.sym_item_list_progress_layout, null, false, bindingComponent);
    }

    public static SymItemListProgressLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymItemListProgressLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's layout maps to this binding class.
        return (SymItemListProgressLayoutBinding)bind(bindingComponent, view, R.layout.sym_item_list_progress_layout);
    }
}
