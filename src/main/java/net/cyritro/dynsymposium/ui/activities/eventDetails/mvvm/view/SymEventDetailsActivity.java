/*
 * Shows one event. onCreate inflates the data-bound layout, and initActivity reads the
 * Serializable event from the launching intent. setupViews then styles the toolbar, fills the
 * header and builds four tabs, introduction, programme, speakers and attendees, each fragment
 * built from the same event. setupShareButton ties a floating share button's visibility to the app
 * bar's scroll offset, and its click hands the event's title, description and header image view to
 * ShareUtils. The event field is read by every setup step and by shareEvent, so they run only
 * after initActivity has set it.
 */
package net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;


import java.util.Objects;

import javax.inject.Inject;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivityEventDetailsBinding;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.adapters.SymCustomPagerAdapter;
import net.cyritro.dynsymposium.ui.fragments.attendees.mvvm.view.SymAttendeesFragment;
import net.cyritro.dynsymposium.ui.fragments.introduction.mvvm.view.SymIntroductionFragment;
import net.cyritro.dynsymposium.ui.fragments.programme.mvvm.view.SymProgrammeFragment;
import net.cyritro.dynsymposium.ui.fragments.speakers.mvvm.view.SymSpeakersFragment;
import net.cyritro.dynsymposium.utils.sharing.ShareUtils;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymEventDetailsActivity extends SymBaseActivity {

	public static final String TAG = SymEventDetailsActivity.class.getSimpleName();
	public static final String EVENT_ARG = "event";

	@Inject
	SymViewModelFactory viewModelFactory;

	private SymEventDetails event;

	private SymActivityEventDetailsBinding binding;

	/**
	 * Injection runs in the constructor, before onCreate; if no component exists yet it is
	 * skipped.
	 */
	public SymEventDetailsActivity() {
		if(Symposium.getSymposiumComponent() != null) {
			Symposium.getSymposiumComponent().injectDeps(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_event_details);

        initActivity();
		// finish does not stop onCreate, so without this return setupViews and setupShareButton
		// would run against a null event.
		if (event == null)
			return;
		setupViews();
		setupShareButton();
	}

    private void initActivity() {
		if(getIntent() != null) {
			// getSerializable yields null for a missing key, which leads to the finish below.
			Bundle data = getIntent().getExtras();
			if (data != null)
				event = (SymEventDetails) data.getSerializable(EVENT_ARG);
	    }
		if (event == null)
			finish();
    }

	private void setupViews(){
		setupToolbar();
		setupHeaderAndPages();
		setupTabs();
	}

	private void setupShareButton(){
		// Hide the share button once the toolbar is scrolled out of view
		binding.eventDetailsAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
			// verticalOffset is 0 with the app bar fully expanded and grows negative as it
			// collapses. With a toolbar 168 px tall, an offset of -200 hides the button and -100
			// shows it again. show or hide is called on every offset change, whatever the button's
			// current state.
			boolean done = false;
			if(Math.abs(verticalOffset) > binding.eventItemToolbar.getHeight()){
				binding.fabShare.hide();
				done = true;
			}
			if(!done){
				binding.fabShare.show();
			}
		});

		binding.fabShare.setOnClickListener(this::onShareClicked);
	}

	private void onShareClicked(View view) {
		shareEvent();
	}

	private void setupToolbar(){

		setSupportActionBar(binding.eventItemToolbar);
		// setSupportActionBar just above installs the toolbar as the action bar, which is what
		// these requireNonNull calls expect to find.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("");

		// Tints the up arrow white with SRC_ATOP, which keeps the icon's shape and replaces its
		// colors.
		Objects.requireNonNull(binding.eventItemToolbar.getNavigationIcon()).setColorFilter(
				BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE,
						BlendModeCompat.SRC_ATOP)
		);

		binding.eventItemToolbar.setNavigationOnClickListener(this::onNavigationClicked);
	}

	private void onNavigationClicked(View view) {
		onBackPressed();
	}

	private void setupHeaderAndPages(){

		// Unlike the attendance screen, the activity itself is passed to Symposium.getInstance
		// here.
		binding.vOverShadow.setBackground(ResourcesCompat.getDrawable(getResources(),
				Symposium.getInstance(this).getDrawableRes().getOverShadowGradient(), getTheme()));

		binding.imgCurvedToEventDetail.setImageResource(
				Symposium.getInstance(this).getDrawableRes().getCurvedViewLayer());

		// SRC_IN keeps the curved layer's shape and fills it with the shared screen background
		// color.
		binding.imgCurvedToEventDetail.setColorFilter(ContextCompat.getColor(this,
				com.caltemex.R.color.appCrueGlobalScreensBackground), PorterDuff.Mode.SRC_IN);

		binding.tvEventTitle.setText(event.title);

		// found records whether an image load was started. When there is no URL, the symposium
		// pattern is set as the view's background instead.
		boolean found = false;

		if (!StringUtils.isEmptyOrNull(event.image)) {
			found = true;
			BitmapsUtils.GlideLoadImage(this,
					SymUrlUtils.changeUrlProtocol(event.image, "https"),
					R.mipmap.symposium_pattern,
					binding.eventItemImgHeader,
					R.mipmap.symposium_pattern, null, true,
					true, null);
		}

		if (!found){
			binding.eventItemImgHeader.setBackgroundResource(R.mipmap.symposium_pattern);
		}

		// Tabs follow the order of addFragment calls, and their titles are uppercased with the
		// device's default locale.
		SymCustomPagerAdapter adapter = new SymCustomPagerAdapter(getSupportFragmentManager());
		adapter.addFragment(SymIntroductionFragment.newInstance(event),
				getString(com.caltemex.R.string.SYMP2_EVENT_INIT).toUpperCase());
		adapter.addFragment(SymProgrammeFragment.newInstance(event),
				getString(com.caltemex.R.string.SYMP2_EVENT_PROGRAM).toUpperCase());
		adapter.addFragment(SymSpeakersFragment.newInstance(event),
				getString(com.caltemex.R.string.SYMP2_EVENT_SPEAKERS).toUpperCase());
		adapter.addFragment(SymAttendeesFragment.newInstance(event),
				getString(com.caltemex.R.string.SYMP2_EVENT_ATTENDEES).toUpperCase());

		// The tab layout takes its tabs and titles from the pager's adapter.
		binding.eventTabLayout.setupWithViewPager(binding.eventViewPager);
		binding.eventViewPager.setAdapter(adapter);
	}

	private void setupTabs() {
		final int primaryColorRes = com.caltemex.R.color.appCrueColorPrimary;
		int tabTextColorRes = com.caltemex.R.color.tabTextColor;
		int tabIndicatorColorRes = com.caltemex.R.color.tabIndicatorColor;

		int primaryColor = getColor(primaryColorRes);
		int tabTextColor = getColor(tabTextColorRes);
		int tabIndicatorColor = getColor(tabIndicatorColorRes);

		// Unselected tabs use the tab text color and the selected tab uses the primary color.
		binding.eventTabLayout.setTabTextColors(tabTextColor, primaryColor);
		binding.eventTabLayout.setSelectedTabIndicatorColor(tabIndicatorColor);

		// The share button's icon takes the same primary color as the selected tab text.
		binding.fabShare.setColorFilter(primaryColor);
	}

	/**
	 * Passes event.title as both the first and third arguments, the description second, and the
	 * header image view as it stands at click time. onShareFinished is the last argument.
	 */
	public void shareEvent() {
		ShareUtils.getInstance(this).shareContent(event.title,
				event.description, event.title,
				binding.eventItemImgHeader, SymEventDetailsActivity::onShareFinished);
	}

	/**
	 * Empty, so nothing runs when ShareUtils calls back through this reference.
	 */
	private static void onShareFinished(){

	}
}
