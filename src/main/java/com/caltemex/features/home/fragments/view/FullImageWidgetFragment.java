/*
 * Shows one widget item as a full-image tile, with a title, a background image and an icon, sized
 * from the app configuration, and passes taps to a widget listener. newInstance stores the item in
 * the arguments under "Widget" and keeps the listener on the instance. onCreateView inflates the
 * binding and reads the item back. onViewCreated binds the view only when the item is present, and
 * resolveListener picks the tap target at click time.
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
import com.caltemex.databinding.ItemFullImageBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.dashboard.activities.widgets.IWidgetsListener;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.global.datamodels.AppInfoDataModel;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class FullImageWidgetFragment extends BaseFragment {

    public static final String TAG = "FullImageWidgetFragment";

    /**
     * Read from the arguments in onCreateView, so it is null until then; it stays null when the
     * arguments lack the "Widget" key, and then nothing is bound.
     */
    private BaseItem item;
    private ItemFullImageBinding binding;
    /**
     * Set per instance by newInstance; it is not restored from arguments, so after recreation the
     * host fragment or activity is used when it implements the listener.
     */
    private IWidgetsListener listener;

    /**
     * This factory is the only place shown that fills the arguments onCreateView reads; a null
     * listener leaves the tap to the parent-fragment and activity lookup.
     */
    public static FullImageWidgetFragment newInstance(final BaseItem item, IWidgetsListener widgetListener) {
        FullImageWidgetFragment fragment = new FullImageWidgetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Widget", item);
        fragment.listener = widgetListener;

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_full_image, container, false);
        // This must happen before onViewCreated, which decides from item whether to bind.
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

    private void bindWidget() {
        binding.itemTitle.setContentDescription(item.getName());
        binding.itemTitle.setText(item.getName());
        
        // A null image or icon URL is replaced by the string "http", so the loader always gets a
        // non-null source; a drawable is passed alongside each one.
        BitmapsUtils.GlideLoadImage(getCompatActivity().getApplicationContext(), item.getImage() != null ? item.getImage() : "http", R.drawable.not_found_drawable, binding.itemFullImgBg, null, null, true, true, null);
        BitmapsUtils.GlideLoadImage(getCompatActivity().getApplicationContext(), item.getIcon() != null ? item.getIcon() : "http", R.drawable.notification_icon, binding.itemFullImgIcon, null, null, true, true, null);
        // The configured size string is mapped through WidgetSize and set on the binding as its
        // size.
        String widgetSize = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();

        binding.setSize(WidgetSize.getWitgetSize(widgetSize));

        binding.itemView.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The click goes to the listener set by newInstance, or to the host when the
                // fragment was recreated without it.
                IWidgetsListener target = resolveListener();
                if (target != null) {
                    target.onClickWidget(item, true);
                }
            }
        });
    }

    /**
     * Candidates are tried in order: the instance listener, then a parent fragment that implements
     * the interface, then the activity. The first match wins, and null means the click is dropped.
     * For example, after recreation inside a listening parent fragment, the parent gets the click
     * even if the activity also implements the interface.
     */
    private IWidgetsListener resolveListener() {
        if (listener != null) {
            return listener;
        }
        if (getParentFragment() instanceof IWidgetsListener) {
            return (IWidgetsListener) getParentFragment();
        }
        if (getActivity() instanceof IWidgetsListener) {
            return (IWidgetsListener) getActivity();
        }
        return null;
    }

}
