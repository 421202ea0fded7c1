/*
 * Shows the public-info screen: it inflates the layout, picks a logo, observes loading, error and
 * item LiveData from a view model, and builds a two-column grid from the received items. The
 * access button either shows a configured alert or starts a login flow chosen from the remote
 * config and a build flag. Tapping the version label seven times reveals an animated list of
 * library versions, and a long press hides it again; clickCount and versionsVisible carry that
 * state between taps. The binding is created in onCreateView, and onViewCreated then wires
 * observers and listeners onto it, so the binding must exist before any of that setup runs.
 */
package com.caltemex.features.publicinfo.fragments.mvvm.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caltemex.AppCrueApplication;
import com.caltemex.BuildConfig;
import com.caltemex.R;
import com.caltemex.databinding.FragmentPublicInfoBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.login.activities.mvvm.view.LoginActivity;
import com.caltemex.features.login.activities.mvvm.view.LoginWebViewActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.publicinfo.fragments.adapter.PublicInfoAdapter;
import com.caltemex.features.publicinfo.fragments.mvvm.viewmodel.PublicInfoViewModel;
import com.caltemex.features.settings.activities.profile.mvvm.view.EditProfileActivity;
import com.caltemex.features.social.mvvm.activities.YoutubeGenericActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.PublicInfoResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.DrawableUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * The fragment acts as the grid's click listener and as the refresh target that onErrorReceived
 * hands to the no-connection panel.
 */
public class PublicInfoFragment extends BaseFragment implements PublicInfoAdapter.AdapterClickListener, IRefreshListener {

    public static final String TAG = "PublicInfoFragment";
    private FragmentPublicInfoBinding binding;
    private PublicInfoViewModel viewModel;
    private PublicInfoAdapter adapter;
    /**
     * Starts empty, so the title shows "" when the app config or its university is missing.
     */
    private String universityName = "";

    private void navigateToWebViewLogin() {
        NavigationManager.navigateToActivity(getPublicInfoActivity(), LoginWebViewActivity.class, null, true);
    }

