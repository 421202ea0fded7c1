/*
 * Profile screen fragment hosted by HomeActivity. It inflates a data-bound layout and, on every
 * resume, rebuilds the header (avatar, full name, role name), the calendar entry, the TUI card and
 * the notifications bell. The bell follows a pending-notifications flag kept in the encrypted
 * preferences. It is refreshed on resume and again when a FirebaseNotification with target type
 * "notification" arrives on the app bus, which is joined in onCreateView and left in onDestroy.
 * Taps on notifications or calendar log a "clickButton" analytics event and then start the
 * matching activity. A tap on the TUI card is passed to a listener supplied from outside.
 */
package com.caltemex.features.dashboard.fragments.profile.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentPerfilBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.activities.interfaces.TuiClickInterface;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.mycalendar.activities.CalendarActivity;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every host lookup goes through getHomeActivity, which casts the host, so the fragment must be
 * attached to a HomeActivity.
 */
public class ProfileFragment extends BaseFragment {

    /**
     * The Constant TAG.
     */
    public static final String TAG = "ProfileFragment";

    public static final String KEY_NTF = "notifications";

    public static final String KEY_NTF_COMM = "notificationsCommercial";

    /**
     * The tui listener.
     */
    private TuiClickInterface tuiListener;

    /**
     * The binding.
     */
    private FragmentPerfilBinding binding;

    /**
     * The notifications.
     */
    private NotificationsResponse notifications;

