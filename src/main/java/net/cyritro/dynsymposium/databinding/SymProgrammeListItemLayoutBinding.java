/*
 * Exposes the six identified views of one programme row: the date header, the content block with
 * its time, title and description, and a frame beside them. Static factories inflate
 * R.layout.sym_programme_list_item_layout or bind a view already inflated from it. Every overload
 * reaches ViewDataBinding with that layout id, and the default component fills in when none is
 * given.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_programme_list_item_layout, one activity of the programme, under its day's header.
 */
public abstract class SymProgrammeListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flNavListNext;

    @NonNull
    public final LinearLayout itemProgrammeContent;

    @NonNull
    public final TextView tvProgrammeDate;

    @NonNull
    public final TextView tvProgrammeDescription;

    @NonNull
    public final TextView tvProgrammeTime;

    @NonNull
    public final TextView tvProgrammeTitle;

    /**
     * The order must match the casts in SymProgrammeListItemLayoutBindingImpl. Swapping two of the
     * four TextView parameters still compiles but, for example, makes time text land in the title
     * view.
     */
    protected SymProgrammeListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flNavListNext
        , LinearLayout itemProgrammeContent
        , TextView tvProgrammeDate
        , TextView tvProgrammeDescription
        , TextView tvProgrammeTime
        , TextView tvProgrammeTitle
    ) {
        // The subclass passes 0 observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.flNavListNext = flNavListNext;
        this.itemProgrammeContent = itemProgrammeContent;
        this.tvProgrammeDate = tvProgrammeDate;
        this.tvProgrammeDescription = tvProgrammeDescription;
        this.tvProgrammeTime = tvProgrammeTime;
        this.tvProgrammeTitle = tvProgrammeTitle;
    }

    @NonNull
    public static SymProgrammeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, as is usual when
        // inflating inside a RecyclerView adapter.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymProgrammeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymProgrammeListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_programme_list_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SymProgrammeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymProgrammeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        // Inflated with no parent, so the root gets no parent's layout parameters.
        return ViewDataBinding.<SymProgrammeListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_programme_list_item_layout, null, false, bindingComponent);
    }

    public static SymProgrammeListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymProgrammeListItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view's layout maps to this binding class.
        return (SymProgrammeListItemLayoutBinding)bind(bindingComponent, view, R.layout.sym_programme_list_item_layout);
    }
}
