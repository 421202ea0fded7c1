/*
 * Shows a contact item's locations as numbered markers on a map with a bottom-sheet list, or as a
 * plain list when there are no usable locations. The item's name, key, type and id arrive in the
 * arguments. After the view is built, the fragment waits 300 ms and then observes loading, error
 * and content LiveData from ContactViewModel. Content arrives as JSON and is parsed into response.
 * Both onContentChanged and onMapReady try to draw, so whichever of data and map comes second
 * fills in the markers. Map taps and list taps share marker highlight state through
 * selectedMarker, locatedMarker and the 1-based tags set in addMarkers.
 */
package com.caltemex.features.contact.fragments.mvvm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentContactInfoBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.contact.activities.ContactActivity;
import com.caltemex.features.contact.fragments.IContactFragmentView;
import com.caltemex.features.contact.fragments.adapter.ContactItemsAdapter;
import com.caltemex.features.contact.fragments.adapter.ContactNoLocationsItemsAdapter;
import com.caltemex.features.contact.fragments.mvvm.model.ContactViewModel;
import com.caltemex.global.models.ContactLocations;
import com.caltemex.network.responses.ContactItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;

import java.util.ArrayList;

import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.Global;

public class ContactFragment extends BaseFragment implements OnMapReadyCallback, IContactFragmentView, IRefreshListener {

    public static final String TAG = "ContactFragment";
    private FragmentContactInfoBinding binding;
    private String title;
    private int id;
    private String destinyType;
    private String keyName;
    /**
     * Last parsed content; a null payload leaves it as it was, and it is set to null only when
     * parsing fails.
     */
    private ContactItemResponse response;
    private GoogleMap map;
    private SupportMapFragment mapFragment;
    /**
     * Rebuilt on every addMarkers call and read by zoomToBounds, so it holds only the positions
     * from the latest draw.
     */
    private LatLngBounds.Builder boundsBuilder;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Kept so that setupBottomSheet can remove the previous callback before it adds a new one.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    /**
     * The LiveData currently observed for content; loadContentInfo detaches it before asking the
     * view model for a new one.
     */
    private LiveData<String> contentInfo;
    /**
     * Marker last highlighted by a map tap; locatedMarker is the one highlighted by a list tap,
     * and resetMarkerIcons redraws both in the plain style.
     */
    private Marker selectedMarker;
    private Marker locatedMarker;
    /**
     * Markers drawn by the latest addMarkers call, each tagged with its location's 1-based index
     * as a string, which findMarker matches against.
     */
    private final ArrayList<Marker> markers = new ArrayList<>();

    private ContactViewModel viewModel;

