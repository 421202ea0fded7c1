/*
 * Declares typed references to the twenty id-bearing views of the sym_activity_events layout and
 * the static ways to obtain them. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads find or create the binding for a view
 * already inflated from it. Either way the library builds the concrete subclass, which maps the
 * views and passes them to this constructor to be stored in the final fields. Overloads lacking a
 * component use DataBindingUtil.getDefaultComponent().
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import net.cyritro.libuniversiacore.ChipViewGroup;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_activity_events, the events screen: the app bar with search and filter chips, the tabs and pager of the lists, and the no-connection / no-data states.
 */
public abstract class SymActivityEventsBinding extends ViewDataBinding {
    /**
     * Every field is final, set once by the constructor, and named after its view id, so renaming
     * an id in the layout renames the field here.
     */
    @NonNull
    public final AppBarLayout abEvents;

    /**
     * This field and chipGroupsCategories are both ChipViewGroup; the names differ in plural form
     * ("Groups" against "Group"), which is easy to mix up when choosing the filter.
     */
    @NonNull
    public final ChipViewGroup chipGroupEventsTypes;

    @NonNull
    public final ChipViewGroup chipGroupsCategories;

    @NonNull
    public final TabLayout eventsTabLayout;

    @NonNull
    public final ViewPager eventsViewPager;

    /**
     * The two scroll views also differ in plural form: hsvChipsFilterTypes against
     * hsvChipsFiltersCategories.
     */
    @NonNull
    public final HorizontalScrollView hsvChipsFilterTypes;

    @NonNull
    public final HorizontalScrollView hsvChipsFiltersCategories;

    @NonNull
    public final ImageView ivNotConnection;

    @NonNull
    public final ImageView ivRetry;

    @NonNull
    public final LinearLayout llEventsContainer;

    /**
     * The lower-case t follows the layout id lltapToRetry.
     */
    @NonNull
    public final LinearLayout lltapToRetry;

    /**
     * Three separate RelativeLayout containers are held: rlNoConnection, rlNoData and
     * rlNotFoundLayout, each a distinct view.
     */
    @NonNull
    public final RelativeLayout rlNoConnection;

    @NonNull
    public final RelativeLayout rlNoData;

    @NonNull
    public final RelativeLayout rlNotFoundLayout;

    /**
     * Typed as the AppCompat SearchView, not android.widget.SearchView; code using it must import
     * the same class.
     */
    @NonNull
    public final SearchView svEvents;

    @NonNull
    public final Toolbar tbEvents;

    @NonNull
    public final View tbSeparator;

    /**
     * The spelling follows the id R.id.tvSubitleNoConnection, so the field and the id must change
     * together.
     */
    @NonNull
    public final TextView tvSubitleNoConnection;

    @NonNull
    public final TextView tvTitleNoConnection;

    @NonNull
    public final TextView tvTitleNoData;

    /**
     * _localFieldCount is the number of observable fields watched; the shown subclass passes 0.
     * View parameters come in alphabetical field order, which differs from their order in the
     * layout.
     */
    protected SymActivityEventsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout abEvents
        , ChipViewGroup chipGroupEventsTypes
        , ChipViewGroup chipGroupsCategories
        , TabLayout eventsTabLayout
        , ViewPager eventsViewPager
        , HorizontalScrollView hsvChipsFilterTypes
        , HorizontalScrollView hsvChipsFiltersCategories
        , ImageView ivNotConnection
        , ImageView ivRetry
        , LinearLayout llEventsContainer
        , LinearLayout lltapToRetry
        , RelativeLayout rlNoConnection
        , RelativeLayout rlNoData
        , RelativeLayout rlNotFoundLayout
        , SearchView svEvents
        , Toolbar tbEvents
        , View tbSeparator
        , TextView tvSubitleNoConnection
        , TextView tvTitleNoConnection
        , TextView tvTitleNoData
    ) {
        // The superclass is set up with component, root and field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.abEvents = abEvents;
        this.chipGroupEventsTypes = chipGroupEventsTypes;
        this.chipGroupsCategories = chipGroupsCategories;
        this.eventsTabLayout = eventsTabLayout;
        this.eventsViewPager = eventsViewPager;
        this.hsvChipsFilterTypes = hsvChipsFilterTypes;
        this.hsvChipsFiltersCategories = hsvChipsFiltersCategories;
        this.ivNotConnection = ivNotConnection;
        this.ivRetry = ivRetry;
        this.llEventsContainer = llEventsContainer;
        this.lltapToRetry = lltapToRetry;
        this.rlNoConnection = rlNoConnection;
        this.rlNoData = rlNoData;
        this.rlNotFoundLayout = rlNotFoundLayout;
        this.svEvents = svEvents;
        this.tbEvents = tbEvents;
        this.tbSeparator = tbSeparator;
        this.tvSubitleNoConnection = tvSubitleNoConnection;
        this.tvTitleNoConnection = tvTitleNoConnection;
        this.tvTitleNoData = tvTitleNoData;
    }

    /**
     * When attachToRoot is true and root is non-null the inflated tree is added to root; otherwise
     * root only supplies layout parameters.
     */
    @NonNull
    public static SymActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant with an explicit component typed Object, which the non-deprecated
     * overloads delegate to.
     */
    @Deprecated
    @NonNull
    public static SymActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymActivityEventsBinding>inflateInternal(inflater, R.layout.sym_activity_events, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the returned root is unattached and has no container layout
     * parameters.
     */
    @NonNull
    public static SymActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        // Equivalent to inflating with a null root and attachToRoot false.
        return ViewDataBinding.<SymActivityEventsBinding>inflateInternal(inflater, R.layout.sym_activity_events, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from sym_activity_events, for example through setContentView.
     */
    public static SymActivityEventsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymActivityEventsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from sym_activity_events, since
        // ViewDataBinding.bind picks the binding class by that layout id.
        return (SymActivityEventsBinding)bind(bindingComponent, view, R.layout.sym_activity_events);
    }
}
