/*
 * Shows the detail of a regular or a commercial notification. onCreate reads the intent extras: a
 * full parcelled object is bound at once, while an id string starts a fetch through the view model
 * and the layout is inflated only when the LiveData delivers. Each kind has its own binding,
 * toolbar setup, content binding and analytics event. A binding field is non-null only after its
 * layout is set, so setup and bind for a kind must follow its setContentView. Errors from the
 * shared error LiveData map 401 to logout, 409 to restart and any other code to closing the
 * screen.
 */
package com.caltemex.features.notifications.activities.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityCommercialNotificationDetailBinding;
import com.caltemex.databinding.ActivityNotificationDetailBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.notifications.activities.model.NotificationsDetailViewModel;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Notification;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.caltemex.utils.texts.HtmlParser;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

import org.ocpsoft.prettytime.PrettyTime;

public class NotificationDetailActivity extends BaseActivity {

    /**
     * Extra keys; the two id keys carry ids as strings that are later parsed as int.
     */
    public static final String NOTIFICATION_SELECTED_KEY = "NOTIFICATION_DETAIL_KEY";
    public static final String NOTIFICATION_ID_KEY = "NOTIFICATION_ID_KEY";
    public static final String NOTIFICATION_ORIGIN = "NOTIFICATION_ORIGIN";
    public static final String COMMERCIAL_NOTIFICATION_SELECTED_KEY = "COMMERCIAL_NOTIFICATION_DETAIL_KEY";
    public static final String COMMERCIAL_NOTIFICATION_ID_KEY = "COMMERCIAL_NOTIFICATION_ID_KEY";
    public static final String COMMERCIAL_NOTIFICATION_ORIGIN = "COMMERCIAL_NOTIFICATION_ORIGIN";
    /**
     * Tells loadDetailImage which binding's image view to use.
     */
    private enum DetailKind {NORMAL, COMMERCIAL}
    private ActivityNotificationDetailBinding normalBinding;
    private ActivityCommercialNotificationDetailBinding commercialBinding;
    private Notification notification;
    private CommercialNotification commercialNotification;
    private String notificationId;
    private String notificationOrigin;
    private String commercialNotificationId;
    private String commercialOrigin;
    private NotificationsDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(NotificationsDetailViewModel.class);

        readIntentExtras();

        // The regular and commercial blocks are independent; when the extras carry both kinds, the
        // second setContentView replaces the first layout on screen.
        if (notification != null) {
            normalBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_detail);
            // Content starts transparent and bindNotificationDetail fades it in.
            normalBinding.scrViewNotificationDetail.setAlpha(0f);

