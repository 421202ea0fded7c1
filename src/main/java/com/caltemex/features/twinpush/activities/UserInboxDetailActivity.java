/*
 * Shows the detail screen for one push notification passed in the launching intent. onCreate reads
 * the serialized PushNotification from the extras, inflates the data-bound layout, sets up the
 * toolbar and fills the views. It then logs an "openScreen" analytics event. The binding and
 * notification fields are set once there, and the rich URL click handler and the app bar offset
 * listener are registered only after both fields are assigned. The title sits in a collapsing
 * toolbar that shows it only once the header is scrolled nearly shut.
 */
package com.caltemex.features.twinpush.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;
import com.caltemex.databinding.ActivityNotificationTwinpushDetailBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.texts.HtmlParser;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.StringUtils;

import org.ocpsoft.prettytime.PrettyTime;

public class UserInboxDetailActivity extends BaseActivity{

    /**
     * Constants
     */
    public static final String TAG = UserInboxDetailActivity.class.getSimpleName();
    /**
     * Intent extra key under which the PushNotification arrives as a Serializable; its presence
     * alone decides whether the layout is inflated at all.
     */
    public static final String NOTIF_DETAIL_MODE = "NOTIF_DETAIL_MODE";
    /**
     * Same key string as WebViewActivity.BASE_INFO_ITEM.
     */
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    /**
     * Assigned only in loadNotificationFromIntent; it stays null when the intent lacks
     * NOTIF_DETAIL_MODE, and in that case no content view is set either.
     */
    private ActivityNotificationTwinpushDetailBinding binding;
    private PushNotification notification;

    /*
        =============================================
        *********************
        Constructors
        *********************
        =============================================
    */
    public UserInboxDetailActivity() {
    }

    /*
        =============================================
        *********************
        Instance
        *********************
        =============================================
    */
    public static UserInboxDetailActivity newInstance() {
        return new UserInboxDetailActivity();
    }

