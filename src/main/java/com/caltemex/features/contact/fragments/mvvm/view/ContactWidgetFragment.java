/*
 * Shows a contact item as a small dashboard widget: its title plus a non-interactive map with
 * numbered markers for its locations, or a fixed fallback view with an error panel when there are
 * none. The item travels in the arguments, while the click listener is set directly on the
 * instance. Loading starts only when the child map fragment reports ready: onMapReady triggers
 * observeViewModel, whose content callback parses the JSON and hands it to setupMapViews.
 * setupMapViews runs the itemWidgetMapContact view's own lifecycle and draws in
 * renderMapLocations. Once a response is stored, later loads and refreshes do not request content
 * again.
 */
package com.caltemex.features.contact.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ItemWidgetContactBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.contact.fragments.mvvm.model.ContactViewModel;
import com.caltemex.features.dashboard.activities.widgets.IWidgetsListener;
import com.caltemex.global.models.ContactLocations;
import com.caltemex.network.responses.ContactItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;

import java.util.Objects;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;

@Singleton
public class ContactWidgetFragment extends BaseFragment implements OnMapReadyCallback, IRefreshListener {

    public static final String TAG = "ContactWidgetFragment";
    public static final String WIDGET_ITEM = "widgetItem";
    private BaseItem item;
    private ContactViewModel viewModel;
    private ItemWidgetContactBinding binding;
    private ContactItemResponse response;
    private SupportMapFragment mapFragment;
    private GoogleMap map;
    /**
     * Held only on this instance, not in the arguments; onWidgetClick does nothing while it is
     * null.
     */
    private IWidgetsListener listener;
    /**
     * Fallback camera target, shown at zoom 4.5 when the response has no locations.
     */
    public static final double LAT_CENTER_SPAIN = 40.819788;
    public static final double LON_CENTER_SPAIN = -4.076599;

    public static ContactWidgetFragment newInstance(BaseItem item, IWidgetsListener listener) {
        ContactWidgetFragment fragment = new ContactWidgetFragment();
        Bundle args = new Bundle();
        args.putParcelable(WIDGET_ITEM, item);
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = AppCrueApplication
                .getAppInstance()
                .getAppViewModelFactory()
                .getViewModel(ContactViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.item_widget_contact, container, false);
        // Read Bundle
        item = getArguments().getParcelable(WIDGET_ITEM);
        // Returning view
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.itemWidgetTitleContact.setContentDescription(item.getName());
        binding.itemWidgetTitleContact.setText(item.getName());
        // Init map
        setupMap();
        //Init click on widget Content
        binding.llClickableMap.setOnClickListener(this::onWidgetClick);
    }

    private void onWidgetClick(View v) {
        if (listener != null) {
            listener.onClickWidget(item, false);
        }
    }

    /**
     * The observers are tied to the fragment's lifecycle rather than its view's; this is called
     * from onMapReady and again on every refresh.
     */
    public void observeViewModel() {
        // Set up the observers
        viewModel.getError().observe(this, this::onErrorChanged);
        loadContent();
    }

    /**
     * Any non-null error hides the map card and shows the error panel.
     */
    private void onErrorChanged(Integer integer) {
        if (integer != null) {
            binding.cvMapContact.setVisibility(View.INVISIBLE);
            binding.rlNotFoundWidgetLayout.toggleErrorPanel(true, this);
        }
    }

    private void loadContent() {
        // skip if data is already populated
        if (response != null) {
            AppLog.d(TAG, "observeContentInfoViewModel: Already populated data, NOT OBSERVING LIVEDATA...");
            return;
        }
        // Read Bundle, check if widgetItem is not null
        Bundle args = this.getArguments();
        // Without the widget item there is nothing to request, so loading stops without any
        // message.
        if (args == null || args.getParcelable(WIDGET_ITEM) == null) return;
        // Init observers
        binding.rlLoaderWidget.setVisibility(View.VISIBLE);
        // The destiny type is fixed to "contact" here, whereas the full screen takes it from its
        // arguments.
        viewModel.getContentInfo(item.getKeyName(), "contact", item.getId())
                .observe(this, this::onContentChanged);
    }

