/*
 * Shows the detail of one calendar event: dates, title, author, category, HTML description, header
 * image, and an optional more-info link that opens in a webview. The event either arrives as a
 * Parcelable extra and is drawn at once, or only its id arrives and EventsDetailViewModel loads
 * it; load errors lead to logout, app restart or closing the screen. Drawing always sets up the
 * toolbar, then attaches click listeners, then fills the views and fades them in behind a loader.
 * A collapsing app bar switches between a floating share button when expanded and a toolbar share
 * item when collapsed.
 */
package com.caltemex.features.events.activities.view;

import android.animation.Animator;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityEventDetailBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.events.activities.viewmodel.EventsDetailViewModel;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.utils.drawables.ColorUtils;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;
import com.caltemex.utils.sharing.ShareUtils;
import com.caltemex.utils.texts.HtmlParser;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Objects;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.PermissionUtils;

public class EventsDetailActivity extends BaseActivity {

    public static final String EVENT_SELECTED_KEY = "EVENT_DETAIL_KEY";
    public static final String EVENT_ID_KEY = "EVENT_ID_KEY";
    public static final String EVENT_ORIGIN = "EVENT_ORIGIN";

    private ActivityEventDetailBinding binding;

    private EventsDetailViewModel viewModel;

    /**
     * Kept as a string from the extras; observeViewModel parses it with Integer.parseInt, so it
     * must hold a decimal integer whenever no event extra is supplied.
     */
    private String eventId;
    private CalendarEvent event;

    /**
     * Set by applyThemeToolbarColors on each app bar offset change, then used by onCollapsed for
     * the title colours.
     */
    private int toolbarIconColor;

    private Drawable navigationIcon;
    private Menu menu;
    private MenuItem shareMenuItem;
    private String origin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the binding and the ViewModel must exist before initActivity, because either branch
        // below uses them.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_event_detail);
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(EventsDetailViewModel.class);

        initActivity();

        // A full event from the extras is drawn immediately. Otherwise the detail is loaded by id,
        // and the screen is drawn in onEventLoaded.
        if (event != null){
            showEvent();
            logOpenScreen();

        } else {
            observeViewModel(eventId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu and share item are kept so the app bar listener can show or hide the share item
        // as the bar collapses.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_event_detail, menu);
        shareMenuItem = this.menu.findItem(R.id.menu_share_event);

        // The icon is wrapped before tinting so the primary colour applies to this menu's copy.
        Drawable drawable = DrawableCompat.wrap(shareMenuItem.getIcon());
        DrawableCompat.setTint(
                drawable,ContextCompat.getColor(this,R.color.appCrueColorPrimary));
        shareMenuItem.setIcon(drawable);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home){
            finish();
        } else if (itemId == R.id.menu_share_event) {
            checkShareEvent();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initActivity(){
        if (getIntent() != null){
            Bundle extras = getIntent().getExtras();
            if (extras != null){
                if (extras.containsKey(EVENT_SELECTED_KEY)){
                    this.event = extras.getParcelable(EVENT_SELECTED_KEY);
                }
                if (extras.containsKey(EVENT_ID_KEY)){
                    this.eventId = extras.getString(EVENT_ID_KEY);
                }
                if (extras.containsKey(EVENT_ORIGIN)){
                    this.origin = extras.getString(EVENT_ORIGIN);
                }
            }
        }
    }

    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            int id = view.getId();
            // The more-info row only opens a webview when the URL matches Patterns.WEB_URL. The
            // bundle repeats the item's URL, title, destination and id under the keys
            // NavigationManager reads.
            if (id == R.id.rlMoreInfo) {
                if (event.getUrl() != null && PatternUtils.match(Patterns.WEB_URL, event.getUrl())) {
                    Bundle bundle = new Bundle();
                    BaseItem itemMoreInfo = new BaseItem(null, event.getTitle(), "webview");
                    itemMoreInfo.setUrl(event.getUrl());
                    itemMoreInfo.setMethod("GET");
                    bundle.putParcelable("mBaseInfoItem", itemMoreInfo);
                    bundle.putString("urlKey", event.getUrl());
                    bundle.putString("nameKey", event.getTitle());
                    bundle.putString("destKey", "webview");
                    bundle.putInt("idKey", event.getId());
                    bundle.putString("sourceKey", "Evento");
                    NavigationManager.navigateToDestiny(EventsDetailActivity.this, "webview", itemMoreInfo, bundle);
                }
            } else if (id == R.id.fabShareUnique) {
                checkShareEvent();
            }
        }
    };

    /**
     * Chooses the collapsed title colour by theme: white in dark mode,
     * black otherwise. In light mode it tints the navigation icon with the primary colour rather
     * than black.
     */
    private void applyThemeToolbarColors() {
        if (Global.isDarkModeEnabled(this)){
            toolbarIconColor = Color.WHITE;
            ColorUtils.setCompatibleColorFilter(navigationIcon, toolbarIconColor);
        } else {
            toolbarIconColor = Color.BLACK;
            ColorUtils.setCompatibleColorFilter(navigationIcon, getColor(R.color.appCrueColorPrimary));
        }
    }

