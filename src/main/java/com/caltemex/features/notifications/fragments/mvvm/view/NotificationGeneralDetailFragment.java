/*
 * Shows one tapped notification, either a FirebaseNotification or a TwinPush PushNotification,
 * passed in the arguments under NOTIFICATION_GENERAL_KEY together with an origin string.
 * onCreateView first picks a logo. Then, only when the notification argument is present, it loads
 * that argument into one of two fields, sets up a collapsing toolbar title, renders the body as
 * HTML, wires the finish button and logs an openScreen event. The toolbar, body and analytics
 * steps read the fields set by the loading step, so that step must run first. Both the finish
 * button and the close menu item end the whole process with System.exit.
 */
package com.caltemex.features.notifications.fragments.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;
import com.caltemex.databinding.FragmentGeneralNotificationDetailBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.caltemex.utils.texts.HtmlParser;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.io.Serializable;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * General detail screen for a tapped notification
 * Firebase and TwinPush notifications are compatible with this screen
 */
public class NotificationGeneralDetailFragment extends BaseFragment {
    public static final String TAG = "NotificationGeneralDetailFragment";
    public static final String NOTIFICATION_GENERAL_KEY = "NOTIFICATION_GENERAL_KEY";
    public static final String NOTIFICATION_ORIGIN = "NOTIFICATION_ORIGIN";

    /**
     * The title shown when the toolbar is collapsed. It stays empty when the argument is of
     * neither supported type.
     */
    private String mTitle = "";

    /**
     * At most one of these two fields is set, depending on the argument's runtime type.
     */
    private FirebaseNotification firebaseNotification = null;
    private PushNotification pushNotification = null;
    private FragmentGeneralNotificationDetailBinding binding;

    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Only the finish button's id is acted on. Clicks from any other view are ignored.
            if (v.getId() == R.id.btnFinish) {
                // Terminates the whole process, not just this screen.
                System.exit(0);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that onCreateOptionsMenu is called and the close item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_general_notification_detail, container, false);

        // The resource is looked up by name at runtime, and getIdentifier returns 0 when it does
        // not exist. In that case neither branch below runs, and the logo keeps whatever the
        // layout sets.
        int drawableId = getAppCompatActivity().getResources().getIdentifier
                ("menu_logo_dark",
                        "drawable", getAppCompatActivity().getPackageName());

