/*
 * Gives the event list row's six views as final fields, together with static inflate and bind
 * helpers tied to R.layout.sym_event_list_item_layout. The two-argument and three-argument inflate
 * forms and the one-argument bind fill in DataBindingUtil.getDefaultComponent() and delegate to
 * the overloads that take a component. SymEventListItemLayoutBindingImpl is the concrete form that
 * looks the views up and hands them to the constructor.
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
 * Binding for sym_event_list_item_layout, one event of the list: its image over a dark layer, title, opening date and place.
 */
public abstract class SymEventListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemEventBg;

    @NonNull
    public final CardView itemEventContent;

    @NonNull
    public final View itemEventDarkBg;

    @NonNull
    public final TextView itemEventLocation;

    @NonNull
    public final TextView itemEventOpeningDate;

    @NonNull
    public final TextView itemEventTitle;

    /**
     * Parameters come in alphabetical order of the field names. The compiler cannot tell the three
     * TextViews apart, so a subclass must keep location, opening date and title in exactly this
     * sequence.
     */
    protected SymEventListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemEventBg
        , CardView itemEventContent
        , View itemEventDarkBg
        , TextView itemEventLocation
        , TextView itemEventOpeningDate
        , TextView itemEventTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemEventBg = itemEventBg;
        this.itemEventContent = itemEventContent;
        this.itemEventDarkBg = itemEventDarkBg;
        this.itemEventLocation = itemEventLocation;
        this.itemEventOpeningDate = itemEventOpeningDate;
        this.itemEventTitle = itemEventTitle;
    }

    /**
     * root may be null; attachToRoot decides whether the new row becomes its child right away.
     */
    @NonNull
    public static SymEventListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, but still the target of the overload above.
     */
    @Deprecated
    @NonNull
    public static SymEventListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymEventListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_event_list_item_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Shortcut for inflating without a parent.
     */
    @NonNull
    public static SymEventListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, whatever the component.
     */
    @Deprecated
    @NonNull
    public static SymEventListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymEventListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_event_list_item_layout, null, false, bindingComponent);
    }

    /**
     * Binds an existing view of this layout with the default component.
     */
    public static SymEventListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymEventListItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SymEventListItemLayoutBinding)bind(bindingComponent, view, R.layout.sym_event_list_item_layout);
    }
}