    public void setupToolbar(){
        setSupportActionBar(binding.tbEventDetailToolbar);
        // Throws if no action bar was set. The title is cleared so the collapsing layout controls
        // the visible title.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        ColorUtils.setCompatibleColorFilter(binding.tbEventDetailToolbar.getNavigationIcon(), Color.WHITE);
        navigationIcon = binding.tbEventDetailToolbar.getNavigationIcon();

        binding.appBarEvent.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Overwritten on every callback, so the -1 starting value is never used in the
            // comparison.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollRange = appBarLayout.getTotalScrollRange();

                int lastOffsetY = Math.abs(verticalOffset);

                // Resets the icon tint for the current theme on every offset change. onExpanded
                // then overrides it with white.
                applyThemeToolbarColors();

                // The bar counts as collapsed within 160 px of its full range. For example, with a
                // range of 600, an offset of -450 gives 450 >= 440, which is collapsed, while -400
                // gives 400 < 440, which is expanded.
                if (lastOffsetY >= scrollRange - 160) {
                    onCollapsed();
                } else {
                    onExpanded();
                }
            }

            // While expanded, the toolbar is transparent over the header image and its title is
            // hidden. The FAB is the only share control, so the menu share item is hidden.
            private void onExpanded() {
                binding.tbEventDetailToolbar.setBackgroundColor(Color.TRANSPARENT);
                binding.collapsingEvent.setCollapsedTitleTextColor(Color.TRANSPARENT);
                binding.collapsingEvent.setTitle("");
                navigationIcon.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                Color.WHITE, BlendModeCompat.SRC_ATOP));

                if (!binding.fabShareUnique.isShown()) binding.fabShareUnique.show();
                if (menu != null && shareMenuItem != null) {
                    AppLog.i("BaseActivity", "setupToolbar: HIDE");
                    shareMenuItem.setVisible(false);
                }

            }

            // Reads event.getTitle(), which is safe here because setupToolbar only runs from
            // showEvent after event has been set. The FAB and the menu item swap, so only
            // one share control is visible at a time.
            private void onCollapsed() {
                binding.collapsingEvent.setCollapsedTitleTextColor(toolbarIconColor);
                binding.collapsingEvent.setTitle(event.getTitle());
                binding.tbEventDetailToolbar.setTitleTextColor(toolbarIconColor);

                if (binding.fabShareUnique.isShown()) binding.fabShareUnique.hide();
                if (menu != null && shareMenuItem != null) {
                    AppLog.i("BaseActivity", "setupToolbar: SHOW");
                    shareMenuItem.setVisible(true);
                }

            }

        });

    }

    /**
     * The order matters: the toolbar, then the click listeners, then the content and fade-in.
     */
    private void showEvent() {
        setupToolbar();
        setupClickListeners();
        bindEventData();
    }

    /**
     * Fills every view from event. The scroll view stays invisible (alpha 0) behind the loader
     * until the delayed fade-in.
     */
    private void bindEventData(){
        //Load completo
        showLoader(true);
        binding.scrViewEventDetail.setAlpha(0f);

        // Overridden start and end times take priority over the scheduled ones when present.
        Date startsAt = DateUtils.getServiceDateInMilis(event.getOverridenStartsAt() != null ? event.getOverridenStartsAt() : event.getStartsAt());
        Date endsAt = DateUtils.getServiceDateInMilis(event.getOverridenEndsAt() != null ? event.getOverridenEndsAt() : event.getEndsAt());

        // Same day means both dates give the same READABLE_FORMAT string. Same-day events show
        // "day | start - end"; others show both full dates joined by "  a  ".
        boolean isSameDay = (DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), startsAt).equalsIgnoreCase(DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(),endsAt)));

        if (isSameDay) {
            String dayOfWeek = DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_DAYWEEK_DAYMONTH_MONTH.getValue(), startsAt);
            String hourStarts = DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), startsAt);
            String hourEnds = DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), endsAt);
            binding.tvEventExpireDate.setText(String.format("%s | %s - %s", dayOfWeek, hourStarts, hourEnds));
        } else {
            String requestFormatFullStart = DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), startsAt);
            String requestFormatFullEnd = DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), endsAt);
            binding.tvEventExpireDate.setText(String.format("%s  a  %s", requestFormatFullStart, requestFormatFullEnd));

        }

        binding.tvEventTitle.setText(event.getTitle());
        binding.tvEventAuthor.setText(event.getNameAuthor());

        // The category and its separator are only made visible when the type has a non-empty name;
        // otherwise they keep the visibility set in the layout.
        if(event.getType() != null && event.getType().getName() != null && !event.getType().getName().isEmpty()) {
            binding.tvEventCategory.setVisibility(View.VISIBLE);
            binding.tvCategSeparator.setVisibility(View.VISIBLE);
            binding.tvEventCategory.setText(event.getType().getName());
        }

        binding.tvEventOrganizaText.setText(event.getNameAuthor());

        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Evento",event.getId(), event.getTitle(), event.getDescription());
        // The description is parsed as HTML. LinkMovementMethod makes the links in it respond to
        // taps.
        binding.tvEventDescText.setText(HtmlParser.setTextViewHTML(params, EventsDetailActivity.this,true));
        binding.tvEventDescText.setMovementMethod(LinkMovementMethod.getInstance());

        BitmapsUtils.GlideLoadImage(getApplicationContext(), event.getImgDetail(),null,
                binding.ivHeaderEvent,null, null, true, true,null);

        updateMoreInfoVisibility(event.getUrl() != null && PatternUtils.match(Patterns.WEB_URL, event.getUrl()));

        // Resets the scroll position so the content always starts at the top when drawn.
        binding.scrViewEventDetail.scrollTo(0,0);

        // Waits 800 ms before the 500 ms fade. The no-argument Handler posts to the current
        // thread's looper, which here is the main thread.
        new Handler().postDelayed(() -> fadeInContent(), 800);

    }

    private void fadeInContent(){
        binding.scrViewEventDetail.animate()
                .setDuration(500)
                .alpha(1f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The loader shown in bindEventData is hidden only when the
                        // fade finishes.
                        showLoader(false);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * Metodo para actualizar la visibilidad de la opcion de más información sobre el evento
     */
    private void updateMoreInfoVisibility(boolean shouldBeVisible){
        binding.vSeparatorMoreInfo.setVisibility(shouldBeVisible ? View.VISIBLE : View.GONE);
        binding.rlMoreInfo.setVisibility(shouldBeVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Attaches the shared debounced listener to the more-info row and the share FAB.
     */
    private void setupClickListeners(){
        binding.rlMoreInfo.setOnClickListener(safeClickListener);
        binding.fabShareUnique.setOnClickListener(safeClickListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void logOpenScreen(){
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "eventDetail");
        // origin is null when the EVENT_ORIGIN extra was absent.
        bundle.putString("originItemType", origin);
        bundle.putInt("identifier", event.getId());
        bundle.putString("name", event.getTitle());
        logAnalytics(bundle, "openScreen");
    }

    public void checkShareEvent(){
        // Without read permission, the first attempt shows the app's explanation dialog; later
        // attempts ask the system with request code 110. With permission, the loader is shown and
        // shareEvent's callback hides it.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY)) {
                showConfigPermissionsDialog();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                        110);
            }
        } else {
            showLoader(true);
            logPromotionAnalytics(event);
            shareEvent();
        }
    }

    private void shareEvent(){
        ShareUtils.ShareItem item = new ShareUtils.ShareItem(event.getId(),event.getTitle(),event.getDescription());
        // The header image view is passed so its picture can go with the shared content. The
        // completion callback hides the loader.
        ShareUtils.getInstance(EventsDetailActivity.this).shareContent(getString(R.string.NEWS_SHARE_WITH), item, binding.ivHeaderEvent, () -> hideLoader());
    }

    private void hideLoader() {
        showLoader(false);
    }

    private void logPromotionAnalytics(CalendarEvent event) {
        Bundle bundle = new Bundle();
        // Unlike logOpenScreen, the identifier is logged here as a string.
        bundle.putString("identifier", String.valueOf(event.getId()));
        bundle.putString("name", event.getTitle());
        logAnalytics(bundle, "getPromotion");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        switch (requestCode) {
            // Matches the request code used in checkShareEvent. On denial, a snackbar points the
            // user to the app's settings.
            case 110: {
                if (PermissionUtils.checkPermissionsResult(grantResults)) {
                    showLoader(true);
                    logPromotionAnalytics(event);
                    shareEvent();

                } else {
                    NavigationManager.showSettingsSnackBar(binding.coordinatorEvent, this,getResources().getString(R.string.SNACKBAR_READ_PERMISSION), getResources().getString(R.string.ACCESSIBILITY_SETTINGS));

                }
            }
        }
    }

    private void observeViewModel(String eventId){
        // The error observer is registered before the request starts, so an error set during the
        // load is not missed.
        viewModel.getError().observe(this, this::handleError);
        viewModel.getEventById(getApplicationContext(), Integer.parseInt(eventId)).observe(this, this::onEventLoaded);
    }

    /**
     * Gestiona los errores
     * @param code:codigo de error (si se produjo)
     */
    private void handleError(Integer code){
        if (code != null) {
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                launchLogoutEvent(true);
            } else if (code == HttpURLConnection.HTTP_CONFLICT) {
                launchRestartEvent();
            } else {
                finish();
            }
        }
    }

    /**
     * Codigo a ejecutar al recibir el detalle del evento
     * @param calendarEvent:detalle del evento
     */
    private void onEventLoaded(CalendarEvent calendarEvent) {
        if (calendarEvent != null){
            this.event = calendarEvent;
            showEvent();
            logOpenScreen();
        }
    }


}