        if(drawableId != 0) {
            if (Global.isDarkModeEnabled(getAppCompatActivity())) {
                binding.imgLogoDet.setImageDrawable(ResourcesCompat.getDrawable(getResources(), drawableId,
                        getAppCompatActivity().getTheme()));
            } else {
                binding.imgLogoDet.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.menu_logo,
                        getAppCompatActivity().getTheme()));
            }
        }

        if (this.getArguments() != null) {
            if (this.getArguments().get(NOTIFICATION_GENERAL_KEY) != null) {
                // The content is hidden so it is not seen half-filled. populateNotificationBody
                // fades it back in. When the argument is absent, this line is skipped and the view
                // keeps its layout alpha.
                binding.scrViewNotificationDetail.setAlpha(0.0f);
                // Must run before the next three calls, which read the fields it sets.
                loadNotificationFromArguments();
                setUpNotificationToolbar();
                populateNotificationBody();
                setUpFinishButton();

                logOpenScreenAnalytics();
            }
        }
        return binding.getRoot();
    }

    private void loadNotificationFromArguments(){
        // FirebaseNotification is checked first. An argument of any other type leaves both fields
        // null.
        if(getArguments() != null && getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof FirebaseNotification){
            firebaseNotification = (FirebaseNotification)getArguments().get(NOTIFICATION_GENERAL_KEY);
        } else if(getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof PushNotification) {
            pushNotification = (PushNotification) getArguments().get(NOTIFICATION_GENERAL_KEY);
        }
    }

    /**
     * Serializable is preferred over Parcelable. A null notification reaches the Parcelable branch
     * and is stored as null, so onCreateView skips all content setup. An object that is neither
     * Serializable nor Parcelable fails the cast with a ClassCastException.
     */
    public static NotificationGeneralDetailFragment newInstance(Object notification, String origin){
        NotificationGeneralDetailFragment fragment = new NotificationGeneralDetailFragment();
        Bundle bundle = new Bundle();

        if(notification instanceof Serializable) {
            bundle.putSerializable(NOTIFICATION_GENERAL_KEY, (Serializable)notification);
        } else {
            bundle.putParcelable(NOTIFICATION_GENERAL_KEY, (Parcelable)notification);
        }

        bundle.putString(NOTIFICATION_ORIGIN, origin);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates through the activity's inflater rather than the one passed in. The icon is
        // wrapped so that the tint applies on older platform versions.
        getAppCompatActivity().getMenuInflater().inflate(R.menu.menu_close, menu);
        menu.findItem(R.id.menu_close).setVisible(true);
        Drawable drawable = menu.findItem(R.id.menu_close).getIcon();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getAppCompatActivity().getApplicationContext(),
                R.color.appCrueColorPrimary));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the close item, System.exit runs before super, so the super call is never reached.
        if (item.getItemId() == R.id.menu_close) {
            // close the app
            System.exit(0);
        }

        return super.onOptionsItemSelected(item);
    }

    private void logOpenScreenAnalytics() {
        Bundle eventBundle = new Bundle();
        eventBundle.putString("screenName", "notificationDetail");
        if (this.getArguments() != null) {
            // Branches on the argument's type but reads the field, which relies on
            // loadNotificationFromArguments having already run.
            if(this.getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof FirebaseNotification){
                eventBundle.putString("name", firebaseNotification.getTitle());
                eventBundle.putString("identifier", firebaseNotification.getTargetId());
            } else if(this.getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof PushNotification){
                eventBundle.putString("name", pushNotification.getTitle());
                eventBundle.putString("identifier", pushNotification.getId());
            }

            // Holds null when the fragment was created without an origin string.
            eventBundle.putString("originItemType", this.getArguments().getString(NOTIFICATION_ORIGIN));
            logAnalytics(eventBundle, "openScreen");
        }
    }

    public void setUpNotificationToolbar() {
        // inicializamos el toolbar
        getAppCompatActivity().setSupportActionBar(binding.tbNotificationDetailToolbar);
        if(getAppCompatActivity().getSupportActionBar() != null) {
            getAppCompatActivity().getSupportActionBar().setTitle("");
        }

        if (this.getArguments() != null) {
            if(this.getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof FirebaseNotification){
                mTitle = firebaseNotification.getTitle();
            } else if(this.getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof PushNotification){
                mTitle = pushNotification.getTitle();
            }
        }
        // Dark mode is read once, here. The listener keeps using this value until the view is
        // created again.
        boolean isDarkMode = Global.isDarkModeEnabled(getAppCompatActivity().getApplicationContext());

        binding.notificationAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            int lastTotalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Refreshed on every callback, because the total scroll range can change after
                // layout.
                lastTotalScrollRange = appBarLayout.getTotalScrollRange();
                final Drawable navigationIcon = binding.tbNotificationDetailToolbar.getNavigationIcon();
                assert navigationIcon != null;

                /* Check difference in pixels now vs the height limit */
                if (Math.abs(verticalOffset) >= lastTotalScrollRange - 160) {
                    int color;
                    if (isDarkMode) {
                        color = Color.WHITE;
                    } else {
                        color = Color.BLACK;
                    }
                    binding.notificationCollapsing.setCollapsedTitleTextColor(color);
                    binding.notificationCollapsing.setTitle(mTitle);
                    binding.tbNotificationDetailToolbar.setTitleTextColor(color);
                } else {
                    // While the bar is expanded, the toolbar background and collapsed title are
                    // made transparent so the header content shows through.
                    binding.tbNotificationDetailToolbar.setBackgroundColor(Color.TRANSPARENT);
                    binding.notificationCollapsing.setCollapsedTitleTextColor(Color.TRANSPARENT);
                    binding.notificationCollapsing.setTitle("");
                }
            }
        });
    }

    private void populateNotificationBody() {
        if (this.getArguments() != null) {

            if (this.getArguments().get(NOTIFICATION_GENERAL_KEY) != null) {

                //Clear the pending notifications
                AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);

                HtmlParser.TextViewParams params = null;

                if(this.getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof FirebaseNotification){
                    // This local variable shadows the field. The title comes from the local
                    // variable and the params come from the field, and both come from the same
                    // argument key.
                    FirebaseNotification firebaseNotification = (FirebaseNotification)this.getArguments().get(NOTIFICATION_GENERAL_KEY);
                    binding.tvNotifTitle.setText(firebaseNotification.getTitle());
                    // The id is converted with String.valueOf, so a null id becomes the text
                    // "null".
                    params = new HtmlParser.TextViewParams("notification",
                            String.valueOf(this.firebaseNotification.getTargetId()),this.firebaseNotification.getTitle(), this.firebaseNotification.getDescription());
                } else if(this.getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof PushNotification){
                    PushNotification pushNotification = (PushNotification)this.getArguments().get(NOTIFICATION_GENERAL_KEY);
                    binding.tvNotifTitle.setText(pushNotification.getTitle());
                    params = new HtmlParser.TextViewParams("notification",
                            String.valueOf(this.pushNotification.getId()),this.pushNotification.getTitle(), this.pushNotification.getMessage());


                    //Define if PushNotification has an image, if true get it with glide and show it
                    Object image = pushNotification.getCustomProperties().get("url_image");

                    // The custom property is cast to String, so a value of another type would
                    // throw a ClassCastException. The image view is made visible only when a URL
                    // is present.
                    if(!StringUtils.isEmptyOrNull((String)image)){
                        binding.imgPushGeneral.setVisibility(View.VISIBLE);
                        BitmapsUtils.GlideLoadImage(getAppCompatActivity(),(String) image, R.drawable.not_found_drawable,
                                binding.imgPushGeneral, null, null,false, false, null);
                    }
                }

                // Both flags passed to the parser are true here. If the argument matched neither
                // type, params is still null when it is passed in.
                binding.tvNotificationBody.setText(HtmlParser.setTextViewHTML(params,
                        getAppCompatActivity(), true,true));
                // Makes the links produced from the HTML respond to taps.
                binding.tvNotificationBody.setMovementMethod(LinkMovementMethod.getInstance());
            }
            //Smoothly show the data
            binding.scrViewNotificationDetail.scrollTo(0, 0);
            binding.scrViewNotificationDetail.animate().setDuration(300).alpha(1.0f);
        }
    }

    private void setUpFinishButton() {
        binding.btnFinish.setOnClickListener(safeClickListener);
    }

    @Override
    public void logAnalytics(Bundle params, String... event) {
        // A null bundle is replaced by an empty one. Only the first event name is logged, and any
        // further names are ignored.
        if (params == null) params = new Bundle();
        if (event != null && event.length > 0) {
            //Pocket University Analytics
            Analytics.getInstance(getAppCompatActivity()).logEvent(event[0], params, "Produccion");
        }
    }

    private AppCompatActivity getAppCompatActivity() {
        return getCompatActivity();
    }
}
