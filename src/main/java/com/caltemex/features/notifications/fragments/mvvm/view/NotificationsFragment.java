/*
 * Shows one of three notification lists in a single RecyclerView and loads it page by page.
 * Commercial notifications are shown when the host intent carries a notificationsCommercial extra,
 * the TwinPush inbox when the app config enables TwinPush, and plain user notifications otherwise.
 * onCreateView resets the lists, builds the toolbar and at most one adapter, restores pending
 * items passed in the intent, then calls onLoadMore for the first page. onLoadMore adds a
 * placeholder row and routes to the matching repository request; each success callback waits one
 * second, removes the placeholder, appends the page and updates the scroll listener. Empty or
 * failed results switch the not-found layout between its no-data and no-connection panels, and
 * clicks open the matching detail activity while logging analytics.
 */
package com.caltemex.features.notifications.fragments.mvvm.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentNotificationsBinding;
import com.caltemex.db.DatabaseManager;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.notifications.activities.view.NotificationDetailActivity;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.features.notifications.fragments.INotificationsClickListener;
import com.caltemex.features.notifications.fragments.INotificationsCommercialClickListener;
import com.caltemex.features.notifications.fragments.adapter.NotificationsAdapter;
import com.caltemex.features.notifications.fragments.adapter.NotificationsCommercialAdapter;
import com.caltemex.features.notifications.fragments.adapter.TwinPushNotificationsAdapter;
import com.caltemex.features.notifications.fragments.mvvm.repository.NotificationsRepository;
import com.caltemex.features.twinpush.activities.UserInboxDetailActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Notification;
import com.caltemex.network.responses.CommercialNotificationsResponse;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.pushes.twinpush.TwinPushErrorListener;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;

/**
 * Implements the click callbacks for plain, commercial and TwinPush items, the refresh callback
 * used by the no-connection panel, and the infinite-scroll load callback. The three adapter fields
 * also record which list mode is active, since setupRecyclerView sets at most one of them.
 */
public class NotificationsFragment extends BaseFragment implements INotificationsClickListener, INotificationsCommercialClickListener, IRefreshListener, InfiniteScrollListener.OnLoadMoreListener {

    public static final String TAG = "NotificationsFragment";
    private NotificationsAdapter notificationsAdapter;
    private NotificationsCommercialAdapter commercialAdapter;
    private InfiniteScrollListener scrollListener;
    /**
     * Page state shared by the plain and commercial requests and handed to the repository on each
     * call; only one of those two flows runs on a screen because the mode is fixed by the intent
     * and config.
     */
    private final PaginationController notificationsPagination = new PaginationController(1,12);
    /**
     * Accumulates plain notifications restored from the intent and appended by each loaded page;
     * cleared in onCreateView so a recreated view starts empty.
     */
    private final List<Notification> notifications = new ArrayList<>();
    private final List<CommercialNotification> commercialNotifications = new ArrayList<>();
    private NotificationsRepository repository;
    private FragmentNotificationsBinding binding;
    private TwinPushNotificationsAdapter twinPushAdapter;
    private final PaginationController inboxPagination = new PaginationController(-1,12);
    // Variable para saber cuando se llega al final del inbox
    private int totalInboxItems = 10000;

