/*
 * Exposes the six views of one attendance list row as final fields and offers the static ways to
 * get such a binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.sym_attendance_list_item_layout, and both bind overloads end in ViewDataBinding.bind
 * with that same id, so all entry points refer to one layout. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the ones that take it. The subclass
 * SymAttendanceListItemLayoutBindingImpl supplies the views from its mapped bindings array.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_attendance_list_item_layout, one registration of the list: the event's image and title, the registration's state and whether it was cancelled.
 */
public abstract class SymAttendanceListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemAttendanceBg;

    @NonNull
    public final CardView itemAttendanceContent;

    @NonNull
    public final View itemAttendanceDarkBg;

    @NonNull
    public final TextView itemAttendanceTitle;

    @NonNull
    public final TextView tvAttendanceCanceled;

    @NonNull
    public final TextView tvAttendanceStatus;

    /**
     * Subclasses pass the views they found in the inflated tree in this fixed order. The two
     * TextViews sit side by side, so swapping them would still compile yet give each field the
     * other's view.
     */
    protected SymAttendanceListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemAttendanceBg
        , CardView itemAttendanceContent
        , View itemAttendanceDarkBg
        , TextView itemAttendanceTitle
        , TextView tvAttendanceCanceled
        , TextView tvAttendanceStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAttendanceBg = itemAttendanceBg;
        this.itemAttendanceContent = itemAttendanceContent;
        this.itemAttendanceDarkBg = itemAttendanceDarkBg;
        this.itemAttendanceTitle = itemAttendanceTitle;
        this.tvAttendanceCanceled = tvAttendanceCanceled;
        this.tvAttendanceStatus = tvAttendanceStatus;
    }

    /**
     * With attachToRoot true the row is added to root. With false, root only supplies layout
     * parameters, the usual choice for list adapters.
     */
    @NonNull
    public static SymAttendanceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, yet the overload above still delegates here.
     */
    @Deprecated
    @NonNull
    public static SymAttendanceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymAttendanceListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_attendance_list_item_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the layout parameters on the layout's root element are not applied.
     */
    @NonNull
    public static SymAttendanceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymAttendanceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymAttendanceListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_attendance_list_item_layout, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static SymAttendanceListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymAttendanceListItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SymAttendanceListItemLayoutBinding)bind(bindingComponent, view, R.layout.sym_attendance_list_item_layout);
    }
}