    private void onContentChanged(String jsonResponse) {
        if (jsonResponse != null) {
            // Parsing response
            response = Objects.requireNonNull(new Gson().fromJson(jsonResponse, ContactItemResponse.class));
            // Only the hasLocations flag decides here; the map is prepared either way, and with no
            // locations it shows the fixed fallback point.
            if (response.hasLocations) {
                binding.itemWidgetMapContact.setVisibility(View.VISIBLE);
                binding.rlNotFoundWidgetLayout.setVisibility(View.GONE);
            } else {
                AppLog.e(TAG, "onChanged: Locations ARE NULL or EMPTY");
                binding.cvMapContact.setVisibility(View.INVISIBLE);
                binding.rlNotFoundWidgetLayout.toggleErrorPanel(true, this);
            }
            // Init map CREATE MAP VIEWS
            setupMapViews(response);
        } else {
            // A null payload removes the card from layout (GONE), whereas the other error paths
            // keep its space (INVISIBLE).
            binding.cvMapContact.setVisibility(View.GONE);
            binding.rlNotFoundWidgetLayout.toggleErrorPanel(true, this);
        }
        // The loader is hidden on every path through this callback.
        binding.rlLoaderWidget.setVisibility(View.GONE);
    }

    /**
     * Logs the tap and consumes it, so the map's default marker behaviour, such as opening an info
     * window, does not run.
     */
    private static boolean logMarkerClick(Marker marker) {
        AppLog.w(TAG, "onMarkerClick: " + marker.getTitle());
        return true;
    }

    @Override
    public void onRefreshView(Boolean... values) {
        observeViewModel();
    }

    @Override
    public void onDestroyView() {
        // setupMapViews drove the map view through onCreate and onResume by hand, so it is paused
        // and destroyed here before the view goes away.
        if (binding != null) {
            binding.itemWidgetMapContact.onPause();
            binding.itemWidgetMapContact.onDestroy();
        }
        super.onDestroyView();
    }

    private void setupMap() {
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
        }
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.itemWidgetMapContact, mapFragment)
                .commit();
        // onMapReady fires once this map fragment's map is usable, and that is what starts loading
        // content.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        observeViewModel();
    }

    /**
     * Starts the map view by hand with onCreate (no saved state) and onResume, the counterpart of
     * onDestroyView; a failing MapsInitializer call is only logged, and drawing still goes ahead.
     */
    public void setupMapViews(ContactItemResponse response) {
        binding.itemWidgetMapContact.onCreate(null);
        binding.itemWidgetMapContact.onResume();
        try {
            MapsInitializer.initialize(getCompatActivity());
        } catch (Exception e) {
            AppLog.e(TAG, "setupMapViews: " + e.getMessage());
        }
        binding.itemWidgetMapContact.getMapAsync(googleMap -> renderMapLocations(response, googleMap));
    }

    private void renderMapLocations(ContactItemResponse response, GoogleMap googleMap) {
        map = googleMap;
        // Creating boundaries
        if (!response.hasLocations) {
            // If there are NO places to add
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(LAT_CENTER_SPAIN, LON_CENTER_SPAIN), 4.5F);
            map.moveCamera(cameraUpdate);
        } else {

            // If there are places To add
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            for (int i = 0; i < response.locations.size(); i++) {
                // Tag locations array
                ContactLocations cl = response.locations.get(i);
                // Locations are numbered from 1 in list order and each gets a marker with that
                // number, so the second location is tagged 2 and its marker shows and carries "2".
                cl.setTag(i + 1);
                // add pin marker
                LatLng latLng = new LatLng(response.locations.get(i).latitude, response.locations.get(i).longitude);
                map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(
                                BitmapsUtils.makeBitmap(
                                        String.valueOf(i + 1),
                                        R.drawable.ic_marker,
                                        BitmapsUtils.states.UNSELECTED,
                                        R.color.appCrueColorPrimary,
                                        getResources()))))
                        .setTag(String.valueOf(i + 1));
                map.setOnMarkerClickListener(ContactWidgetFragment::logMarkerClick);
                bounds.include(latLng);
            }
            //Create bounds
            LatLngBounds latlngBounds = bounds.build();

            //calculate map view width and height
            if (getCompatActivity() != null) {
                // The camera is fitted only while the fragment has an activity, since the size
                // fallback reads the activity's display metrics.
                int width = binding.itemWidgetMapContact.getWidth();
                int height = binding.itemWidgetMapContact.getHeight();
                // A map view not laid out yet has no size, so the screen size stands in for it.
                if (width == 0 || height == 0) {
                    width = getCompatActivity().getResources().getDisplayMetrics().widthPixels;
                    height = getCompatActivity().getResources().getDisplayMetrics().heightPixels;
                }
                // Padding is 30% of map view width, e.g. 1080 px wide gives 324 px.
                int padding = (int) (width * 0.30); // offset from edges of the map 30% of map view

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latlngBounds, width, height, padding);

                // The camera jumps to the bounds at once, and then the same update is animated.
                map.moveCamera(cameraUpdate);
                map.animateCamera(cameraUpdate);
            }
        }
        // Mark views as disabled
        map.getUiSettings().setAllGesturesEnabled(false);
        // Together with the gestures switched off above, removing the toolbar and zoom controls
        // leaves a display-only map; taps on the widget go through llClickableMap.
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
    }
}