    /**
     * Packs the item's name, destiny type, key name and id into the arguments, which onCreate
     * reads back by the same key strings.
     */
    public static ContactFragment newInstance(BaseItem item) {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putString("title", item.getName());
        args.putString("destinyType", item.getDestinyType());
        args.putString("keyName", item.getKeyName());
        args.putInt("id", item.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
            id = getArguments().getInt("id");
        }

        // Logical analytics
        trackScreenView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_info, container, false);
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(ContactViewModel.class);
        // Both the map content and the no-location list start hidden until onContentChanged or
        // onMapReady picks one through setContentVisible.
        binding.lyContactsNoLoc.setVisibility(View.INVISIBLE);
        binding.contactParent.setVisibility(View.INVISIBLE);
        setupToolbar();
        setupMap();
        // Observable ViewModel
        new Handler().postDelayed(() -> {
            // Observation starts 300 ms after the view is created, and only if the view still
            // exists then, because the observers are bound to getViewLifecycleOwner.
            if (getView() != null) observeViewModel();
        }, 300L);
        return binding.getRoot();
    }

    private void trackScreenView() {
        Bundle screenViewBundle = new Bundle();
        screenViewBundle.putString("screenName", "contacts");
        logAnalytics(screenViewBundle, "openScreen");
    }

    private void setupMap() {
        // The map fragment is created once and reused when the view is recreated, and it is placed
        // into the mapview container each time; getMapAsync calls onMapReady once the map is
        // usable.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
        }
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.mapview, mapFragment)
                .commit();
        mapFragment.getMapAsync(this);
    }

    private void configureMap() {
        map.getUiSettings().setZoomControlsEnabled(true);
        // Shifts the map controls 15 px down from the top edge.
        map.setPadding(0, 15, 0, 0);
        View mapView = mapFragment.getView();
        if (mapView == null) return;
        // The child view with id 1 is pinned to the top-right corner only when its layout params
        // are RelativeLayout params; otherwise it stays where the map put it.
        View locationButton = mapView.findViewById(1);
        if (locationButton != null && locationButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position on right top
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    /**
     * Switches between the map-with-list layout and the no-location layout; null counts as false
     * and shows the no-location layout.
     */
    private void setContentVisible(Boolean visible) {
        if (Boolean.TRUE.equals(visible)) {
            binding.contactParent.setVisibility(View.VISIBLE);
            binding.lyContactsNoLoc.setVisibility(View.GONE);

        } else {
            binding.contactParent.setVisibility(View.GONE);
            binding.lyContactsNoLoc.setVisibility(View.VISIBLE);

        }
    }

    private void setupToolbar() {
        // Setting Toolbar
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        // Setting ActionBar
        if (getCompatActivity().getSupportActionBar() != null) {
            getCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getCompatActivity().getSupportActionBar().setDisplayShowHomeEnabled(true);
            getCompatActivity().getSupportActionBar().setTitle(title);
            //check if dark mode is enabled and set the color accordingly
            if (Global.isDarkModeEnabled(getContactActivity())) {
                binding.tbToolbar.setTitleTextColor(Color.WHITE);
            } else {
                binding.tbToolbar.setTitleTextColor(Color.BLACK);
            }
            // Configuring drawable
            Drawable drawable = ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.abc_ic_ab_back_material,
                    getContactActivity().getTheme());
            // Tinting drawable with the primary color
            assert drawable != null;
            // SRC_ATOP keeps the arrow's shape and paints it in the primary colour.
            drawable.setColorFilter(BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(getContactActivity()
                            .getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            // Setting home drawable to activity
            getCompatActivity().getSupportActionBar()
                    .setHomeAsUpIndicator(drawable);
        }
        binding.tbToolbar.setVisibility(View.VISIBLE);
        // Tapping the navigation icon goes through the activity's back handling.
        binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        getContactActivity().onBackPressed();
    }


    /**
     * Observers are bound to the fragment's view lifecycle, so they are removed when the view is
     * destroyed.
     */
    private void observeViewModel() {
        // Set up the observers
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getError().observe(getViewLifecycleOwner(), this::onErrorChanged);
        loadContentInfo();
    }

    /**
     * Null values are ignored; otherwise the activity's loader follows the flag, and nothing
     * happens while the fragment has no activity.
     */
    private void onLoadingChanged(Boolean show) {
        if (show != null) {
            if (getContactActivity() != null)
                getContactActivity().showLoader(show);
        }
    }

    private void onErrorChanged(Integer code) {
        if (code != null) {
            // Logical Firebase analytics
            // Report error
            AppCrueFirebaseCrashlyticsLogger.getInstance()
                    .addCustomKey("SERVICE_RESPONSE_CODE", code)
                    .addCustomKey("APP_BEHAVIOR", "launchLogoutEvent()")
                    .addCustomKey("APP_BEHAVIOR2", "toggleNoDataPanel(): ")
                    .logException("LogicAnalyticsError", "observeViewModels()->getError()");
            AppLog.e(TAG, "observeViewModels getError: " + code);
            // Every non-null code is reported first. Then 401 logs the user out, 409 restarts, and
            // any other code, such as 500, shows the no-data panel.
            if (code == 401) {
                getContactActivity().launchLogoutEvent(true);
            } else if (code == 409) {
                getContactActivity().launchRestartEvent();
            } else {
                binding.rlNotFoundLayout.toggleNoDataPanel(true);
            }
        }
    }

    private void loadContentInfo() {
        // Dropping the observers on the old LiveData first keeps a refresh from leaving two
        // sources feeding onContentChanged.
        if (contentInfo != null) contentInfo.removeObservers(getViewLifecycleOwner());
        contentInfo = viewModel.getContentInfo(keyName, destinyType, id);
        contentInfo.observe(getViewLifecycleOwner(), this::onContentChanged);

    }

    /**
     * A null payload leaves the previous response in place, so the outcome depends on whatever
     * was loaded before; an unparsable payload shows the no-data panel.
     */
    private void onContentChanged(String jsonResponse) {
        if (jsonResponse != null) {
            try {
                response = new Gson().fromJson(jsonResponse, ContactItemResponse.class);
            } catch (Exception e) {
                AppLog.e(TAG, "onChanged: deserialized error");
                // Clearing response makes hasValidLocations false for a later onMapReady, so the
                // map is not filled from an earlier payload.
                response = null;
                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.toggleNoDataPanel(true);
                return;
            }
        }
        //hide no data layout
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        // With valid locations the list, bottom sheet and markers are built; if the map is not
        // ready yet, addMarkers falls back to the no-location list and onMapReady draws later.
        if (hasValidLocations()) {

            setContentVisible(true);
            setupListAdapter(null);
            setupBottomSheet();
            addMarkers();
        } else {
            setContentVisible(false);
            setupNoLocationList();
        }
    }

    /**
     * True only when a response exists, its locations list is non-empty and its hasLocations flag
     * is set; a list that has entries but a false flag still counts as no locations.
     */
    private boolean hasValidLocations() {
        ContactItemResponse current = this.response;
        return current != null && current.locations != null && this.response.locations.size() > 0 && this.response.hasLocations;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Animates to the point at a fixed zoom of 16; used when a single location is picked from the
     * list or the map.
     */
    private void moveCameraTo(Double latitude, Double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        map.animateCamera(cameraUpdate);
    }


    /**
     * Fits all drawn markers into view using the screen size rather than the map view size, with
     * padding of 12% of the width; a 1080 px wide screen gives (int) 129.6 = 129 px. Does nothing
     * before the map is ready.
     */
    private void zoomToBounds() {
        if (map == null) return;
        LatLngBounds bounds = boundsBuilder.build();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
        map.animateCamera(cu);
    }

    /**
     * Rebuilds the list adapter from the current response; tag is the 1-based index string of the
     * location to single out, or null for none, so a fresh adapter is how the list shows a new
     * selection.
     */
    private void setupListAdapter(String tag) {
        binding.rvContactItems.setAdapter(null);
        binding.rvContactItems.setAdapter(new ContactItemsAdapter(response, this, tag, getContactActivity()));
        binding.rvContactItems.setLayoutManager(new LinearLayoutManager(getContactActivity()));
    }

    private void setupNoLocationList() {
        // The no-location list starts fully transparent and fades to opaque over 500 ms once its
        // adapter is set.
        binding.rvContactNoLocItems.setAlpha(00f);
        binding.rvContactNoLocItems.setAdapter(null);
        binding.rvContactNoLocItems.setAdapter(new ContactNoLocationsItemsAdapter(response, getContactActivity()));
        binding.rvContactNoLocItems.setLayoutManager(new LinearLayoutManager(getContactActivity()));
        binding.rvContactNoLocItems.animate()
                .alpha(1f)
                .setDuration(500L)
                .setListener(null);
    }

    private void setupBottomSheet() {
        //Create the bottomsheet behavior
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContactItems);
        //Expand the bottom sheet
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // TopBar onClick
        binding.rlTopBarContacts.setOnClickListener(this::onTopBarClick);

        // Both onContentChanged and onMapReady can call this method, so the old callback is
        // removed first to keep only one registered.
        if (bottomSheetCallback != null) bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Collapsed and settling states leave the list alone; any other state, such as
                // dragging or expanded, rebuilds it without a selection, and reaching expanded
                // also refits the camera to all markers.
                if (newState != BottomSheetBehavior.STATE_COLLAPSED && newState != BottomSheetBehavior.STATE_SETTLING) {
                    // Reset adapter
                    setupListAdapter(null);
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        zoomToBounds();
                    }
                }
            }

            // The handle icon turns with the slide: an offset of 0 gives 0 degrees and an offset
            // of 1 gives -180 degrees.
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Animate Handle Icon
                binding.icSelectableContact.setRotation(slideOffset * -180);
            }
        };
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    private void onTopBarClick(View v) {
        AppLog.i(TAG, "onClick: TopBar");
        // Only the expanded and collapsed states toggle, and taps in any other state do nothing;
        // expanding first clears the list selection.
        switch (bottomSheetBehavior.getState()) {
            case BottomSheetBehavior.STATE_EXPANDED:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                setupListAdapter(null);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
        }
    }

    /**
     * Handles a tap on a located item in the list: clears the old highlights, collapses the sheet,
     * zooms to the location, highlights its marker if one was drawn, and rebuilds the list with
     * that item's tag.
     */
    @Override
    public void onLocatedContactItemClick(ContactLocations contactLocation) {
        resetMarkerIcons();
        // Collapse Bottom Sheet
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Move Camera
        moveCameraTo(contactLocation.latitude, contactLocation.longitude);
        // Find the marker by the location's tag
        Marker locatedMarker = findMarker(contactLocation);
        // No marker is found when the location was not drawn, for example because its hasLocation
        // flag is false; then only the camera and the list react.
        if (locatedMarker != null) {
            //Animate marker toggle
            locatedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(R.layout.ic_map_marker_clicked,
                    locatedMarker.getTag() != null ? locatedMarker.getTag().toString() : "")));
        }

        setupListAdapter(String.valueOf(contactLocation.getTag()));
        // Stored even when null, so the next reset only redraws a marker that was actually
        // highlighted.
        this.locatedMarker = locatedMarker;
    }

    /**
     * Reset the previous selected marker and located marker icons
     */
    private void resetMarkerIcons() {
        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(R.layout.ic_map_marker,
                    selectedMarker.getTag() != null ? selectedMarker.getTag().toString() : "")));
        }
        if (locatedMarker != null) {
            locatedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(R.layout.ic_map_marker,
                    locatedMarker.getTag() != null ? locatedMarker.getTag().toString() : "")));
        }
    }

    /**
     * Linear search comparing each marker's string tag with the location's tag as text, so marker
     * tag "3" matches location tag 3; the first match wins, and null means no marker.
     */
    private Marker findMarker(ContactLocations contactLocations) {
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).getTag().toString().equals(String.valueOf(contactLocations.getTag()))) {
                return markers.get(i);
            }
        }
        return null;
    }

    /**
     * Casts the host activity, so this fragment is meant to live in ContactActivity; the result is
     * null while the fragment is detached.
     */
    private ContactActivity getContactActivity() {
        return (ContactActivity) getActivity();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Turns off the map toolbar that would otherwise appear on marker taps.
        map.getUiSettings().setMapToolbarEnabled(false);
        configureMap();

        // If content has already arrived, the map-dependent parts are built now; otherwise
        // onContentChanged builds them when the data comes.
        if (hasValidLocations()) {
            setContentVisible(true);
            setupBottomSheet();
            addMarkers();
        }
    }

    private void addMarkers() {
        //init bounds builder
        boundsBuilder = new LatLngBounds.Builder();
        // Without a map, the no-location layout is shown instead, and onMapReady later switches
        // back and draws.
        if (map == null) {
            setContentVisible(false);
            setupNoLocationList();
            return;
        }
        // The markers list is emptied along with the map, so findMarker only sees current markers.
        map.clear();
        markers.clear();
        for (int i = 0; i < response.locations.size(); i++) {
            // Tag locations array
            ContactLocations cl = response.locations.get(i);
            // Every location is numbered, drawn or not, so list tags and marker tags line up: the
            // third location gets tag 3 and its marker shows and carries "3", even when an earlier
            // location has no marker.
            cl.setTag(i + 1);
            //Check if has Location to render
            if (cl.hasLocation) {
                LatLng poiPosition = new LatLng(response.locations.get(i).latitude, response.locations.get(i).longitude);
                MarkerOptions options = new MarkerOptions();
                options.position(poiPosition);
                options.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(R.layout.ic_map_marker, String.valueOf(i + 1))));
                Marker marker = map.addMarker(options);
                marker.setTag(String.valueOf(i + 1));
                map.setOnMarkerClickListener(ContactFragment::allowMarkerClick);
                markers.add(marker);
                boundsBuilder.include(poiPosition);
            }
        }
        // The camera fits every marker added to the bounds in the loop above.
        zoomToBounds();
        // Set after the loop, this replaces the listener set for each marker inside it, so taps
        // reach onMarkerClick.
        map.setOnMarkerClickListener(this::onMarkerClick);
    }

    private boolean onMarkerClick(Marker marker) {
        resetMarkerIcons();
        // Move List
        setupListAdapter(marker.getTag().toString());
        // Collapse Bottom Sheet
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        //Animate marker toggle
        marker.setIcon(null);
        // The clicked layout carries the same number, so only the marker's style changes.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(R.layout.ic_map_marker_clicked, marker.getTag().toString())));
        selectedMarker = marker;
        moveCameraTo(marker.getPosition().latitude, marker.getPosition().longitude);
        // Returning true skips the map's default tap behaviour, so the camera move above is kept.
        return true;
    }

    /**
     * Consumes a marker tap without any other action, so the map's default tap behaviour does not
     * run.
     */
    private static boolean allowMarkerClick(Marker marker) {
        return true;
    }

    /**
     * Renders a marker layout to a bitmap: the number goes into tvPoiIndex, the view is measured
     * and laid out against the screen size, and the bitmap takes the measured width and height.
     */
    private Bitmap createMarkerBitmap(int layoutRes, String text) {
        View markerLayout = getLayoutInflater().inflate(layoutRes, null);

        TextView markerRating = markerLayout.findViewById(R.id.tvPoiIndex);
        markerRating.setText(text);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        getContactActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        markerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        markerLayout.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        markerLayout.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        markerLayout.buildDrawingCache();

        // ARGB_8888 keeps the alpha channel, so areas outside the marker shape stay see-through.
        Bitmap bitmap = Bitmap.createBitmap(markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        markerLayout.draw(canvas);

        return bitmap;
    }

    /**
     * A refresh requests content again through loadContentInfo, which swaps the observed LiveData.
     */
    @Override
    public void onRefreshView(Boolean... values) {
        loadContentInfo();
    }

}
