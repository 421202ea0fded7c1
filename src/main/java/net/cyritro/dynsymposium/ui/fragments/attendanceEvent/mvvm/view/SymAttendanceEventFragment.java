/*
 * Shows the details of one event attendance: its opening and closing times in the event's
 * timezone, its place, a link that opens the event page in a web view, and a map marker when the
 * event has a location. newInstance stores the attendance in the arguments. onCreateView inflates
 * the binding, reads the attendance back in loadArguments and only then calls populateViews,
 * because every view reads that field. The map section is either hidden or filled later: setupMap
 * attaches a SupportMapFragment and asks for its map, and onMapReady stores the map and places the
 * marker through showLocationOnMap.
 */
package net.cyritro.dynsymposium.ui.fragments.attendanceEvent.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.caltemex.utils.texts.HtmlParser;

import java.util.Locale;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendanceEventBinding;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;

public class SymAttendanceEventFragment extends SymBaseFragment implements OnMapReadyCallback {

    public static final String TAG = "AttendanceEventFrag";

    /**
     * Arguments
     */
    private SymAttendanceDetailsResponse attendance;
    /**
     * Key under which newInstance stores the serialized attendance and loadArguments reads it
     * back.
     */
    public static final String ATTENDANCE_DETAILS_ARG = "attendance";

    /**
     * UI
     */
    private SymFragmentAttendanceEventBinding binding;
    private SupportMapFragment mapFragment;
    private GoogleMap map;

    /**
     * Dependencies are injected only when the shared component already exists; otherwise the
     * fragment is built without them, and this no-argument constructor remains usable when the
     * system recreates the fragment.
     */
    public SymAttendanceEventFragment() {
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    /**
     * Putting the attendance in the arguments bundle rather than in a field keeps it available
     * when the fragment is recreated from saved state.
     */
    public static SymAttendanceEventFragment newInstance(SymAttendanceDetailsResponse attendance) {
        SymAttendanceEventFragment fragment = new SymAttendanceEventFragment();
        Bundle args = new Bundle();
        args.putSerializable(ATTENDANCE_DETAILS_ARG, attendance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_attendance_event, container, false);

        // Load Arguments
        loadArguments();

        // Populate Views
        populateViews();

        // Return
        return binding.getRoot();
    }

    /**
     * If the arguments or the key are absent, attendance stays null; populateViews reads it
     * directly, so the caller must supply it through newInstance.
     */
    private void loadArguments(){
        if(getArguments() != null){
            if(getArguments().containsKey(ATTENDANCE_DETAILS_ARG)){
                attendance = (SymAttendanceDetailsResponse) getArguments().getSerializable(ATTENDANCE_DETAILS_ARG);
            }
        }
    }

    private void populateViews() {
        // Setup Map
        setupMap();

        // Event duration
        String openingDate = SymDateUtils.getLocaleDateString(attendance.event.openingDate*1000L, "dd MMM yyyy, HH:mm", Locale.getDefault().getLanguage(), attendance.event.timezone);
        // Event timestamps are in seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic, so 1700000000 becomes 1700000000000 without int overflow; the device
        // language and the event's own timezone pick the formatting.
        String closingDate = SymDateUtils.getLocaleDateString(attendance.event.closingDate*1000L, "dd MMM yyyy, HH:mm", Locale.getDefault().getLanguage(), attendance.event.timezone);
        binding.tvEventDuration.setText(String.format("%s - %s", openingDate, closingDate));

        // Event place
        binding.tvEventPlace.setText(attendance.event.place);

        // Event web link
        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("symposium", "", "", String.format("<a href=''>%s</a>", getString(R.string.SYMP2_WEB)));
        // The anchor's href is empty, so it only gives the label link styling; the actual
        // navigation comes from the click listener set below.
        CharSequence text = HtmlParser.setTextViewHTML(params, getCompatActivity(), true);
        binding.tvEventWebLink.setText(text);
        binding.tvEventWebLink.setOnClickListener(v -> {
            // Web arguments
            Bundle bundle = new Bundle();
            // Passes the event title and URL to the web view activity, with the toolbar left
            // visible.
            bundle.putString("webviewTitle", attendance.event.title);
            bundle.putString("webviewUrl", attendance.event.url);
            bundle.putBoolean("hideToolbar", false);

            // Go to
            SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymWebviewBaseActivity.class, bundle);
        });

    }

    private void setupMap() {
        if (attendance.event.hasLocation()) {
            // Show map
            if(mapFragment == null){
                mapFragment = SupportMapFragment.newInstance();
            }
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flMapview, mapFragment)
                    .commit();
            // The map arrives later in onMapReady; until then the map field stays null.
            mapFragment.getMapAsync(this);

            setupMapTouchListener();
        } else {
            // Hide location section
            binding.rlLocation.setVisibility(View.GONE);
        }
    }

    /**
     * On every touch except release, the scroll container is told not to intercept and false is
     * returned so the event reaches the map below, letting map drags work inside the scrolling
     * page; on ACTION_UP interception is allowed again and the event is consumed.
     */
    private void setupMapTouchListener(){
        // Transparent view over map
        binding.ivTransparentMapView.setOnTouchListener((widget, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.nsAttendanceEventContainer.requestDisallowInterceptTouchEvent(false);
                return true;
            }
            else {
                binding.nsAttendanceEventContainer.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private void showLocationOnMap(){
        // Bounds builder
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // The marker and camera calls need a ready map, so nothing is done before onMapReady has
        // stored it.
        if(map == null) return;

        // Event location
        LatLng itemLocation = new LatLng(attendance.event.latitude, attendance.event.longitude);
        map.addMarker(new MarkerOptions()
                .position(itemLocation)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapsUtils.makeBitmap("", R.drawable.libsymposium_ic_marker_events, BitmapsUtils.states.UNSELECTED, this.getCompatActivity().getColor(com.caltemex.R.color.appCrueColorPrimary), getResources()))));
        builder.include(itemLocation);

        // Animate to
        CameraUpdate cuItem = CameraUpdateFactory.newLatLngZoom(itemLocation, 16);
        map.moveCamera(CameraUpdateFactory.newLatLng(itemLocation));
        map.animateCamera(cuItem);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        // Move to location
        if (attendance.event != null && attendance.event.hasLocation()) {
            showLocationOnMap();
        }
    }

}
