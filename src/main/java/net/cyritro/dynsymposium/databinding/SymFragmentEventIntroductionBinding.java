/*
 * Gives typed access to the sixteen identified views of the event introduction layout. It also
 * offers static ways to get the binding, either by inflating
 * R.layout.sym_fragment_event_introduction or by attaching to a view tree already inflated from
 * it. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with that
 * layout id, passing DataBindingUtil's default component when the caller gives none.
 * SymFragmentEventIntroductionBindingImpl looks the views up once and hands them to the protected
 * constructor; after that the final fields never change.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_fragment_event_introduction, an event's introduction page: dates, place, links, map, days, sponsors and the sign-up button.
 */
public abstract class SymFragmentEventIntroductionBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final FrameLayout flSignUp;

    @NonNull
    public final TextView itemEventDuration;

    @NonNull
    public final TextView itemEventLocation;

    @NonNull
    public final ImageView ivTransparentMapView;

    @NonNull
    public final FrameLayout mapview;

    @NonNull
    public final NestedScrollView nsIntroductionContainer;

    @NonNull
    public final LinearLayout rlDates;

    @NonNull
    public final RelativeLayout rlLocation;

    @NonNull
    public final LinearLayout rlSponsors;

    @NonNull
    public final RecyclerView rvDatesEvent;

    @NonNull
    public final RecyclerView rvSponsorsEvent;

    @NonNull
    public final TextView tvDatesTitle;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvWebLink;

    @NonNull
    public final ImageView vSignUpShape;

    /**
     * Parameter order must match the casts in the subclass constructor, which picks each view by
     * slot number. Swapping two arguments of the same type, such as the two RecyclerViews or two
     * of the TextViews, still compiles but binds the wrong view to the field.
     */
    protected SymFragmentEventIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSignUp
        , FrameLayout flSignUp
        , TextView itemEventDuration
        , TextView itemEventLocation
        , ImageView ivTransparentMapView
        , FrameLayout mapview
        , NestedScrollView nsIntroductionContainer
        , LinearLayout rlDates
        , RelativeLayout rlLocation
        , LinearLayout rlSponsors
        , RecyclerView rvDatesEvent
        , RecyclerView rvSponsorsEvent
        , TextView tvDatesTitle
        , TextView tvIntroduction
        , TextView tvWebLink
        , ImageView vSignUpShape
    ) {
        // The third argument is the number of observable fields the binding tracks. The subclass
        // passes 0 because this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignUp = btnSignUp;
        this.flSignUp = flSignUp;
        this.itemEventDuration = itemEventDuration;
        this.itemEventLocation = itemEventLocation;
        this.ivTransparentMapView = ivTransparentMapView;
        this.mapview = mapview;
        this.nsIntroductionContainer = nsIntroductionContainer;
        this.rlDates = rlDates;
        this.rlLocation = rlLocation;
        this.rlSponsors = rlSponsors;
        this.rvDatesEvent = rvDatesEvent;
        this.rvSponsorsEvent = rvSponsorsEvent;
        this.tvDatesTitle = tvDatesTitle;
        this.tvIntroduction = tvIntroduction;
        this.tvWebLink = tvWebLink;
        this.vSignUpShape = vSignUpShape;
    }

    /**
     * Uses the default component. When attachToRoot is false, root only supplies layout
     * parameters, and the returned binding's root view is not added to it.
     */
    @NonNull
    public static SymFragmentEventIntroductionBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymFragmentEventIntroductionBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding made
        // for it, typed by the explicit type argument.
        return ViewDataBinding.<SymFragmentEventIntroductionBinding>inflateInternal(inflater, R.layout.sym_fragment_event_introduction, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so no parent's layout parameters are applied to the root view.
     */
    @NonNull
    public static SymFragmentEventIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymFragmentEventIntroductionBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymFragmentEventIntroductionBinding>inflateInternal(inflater, R.layout.sym_fragment_event_introduction, null, false, bindingComponent);
    }

    /**
     * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
     */
    public static SymFragmentEventIntroductionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymFragmentEventIntroductionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only when the view's layout is mapped to this binding class.
        return (SymFragmentEventIntroductionBinding)bind(bindingComponent, view, R.layout.sym_fragment_event_introduction);
    }
}
