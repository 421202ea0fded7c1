/*
 * Shows one event's introduction: its date range, place, web link, HTML description, lists of
 * dates and sponsors, an optional sign-up button and a map marker. The event arrives serialized in
 * the arguments set by newInstance. onCreateView inflates the layout, reads the event, and then
 * fills every section in one pass. The map lives in a child SupportMapFragment that loads
 * asynchronously, and onMapReady stores the map and places the marker. A transparent overlay on
 * the map controls whether the scroll container may intercept touches, so the map can be panned.
 * Link and sign-up taps open the web view activity through the navigation manager, using a bundle
 * with a title, a URL and a toolbar flag.
 */
package net.cyritro.dynsymposium.ui.fragments.introduction.mvvm.view;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentEventIntroductionBinding;
import net.cyritro.dynsymposium.global.config.SymDrawableResources;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.ui.fragments.introduction.adapters.SymDatesAdapter;
import net.cyritro.dynsymposium.ui.fragments.introduction.adapters.SymSponsorsAdapter;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.dynsymposium.utils.views.SymDividerItemDecorator;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymIntroductionFragment extends SymBaseFragment implements OnMapReadyCallback {
	public final static String EVENT_DETAILS_ARG = "event_details_arg";

	public static final String TAG = SymIntroductionFragment.class.getSimpleName();

	private SymFragmentEventIntroductionBinding binding;
	private SupportMapFragment mapFragment;
	private SymEventDetails eventDetails;
	private GoogleMap googleMap;

	/**
	 * Injection runs only when the app component already exists; otherwise the fragment is built
	 * without it.
	 */
	public SymIntroductionFragment() {
		if (Symposium.getSymposiumComponent() != null) {
			Symposium.getSymposiumComponent().injectDeps(this);
		}

	}

	/**
	 * The event goes into the arguments bundle, which the framework keeps when it recreates the
	 * fragment, so the event is available again after recreation.
	 */
	public static SymIntroductionFragment newInstance(SymEventDetails eventDetails) {
		SymIntroductionFragment eventFragment = new SymIntroductionFragment();
		Bundle args = new Bundle();
		args.putSerializable(EVENT_DETAILS_ARG, eventDetails);
		eventFragment.setArguments(args);
		return eventFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_event_introduction, container, false);

		// The order matters here: bindEventDetails dereferences eventDetails without checking it,
		// so the event must be loaded first and must be present in the arguments.
		loadEventDetails();
		bindEventDetails();

		return binding.getRoot();
	}

	private void loadEventDetails() {
		// If the argument is absent, eventDetails keeps its previous value.
		if (getArguments() != null && getArguments().containsKey(EVENT_DETAILS_ARG)) {
			eventDetails = (SymEventDetails) getArguments().getSerializable(EVENT_DETAILS_ARG);
		}
	}

	private void bindEventDetails() {
		// The map and list sections are set up first, and each one shows or hides itself depending
		// on the data.
		setupMap();
		setupSections();

		// The opening and closing times are multiplied by 1000L to turn seconds into milliseconds
		// as a long. For example, 1,700,000,000 s becomes 1.7e12 ms, which is beyond the int
		// range.
		String startDate = SymDateUtils.getLocaleDateString(eventDetails.openingDate * 1000L, "dd MMM yyyy, HH:mm");
		String endDate = SymDateUtils.getLocaleDateString(eventDetails.closingDate * 1000L, "dd MMM yyyy, HH:mm");

		binding.itemEventDuration.setText(String.format("%s - %s", startDate, endDate));
		binding.itemEventLocation.setText(eventDetails.place);
		
		HtmlParser.TextViewParams webLinkParams = new HtmlParser.TextViewParams("symposium", eventDetails.id, eventDetails.title, eventDetails.registrationUrl);
		binding.tvWebLink.setText(HtmlParser.setTextViewHTML(webLinkParams, getCompatActivity(), true));

		binding.tvWebLink.setOnClickListener(this::onWebLinkClicked);
		
		HtmlParser.TextViewParams descriptionParams = new HtmlParser.TextViewParams("symposium", eventDetails.id, eventDetails.title, eventDetails.description);
		binding.tvIntroduction.setText(HtmlParser.setTextViewHTML(descriptionParams, getCompatActivity(), true));
		// LinkMovementMethod makes links inside the description HTML tappable; the web link view
		// instead has a click listener on the whole view.
		binding.tvIntroduction.setMovementMethod(LinkMovementMethod.getInstance());

		// The sign-up bar is shown only when the event has a registration URL.
		if (!StringUtils.isEmptyOrNull(eventDetails.registrationUrl)) {
			SymDrawableResources drawableResources = Symposium.getInstance(getCompatActivity())
			                                                  .getDrawableRes();

			binding.btnSignUp.setBackground(ResourcesCompat.getDrawable(getResources(), drawableResources.getBgFlBtn(),
			                                                            getCompatActivity().getTheme()));

			binding.vSignUpShape.setColorFilter(getCompatActivity().getColor(android.R.color.holo_red_dark));

			// This second setBackground replaces the one set above, so the button ends up with the
			// selector drawable.
			binding.btnSignUp.setBackground(ResourcesCompat.getDrawable(getResources(), drawableResources.getBtnSelector(),
			                                                            getCompatActivity().getTheme()));

			binding.btnSignUp.setOnClickListener(this::onSignUpClicked);
		} else {
			// Without a registration URL, the sign-up area is removed from the layout and the
			// scroll container's padding is set to zero on all sides.
			binding.flSignUp.setVisibility(View.GONE);
			binding.nsIntroductionContainer.setPadding(0, 0, 0, 0);
		}
	}

	private void onWebLinkClicked(View view) {
		Bundle params = new Bundle();

		params.putString("webviewTitle", eventDetails.title);
		params.putString("webviewUrl", eventDetails.url);
		params.putBoolean("hideToolbar", false);

		SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymWebviewBaseActivity.class, params);
	}

	private void onSignUpClicked(View view) {
		Bundle params = new Bundle();

		// The title comes from the library's string resources, while the URL is the event's
		// registration address.
		params.putString("webviewTitle", getString(com.caltemex.R.string.SYMP2_REGISTER_ME));
		params.putString("webviewUrl", eventDetails.registrationUrl);
		params.putBoolean("hideToolbar", false);

		SymNavigationManager.getInstance(getActivity())
		                    .navigateToActivity(getCompatActivity(), SymWebviewBaseActivity.class,
		                                        params);
	}

	private void setupSections() {
		setupDates();
		setupSponsors();
	}

	private void setupDates() {
		// If the list is non-empty but the adapter reports no dates, rlDates keeps the visibility
		// set in the layout.
		if (eventDetails.dates != null && eventDetails.dates.size() > 0) {
			SymDatesAdapter adapter = new SymDatesAdapter(eventDetails.dates, eventDetails.timezone);

			if (adapter.hasDates()) {
				binding.rvDatesEvent.setAdapter(adapter);
				LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
				binding.rvDatesEvent.setLayoutManager(mLayoutManager);

				binding.rlDates.setVisibility(View.VISIBLE);
			}
		} else {
			binding.rlDates.setVisibility(View.GONE);
		}
	}

	private void setupSponsors() {
		if (eventDetails.sponsors != null && eventDetails.sponsors.size() > 0) {
			// The sponsor base URL is taken from the event page address, so relative sponsor
			// pictures resolve against the event's site.
			SymSponsorsAdapter adapter = new SymSponsorsAdapter(getCompatActivity(), eventDetails.sponsors,
			                                                    SymUrlUtils.getBaseUrlFromString(eventDetails.url));
			if (adapter.hasSponsors()) {
				binding.rvSponsorsEvent.setAdapter(adapter);

				LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
				binding.rvSponsorsEvent.setLayoutManager(mLayoutManager);
				// The divider is added to a RecyclerView that was freshly inflated in
				// onCreateView, so decorations do not pile up across calls.
				binding.rvSponsorsEvent.addItemDecoration(
						new SymDividerItemDecorator(ResourcesCompat.getDrawable(
								getCompatActivity().getResources(),
								R.drawable.divider,
								getCompatActivity().getTheme()), 1));

				binding.rlSponsors.setVisibility(View.VISIBLE);
			}
		} else {
			binding.rlSponsors.setVisibility(View.GONE);
		}
	}

	private void setupMap() {
		if (eventDetails.hasLocation()) {
			// The map fragment is kept for as long as this fragment instance lives, and replace
			// attaches it to the mapview container of the new layout.
			if (mapFragment == null) {
				mapFragment = SupportMapFragment.newInstance();
			}

			getChildFragmentManager().beginTransaction()
			                         .replace(R.id.mapview, mapFragment)
			                         .commit();
			// onMapReady may run after this method returns, so the marker is added there rather
			// than here.
			mapFragment.getMapAsync(this);
			setupMapTouch();
		} else {
			// Without a location, the whole location section is hidden and no map is requested, so
			// onMapReady is never called.
			binding.rlLocation.setVisibility(View.GONE);
		}
	}

	private void setupMapTouch() {
		binding.ivTransparentMapView.setOnTouchListener(this::onMapTouch);
	}

	// Keeps the scroll container from stealing map gestures until the touch ends
	private boolean onMapTouch(View view, MotionEvent event) {
		// ACTION_UP gives interception back to the scroll container and consumes the event; any
		// other action stops interception and returns false.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			binding.nsIntroductionContainer.requestDisallowInterceptTouchEvent(false);

			return true;
		} else {
			binding.nsIntroductionContainer.requestDisallowInterceptTouchEvent(true);

			return false;
		}
	}

	@Override
	public void onMapReady(GoogleMap map) {
		googleMap = map;
		// The callback is asynchronous, so the event and its location are checked again before
		// placing the marker.
		if (eventDetails != null && eventDetails.hasLocation()) { addMapMarker(); }
	}

	private void addMapMarker() {

		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

		// With no map yet there is nothing to draw on, so the method returns early.
		if (googleMap == null) { return; }
		final LatLng eventLocation = new LatLng(eventDetails.latitude, eventDetails.longitude);
		googleMap.addMarker(new MarkerOptions().position(eventLocation)
		                                       .icon(BitmapDescriptorFactory.fromBitmap(
				                                       BitmapsUtils.makeBitmap("", R.drawable.libsymposium_ic_marker_events, BitmapsUtils.states.UNSELECTED,
				                                                               getCompatActivity().getColor(com.caltemex.R.color.appCrueColorPrimary), getResources()))));
		boundsBuilder.include(eventLocation);

		// moveCamera centres the map on the event at once, and animateCamera then zooms that same
		// point to level 16.
		float zoom = 16.0F;
		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(eventLocation, zoom);
		googleMap.moveCamera(CameraUpdateFactory.newLatLng(eventLocation));
		googleMap.animateCamera(cu);
	}
}