            setupNotificationToolbar();
            bindNotificationDetail();
            logNotificationScreenOpened();

        } else if (notificationId != null) {
            // On the id path no layout is set until the fetched notification arrives.
            observeNotification(notificationId);
        }

        if (commercialNotification != null) {
            commercialBinding = DataBindingUtil.setContentView(this, R.layout.activity_commercial_notification_detail);
            commercialBinding.scrViewNotificationDetail.setAlpha(0f);

            setupCommercialToolbar();
            bindCommercialDetail();
            logCommercialScreenOpened();

        } else if (commercialNotificationId != null) {
            observeCommercialNotification(commercialNotificationId);
        }
    }

    private void logNotificationScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "notificationDetail");
        // Requires notification and its mId to be non-null.
        bundle.putString("name", notification.mTitle);
        bundle.putString("identifier", notification.mId.toString());
        bundle.putString("originItemType", notificationOrigin);
        logAnalytics(bundle, "openScreen");
    }

    private void logCommercialScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "commercialNotificationDetail");
        bundle.putString("name", commercialNotification.mTitle);
        bundle.putString("identifier", commercialNotification.mId.toString());
        bundle.putString("originItemType", commercialOrigin);
        logAnalytics(bundle, "openScreen");
    }

    /**
     * Each field is set only when its key is present. With no extras everything stays null and
     * onCreate sets no layout.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();

            if (extras.containsKey(NOTIFICATION_SELECTED_KEY))
                notification = extras.getParcelable(NOTIFICATION_SELECTED_KEY);
            if (extras.containsKey(NOTIFICATION_ID_KEY))
                notificationId = extras.getString(NOTIFICATION_ID_KEY);
            if (extras.containsKey(NOTIFICATION_ORIGIN))
                notificationOrigin = extras.getString(NOTIFICATION_ORIGIN);

            if (extras.containsKey(COMMERCIAL_NOTIFICATION_SELECTED_KEY))
                commercialNotification = extras.getParcelable(COMMERCIAL_NOTIFICATION_SELECTED_KEY);
            if (extras.containsKey(COMMERCIAL_NOTIFICATION_ID_KEY))
                commercialNotificationId = extras.getString(COMMERCIAL_NOTIFICATION_ID_KEY);
            if (extras.containsKey(COMMERCIAL_NOTIFICATION_ORIGIN))
                commercialOrigin = extras.getString(COMMERCIAL_NOTIFICATION_ORIGIN);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupNotificationToolbar() {
        setSupportActionBar(normalBinding.tbNotificationDetailToolbar);

        // Throws if no action bar is set; the previous line sets it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The action bar title is blanked because the collapsing layout shows the title.
        getSupportActionBar().setTitle("");

        // Tints the navigation icon with the primary color; SRC_ATOP keeps the icon's shape.
        Objects.requireNonNull(normalBinding.tbNotificationDetailToolbar.getNavigationIcon()).
                setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));

        // The navigation icon goes through onBackPressed, while the home menu item calls finish.
        normalBinding.tbNotificationDetailToolbar.setNavigationOnClickListener(this::onNotificationBackClick);

        // Reads notification.mTitle, so notification must be set before this method runs.
        normalBinding.notificationCollapsing.setTitle(notification.mTitle);
        normalBinding.notificationCollapsing.setCollapsedTitleTextColor(Color.BLACK);
        normalBinding.notificationCollapsing.setExpandedTitleColor(Color.BLACK);
        normalBinding.notificationCollapsing.setExpandedTitleTextAppearance(R.style.HeadingLarge);
    }

    private void onNotificationBackClick(View view) {
        onBackPressed();
    }

    private void setupCommercialToolbar() {
        setSupportActionBar(commercialBinding.tbNotificationDetailToolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        Objects.requireNonNull(commercialBinding.tbNotificationDetailToolbar.getNavigationIcon()).
                setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));

        commercialBinding.tbNotificationDetailToolbar.setNavigationOnClickListener(this::onCommercialBackClick);

        commercialBinding.notificationCollapsing.setTitle(commercialNotification.mTitle);
        commercialBinding.notificationCollapsing.setCollapsedTitleTextColor(Color.BLACK);
        commercialBinding.notificationCollapsing.setExpandedTitleColor(Color.BLACK);
        commercialBinding.notificationCollapsing.setExpandedTitleTextAppearance(R.style.HeadingLarge);
    }

    private void onCommercialBackClick(View view) {
        onBackPressed();
    }

    /**
     * Clears the stored pending notifications, writes a relative date, renders the HTML body with
     * clickable links, loads the image and wires the show-more button. The fade-in at the end runs
     * even when notification is null.
     */
    private void bindNotificationDetail() {
        if (notification != null) {
            //Se elimina cualquier Notificacion recibida
            AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);

            PrettyTime prettyTime = new PrettyTime(new Date());
            prettyTime.setLocale(Locale.getDefault());
            if (notification.getDateMillis() != null) {
                String formattedTime = prettyTime.format(new Date(notification.getDateMillis()));
                // Capitalises the first character and lowercases the rest, so "3 DAYS AGO" becomes
                // "3 days ago"; this assumes PrettyTime returns a non-empty string.
                normalBinding.tvDateFromTo.setText(String.format("%s%s", formattedTime.substring(0, 1).toUpperCase(), formattedTime.substring(1).toLowerCase()));
            }

            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("notification", String.valueOf(notification.mId),
                    notification.mTitle, notification.mBody);
            normalBinding.tvNotificationBody.setText(HtmlParser.setTextViewHTML(params, this, true, true));
            normalBinding.tvNotificationBody.setMovementMethod(LinkMovementMethod.getInstance());

            loadDetailImage(NotificationDetailActivity.DetailKind.NORMAL, notification.mImgDetail);

            // Visibility is changed only when an item exists.
            if (notification.mItem != null) {
                normalBinding.btnNotificationShowMore.setVisibility(View.VISIBLE);
                normalBinding.btnNotificationShowMore.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // Builds a GET BaseItem from the item and opens it as a "webview" destiny,
                        // passing it under "mBaseInfoItem".
                        BaseItem baseItem = new BaseItem(notification.mItem.getKeyName(), notification.mItem.getName(),
                                notification.mItem.getDestinyType());
                        baseItem.setMethod("GET");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mBaseInfoItem", baseItem);
                        NavigationManager.navigateToDestiny(NotificationDetailActivity.this, "webview", baseItem, bundle);
                    }
                });
            }
        }

        // Resets the scroll to the top and fades the content to full opacity over 300 ms.
        normalBinding.scrViewNotificationDetail.scrollTo(0, 0);
        normalBinding.scrViewNotificationDetail.animate().setDuration(300).alpha(1f);
    }

    private void loadDetailImage(NotificationDetailActivity.DetailKind detailKind, String detailImgUrl) {
        // With a null or empty URL the image view is left as the layout defines it; otherwise it
        // is shown and loaded with not_found_drawable as the fallback.
        if (!StringUtils.isEmptyOrNull(detailImgUrl)) {
            // The caller must already have inflated the binding that detailKind selects.
            ImageView imageView = detailKind == DetailKind.NORMAL ? normalBinding.imgNotifDetail : commercialBinding.imgNotifDetail;
            imageView.setVisibility(View.VISIBLE);
            BitmapsUtils.GlideLoadImage(this, detailImgUrl, R.drawable.not_found_drawable, imageView, null, null, false, false, null);
        }
    }

    /**
     * Commercial counterpart of bindNotificationDetail. It clears PENDING_COMMERCIALS, takes the
     * title from getTitle() and toggles the bank label.
     */
    private void bindCommercialDetail() {
        if (commercialNotification != null) {
            //Se elimina cualquier Notificacion recibida
            AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_COMMERCIALS);

            PrettyTime prettyTime = new PrettyTime(new Date());
            prettyTime.setLocale(Locale.getDefault());
            if (commercialNotification.getDateMillis() != null) {
                String formattedTime = prettyTime.format(new Date(commercialNotification.getDateMillis()));
                commercialBinding.tvDateFromTo.setText(String.format("%s%s", formattedTime.substring(0, 1).toUpperCase(), formattedTime.substring(1).toLowerCase()));
            }

            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("commercialNotification", String.valueOf(commercialNotification.mId),
                    commercialNotification.getTitle(), commercialNotification.mBody);

            loadDetailImage(NotificationDetailActivity.DetailKind.COMMERCIAL, commercialNotification.mImgDetail);
            commercialBinding.tvNotificationBody.setText(HtmlParser.setTextViewHTML(params, this, true, true));
            commercialBinding.tvNotificationBody.setMovementMethod(LinkMovementMethod.getInstance());

            // INVISIBLE keeps the label's space in the layout, so the body does not shift.
            commercialBinding.tvBankNotification.setVisibility(commercialNotification.isFromBank() ? View.VISIBLE : View.INVISIBLE);
        }
        commercialBinding.scrViewNotificationDetail.scrollTo(0, 0);
        commercialBinding.scrViewNotificationDetail.animate().setDuration(300).alpha(1f);
    }

    /**
     * Both observers are tied to this activity's lifecycle and stop on destroy.
     */
    private void observeNotification(String id) {
        viewModel.getError().observe(this, this::handleNotificationError);

        // Integer.parseInt throws NumberFormatException for a non-numeric id.
        viewModel.getNotificationByiD(Integer.parseInt(id)).observe(this, this::showNotification);
    }

    /**
     * Null is ignored. 401 logs out, 409 restarts, and any other code, including -1, closes the
     * screen.
     */
    private void handleNotificationError(Integer errorCode) {
        if (errorCode != null) {
            switch (errorCode) {
                case 401:
                    launchLogoutEvent(true);
                    break;
                case 409:
                    launchRestartEvent();
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    /**
     * The layout is inflated and the field assigned before setup, because setupNotificationToolbar
     * and the bind and log steps read notification.
     */
    private void showNotification(Notification _notification) {
        if (_notification != null) {
            normalBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_detail);
            this.notification = _notification;

            setupNotificationToolbar();
            bindNotificationDetail();
            logNotificationScreenOpened();
        }
    }

    private void observeCommercialNotification(String id) {
        // Attaches to the same error LiveData as the regular path, with the same mapping.
        viewModel.getError().observe(this, this::handleCommercialError);

        // Same NumberFormatException rule as the regular id.
        viewModel.getCommNotificationByiD(Integer.parseInt(id)).observe(this, this::showCommercialNotification);
    }

    /**
     * Same mapping as handleNotificationError: 401 logs out, 409 restarts, anything else finishes.
     */
    private void handleCommercialError(Integer errorCode) {
        if (errorCode != null) {
            switch (errorCode) {
                case 401:
                    launchLogoutEvent(true);
                    break;
                case 409:
                    launchRestartEvent();
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    /**
     * Order matters as in showNotification: inflate, assign commercialNotification, then set up,
     * bind and log.
     */
    private void showCommercialNotification(CommercialNotification _commercialNotification) {
        if (_commercialNotification != null) {
            commercialBinding = DataBindingUtil.setContentView(this, R.layout.activity_commercial_notification_detail);
            this.commercialNotification = _commercialNotification;

            setupCommercialToolbar();
            bindCommercialDetail();
            logCommercialScreenOpened();
        }
    }
}
