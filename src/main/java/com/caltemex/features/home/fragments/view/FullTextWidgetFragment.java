/*
 * Shows one widget item as a full-text tile with a title and an icon, sized from the app
 * configuration, adds its name and key to analytics data, and passes taps to a widget listener.
 * newInstance puts the item in the arguments under "Widget" and writes the listener into a static
 * field shared by every instance. onCreateView reads the item back, and onViewCreated binds only
 * when the item is present. At click time, a listening parent fragment or activity takes
 * precedence over that static listener.
 */
package com.caltemex.features.home.fragments.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemFullTextBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.dashboard.activities.widgets.IWidgetsListener;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.global.datamodels.AppInfoDataModel;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class FullTextWidgetFragment extends BaseFragment {

    public static final String TAG = "FullTextWidgetFragment";

    private BaseItem item;
    private ItemFullTextBinding binding;
    /**
     * Static, so each newInstance call replaces the listener for every instance of this class,
     * including ones already on screen, and the value outlives fragment recreation.
     */
    private static IWidgetsListener listener;

    public static FullTextWidgetFragment newInstance(final BaseItem item, IWidgetsListener widgetListener) {
        FullTextWidgetFragment fragment = new FullTextWidgetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Widget", item);
        listener = widgetListener;

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_full_text, container, false);
        // This must happen before onViewCreated, which binds only when item is non-null; a missing
        // "Widget" key leaves the tile unbound.
        item = getArguments().getParcelable("Widget");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (item != null) {
            bindWidget();
        }
    }

    @Override
    public void logAnalytics(Bundle bundle, String... extraData) {
        // The bundle is filled even when item is null, for example before onCreateView has run,
        // using placeholder text; the screen name is always "navText".
        bundle.putString("name", item != null ? item.getName() : "No Name");
        bundle.putString("identifier", item != null ? item.getKeyName() : "No identifier");
        bundle.putString("screenName", "navText");
    }

    private void bindWidget() {
        binding.itemTitle.setContentDescription(item.getName());
        binding.itemTitle.setText(item.getName());


        // An icon resource, when present, takes priority over the icon URL; otherwise a null URL
        // is replaced by "http" so the loader never receives null.
        if (item.getIconResource() != null) {
            BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(), item.getIconResource(), R.drawable.notification_icon, binding.itemFullTextIcon, null, null, true, true, null);
        } else {
            BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(), item.getIcon() != null ? item.getIcon() : "http", R.drawable.notification_icon, binding.itemFullTextIcon, null, null, true, true, null);
        }

        binding.itemView.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Prefers a hosting fragment or activity that implements the listener, then the
                // static listener from newInstance; the click is ignored when neither exists.
                IWidgetsListener widgetsListener = resolveListener();
                if (widgetsListener != null) {
                    widgetsListener.onClickWidget(item, true);
                }
            }
        });

        // The configured size string is mapped through WidgetSize and set on the binding after the
        // click handler is attached.
        String widgetSize = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();

        binding.setSize(WidgetSize.getWitgetSize(widgetSize));
    }

    /**
     * Candidates are tried in order: parent fragment, then activity, then the static listener. For
     * example, with no listening parent and an activity that implements the interface, the
     * activity gets the click even when newInstance was given a different listener. The method
     * returns null only when all three are absent.
     */
    private IWidgetsListener resolveListener() {
        if (getParentFragment() instanceof IWidgetsListener) {
            return (IWidgetsListener) getParentFragment();
        }
        if (getActivity() instanceof IWidgetsListener) {
            return (IWidgetsListener) getActivity();
        }
        return listener;
    }

}
