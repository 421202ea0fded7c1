/*
 * Declares typed references to the views of the sym_activity_event_details layout, plus static
 * factories that create or find the binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind on a view already inflated from it. On both paths the library builds the
 * concrete subclass, whose constructor passes the views here to be stored. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_activity_event_details, an event: the header with its image and title, the tabs and pager of its pages and the share button.
 */
public abstract class SymActivityEventDetailsBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once by the constructor; the concrete subclass fills
     * it from the slot mapped to the same layout id.
     */
    @NonNull
    public final AppBarLayout eventDetailsAppBar;

    @NonNull
    public final ImageView eventItemImgHeader;

    @NonNull
    public final Toolbar eventItemToolbar;

    @NonNull
    public final TabLayout eventTabLayout;

    @NonNull
    public final ViewPager eventViewPager;

    /**
     * Like every field here, named after its view id in the layout, so renaming the id renames the
     * field.
     */
    @NonNull
    public final FloatingActionButton fabShare;

    @NonNull
    public final ImageView imgCurvedToEventDetail;

    @NonNull
    public final TextView tvEventTitle;

    @NonNull
    public final View vOverShadow;

    /**
     * _localFieldCount is how many observable fields the subclass watches; the shown subclass
     * passes 0. View parameters follow field-name order, not their order in the layout.
     */
    protected SymActivityEventDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout eventDetailsAppBar
        , ImageView eventItemImgHeader
        , Toolbar eventItemToolbar
        , TabLayout eventTabLayout
        , ViewPager eventViewPager
        , FloatingActionButton fabShare
        , ImageView imgCurvedToEventDetail
        , TextView tvEventTitle
        , View vOverShadow
    ) {
        // The superclass receives the component and root before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.eventDetailsAppBar = eventDetailsAppBar;
        this.eventItemImgHeader = eventItemImgHeader;
        this.eventItemToolbar = eventItemToolbar;
        this.eventTabLayout = eventTabLayout;
        this.eventViewPager = eventViewPager;
        this.fabShare = fabShare;
        this.imgCurvedToEventDetail = imgCurvedToEventDetail;
        this.tvEventTitle = tvEventTitle;
        this.vOverShadow = vOverShadow;
    }

    /**
     * With attachToRoot true and a non-null root, the inflated tree is added to root; with false,
     * root only supplies layout parameters.
     */
    @NonNull
    public static SymActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form taking an explicit component, typed Object, which the other inflate
     * overloads delegate to or mirror.
     */
    @Deprecated
    @NonNull
    public static SymActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymActivityEventDetailsBinding>inflateInternal(inflater, R.layout.sym_activity_event_details, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent: the returned root is unattached and gets no layout parameters from
     * a container.
     */
    @NonNull
    public static SymActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        // Passing null and false here matches the parentless overload above it.
        return ViewDataBinding.<SymActivityEventDetailsBinding>inflateInternal(inflater, R.layout.sym_activity_event_details, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from this layout, for example through setContentView, returning
     * the binding found or created for it.
     */
    public static SymActivityEventDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymActivityEventDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from sym_activity_event_details; ViewDataBinding.bind
        // picks the class by that layout id.
        return (SymActivityEventDetailsBinding)bind(bindingComponent, view, R.layout.sym_activity_event_details);
    }
}
