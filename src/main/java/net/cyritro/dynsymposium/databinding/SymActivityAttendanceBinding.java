/*
 * Exposes the views of the registration screen as final fields and offers factories that produce
 * the binding. The constructor receives the eight views in a fixed order from a concrete subclass
 * and stores each one once. The inflate overloads without a component pass DataBindingUtil's
 * default component and end in inflateInternal with sym_activity_attendance. bind does the same
 * for a view already inflated and casts the result to this type. The header image, title, tabs and
 * pager are reached only through these fields.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_activity_attendance, a registration: the header with the event's image and title, and the tabs and pager of its pages.
 */
public abstract class SymActivityAttendanceBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout attendanceItemAppBar;

    @NonNull
    public final ImageView attendanceItemImgHeader;

    @NonNull
    public final Toolbar attendanceItemToolbar;

    @NonNull
    public final TabLayout attendanceTabLayout;

    @NonNull
    public final ViewPager attendanceViewPager;

    @NonNull
    public final ImageView imgCurvedToAttendance;

    @NonNull
    public final TextView tvEventTitle;

    @NonNull
    public final View vOverShadow;

    /**
     * The view parameters must come in the same order as the fields; swapping two views of the
     * same type, such as the two ImageViews, would compile and still bind the wrong view.
     */
    protected SymActivityAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout attendanceItemAppBar
        , ImageView attendanceItemImgHeader
        , Toolbar attendanceItemToolbar
        , TabLayout attendanceTabLayout
        , ViewPager attendanceViewPager
        , ImageView imgCurvedToAttendance
        , TextView tvEventTitle
        , View vOverShadow
    ) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.attendanceItemAppBar = attendanceItemAppBar;
        this.attendanceItemImgHeader = attendanceItemImgHeader;
        this.attendanceItemToolbar = attendanceItemToolbar;
        this.attendanceTabLayout = attendanceTabLayout;
        this.attendanceViewPager = attendanceViewPager;
        this.imgCurvedToAttendance = imgCurvedToAttendance;
        this.tvEventTitle = tvEventTitle;
        this.vOverShadow = vOverShadow;
    }

    @NonNull
    public static SymActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<SymActivityAttendanceBinding>inflateInternal(inflater, R.layout.sym_activity_attendance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SymActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, so the screen gets no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        // No parent is given, so the inflated root gets no layout parameters; an activity usually
        // sets such a root as its content view.
        return ViewDataBinding.<SymActivityAttendanceBinding>inflateInternal(inflater, R.layout.sym_activity_attendance, null, false, bindingComponent);
    }

    public static SymActivityAttendanceBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymActivityAttendanceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Hands this layout's id to the base bind. In this module the mapper then checks the
        // root's tag against "layout/sym_activity_attendance_0" before the result is cast.
        return (SymActivityAttendanceBinding)bind(bindingComponent, view, R.layout.sym_activity_attendance);
    }
}
