/*
 * Exposes the views of the attendance event screen. These are a scroll container, a location
 * block, a frame for a map with an image over it, and text views for duration, place and web link.
 * The inflate and bind helpers all resolve to R.layout.sym_fragment_attendance_event, and those
 * without a component argument use DataBindingUtil.getDefaultComponent(). Unlike the list row
 * bindings, the scroll container is itself a field; SymFragmentAttendanceEventBindingImpl fills it
 * from slot 0, the root.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_fragment_attendance_event, the event of a registration: dates, place, web link and map.
 */
public abstract class SymFragmentAttendanceEventBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flMapview;

    @NonNull
    public final ImageView ivTransparentMapView;

    @NonNull
    public final NestedScrollView nsAttendanceEventContainer;

    @NonNull
    public final RelativeLayout rlLocation;

    @NonNull
    public final TextView tvEventDuration;

    @NonNull
    public final TextView tvEventPlace;

    @NonNull
    public final TextView tvEventWebLink;

    /**
     * Seven views arrive in alphabetical order of the field names. The three TextViews are the
     * easiest to swap by mistake, since the compiler cannot tell them apart.
     */
    protected SymFragmentAttendanceEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flMapview
        , ImageView ivTransparentMapView
        , NestedScrollView nsAttendanceEventContainer
        , RelativeLayout rlLocation
        , TextView tvEventDuration
        , TextView tvEventPlace
        , TextView tvEventWebLink
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMapview = flMapview;
        this.ivTransparentMapView = ivTransparentMapView;
        this.nsAttendanceEventContainer = nsAttendanceEventContainer;
        this.rlLocation = rlLocation;
        this.tvEventDuration = tvEventDuration;
        this.tvEventPlace = tvEventPlace;
        this.tvEventWebLink = tvEventWebLink;
    }

    /**
     * The container given as root sizes the screen; attachToRoot decides whether the screen is
     * added to it right away.
     */
    @NonNull
    public static SymFragmentAttendanceEventBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, but the overload above still relies on it.
     */
    @Deprecated
    @NonNull
    public static SymFragmentAttendanceEventBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymFragmentAttendanceEventBinding>inflateInternal(inflater, R.layout.sym_fragment_attendance_event, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root's XML layout parameters go unused.
     */
    @NonNull
    public static SymFragmentAttendanceEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymFragmentAttendanceEventBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymFragmentAttendanceEventBinding>inflateInternal(inflater, R.layout.sym_fragment_attendance_event, null, false, bindingComponent);
    }

    /**
     * Wraps a view already showing this layout, using the default component.
     */
    public static SymFragmentAttendanceEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of ViewDataBinding.bind to this type.
     */
    @Deprecated
    public static SymFragmentAttendanceEventBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SymFragmentAttendanceEventBinding)bind(bindingComponent, view, R.layout.sym_fragment_attendance_event);
    }
}