    public static PublicInfoFragment newInstance() {
        return new PublicInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends an "openScreen" analytics event tagged with this screen's name, once per
     * onViewCreated.
     */
    private void logOpenScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "publicInfo");
        logAnalytics(bundle, "openScreen");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_public_info, container, false);

        setupLogo();
        return binding.getRoot();
    }

    /**
     * Picks the logo in three steps. If dark mode is on and a drawable named "public_logo_dark" is
     * packaged, that is used; getIdentifier returns 0 when it is missing. Otherwise the remote URL
     * from the app config is loaded, and failing that, the bundled public_logo.
     */
    private void setupLogo() {
        int drawable = getPublicInfoActivity().getResources().getIdentifier("public_logo_dark", "drawable", getPublicInfoActivity().getPackageName());
        if (Global.isDarkModeEnabled(getPublicInfoActivity()) && drawable != 0){
            binding.publicUniversityLogo.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), drawable, getPublicInfoActivity().getTheme()));
        }else{
            // This branch also runs in dark mode when no dark drawable is packaged.
            if (!StringUtils.isEmptyOrNull(AppInfoDataModel.getInstance().getAppConfig().getPublicLogo())){
                DrawableUtils.getDrawableFromUrl(getPublicInfoActivity(), AppInfoDataModel.getInstance().getAppConfig().getPublicLogo(), new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        AppLog.d(TAG, "initDrawer: "+resource);
                        // The drawable arrives asynchronously after onCreateView has returned, so
                        // it is set on the already-bound view.
                        binding.publicUniversityLogo.setImageDrawable(resource);
                    }

                    // Nothing is held here, so a cleared load leaves the current image in place.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }else{
                binding.publicUniversityLogo.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.public_logo, getPublicInfoActivity().getTheme()));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model comes from the application-wide factory rather than being created by this
        // fragment.
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(PublicInfoViewModel.class);
        // A stored token means a user is signed in: the back toolbar appears and the login button
        // area is hidden.
        if (!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())){
            setupToolbar();
            binding.flBtonLogin.setVisibility(View.GONE);
        }
        // Observers use the view lifecycle owner, which exists only from onCreateView on, so
        // LiveData stops delivering when the view is destroyed.
        setupObservers();
        setupViews();
        setupLibraryVersions();
        logOpenScreen();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reports the tapped grid item by its name and key name; it is called after navigation has
     * been started.
     */
    private void logItemClick(BaseItem baseItem){
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "publicInfo");
        bundle.putString("name", baseItem.getName());
        bundle.putString("identifier", baseItem.getKeyName());
        bundle.putString("access", "buttonItem");
        logAnalytics(bundle, "clickPublicInfoItem");
    }

    /**
     * Counts version-label taps while the versions list is hidden; it is reset on the seventh tap
     * and when the list is hidden.
     */
    int clickCount = 0;
    /**
     * Becomes true while the library list is shown; it flips as soon as an animation starts, not
     * when it ends.
     */
    boolean versionsVisible = false;

    /**
     * Slides the view in from one width to the left while fading it in, or slides it out one width
     * to the right while fading it out, each over 600 ms. For a 300 px wide view, it moves from
     * -300 to 0 on show and from 0 to 300 on hide.
     */
    private void animateVersionsLayout(View view, boolean show) {
        if (show) {
            // View is initially off-screen to the left
            view.setTranslationX(-view.getWidth());

            // Animate the View to slide in from left to right
            view.animate()
                    .translationX(0)
                    .setDuration(600)
                    .alpha(1)
                    .start();
            // Set without waiting for the 600 ms slide, so a long press during the slide-in
            // already hides the list.
            versionsVisible = true;
        } else {

            // Animate the View to slide out to the right
            view.animate()
                    .translationX(view.getWidth())
                    .alpha(0)
                    .setDuration(600)
                    .start();
            versionsVisible = false;
        }

    }

    private void setupViews(){
        // The label text is fixed here as "v" followed by two values joined by "-", giving
        // "v6.12.1-(180220222123)".
        binding.txtPublicVersion.setText(String.format("v%s-%s", "6.12.1", "(180220222123)"));
        // The settings button is offered only to signed-out users; its handler logs a
        // "clickTopBarItem" event before opening profile editing.
        if (StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
            binding.publicSettingsBtn.setVisibility(View.VISIBLE);
            binding.publicSettingsBtn.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("access", "topBarItem");
                    bundle.putString("name", "settings");
                    logAnalytics(bundle, "clickTopBarItem");
                    NavigationManager.navigateToActivity(getActivity(), EditProfileActivity.class, null, true);
                }
            });
        }
        // accessClickListener is a field initialised at construction, so it already exists when
        // setupViews runs.
        binding.accessBtn.setOnClickListener(accessClickListener);

        // Each level of the config chain is checked for null; on any gap the title keeps the
        // current universityName, initially "".
        if (AppInfoDataModel.getInstance() != null && AppInfoDataModel.getInstance().getAppConfig() != null && AppInfoDataModel.getInstance().getAppConfig().getUniversity() != null){
            universityName = AppInfoDataModel.getInstance().getAppConfig().getUniversity().getName();
        }else{
            AppLog.e(TAG, "setupViews: Error App Data Model IS NULL");
        }
        binding.txtTitlePublicInfo.setText(universityName);
    }

    /**
     * Wires the video button only when the bound response's videoLink has text after a "v=".
     * hasQueryParam also makes the button visible, so without a usable link the button keeps its
     * layout visibility. The method needs setPublicinfo to have run first, which
     * onPublicInfoReceived does before building the grid.
     */
    private void setupVideoButton(){
        final String videoLink = binding.getPublicinfo().videoLink;
        if (!hasQueryParam(videoLink, "v=")) return;

        binding.publicVideoBtn.setOnClickListener(new OnSafeClickListener() {
            private void openVideo() {
                Intent intent = new Intent(getPublicInfoActivity(), YoutubeGenericActivity.class);
                // Takes the text between the first and second "v=" as the id; for "watch?v=abc"
                // the id is "abc". Any later "&" parameters are dropped from the id.
                String[] split = videoLink.split("v=");
                intent.putExtra("youtubeVideoId", split[1].split("&")[0]);
                // Opens the video screen without a transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
            @Override
            public void onSafeClick(View view) {
                openVideo();
            }
        });
    }

    /**
     * Returns true when link contains param with something after it. String.split drops trailing
     * empty strings, so "watch?v=" splits into one element and fails. "watch?v=abc" gives two
     * elements and passes, and so does "v=abc", which gives "" and "abc". The visibility change is
     * a side effect of a true result.
     */
    private boolean hasQueryParam(String link, String param){
        if (!StringUtils.isEmptyOrNull(link) && link.contains(param)) {
            String[] split = link.split(param);
            if(split.length > 1){
                binding.publicVideoBtn.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the hidden version panel with fixed library names and versions, then attaches the tap
     * and long-press handlers that show and hide it from the version label.
     */
    private void setupLibraryVersions() {
        binding.versionsLayout.txtCoreSeldatroVersion.setText(String.format("libSeldatroCore v%s", "1.5.0"));
        binding.versionsLayout.txtTuiBaseVersion.setText(String.format("libSeldatroTuiBase v%s", "1.19.0"));
        binding.versionsLayout.txtTuiVersion.setText(String.format("libSeldatroTuiVirtual v%s", "2.19.1"));
        binding.versionsLayout.txtTuiHce.setText(String.format("libSeldatroHCE v%s", "1.18.0"));
        binding.versionsLayout.txtTuiEnrollmentVersion.setText(String.format("libSeldatroEnrollment v%s", "1.20.1"));
        binding.versionsLayout.txtTuiSaltoVersion.setText(String.format("libSeldatroSalto v%s", "2.5.1"));
        binding.versionsLayout.txtTuiAttendanceVersion.setText(String.format("libSeldatroAttendance v%s", "1.20.0"));
        binding.versionsLayout.txtTuiTransporteVersion.setText(String.format("libSeldatroTransporte v%s", "1.14.1"));
        binding.versionsLayout.txtTuiElatecBLE.setText(String.format("libSeldatroElatecBLE v%s", "1.13.1"));
        binding.versionsLayout.txtTuiDNIVersion.setText(String.format("libSeldatroDNI v%s", "2.2.0"));
        binding.versionsLayout.txtCoreVersion.setText(String.format("libCoreVersion v%s", "1.28.0"));
        binding.versionsLayout.txtConnectVersion.setText(String.format("libConnectVersion v%s", "2.4.3"));
        binding.versionsLayout.txtSpotlightVersion.setText(String.format("libSpotlightVersion v%s", "1.2.1"));
        binding.txtPublicVersion.setOnClickListener(this::onVersionClicked);
        binding.txtPublicVersion.setOnLongClickListener(this::onVersionLongClicked);
    }

    /**
     * Counts taps only while the list is hidden. On the seventh tap, the login area slides down by
     * its own height, and the version label moves up by 1.3 times its height (a 40 px label goes
     * to -52 px). The list then slides in, and an auto-scroll is scheduled.
     */
    private void onVersionClicked(View view) {
        if (!versionsVisible){
            clickCount++;
            if (clickCount == 7){
                binding.flBtonLogin.animate().translationY(binding.flBtonLogin.getHeight()).setDuration(300).start();
                binding.txtPublicVersion.animate().translationY(-(binding.txtPublicVersion.getHeight()*1.3f)).setDuration(300).start();
                animateVersionsLayout(binding.versionsLayout.lyLibraryVersions, true);
                scheduleVersionsScroll();
                clickCount = 0;
            }
        }
    }

    /**
     * Hides the panel only while it is shown: both translations return to 0 over 1 s and the list
     * scrolls back to its top. Returning true consumes the long press, so no click is counted
     * after it.
     */
    private boolean onVersionLongClicked(View view) {
        if (versionsVisible){
            clickCount = 0;
            animateVersionsLayout(binding.versionsLayout.lyLibraryVersions, false);
            binding.txtPublicVersion.animate().translationY(0).setDuration(1000).start();
            binding.flBtonLogin.animate().translationY(0).setDuration(1000).start();
            binding.versionsLayout.scVersionsLayout.fullScroll(ScrollView.FOCUS_UP);
        }
        return true;
    }

    /**
     * The 1500 ms delay means scrolling starts after the 600 ms slide-in has ended.
     */
    private void scheduleVersionsScroll() {
        new Handler(Looper.getMainLooper()).postDelayed(this::scrollVersionsLayout, 1500);
    }

    /**
     * Animates the scroll view's scrollY from its current position up to the view's own height
     * over 10 s, while scrollX is held at 0. A 400 px tall view therefore scrolls toward 400.
     * ScrollView clamps the scroll to its content, so a shorter list stops at its end.
     */
    private void scrollVersionsLayout() {
        int vsHeight = binding.versionsLayout.scVersionsLayout.getHeight();
        // Inicializar ObjectAnimator para el movimiento horizontal (scrollX)
        ObjectAnimator scrollXAnimator = ObjectAnimator.ofInt(binding.versionsLayout.scVersionsLayout, "scrollX", 0);

        // Inicializar ObjectAnimator para el movimiento vertical (scrollY)
        ObjectAnimator scrollYAnimator = ObjectAnimator.ofInt(binding.versionsLayout.scVersionsLayout, "scrollY", vsHeight);

        // Configurar AnimatorSet para ejecutar las animaciones a la vez
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(10000); // Duración en milisegundos
        animatorSet.playTogether(scrollXAnimator, scrollYAnimator);

        // Iniciar las animaciones
        animatorSet.start();
    }

    private void setupObservers() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getError().observe(getViewLifecycleOwner(), this::onErrorReceived);
        observePublicInfo();
    }

    /**
     * Null values are ignored, so a cleared loading state neither shows nor hides the loader.
     */
    private void onLoadingChanged(Boolean aBoolean) {
        if (aBoolean != null)
            getPublicInfoActivity().showLoader(aBoolean);
    }

    /**
     * Any non-null code shows the no-connection panel with this fragment as its refresh target. A
     * 401 additionally starts a logout on the host activity, and a 409 a restart.
     */
    private void onErrorReceived(Integer errorCode) {
        if (errorCode == null)
            return;

        binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);

        if (errorCode == 401){
            getPublicInfoActivity().launchLogoutEvent(false);
        }else if (errorCode == 409)
            getPublicInfoActivity().launchRestartEvent();
    }

    /**
     * A newly registered observer receives the LiveData's current value, which is how a refresh
     * redraws the list.
     */
    private void observePublicInfo() {
        viewModel.getPublicInfo().observe(getViewLifecycleOwner(), this::onPublicInfoReceived);
    }

    /**
     * Null responses are ignored. A non-empty item list hides the not-found layout, binds the
     * response and rebuilds the adapter, while an empty list shows the no-data panel. publicItems
     * itself must not be null here.
     */
    private void onPublicInfoReceived(PublicInfoResponse publicInfoResponse) {
        if (publicInfoResponse != null){
            if (publicInfoResponse.publicItems.size() > 0) {
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                // This must come before setupPublicItemsGrid, because setupVideoButton reads the
                // video link back from the binding.
                binding.setPublicinfo(publicInfoResponse);

                //Setup publicInfo list adapter
                adapter = new PublicInfoAdapter();
                adapter.setPublicInfoItems(getPublicInfoActivity().getApplicationContext(), publicInfoResponse.publicItems);
                adapter.setItemClickListener(this);
                //Setup the public info Grid
                setupPublicItemsGrid();
            } else {
                binding.rlNotFoundLayout.toggleNoDataPanel(true);
            }
        }
    }

    /**
     * Used for signed-in users: it hides the top spacer and installs the binding's toolbar as the
     * action bar. The platform back arrow is tinted with the primary color, and tapping it acts
     * like the back key.
     */
    private void setupToolbar() {
        binding.viewMarginTop.setVisibility(View.GONE);
        this.getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = this.getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
            final Drawable upArrow = ResourcesCompat.getDrawable(this.getResources(), R.drawable.abc_ic_ab_back_material, getPublicInfoActivity().getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat
                            .createBlendModeColorFilterCompat(getPublicInfoActivity().getColor(R.color.appCrueColorPrimary),
                            BlendModeCompat.SRC_ATOP));
            actionBar.setHomeAsUpIndicator(upArrow);
            binding.tbToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    getCompatActivity().onBackPressed();
                }
            });
        }
        binding.tbToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a two-column grid where view types 2 and 3 take one column and every other type spans
     * both. Two consecutive type-2 items therefore share a row, while a type-1 item fills a row
     * alone. The list's own nested scrolling is turned off.
     */
    private void setupPublicItemsGrid() {
        setupVideoButton();

        //Append adapter data to recyclerview
        binding.rvPublicItems.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getPublicInfoActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 2 ||
                        adapter.getItemViewType(position) == 3) {
                    //Span (1) half width for view types 2 and 3
                    return 1;
                } else {
                    //Span (2) full width for the other view types
                    return 2;
                }
            }
        });
        binding.rvPublicItems.setLayoutManager(gridLayoutManager);
        binding.rvPublicItems.setNestedScrollingEnabled(false);
    }

    /**
     * Handles only the access button; a click on any other id falls through the switch and does
     * nothing.
     */
    private final OnSafeClickListener accessClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()){
                case R.id.accessBtn:
                    showAccessAlert();
                    break;
            }
        }

        // When the config marks its alert as a login alert, the alert is shown instead of logging
        // in. Its type is alertTypeDesc upper-cased and passed to valueOf, so it must match an
        // AlertType name exactly or an IllegalArgumentException is thrown.
        private void showAccessAlert() {
            if (isLoginAlertEnabled()){
                AlertManager.AlertType alertType = AlertManager.AlertType.valueOf(AppInfoDataModel.getInstance().getAppConfig().getAlert().alertTypeDesc.toUpperCase());
                AlertManager.AlertProperties accessAlert = AlertManager.getInstance(getPublicInfoActivity()).getCustomAlert(alertType, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {

                    }

                    @Override
                    public void onCustomButtonClicked() {
                        BaseItem item = new BaseItem();
                        item.setUrl(AppInfoDataModel.getInstance().getAppConfig().getAlert().webLink);
                        NavigationManager.navigateToDestiny(getPublicInfoActivity(), "webviewExternal", item);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The custom button gets its text only when the link is non-empty and matches the
                // platform's web URL pattern.
                if (AppInfoDataModel.getInstance().getAppConfig().getAlert().webLink != null && !AppInfoDataModel.getInstance().getAppConfig().getAlert().webLink.isEmpty()){
                    if (PatternUtils.match(Patterns.WEB_URL, AppInfoDataModel.getInstance().getAppConfig().getAlert().webLink))
                        accessAlert.setButtonCustomText(getString(R.string.BTN_GO));
                }
                accessAlert.setDescText(AppInfoDataModel.getInstance().getAppConfig().getAlert().text);
                // Committed with state loss allowed, so the alert still shows after the host
                // activity has saved its state.
                accessAlert.create().build().showAllowingStateLoss(getPublicInfoActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
            }else checkLogin();
        }

        // Every level is checked for null, so a missing config or alert means the login flow
        // starts directly.
        private boolean isLoginAlertEnabled(){
            AppInfoDataModel appConfig = AppInfoDataModel.getInstance();
            return (appConfig != null && appConfig.getAppConfig() != null && appConfig.getAppConfig().getAlert() != null && appConfig.getAppConfig().getAlert().isLoginAlert());
        }

        // External login runs only when the remote config flag is true; otherwise the in-app login
        // screen opens with a slide-down transition.
        private void checkLogin() {
            AppInfoResponse appConfig = AppInfoDataModel.getInstance().getAppConfig();
            boolean canLogin = false;

            if (appConfig != null){
                canLogin = appConfig.getRemoteConfig().externalLogin;
            }

            if (canLogin) doExternalLogin();
            else {
                NavigationManager.navigateToActivity(getActivity(), LoginActivity.class, null, true);
                getPublicInfoActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
            }
        }

        // The WEBVIEW_LOGIN build flag takes precedence over the connect component. With neither
        // available, the error is logged and a generic error toast is shown.
        private void doExternalLogin() {
            LibConnect libConnect = AppCrueApplication.getAppInstance().getConnectComponent();
            //embebed login
            if (BuildConfig.WEBVIEW_LOGIN) {
                navigateToWebViewLogin();
            } else if (libConnect != null) {
                libConnect.getExeInterface().goExternalLogin(getActivity());
            } else {
                AppLog.e("OnSafeClickListener", "checkLogin: " + "Comms component instance is NULL!!!!");
                NavigationManager.showCustomToast(getActivity(), getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
            }
        }
    };

    @Override
    public void onListItemInfoClicked(BaseItem baseItem) {
        if (getPublicInfoActivity().allowClick()) {
            String destiny = baseItem.getDestinyType();
            NavigationManager.navigateToDestiny(getPublicInfoActivity(), destiny, baseItem);
            logItemClick(baseItem);
        }
    }

    @Override
    public void onRefreshView(Boolean... refreshAccount) {
        //Behavoir on onRefresVied Listener
        observePublicInfo();
    }

    /**
     * Casts the host activity, so this fragment must be hosted by PublicInfoActivity; any other
     * host throws ClassCastException.
     */
    private PublicInfoActivity getPublicInfoActivity() {
        return (PublicInfoActivity)getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        viewModel.getPublicInfo().removeObservers(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
