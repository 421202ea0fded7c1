/*
 * Exposes the eight views of the registration screen: a status block with its status text, and
 * text views for user name, e-mail, ticket name, ticket id, date and price. Every inflate overload
 * calls ViewDataBinding.inflateInternal with R.layout.sym_fragment_attendance_registration, and
 * both bind overloads cast the result of ViewDataBinding.bind for the same id. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
 * SymFragmentAttendanceRegistrationBindingImpl provides the views through this constructor.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_fragment_attendance_registration, the ticket of a registration: user, ticket, date, price and status.
 */
public abstract class SymFragmentAttendanceRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlRegistrationStatus;

    @NonNull
    public final TextView tvRegistrationDate;

    @NonNull
    public final TextView tvRegistrationPrice;

    @NonNull
    public final TextView tvRegistrationStatus;

    @NonNull
    public final TextView tvRegistrationTicketName;

    @NonNull
    public final TextView tvRegistrationUserEmail;

    @NonNull
    public final TextView tvRegistrationUsername;

    @NonNull
    public final TextView tvTicketId;

    /**
     * Seven of the eight views are TextViews, taken in alphabetical order of the field names. A
     * subclass that swaps two of them still compiles, yet each field then points at the other's
     * view, for example price where the date belongs.
     */
    protected SymFragmentAttendanceRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rlRegistrationStatus
        , TextView tvRegistrationDate
        , TextView tvRegistrationPrice
        , TextView tvRegistrationStatus
        , TextView tvRegistrationTicketName
        , TextView tvRegistrationUserEmail
        , TextView tvRegistrationUsername
        , TextView tvTicketId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlRegistrationStatus = rlRegistrationStatus;
        this.tvRegistrationDate = tvRegistrationDate;
        this.tvRegistrationPrice = tvRegistrationPrice;
        this.tvRegistrationStatus = tvRegistrationStatus;
        this.tvRegistrationTicketName = tvRegistrationTicketName;
        this.tvRegistrationUserEmail = tvRegistrationUserEmail;
        this.tvRegistrationUsername = tvRegistrationUsername;
        this.tvTicketId = tvTicketId;
    }

    /**
     * root may be null; attachToRoot controls whether the inflated screen joins it at once.
     */
    @NonNull
    public static SymFragmentAttendanceRegistrationBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet the overload above still delegates to it.
     */
    @Deprecated
    @NonNull
    public static SymFragmentAttendanceRegistrationBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymFragmentAttendanceRegistrationBinding>inflateInternal(inflater, R.layout.sym_fragment_attendance_registration, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent, so the screen is attached nowhere and the root's XML layout parameters are
     * ignored.
     */
    @NonNull
    public static SymFragmentAttendanceRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and false, so the component is the only choice left to the caller.
     */
    @Deprecated
    @NonNull
    public static SymFragmentAttendanceRegistrationBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymFragmentAttendanceRegistrationBinding>inflateInternal(inflater, R.layout.sym_fragment_attendance_registration, null, false, bindingComponent);
    }

    /**
     * Wraps a view that already shows this layout, using the default component.
     */
    public static SymFragmentAttendanceRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymFragmentAttendanceRegistrationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SymFragmentAttendanceRegistrationBinding)bind(bindingComponent, view, R.layout.sym_fragment_attendance_registration);
    }
}