    /**
     * Instantiates a new profile fragment.
     */
    public ProfileFragment() {
        // Required empty public constructor
        Bundle bundle = new Bundle();
        // An empty arguments Bundle is attached, so getArguments() returns a non-null bundle that
        // callers can add to later.
        setArguments(bundle);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // With the instance retained, onCreate and its analytics event are not repeated on
        // configuration changes, and fields such as tuiListener survive them; binding is still
        // rebuilt in onCreateView.
        setRetainInstance(true);
        // The screen-open event is logged once per fragment creation, not on every resume.
        trackScreenOpen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_perfil, container, false);
        // Subscribes onEvent to the bus while the fragment lives; the matching unregister call is
        // in onDestroy.
        AppCrueBus.registerAppCrueBus(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole screen is rebuilt on every resume, so changes made elsewhere (user data, the
        // pending flag) show up when the user returns to this tab.
        refreshViews();
        // Makes the host ask for its options menu again, which this fragment takes part in through
        // setHasOptionsMenu(true).
        if (getHomeActivity()!=null)
            getHomeActivity().invalidateOptionsMenu();

        // When the flag reports nothing pending, the host's bottom navigation view is invalidated
        // so it redraws against the current flag state.
        if (!AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS)) {
            getHomeActivity().getBottomNavView().invalidate();
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, so no bus event reaches a fragment that is
        // being destroyed.
        AppCrueBus.unRegisterAppCrueBus(this);
        super.onDestroy();
    }

    /**
     * Reports an "openScreen" event with screenName "profile" through the base class's
     * logAnalytics.
     */
    private void trackScreenOpen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "profile");
        logAnalytics(bundle,"openScreen");
    }

    /**
     * Sets the tui listener interface.
     *
     * @param tuiListener the new tui listener interface
     */
    public void setTuiListenerInterface(TuiClickInterface tuiListener) {
        // It may stay null; the TUI card click checks for null, so taps do nothing until a
        // listener is set.
        this.tuiListener = tuiListener;
    }

    /**
     * On event.
     *
     * @param notificationTypeResponse the notification type response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirebaseNotification notificationTypeResponse) {
        // The event is delivered on the main thread, so the bell view can be changed directly.
        // Only target type "notification" (case-insensitive) refreshes the bell; other types are
        // only logged.
        AppLog.i(getClass().getSimpleName(), "onEvent");

        if (notificationTypeResponse != null) {
            AppLog.i(getClass().getSimpleName(), "onEvent NotificationType: " + notificationTypeResponse.getTargetType());
            if (notificationTypeResponse.getTargetType().equalsIgnoreCase("notification")) {
                showNotificationsBell();
            }
        }
    }

    /**
     * Show notifications bell.
     */
    public void showNotificationsBell() {
        // The flag is read from preferences on each call rather than cached, so the newest stored
        // value always decides. true shows the bell, false removes it from layout.
        if (AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS))
            binding.imgBellNotif.setVisibility(View.VISIBLE);
        else
            binding.imgBellNotif.setVisibility(View.GONE);
    }

    /**
     * Refresh views.
     */
    private void refreshViews() {
        // Listeners are set again on each resume; setOnClickListener replaces the previous
        // listener rather than adding another.
        loadHeader();
        setClickListeners();

        binding.txtNotifications.setText(getResources().getString(R.string.MY_PROFILE_NOTIFICATIONS));

        //Mi calendario
        binding.btnMyCalendar.itemFullTextIcon.setVisibility(View.GONE);
        binding.btnMyCalendar.itemTitle.setText(getHomeActivity().getString(R.string.MY_PROFILE_CALENDAR));
        binding.btnMyCalendar.itemView.setElevation(6);

        //Si es preuniversitario no poner nunca la sección del tui
        UserInfoResponse userInfo = getHomeActivity().getAppUserInfo();
        // When the host has no user info yet, the TUI card keeps whatever visibility it already
        // had.
        if (userInfo != null) {
            String roleStr = UserInfoResponse.Roles.ROL_PREUNIVERSITARIO.toString();
            //Si el rol es de preuniversitario o es nulo no ponemos el apartado de tui
            int tuiVisibility = roleStr.equals(userInfo.role) || userInfo.role == null ? View.INVISIBLE : View.VISIBLE;
            // INVISIBLE hides the card but keeps its space in the layout. GONE, used for the bell,
            // would collapse that space.
            binding.llTuiPerfil.setVisibility(tuiVisibility);
        }
        // The bell is refreshed last, after the header and the sections are set.
        showNotificationsBell();
    }

    /**
     * Sets the click listeners.
     */
    private void setClickListeners() {
        binding.rlPerfilNotifications.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openNotifications();
            }
        });

        binding.llTuiPerfil.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Guards against taps that come before setTuiListenerInterface has been called.
                if (tuiListener != null)
                    tuiListener.onTuiCardClick();
            }
        });
        binding.btnMyCalendar.itemView.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openCalendar();
            }
        });

    }

    /**
     * The analytics event is logged before navigating. The calendar activity receives a BaseItem
     * under "mBaseInfoItem" and the flag "animationKey" set to true.
     */
    private void openCalendar() {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString("access","button");
        bundleAnalytics.putString("destiny","calendar");
        logAnalytics(bundleAnalytics, "clickButton");

        // The item title is empty here, while the notifications item uses the localized section
        // name.
        BaseItem baseItem = new BaseItem("calendar","","calendar");
        Bundle bun = new Bundle();
        bun.putParcelable("mBaseInfoItem", baseItem);
        bun.putBoolean("animationKey",true);
        NavigationManager.navigateToActivity(getActivity(), CalendarActivity.class, bun,true);
    }

    /**
     * Load header.
     */
    private void loadHeader() {
        // Any exception while filling the header is logged with a "setHeader:" prefix and
        // swallowed, so the header may be left partly filled.
        try {
            if (getHomeActivity() != null) {
                getHomeActivity().tintToolbarAnimation(true);
            }

            // The name and avatar come from UserInfoDataModel. The role name below comes from the
            // host's getAppUserInfo(), so the two sources can differ.
            UserInfoResponse userInfo = UserInfoDataModel.getInstance().getUserInfo();
            if (userInfo != null) {
                BitmapsUtils.GlideLoadImage(getCompatActivity().getApplicationContext(),
                        userInfo.avatar,
                        R.drawable.ic_user, binding.imgPerfil, null, null, true, true, null, true);
                // Missing names become empty strings, so the join never prints "null". For
                // example, firstName "Ana" with a null lastName gives "Ana " with a trailing
                // space.
                String mName = userInfo.firstName != null ? userInfo.firstName : "";
                String mLastName = userInfo.lastName != null ? userInfo.lastName : "";
                String mNameComplete = String.format("%s %s", mName, mLastName);
                binding.txtPerfilName.setText(mNameComplete);

                binding.txtPerfilRol.setText(getHomeActivity().getAppUserInfo().roleName);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setHeader: " + e.getMessage());
        }
    }

    /**
     * The click is logged even when there is no host. Navigation happens only when
     * getHomeActivity() returns an activity.
     */
    private void openNotifications() {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString("access","button");
        bundleAnalytics.putString("destiny","notifications");
        logAnalytics(bundleAnalytics, "clickButton");
        if (getHomeActivity() != null) {
            BaseItem baseItem = new BaseItem("notifications", getResources().getString(R.string.MY_PROFILE_NOTIFICATIONS), "notifications");
            Bundle bun = new Bundle();
            bun.putParcelable("notifications", notifications);
            bun.putParcelable("mBaseInfoItem", baseItem);
            NavigationManager.navigateToActivity(getHomeActivity(), NotificationsActivity.class, bun, true);
        }
    }

    /**
     * Gets the home activity.
     *
     * @return the home activity
     */
    private HomeActivity getHomeActivity(){
        // Returns null before attach or after detach. Throws ClassCastException if the host is any
        // other activity type.
        return (HomeActivity) getActivity();
    }
}