    /*
        =============================================
        *********************
        Activity life cycle
        *********************
        =============================================
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before logScreenOpened: it inflates the layout, reads the notification and sets up
        // the toolbar, while logScreenOpened only logs analytics.
        loadNotificationFromIntent();
        logScreenOpened();
    }

    /*
        =============================================
        *********************
        Initialization
        *********************
        =============================================
    */
    /**
     * Logs the screen opening analytics event
     */
    private void logScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "notificationDetail");
        logAnalytics(bundle, "openScreen");
    }

    /**
     * Inflates the layout and reads the notification from the intent extras
     */
    private void loadNotificationFromIntent() {
        // With no intent, no extras or no NOTIF_DETAIL_MODE key, nothing is inflated and every
        // later step is skipped.
        if (getIntent() != null){
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey(UserInboxDetailActivity.NOTIF_DETAIL_MODE)) {
                // The binding has to exist before the toolbar setup and bindNotification, which
                // both go through it.
                binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_twinpush_detail);
                // If the stored value is null, the toolbar is still set up, but bindNotification
                // leaves the views at their layout defaults.
                notification = (PushNotification) bundle.getSerializable(NOTIF_DETAIL_MODE);
                setupToolbar();
                bindNotification();
            }
        }
    }

    /*
        =============================================
        *********************
        Layout
        *********************
        =============================================
    */
    /**
     * Sets the layout
     */
    private void bindNotification() {
        if (notification != null) {
            //Timeago
            PrettyTime prettyTime = new PrettyTime(new Date());
            prettyTime.setLocale(Locale.getDefault());
            binding.tvDateFromTo.setText(prettyTime.format(new Date(notification.getDate().getTime())));
            binding.tvUserNotificationTitle.setText(notification.getTitle());
            // The link movement method makes links in the HTML-parsed body respond to taps;
            // without it they would display but do nothing.
            binding.tvUserNotificationBody.setMovementMethod(LinkMovementMethod.getInstance());
            // The URL row becomes clickable and visible only when the rich URL matches Android's
            // WEB_URL pattern. Null or non-matching values hide it with INVISIBLE, which keeps its
            // layout space.
            if (notification.getRichURL() != null && PatternUtils.match(Patterns.WEB_URL, notification.getRichURL())) {
                binding.rlUserNotificationUrl.setOnClickListener(this::openRichUrl);
                binding.rlUserNotificationUrl.setVisibility(View.VISIBLE);
            } else {
                binding.rlUserNotificationUrl.setVisibility(View.INVISIBLE);
            }
            HtmlParser.TextViewParams p = new HtmlParser.TextViewParams("notification", notification.getId(), notification.getTitle(), notification.getMessage());
            binding.tvUserNotificationBody.setText(HtmlParser.setTextViewHTML(p, this, true, true));
            // The image URL comes from the custom property "url_image", and the cast expects that
            // value, if present, to be a String. When it is missing or empty, the image view keeps
            // whatever visibility the layout gives it.
            String imageUrl = (String) notification.getCustomProperties().get("url_image");
            if (!StringUtils.isEmptyOrNull(imageUrl)) {
                binding.imgNotifUserInbox.setVisibility(View.VISIBLE);
                BitmapsUtils.GlideLoadImage(this,
                        imageUrl,
                        R.drawable.not_found_drawable,
                        binding.imgNotifUserInbox,
                        null,
                        null,
                        false,
                        false,
                        null);
            }

        }
    }

    /*
        =============================================
        *********************
        Buttons behaviour
        *********************
        =============================================
    */
    /**
     * Opens the web page associated with a push notification
     * @param v Clicked view
     */
    private void openRichUrl (View v) {
        // The URL is wrapped in a BaseItem because NavigationManager takes its target data in that
        // form, then routed to the "webviewExternal" destination. This runs only after
        // bindNotification registered it, so notification is set here.
        BaseItem baseItem = new BaseItem();
        baseItem.setUrl(notification.getRichURL());
        NavigationManager.navigateToDestiny(this, "webviewExternal", baseItem);
    }

    /**
     * Sets up the toolbar and the collapsing title behaviour
     */
    private void setupToolbar() {
        setSupportActionBar(binding.tbUserNotificationDetailToolbar);
        // requireNonNull throws at once if the toolbar did not become the support action bar or if
        // it has no navigation icon. Clearing the title leaves the collapsing layout as the only
        // place the notification title appears.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Tints the up arrow with the app's primary color; SRC_ATOP keeps the icon's shape and
        // replaces only its color.
        Objects.requireNonNull(binding.tbUserNotificationDetailToolbar.getNavigationIcon()).setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
        binding.tbUserNotificationDetailToolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        binding.userNotificationAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> updateCollapsingTitle(appBarLayout, verticalOffset));
        // With a transparent expanded title, nothing shows while the header is open;
        // updateCollapsingTitle controls the collapsed title color.
        binding.userNotificationCollapsing.setExpandedTitleColor(Color.TRANSPARENT);
    }

    /*
        =============================================
        *********************
        View clicks
        *********************
        =============================================
    */
    /**
     * Handles clicks on the back button
     * @param v Clicked view
     */
    private void onBackClicked(View v){
        onBackPressed();
    }

    /*
        =============================================
        *********************
        Utils
        *********************
        =============================================
    */
    /**
     * Updates the collapsing toolbar title and its color depending on scroll level
     * @param appBarLayout AppBarLayout being scrolled
     * @param verticalOffset scroll offset
     */
    private void updateCollapsingTitle(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses,
        // hence the absolute value. The title shows once the remaining scroll is smaller than the
        // body title's height. Example: with a total range of 400 and a 60 px title the threshold
        // is 340, so an offset of -350 shows the title while -200 keeps it transparent.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - binding.tvUserNotificationTitle.getHeight()) {
            binding.userNotificationCollapsing.setTitle(notification.getTitle());
            if (Global.isDarkModeEnabled(this)) {
                binding.userNotificationCollapsing.setCollapsedTitleTextColor(Color.WHITE);
            } else {
                binding.userNotificationCollapsing.setCollapsedTitleTextColor(Color.BLACK);
            }
        } else {
            binding.userNotificationCollapsing.setCollapsedTitleTextColor(Color.TRANSPARENT);
        }
    }
}
