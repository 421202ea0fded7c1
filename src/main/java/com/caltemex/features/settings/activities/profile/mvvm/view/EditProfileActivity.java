/*
 * Settings screen that lists links to language, privacy, dark mode, accessibility, subscriptions,
 * fingerprint, tag sync and logout. onCreate inflates the data-bound layout, builds a
 * ProfilePropertyTagsManager on that binding, then sets up rows, click listeners, toolbar and a
 * screen-view analytics event, in that order. Rows are hidden when there is no stored session
 * token or when app config turns the feature off. Logout runs a reveal animation, asks for
 * confirmation, then waits one second behind the loader before logging the event and launching
 * logout.
 */
package com.caltemex.features.settings.activities.profile.mvvm.view;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ActivityEditProfileBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.features.dashboard.fragments.profile.mvvm.repository.ProfileRepository;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.settings.activities.darkmode.EditDarkModeActivity;
import com.caltemex.features.settings.activities.fingerprint.EditFingerprintActivity;
import com.caltemex.features.settings.activities.languages.LanguagesActivity;
import com.caltemex.features.settings.activities.privacy.PrivacySettingsActivity;
import com.caltemex.features.settings.activities.profile.mvvm.utils.ProfilePropertyTagsManager;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.view.UserSubscriptionsActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.fingerprint.encryption.FingerPrintEncryptionManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class EditProfileActivity extends BaseActivity {

    public static final String TAG = "EditProfileActivity";
    private ActivityEditProfileBinding binding;
    private ProfilePropertyTagsManager tagsManager;

    //region BaseActivity life-cycle.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the tags manager is built, because the manager keeps it to
        // disable the sync row later.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        ProfileRepository profileRepository = RepositoryFactoryEvolution.getInstance().getRepository(ProfileRepository.class);
        tagsManager = new ProfilePropertyTagsManager(profileRepository, binding);
        bindViews();
        setupToolbar();
        logScreenView();
    }
    //endregion

    private void logScreenView() {
        Bundle params = new Bundle();
        params.putString("screenName", "editProfile");
        logAnalytics(params, "openScreen");
    }

    /**
     * Sets up main view's variables and initializes binding variables.
     */
    private void bindViews() {
        // The current language name is wrapped in brackets, so a name X is shown as "[X]", in
        // white under dark mode and black otherwise.
        binding.txtSelectedLang.setText(String.format("[%s]", LocaleHelper.getInstance(this).getLanguageName()));
        if (Global.isDarkModeEnabled(this)) {
            binding.txtSelectedLang.setTextColor(Color.WHITE);
        } else {
            binding.txtSelectedLang.setTextColor(Color.BLACK);
        }

        // The label is built from two fixed literals, not read from the package at runtime.
        binding.txtVersionCode.setText(String.format("v%s-%s", "6.12.1", "(180220222123)"));

        // An empty or null stored token is treated as logged out, so every row that needs a
        // session is hidden; fingerprint setup runs only when a token exists.
        if (StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
            binding.rlEditPerfilPrivacy.setVisibility(View.GONE);
            binding.rlEditPerfilFingerprint.setVisibility(View.GONE);
            binding.rlEditPerfilSubscribe.setVisibility(View.GONE);
            binding.rlSyncProfile.setVisibility(View.GONE);
            binding.rlCloseSession.setVisibility(View.GONE);
        } else {
            setupFingerprint();
        }

        // The config checks below run after the token check and can hide rows even for a logged-in
        // user.
        if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() == false) {
            binding.rlEditPerfilSubscribe.setVisibility(View.GONE);
        }
        // A null update-tags flag counts as off, so the sync row shows only when the flag is
        // explicitly true.
        if (AppInfoDataModel.getInstance().getAppConfig().getUpdateTagsButton() == null || !AppInfoDataModel.getInstance().getAppConfig().getUpdateTagsButton()){
            binding.rlSyncProfile.setVisibility(View.GONE);
        }

        if (!AppInfoDataModel.getInstance().getAppConfig().getDarkMode()) {
            binding.rlEditPerfiLDarkMode.setVisibility(View.GONE);
        }

        setupClickListeners();
    }

    /**
     * Replaced by a fresh fragment on each accessibility click that has statement text;
     * showAccessibilityDisclaimer reads this field.
     */
    private AlertDisclaimerFragment disclaimerFragment = new AlertDisclaimerFragment();

    private void setupClickListeners() {
        String widgetSize = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();
        // The config widget-size string is converted by WidgetSize and handed to the layout
        // binding, which uses it to size the rows.
        binding.setSize(WidgetSize.getWitgetSize(widgetSize));

        // One Bundle is shared by every listener below, so keys put by one click, such as the
        // accessibility URL, are still there on later navigations.
        final Bundle args = new Bundle();
        binding.rlEditPerfilLangs.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                args.putBoolean("animationKey", true);
                NavigationManager.navigateToActivity(EditProfileActivity.this, LanguagesActivity.class, args, true);
            }
        });

        binding.rlEditPerfilPrivacy.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                args.putBoolean("animationKey", true);
                NavigationManager.navigateToActivity(EditProfileActivity.this, PrivacySettingsActivity.class, args, true);
            }
        });

        binding.rlEditPerfiLDarkMode.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                args.putBoolean("animationKey", true);
                NavigationManager.navigateToActivity(EditProfileActivity.this, EditDarkModeActivity.class, args, true);
            }
        });

        // Opens the accessibility statement as a web page and/or shows its text in a disclaimer.
        binding.rlEditPerfilAccessibility.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Both branches can fire on one click: with a web URL and a text field, the screen
                // opens the web view and also shows the text disclaimer.
                if (AppInfoDataModel.getInstance().getAppConfig().getAccessibilityStatement() != null) {
                    String accessibilityUrl = AppInfoDataModel.getInstance().getAppConfig().getAccessibilityStatement().getWebUrl();
                    if (!StringUtils.isEmptyOrNull(accessibilityUrl)) {
                        BaseItem baseItem = new BaseItem();
                        baseItem.setUrl(accessibilityUrl);
                        baseItem.setMethod("GET");
                        args.putParcelable("mBaseInfoItem", baseItem);
                        args.putString("urlKey", accessibilityUrl);
                        args.putString("nameKey", getResources().getString(R.string.SETTINGS_ACCESSIBILITY));
                        args.putBoolean("animationKey", true);
                        // The BaseItem carries the URL and GET method for the "webview"
                        // destination, and the same item is put in args under "mBaseInfoItem".
                        NavigationManager.navigateToDestiny(EditProfileActivity.this, "webview", baseItem, args);
                    }

                    if (!StringUtils.isEmptyOrNull(AppInfoDataModel.getInstance().getAppConfig().getAccessibilityStatement().getTextField())) {
                        disclaimerFragment = new AlertDisclaimerFragment();
                        disclaimerFragment.setMode(AlertDisclaimerFragment.DisclaimerMode.INFO);
                        if (!disclaimerFragment.isAdded()) {
                            showAccessibilityDisclaimer();
                        }
                    }
                }
            }
        });

        binding.rlEditPerfilSubscribe.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                args.putBoolean("animationKey", true);
                NavigationManager.navigateToActivity(EditProfileActivity.this, UserSubscriptionsActivity.class, args, true);
            }
        });

        binding.lyCloseControls.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The reveal layout starts invisible and is grown out of the logout icon by the
                // animation; the confirmation alert appears only when it ends.
                binding.lyRevealSettings.setVisibility(View.INVISIBLE);
                showLogoutRevealView(binding.lyRevealSettings, binding.icLogout, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showLogoutAlert();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });

        binding.rlSyncProfile.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The activity is passed so the tags manager can show its alert and loader on this
                // screen.
                tagsManager.showUpdatedTagsAlert(EditProfileActivity.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home/up item behaves like the back button; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets toolbar view and listeners.
     */
    private void setupToolbar() {
        // The toolbar must be the support action bar before getSupportActionBar can return it for
        // the title and up-arrow setup.
        setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            // Checks if user is loged or not to set up a custom title.
            if (StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
                actionBar.setTitle(getResources().getString(R.string.SETTINGS_CONFIGURATION));
            } else {
                actionBar.setTitle(getResources().getString(R.string.SETTINGS_TITLE));
            }

            // The stock back arrow is tinted with the app primary colour using SRC_ATOP, so only
            // its painted pixels change colour.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        if (Global.isDarkModeEnabled(this)) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }

        // Tapping the navigation icon also goes back, matching the home item in
        // onOptionsItemSelected.
        binding.tbToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Manages UI fingerprint component.
     */
    private void setupFingerprint() {
        FingerPrintEncryptionManager fingerPrintEncryptionManager = new FingerPrintEncryptionManager(this);
        // The fingerprint row is made visible and clickable only when the availability check
        // passes for the current app config; otherwise it keeps its layout visibility.
        if (fingerPrintEncryptionManager.checkFingerPrintAvailable(this, AppInfoDataModel.getInstance().getAppConfig())) {
            binding.rlEditPerfilFingerprint.setVisibility(View.VISIBLE);
            binding.rlEditPerfilFingerprint.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    final Bundle params = new Bundle();
                    params.putBoolean("animationKey", true);
                    NavigationManager.navigateToActivity(EditProfileActivity.this, EditFingerprintActivity.class, params, true);
                }
            });
        }
    }

    /**
     * Shows custom logout alert.
     */
    public void showLogoutAlert() {
        AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.LOGOUT, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                showLoader(true);
                // The loader is shown first and logout runs one second later on the main thread
                // via a Handler.
                new Handler().postDelayed(() -> performLogout(), 1000L);
            }

            private void performLogout() {
                final Bundle params = new Bundle();
                params.putString("screenName", "editProfile");
                params.putString("access", "buttonItem");
                params.putString("name", "logout");
                logAnalytics(params, "clickButton");
                // The analytics click event is logged before logout is launched.
                launchLogoutEvent(false);
            }

            @Override
            public void onCancel() {
                // Cancelling hides the reveal layout completely, undoing what the close-controls
                // click showed.
                binding.lyRevealSettings.setVisibility(View.GONE);
            }

            @Override
            public void onCustomButtonClicked() {

            }

        }).create().build().showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    /**
     * Shows custom alert to display accessibility statement.
     */
    private void showAccessibilityDisclaimer() {
        // Callers must make sure the accessibility statement is non-null and has text, because its
        // text field is read here without a check.
        disclaimerFragment.setMainTitle(getResources().getString(R.string.SETTINGS_ACCESSIBILITY));
        disclaimerFragment.setContent(AppInfoDataModel.getInstance().getAppConfig().getAccessibilityStatement().getTextField());
        disclaimerFragment.showAllowingStateLoss(getSupportFragmentManager(), "AlertDisclaimerFragment");
    }
}
