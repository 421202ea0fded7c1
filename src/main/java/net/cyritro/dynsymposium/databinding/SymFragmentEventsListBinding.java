/*
 * Exposes the ten identified views of the events-list layout as final fields: the list, the
 * no-connection panel with its retry row, and the no-data panel. It also provides static factories
 * that either inflate R.layout.sym_fragment_events_list or bind a tree already built from it. The
 * non-deprecated overloads fill in DataBindingUtil's default component and defer to the deprecated
 * ones, and those call ViewDataBinding's inflateInternal or bind with the layout id.
 * SymFragmentEventsListBindingImpl resolves the views and passes them to the protected
 * constructor.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_fragment_events_list, the events list with its no-connection / no-data states.
 */
public abstract class SymFragmentEventsListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNotConnection;

    @NonNull
    public final ImageView ivRetry;

    @NonNull
    public final LinearLayout lltapToRetry;

    @NonNull
    public final RelativeLayout rlNoConnection;

    @NonNull
    public final RelativeLayout rlNoData;

    @NonNull
    public final RelativeLayout rlNotFoundLayout;

    @NonNull
    public final RecyclerView rvNextEventsItems;

    @NonNull
    public final TextView tvSubitleNoConnection;

    @NonNull
    public final TextView tvTitleNoConnection;

    @NonNull
    public final TextView tvTitleNoData;

    /**
     * Views arrive already looked up and cast by the subclass, in this exact order. Reordering two
     * parameters of the same type, such as the three RelativeLayouts, still compiles but swaps
     * which panel each field refers to.
     */
    protected SymFragmentEventsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivNotConnection
        , ImageView ivRetry
        , LinearLayout lltapToRetry
        , RelativeLayout rlNoConnection
        , RelativeLayout rlNoData
        , RelativeLayout rlNotFoundLayout
        , RecyclerView rvNextEventsItems
        , TextView tvSubitleNoConnection
        , TextView tvTitleNoConnection
        , TextView tvTitleNoData
    ) {
        // The local field count is how many observable fields the binding watches; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNotConnection = ivNotConnection;
        this.ivRetry = ivRetry;
        this.lltapToRetry = lltapToRetry;
        this.rlNoConnection = rlNoConnection;
        this.rlNoData = rlNoData;
        this.rlNotFoundLayout = rlNotFoundLayout;
        this.rvNextEventsItems = rvNextEventsItems;
        this.tvSubitleNoConnection = tvSubitleNoConnection;
        this.tvTitleNoConnection = tvTitleNoConnection;
        this.tvTitleNoData = tvTitleNoData;
    }

    /**
     * When attachToRoot is false, root only provides layout parameters for the inflated root, and
     * the caller adds the view itself.
     */
    @NonNull
    public static SymFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding
        // created for it.
        return ViewDataBinding.<SymFragmentEventsListBinding>inflateInternal(inflater, R.layout.sym_fragment_events_list, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the root view is inflated without any parent's layout parameters.
     */
    @NonNull
    public static SymFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymFragmentEventsListBinding>inflateInternal(inflater, R.layout.sym_fragment_events_list, null, false, bindingComponent);
    }

    /**
     * For a view hierarchy that is already inflated, for example one obtained earlier without the
     * binding.
     */
    public static SymFragmentEventsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymFragmentEventsListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view's layout mapping to this binding class.
        return (SymFragmentEventsListBinding)bind(bindingComponent, view, R.layout.sym_fragment_events_list);
    }
}