    /**
     * Accumulated inbox items; requestInbox reads its size on an empty page to choose between the
     * no-data state and the end-of-list footer.
     */
    private final List<com.twincoders.twinpush.sdk.entities.InboxNotification> inboxNotifications = new ArrayList<>();
    /**
     * Resolved from the application instance when the fragment is constructed, so the application
     * must already exist; it is passed to every inbox request.
     */
    private final TwinPushUtils twinPushUtils = AppCrueApplication.getAppInstance().getTwinpushUtils();

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists; logScreenOpened reads the host activity's intent extras, so
        // it depends on the fragment already being attached.
        logScreenOpened();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false);
        // Every load method below uses this repository, so onLoadMore must not run before this
        // assignment.
        repository = RepositoryFactoryEvolution.getInstance().getRepository(NotificationsRepository.class);

        // The lists and the inbox sentinel are reset on every view creation because the fragment
        // instance can outlive its view, and leftover items would otherwise stay alongside the new
        // pages.
        notifications.clear();
        commercialNotifications.clear();
        inboxNotifications.clear();
        totalInboxItems = 10000;

        // Order matters: setupViews creates the adapter that the restore methods fill and that
        // onLoadMore checks, and restored items are in place before the first request adds its
        // placeholder.
        setupViews();
        handlePendingNotifications();
        onLoadMore();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks the host activity to rebuild its options menu when this fragment pauses, since
        // setupToolbar declares that the fragment takes part in the menu.
        getNotificationsActivity().supportInvalidateOptionsMenu();
    }


    private NotificationsActivity getNotificationsActivity(){
        // Casts the host; every caller assumes the fragment is attached to a
        // NotificationsActivity, otherwise the cast or the call that follows fails.
        return (NotificationsActivity) getActivity();
    }

    private void setupViews(){
        // setupToolbar runs before setupNewMessageButton because the button reads the toolbar
        // title set there.
        setupToolbar();
        setupRecyclerView();
        setupNewMessageButton();
    }

    private void handlePendingNotifications() {
        // The pending database record only gates restoration; the items themselves come from an
        // intent extra. The mode test mirrors setupRecyclerView so the restore targets the adapter
        // that actually exists.
        DatabaseManager.PendingNotificationDataObject pendingObject = AppCrueApplication.getAppInstance().getDBManager().getPendingNotification();
        boolean isFromCommercialNotification = getNotificationsActivity().getIntent().getExtras() != null && getNotificationsActivity().getIntent().getExtras().containsKey("notificationsCommercial");

        if (isFromCommercialNotification) {
            restoreCommercialNotifications(pendingObject);
        } else {
            if (AppInfoDataModel.getInstance().getAppConfig() != null
                    && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null
                    && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
                restoreInboxNotifications(pendingObject);
            } else {
                restoreNotifications(pendingObject);
            }
        }
    }

    private void restoreCommercialNotifications(DatabaseManager.PendingNotificationDataObject pendingObject) {
        // The stored pending commercials are cleared before the check, so they are dropped even
        // when the intent carries nothing to restore.
        AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_COMMERCIALS);
        // Restores only when the database reports pending info and the intent list is present; the
        // items go into both the local list and the adapter.
        if (pendingObject != null && pendingObject.getNotifPendingInfo() != null) {
            List<CommercialNotification> parcelable = getNotificationsActivity().getIntent().getParcelableExtra("notificationsCommercial");
            if (parcelable != null) {
                commercialNotifications.addAll(parcelable);
                commercialAdapter.addNotifications(commercialNotifications);
            }
        }
    }

    private void restoreInboxNotifications(DatabaseManager.PendingNotificationDataObject pendingObject) {
        // Same pattern as the commercial case, but it clears the PENDING_NOTIFICATIONS key, which
        // restoreNotifications also uses, and reads the notifications extra as TwinPush inbox
        // items.
        AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
        if (pendingObject != null && pendingObject.getNotifPendingInfo() != null) {
            List<com.twincoders.twinpush.sdk.entities.InboxNotification> parcelable = getNotificationsActivity().getIntent().getParcelableExtra("notifications");
            if (parcelable != null) {
                inboxNotifications.addAll(parcelable);
                twinPushAdapter.addInboxNotifications(inboxNotifications);
            }
        }
    }

    private void restoreNotifications(DatabaseManager.PendingNotificationDataObject pendingObject) {
        AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
        if (pendingObject != null && pendingObject.getNotifPendingInfo() != null) {
            List<Notification> parcelable = getNotificationsActivity().getIntent().getParcelableExtra("notifications");
            if (parcelable != null) {
                notifications.addAll(parcelable);
                notificationsAdapter.addNotifications(notifications);
            }
        }
    }

    private void setupToolbar(){
        // Declares that the fragment contributes to the menu, which is why onPause invalidates the
        // activity's menu.
        setHasOptionsMenu(true);
        getNotificationsActivity().setSupportActionBar(binding.tbToolbar);

        if(getNotificationsActivity().getSupportActionBar()!=null) {
            // A mDestinytitle extra overrides the default notifications title;
            // setupNewMessageButton shows its button only when the title equals that default
            // string.
            if (getNotificationsActivity().getIntent().getExtras() != null && getNotificationsActivity().getIntent().getExtras().containsKey("mDestinytitle")) {
                String titleToolbar = getNotificationsActivity().getIntent().getExtras().getString("mDestinytitle");
                getNotificationsActivity().getSupportActionBar().setTitle(titleToolbar);
            } else
                getNotificationsActivity().getSupportActionBar().setTitle(getString(R.string.MY_PROFILE_NOTIFICATIONS));

            getNotificationsActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getNotificationsActivity().getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The stock back arrow is tinted with the primary colour; SRC_ATOP keeps the arrow's shape
        // and replaces its colour.
        final Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getNotificationsActivity().getTheme());
        assert icon != null;
        icon.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        getNotificationsActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP)
        );

        // The title colour is opaque white in dark mode and opaque black otherwise, given as ARGB
        // ints.
        if( Global.isDarkModeEnabled(getNotificationsActivity()) )
            binding.tbToolbar.setTitleTextColor(0xffffffff);
        else
            binding.tbToolbar.setTitleTextColor(0xff000000);

        // Relies on setSupportActionBar above having made the toolbar the action bar.
        getNotificationsActivity().getSupportActionBar().setHomeAsUpIndicator(icon);
        // Toolbar navigation clicks go to the activity's back handling.
        binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClicked);

    }

    private void onNavigationClicked(View view){
        getNotificationsActivity().onBackPressed();
    }

    private void setupRecyclerView(){
        // Without an app config, no layout manager, scroll listener or adapter is created, so
        // onLoadMore and onAllItemsLoaded find every adapter null and do nothing.
        if(AppInfoDataModel.getInstance().getAppConfig()!=null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getCompatActivity(), LinearLayoutManager.VERTICAL, false);
            binding.rlNotFoundLayout.setVisibility(View.GONE);
            binding.rvNotificationList.setVisibility(View.VISIBLE);
            scrollListener = new InfiniteScrollListener(linearLayoutManager, this);
            // setLoaded is also called after every loaded page, so the listener starts in the same
            // state it returns to between pages.
            scrollListener.setLoaded();
            binding.rvNotificationList.setLayoutManager(linearLayoutManager);
            binding.rvNotificationList.addOnScrollListener(scrollListener);
            binding.rvNotificationList.setHasFixedSize(true);
            // Mode choice: the commercial extra wins over the TwinPush flag, and a null TwinPush
            // flag counts as false. The branches exclude each other, so only one adapter field is
            // set.
            if( getNotificationsActivity().getIntent().getExtras() != null && getNotificationsActivity().getIntent().getExtras().containsKey("notificationsCommercial")) {
                commercialAdapter = new NotificationsCommercialAdapter(getNotificationsActivity(), this);
                binding.rvNotificationList.setAdapter(commercialAdapter);
            } else if(AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
                twinPushAdapter = new TwinPushNotificationsAdapter(getNotificationsActivity(), this);
                binding.rvNotificationList.setAdapter(twinPushAdapter);
            } else {
                notificationsAdapter = new NotificationsAdapter(getNotificationsActivity(), this);
                binding.rvNotificationList.setAdapter(notificationsAdapter);
            }
        }
    }

    private void setupNewMessageButton() {
        // Professor status needs user info whose role contains the PROFESOR role name; without
        // user info the button is not shown.
        boolean isProfessor = getNotificationsActivity().getAppUserInfo() != null && getNotificationsActivity().getAppUserInfo().role.contains(UserInfoResponse.Roles.PROFESOR.toString());
        // True only when the toolbar title equals the default notifications string, meaning no
        // mDestinytitle extra replaced it or the extra carried the same text.
        boolean isProfileScreen = getNotificationsActivity().getSupportActionBar() != null && getNotificationsActivity().getSupportActionBar().getTitle() != null && getNotificationsActivity().getSupportActionBar().getTitle().equals(getString(R.string.MY_PROFILE_NOTIFICATIONS));

        // Without an app config the button stays hidden, as in setupRecyclerView.
        if (AppInfoDataModel.getInstance().getAppConfig() != null
                && AppInfoDataModel.getInstance().getAppConfig().getHasProfessorStudentNotification() != null && AppInfoDataModel.getInstance().getAppConfig().getHasProfessorStudentNotification()
                && isProfileScreen
                && isProfessor) {
            // When any condition fails, this method leaves the button's visibility as the layout
            // set it.
            binding.btnNewMessage.setVisibility(View.VISIBLE);
            binding.btnNewMessage.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // Opens the messages destination with no extra data.
                    NavigationManager.navigateToDestiny(getNotificationsActivity(),"messages",null);
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        // The non-null adapter decides the flow: each branch appends a null placeholder row,
        // scrolls to it and starts the request. The plain branch also goes through loadMoreInbox,
        // because loadInboxPage falls back to loadNotificationPage when TwinPush is disabled.
        if( notificationsAdapter != null ) {
            notificationsAdapter.addNullData();
            // Scrolls to the last index. With 12 items plus the placeholder the count is 13, so
            // position 12 is the placeholder.
            binding.rvNotificationList.scrollToPosition(notificationsAdapter.getItemCount() - 1);
            loadMoreInbox();
        }else if( commercialAdapter != null ) {
            commercialAdapter.addNullData();
            binding.rvNotificationList.scrollToPosition(commercialAdapter.getItemCount() - 1);
            loadMoreCommercial();
        }else if( twinPushAdapter != null ) {
            twinPushAdapter.addNullData();
            binding.rvNotificationList.scrollToPosition(twinPushAdapter.getItemCount() - 1);
            loadMoreInbox();
        }
    }

    @Override
    public void onAllItemsLoaded() {
        // Adds the end-of-list footer to whichever adapter exists; the response handlers call this
        // when a result shows there is no further page.
        if (notificationsAdapter != null) {
            notificationsAdapter.addFooterInfo();
        }
        if ( commercialAdapter != null ) {
            commercialAdapter.addFooterInfo();
        }
        if ( twinPushAdapter != null ) {
            twinPushAdapter.addFooterInfo();
        }
    }

    private void logScreenOpened() {
        // Any failure while reading the intent or logging is caught and only logged, so it cannot
        // interrupt onCreate.
        try {
            Bundle params = new Bundle();
            // Nothing is logged when the intent has no extras. Otherwise the screen name depends
            // on the commercial extra, and message_id, when present, becomes the identifier.
            if (getNotificationsActivity().getIntent() != null && getNotificationsActivity().getIntent().getExtras() != null) {
                Bundle notificationBundle = getNotificationsActivity().getIntent().getExtras();

                if (notificationBundle.containsKey("notificationsCommercial")) {
                    params.putString("screenName", "commercialNotificationsList");
                } else {
                    params.putString("screenName", "notificationsList");
                }

                if (notificationBundle.containsKey("message_id")) {
                    params.putString("identifier", notificationBundle.getString("message_id"));
                }

                logAnalytics(params, "openScreen");
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setupAnalytics: " + e.getMessage());
        }
    }

    private void logWatchEvent(CommercialNotification commercialNotification, Notification notification, String type) {
        Bundle params = new Bundle();
        // The commercial model takes precedence for id, title and event name; when it is null, the
        // plain notification must be non-null or these lines throw.
        params.putString("identifier", commercialNotification != null ? String.valueOf(commercialNotification.getId()) : String.valueOf(notification.mId));
        params.putString("name", commercialNotification != null ? String.valueOf(commercialNotification.getTitle()) : String.valueOf(notification.mTitle));
        params.putString("type", type);

        logAnalytics(params, commercialNotification != null ? "watchCommercialNotification" : "watchNotification");
    }

    private void loadMoreCommercial() {
        loadCommercialPage();
    }

    private void loadMoreInbox() { loadInboxPage(); }

    private void handleCommercialResponse(CommercialNotificationsResponse commercialNotificationsResponse) {
        if (commercialAdapter != null) {
            commercialAdapter.addNotifications(commercialNotificationsResponse.mCommercialList);
            commercialAdapter.notifyDataSetChanged();
            // A page with neither a next nor a previous page is the whole result, so the footer is
            // added now. For example, a one-page result with both null adds the footer, while page
            // 2 of 2 has a previous page and relies on setHasNextPage(false) instead.
            if (commercialNotificationsResponse.mPagination.getNextPage() == null && commercialNotificationsResponse.mPagination.getPrevPage() == null) {
                onAllItemsLoaded();
            }
        }
    }

    private void handleInboxResponse(List<com.twincoders.twinpush.sdk.entities.InboxNotification> userInbox) {
        if (twinPushAdapter != null) {
            // Unlike the other two handlers, this never adds a footer; the end of the inbox is
            // detected only when a later request returns an empty list.
            twinPushAdapter.addInboxNotifications(userInbox);
            twinPushAdapter.notifyDataSetChanged();
        }
    }

    private void handleNotificationsResponse(NotificationsResponse notificationsResponse) {
        if(notificationsAdapter!=null) {
            notificationsAdapter.addNotifications(notificationsResponse.mNotificationsList);
            notificationsAdapter.notifyDataSetChanged();
        }
        // Runs even when the adapter is null, so the footer decision follows the pagination alone.
        if(notificationsResponse.mPagination.getNextPage()==null && notificationsResponse.mPagination.getPrevPage()==null)
            onAllItemsLoaded();
    }

    private void openInboxDetail(InboxNotification notification) {
        Bundle bundleData = new Bundle();
        // The detail screen receives the wrapped notification as a Serializable under
        // NOTIF_DETAIL_MODE.
        bundleData.putSerializable("NOTIF_DETAIL_MODE", notification.getNotification());
        NavigationManager.navigateToActivity(getNotificationsActivity(), UserInboxDetailActivity.class, bundleData, true);
    }

    private void loadInboxPage() {
        if(AppInfoDataModel.getInstance().getAppConfig() != null) {
            if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
                // 10000 is the reset value from onCreateView and the field initializer.
                // requestInbox replaces it with the loaded count once an empty page arrives, and
                // after that calls here request nothing. For example, 24 loaded items followed by
                // an empty page leave totalInboxItems at 24 and stop loading.
                if (totalInboxItems == 10000) { // La primera llamada
                    List<String> messageTypes = new ArrayList<>();
                    // Only the commercial_message type is requested.
                    messageTypes.add("commercial_message");
                    requestInbox(messageTypes);
                }
            } else {
                // With TwinPush off, the plain notifications endpoint is used instead.
                loadNotificationPage();
            }
        }
    }

    private void loadNotificationPage() {
        repository.getUserNotifications(notificationsPagination, new NotificationsRepository.NotificationsListener() {
            @Override
            public void onNotificationsReceived(NotificationsResponse notificationsResponse) {
                if (hasNotifications(notificationsResponse)) {
                    // Non-empty pages are applied after a 1000 ms delay on a Handler bound to the
                    // calling thread's Looper, so the placeholder row stays visible for that
                    // second.
                    new Handler().postDelayed(() -> handleNotificationsResponse(notificationsResponse), 1000);
                } else {
                    // A null or empty response removes the placeholder, and if nothing at all is
                    // listed, the footer is added so the list is not left blank.
                    notificationsAdapter.removeNull();
                    if (notificationsAdapter.getItemCount() == 0) {
                        notificationsAdapter.addFooterInfo();
                    }
                }
            }

            private void handleNotificationsResponse(NotificationsResponse notificationsResponse) {
                // The placeholder is removed before items are appended, so it never ends up in the
                // middle of the list.
                notificationsAdapter.removeNull();
                notifications.addAll(notificationsResponse.mNotificationsList);
                // setLoaded lets the scroll listener fire again, and setHasNextPage records
                // whether the server reported a next page.
                scrollListener.setLoaded();
                scrollListener.setHasNextPage(notificationsResponse.mPagination.getNextPage() != null);
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                // Qualified call: an unqualified name would resolve to this inner method and
                // recurse, so the outer handler is reached through NotificationsFragment.this.
                NotificationsFragment.this.handleNotificationsResponse(notificationsResponse);
            }

            @Override
            public void onNotificationsError(Integer errorCode, String message) {
                // Errors without a code or a message show the no-connection panel.
                if (message == null || errorCode == null) {
                    binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                    binding.rlNotFoundLayout.toggleNoConnectionPanel(true, NotificationsFragment.this);
                    return;
                }
                // 401 raises the activity's logout event and 409 its restart event; these two
                // codes do not show the panel, unlike every other code.
                if (errorCode == 401) {
                    AppLog.w(TAG, "onNotificationsError:  SENDING EVENT LOGOUT!!");
                    getNotificationsActivity().launchLogoutEvent(true);
                } else if (errorCode == 409) {
                    AppLog.w(TAG, "onNotificationsError:  SENDING EVENT LOGOUT!!");
                    getNotificationsActivity().launchRestartEvent();
                } else {
                    binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                    binding.rlNotFoundLayout.toggleNoConnectionPanel(true, NotificationsFragment.this);
                }
            }
        });
    }

    private boolean hasNotifications(NotificationsResponse notificationsResponse) {
        // A null response, a null list or an empty list all count as no notifications.
        return notificationsResponse != null && notificationsResponse.mNotificationsList != null
                && notificationsResponse.mNotificationsList.size() > 0;
    }

    private void requestInbox(List<String> messageTypes) {
        NotificationsRepository.UserInboxListener userInboxListener = new NotificationsRepository.UserInboxListener() {
            @Override
            public void onUserInboxListenerReceived(List<com.twincoders.twinpush.sdk.entities.InboxNotification> userInbox) {
                AppLog.i(TAG, "Twinpush callback observeUserInbox Success");
                // A null or empty inbox page means the end. With nothing loaded, the no-data state
                // hides the list; otherwise the loaded count is stored in totalInboxItems, which
                // stops loadInboxPage, and the footer is added.
                if (userInbox != null && userInbox.size() > 0) {
                    // Serializes the whole page to pretty-printed JSON only for this log line.
                    AppLog.i(TAG, "observeUserInbox userInbox not null: " + new GsonBuilder().setPrettyPrinting().create().toJson(userInbox));
                    new Handler().postDelayed(() ->
                            handleInboxResponse(userInbox)
                            ,1000);
                } else {
                    AppLog.i(TAG, "observeUserInbox userInbox null");
                    twinPushAdapter.removeNull();
                    if(inboxNotifications.size() == 0) {
                        showNoDataState();
                    } else {
                        totalInboxItems = inboxNotifications.size();
                        AppLog.i(TAG, "onSuccess: No hay mas elementos");
                        onAllItemsLoaded();
                    }
                }

            }

            private void handleInboxResponse(List<com.twincoders.twinpush.sdk.entities.InboxNotification> userInbox) {
                twinPushAdapter.removeNull();
                inboxNotifications.addAll(userInbox);
                scrollListener.setLoaded();
                // Always reports a next page, because the inbox response carries no pagination;
                // loading continues until a page comes back empty.
                scrollListener.setHasNextPage(true);
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                NotificationsFragment.this.handleInboxResponse(userInbox);
            }

            @Override
            public void onUserInboxListenerError(Exception e) {
                // checkError sorts the failure: an unauthorized error triggers the activity's
                // locale restart with true, and any other error shows the no-connection state.
                TwinPushUtils.getInstance(getNotificationsActivity()).checkError(e, new TwinPushErrorListener() {
                    @Override
                    public void onUnhauthorized() {
                        getNotificationsActivity().doLocaleRestart(true);
                    }

                    @Override
                    public void onDefaultError() {
                        showNoConnectionState();
                    }
                });
            }
        };

        // Passes inboxPagination to the repository on every call, with null as the third argument.
        repository.getUserInbox(
                twinPushUtils,
                inboxPagination,
                null,
                messageTypes,
                userInboxListener);
    }

    private void loadCommercialPage() {
        requestCommercialNotifications();
    }

    private void requestCommercialNotifications() {
        repository.getCommercialNotifications(
                notificationsPagination,
                new NotificationsRepository.CommercialNotificationsListener() {
            @Override
            public void onCommercialNotificationsReceived(CommercialNotificationsResponse commercialNotificationsResponse) {
                // Uses the same delay-then-apply scheme as loadNotificationPage, but with the
                // commercial adapter.
                if (hasCommercialNotifications(commercialNotificationsResponse)) {
                    new Handler().postDelayed(() -> handleCommercialResponse(commercialNotificationsResponse),1000);
                } else {
                    commercialAdapter.removeNull();
                    if (commercialAdapter.getItemCount() == 0) {
                        commercialAdapter.addFooterInfo();
                    }
                }
            }

            private void handleCommercialResponse(CommercialNotificationsResponse commercialNotificationsResponse) {
                commercialAdapter.removeNull();
                commercialNotifications.addAll(commercialNotificationsResponse.mCommercialList);
                scrollListener.setLoaded();
                // Only the commercial flow passes a total count to the scroll listener.
                scrollListener.setTotalItems(commercialNotificationsResponse.mPagination.getTotalCount());
                scrollListener.setHasNextPage(commercialNotificationsResponse.mPagination.getNextPage() != null);

                binding.rlNotFoundLayout.setVisibility(View.GONE);
                NotificationsFragment.this.handleCommercialResponse(commercialNotificationsResponse);
            }

            @Override
            public void onCommercialNotificationsError(Integer errorCode, String message) {
                // A missing code or message leaves the screen as it
                // is.
                if (message == null || errorCode == null) return;
                // Unlike the plain handler, 401 and 409 fire their events and then still fall
                // through to show the no-connection panel.
                if (errorCode == 401) {
                    AppLog.w(TAG, "onCommercialNotificationsError:  SENDING EVENT LOGOUT!!");
                    getNotificationsActivity().launchLogoutEvent(true);
                } else if (errorCode == 409) {
                    AppLog.w(TAG, "onCommercialNotificationsError:  SENDING EVENT LOGOUT!!");
                    getNotificationsActivity().launchRestartEvent();
                }
                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, NotificationsFragment.this);
            }
        });
    }

    private boolean hasCommercialNotifications(CommercialNotificationsResponse commercialNotificationsResponse) {
        // A null response, a null list or an empty list all count as no commercial notifications.
        return commercialNotificationsResponse != null && commercialNotificationsResponse.mCommercialList != null
                && commercialNotificationsResponse.mCommercialList.size() > 0;
    }

    private void showNoDataState(){
        // Both state methods show the not-found layout and hide the list; they differ only in the
        // panel chosen, and the connection panel gets this fragment as its refresh listener.
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.toggleNoDataPanel(true);
        binding.rvNotificationList.setVisibility(View.GONE);
    }

    private void showNoConnectionState(){
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
        binding.rvNotificationList.setVisibility(View.GONE);
    }


    @Override
    public void onRefreshView(Boolean... repeatService) {
        // Called back by the no-connection panel. It picks the flow with the same extra test as
        // setupRecyclerView and reruns the request without adding a placeholder; with TwinPush,
        // once totalInboxItems no longer holds 10000, this loads nothing.
        if (getNotificationsActivity().getIntent().getExtras() != null && getNotificationsActivity().getIntent().getExtras().containsKey("notificationsCommercial")) {
            loadMoreCommercial();
        } else {
            loadMoreInbox();
        }
    }

    @Override
    public void onClickNotificationCommercial(CommercialNotification notification) {
        // Commercial clicks are ignored when the BaseActivity click check refuses or the activity
        // is in its loading state; plain clicks below have no such guard.
        if(((BaseActivity)requireActivity()).allowClick()) {
            if (!getNotificationsActivity().isFlagLoadingState()) {
                logWatchEvent(notification, null, "notificationsCommercial");

                Bundle bundleData = new Bundle();
                // The detail screen receives the notification as a Parcelable, together with the
                // name of the list it came from.
                bundleData.putParcelable("COMMERCIAL_NOTIFICATION_DETAIL_KEY", notification);
                bundleData.putString("COMMERCIAL_NOTIFICATION_ORIGIN", "commercialNotificationsList");
                NavigationManager.navigateToActivity(getNotificationsActivity(), NotificationDetailActivity.class, bundleData, true);
            }
        }
    }

    @Override
    public void onClickNotification(Notification notification) {
        logWatchEvent(null, notification, "notifications");

        Bundle bundleData = new Bundle();
        bundleData.putParcelable("NOTIFICATION_DETAIL_KEY", notification);
        bundleData.putString("NOTIFICATION_ORIGIN", "notificationsList");
        NavigationManager.navigateToActivity(getActivity(), NotificationDetailActivity.class, bundleData, true);
    }

    @Override
    public void onClickNotificationCommercial(InboxNotification notification) {
        // Both inbox click callbacks open the same inbox detail screen.
        openInboxDetail(notification);
    }

    @Override
    public void onClickNotification(InboxNotification notification) {
        openInboxDetail(notification);
    }

}
