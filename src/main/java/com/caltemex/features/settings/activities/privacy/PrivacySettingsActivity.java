/*
 * Lets a signed-in user review and change three privacy consents (promotions, commercial push
 * messages and QR privacy) and open the texts of the promotions, login privacy and legal
 * disclaimers. onCreate binds the layout, takes the disclaimers view model from the app-wide
 * factory, then sets up the toolbar, the consent switches, the info links and a screen-open
 * analytics event. A press on a consent switch sends an update through UserInfoDataModel. A
 * successful reply updates the switch, its label, the encrypted preference behind it and the
 * shared disclaimerFragment. A reply without an access token resets the user info and logs out,
 * and request errors go to handleDisclaimerErrorCode.
 */
package com.caltemex.features.settings.activities.privacy;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityPrivacySettingsBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Extends BaseActivity, which supplies showLoader, logAnalytics and the logout and restart events
 * used below.
 */
public class PrivacySettingsActivity extends BaseActivity {

    //region Constants

    public static final String TAG = "PrivacySettingsActivity";
    /**
     * Joined with DISCLAIMER_ERROR_TAG in handleDisclaimerErrorCode, so a 409 on a QR update logs
     * the disclaimer type's value between the two tags, followed by 409.
     */
    public static final String ERROR_TAG = "Error: ";
    public static final String DISCLAIMER_ERROR_TAG = "onDisclaimerError: ";

    //endregion

    //region Variables

    private AlertDisclaimerFragment disclaimerFragment = new AlertDisclaimerFragment();
    /**
     * Read only when an info link is clicked; the switches talk to UserInfoDataModel directly.
     */
    private DisclaimersViewModel viewModel;

    //endregion

    //region Views

    private ActivityPrivacySettingsBinding binding;

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any setup step below, since each one reaches its views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_settings);
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory()
                .getViewModel(DisclaimersViewModel.class);

        setupToolbar();
        // Must run after the binding is set; it also reads the app config and the stored consent
        // preferences.
        setupPrivacySwitches();

        setupInfoClickListeners();

        logScreenOpened();
    }

    //region Init View

    private void logScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "editPrivacy");
        logAnalytics(bundle, "openScreen");
    }

    private void setupInfoClickListeners() {
        // All three links share one listener; showDisclaimerInfo tells them apart by view id.
        binding.txtViewPolicyLoginLegalInfo.setOnClickListener(safeClickListener);
        binding.txtViewPolicyLoginPrivacyInfo.setOnClickListener(safeClickListener);
        binding.txtViewPrivacyPromotionsInfo.setOnClickListener(safeClickListener);
    }

    private void setupPrivacySwitches() {
        // Only when the app config enables promotions are the promotions block, the commercial
        // switch, the QR touch listener and the promotions state set up. The QR row's visibility
        // is still updated after this block in either case.
        if (AppInfoDataModel.getInstance().getAppConfig().mustShowPromotions()) {
            binding.rlPromoPrivContent.setVisibility(View.VISIBLE);
            setupPromotionsSwitch();
            // Runs before updatePrivacySwitchState so that the commercial preference has already
            // been synced from the user info when updateCommercialSwitchState reads it.
            showCommercialEnabled();
            setupQrSwitch();
            updatePrivacySwitchState();
        }
        updateQrState();

    }

    private void setupPromotionsSwitch() {
        // Clickability is turned off; the checked state is then set from code when the server
        // replies.
        binding.switchPrivacy.setClickable(false);
        binding.switchPrivacy.setOnTouchListener((v, e) -> onPrivacySwitchTouch(v, e));
    }

    private boolean onPrivacySwitchTouch(View v, MotionEvent e) {
        // Acts only on the first touch and only while the switch is checked, so promotions can be
        // turned off here but never on. Returning false leaves the event to the view's own
        // handling.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (binding.switchPrivacy.isChecked()) requestPromotionsDisclaimerUpdate();
        }
        return false;
    }

    private void showCommercialEnabled() {
        // Falls back to false when the user info or its flag is null. The whole && expression is
        // the ternary's condition, so a user with no info counts as not accepting.
        boolean acceptCommercial = (UserInfoDataModel.getInstance().getUserInfo() != null) &&
                (UserInfoDataModel.getInstance().getUserInfo().getAcceptCommercialMessage() != null) ?
                UserInfoDataModel.getInstance().getUserInfo().getAcceptCommercialMessage() : false;

        // The pref follows the flag, so a false flag clears an earlier stored value.
        if (acceptCommercial) {
            AppCrueCryptedPrefs.getInstance().setCommercialPushDisclaimer();
        } else {
            AppCrueCryptedPrefs.getInstance().removeCommercialPushDisclaimer();
        }
        binding.switchCommercial.setClickable(false);
        binding.switchCommercial.setChecked(acceptCommercial);
        binding.switchCommercial.setOnTouchListener((v, e) -> onCommercialSwitchTouch(v, e));
    }

    private boolean onCommercialSwitchTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Requests the opposite of the current state: a checked switch sends false, an
            // unchecked one sends true. The switch itself only changes after the reply.
            updateCommercialDisclaimer(!binding.switchCommercial.isChecked());
        }
        return false;
    }

    private void setupQrSwitch() {
        // This switch is not made non-clickable here; updateQrState sets it clickable when the
        // stored QR consent is true.
        binding.switchQR.setOnTouchListener((v, e) -> onQrSwitchTouch(v, e));
    }

    private boolean onQrSwitchTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            updateQrDisclaimer(!binding.switchQR.isChecked());
        }
        return false;
    }

    private void updatePrivacySwitchState() {
        // The stored promotions consent decides the whole block. When it is set, the switch shows
        // checked and the commercial row appears with its own stored state. When it is not set,
        // the promotions switch is hidden and the commercial switch is shown as declined, and the
        // commercial row's visibility is left as it was.
        if (AppCrueCryptedPrefs.getInstance().getVentajasDisclaimer()) {
            binding.switchPrivacy.setVisibility(View.VISIBLE);
            binding.switchPrivacy.setChecked(true);
            binding.txtSwitchPrivacy.setText(getString(R.string.SETTINGS_PROMOTIONS_DESCRIPTION_YES));
            updateCommercialSwitchState();
            binding.rlCommercial.setVisibility(View.VISIBLE);
        } else {
            binding.switchPrivacy.setVisibility(View.GONE);
            binding.txtSwitchPrivacy.setText(getString(R.string.SETTINGS_PROMOTIONS_DESCRIPTION_NO));
            showCommercialDisabled();
        }
    }

    private void updateQrState() {
        // Depends on user info being loaded. Without QR privacy in the user info, the row is
        // hidden. With it, the switch is only shown when the stored QR consent is true; otherwise
        // only the "no" label is shown.
        if (!UserInfoDataModel.getInstance().getUserInfo().existQRPrivacy()) {
            binding.rlQr.setVisibility(View.GONE);
        } else {
            binding.rlQr.setVisibility(View.VISIBLE);
            if (AppCrueCryptedPrefs.getInstance().getQrDisclaimer()) {
                binding.switchQR.setVisibility(View.VISIBLE);
                binding.switchQR.setChecked(true);
                binding.switchQR.setClickable(true);
                binding.txtSwitchQr.setText(getResources().getString(R.string.SETTINGS_QR_YES));
            } else {
                binding.switchQR.setVisibility(View.GONE);
                binding.txtSwitchQr.setText(getResources().getString(R.string.SETTINGS_QR_NO));
            }
        }
    }

    private void showCommercialDisabled() {
        binding.switchCommercial.setChecked(false);
        binding.txtSwitchCommercial.setText(getString(R.string.SETTINGS_PUSH_COMMERCIAL_NO));
    }

    /**
     * Despite its name, this shows the commercial consent as accepted: the switch is checked and
     * the label reads yes.
     */
    private void showCommercialDisabledYes() {
        binding.switchCommercial.setChecked(true);
        binding.txtSwitchCommercial.setText(getString(R.string.SETTINGS_PUSH_COMMERCIAL_YES));
    }

    /**
     * Neither branch hides the switch; only the accepted branch makes it visible.
     */
    private void updateCommercialSwitchState() {
        if (AppCrueCryptedPrefs.getInstance().getCommercialPushDisclaimer()) {
            binding.switchCommercial.setVisibility(View.VISIBLE);
            binding.switchCommercial.setChecked(true);
            binding.txtSwitchCommercial.setText(getString(R.string.SETTINGS_PUSH_COMMERCIAL_YES));
        } else {
            binding.switchCommercial.setChecked(false);
            binding.txtSwitchCommercial.setText(getString(R.string.SETTINGS_PUSH_COMMERCIAL_NO));
        }
    }

    //endregion

    //region Disclaimer Request

    private void requestPromotionsDisclaimerUpdate() {
        // The loader is hidden again in both the success and the error callbacks, the latter
        // through onDisclaimerFailure.
        showLoader(true);

        // Sends PROMOTION_PRIVACY with false, which matches the touch handler only firing while
        // promotions are accepted.
        UserInfoDataModel.getInstance().updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                showLoader(false);
                // An empty or null access token in the reply ends the session: user info is reset,
                // and both the plain and the flagged logout events are fired.
                if (StringUtils.isEmptyOrNull(response.getAccessToken())) {
                    UserInfoDataModel.getInstance().resetUserInfo();
                    launchLogoutEvent();
                    AppLog.w(TAG, "goToLogin: SENDING EVENT LOGOUT!!");
                    launchLogoutEvent(true);
                } else {
                    // On success the commercial row is hidden along with the promotions switch.
                    // Clearing the stored promotions consent makes updatePrivacySwitchState show
                    // the "no" state on the next open.
                    binding.rlCommercial.setVisibility(View.GONE);

                    binding.switchPrivacy.setVisibility(View.GONE);
                    binding.switchPrivacy.setChecked(false);
                    binding.txtSwitchPrivacy.setText(getString(R.string.SETTINGS_PROMOTIONS_DESCRIPTION_NO));
                    AppCrueCryptedPrefs.getInstance().removeVentajasDisclaimer();

                    trackPrivacyDisabled();
                    // Gives the current dialog the login accept and cancel labels.
                    updateDialogButtonLabels();

                    // Dismissing with state loss allowed lets the reply close the dialog even if
                    // it arrives after the activity's state was saved.
                    if (disclaimerFragment != null && disclaimerFragment.isVisible()) {
                        disclaimerFragment.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onDisclaimerError(Integer responseCode, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
                onDisclaimerFailure(responseCode, disclaimerType);
            }
        }, LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY, false);
    }

    /**
     * The one error path for all three update requests: it hides the loader, then maps the
     * response code.
     */
    private void onDisclaimerFailure(Integer responseCode, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
        showLoader(false);
        handleDisclaimerErrorCode(responseCode, disclaimerType);
    }

    private void updateDialogButtonLabels() {
        disclaimerFragment.setAcceptTextButton(getString(R.string.ACCEPT_LOGIN_BUTTON_TEXT));
        disclaimerFragment.setCancelTextButton(getString(R.string.CANCEL_LOGIN_BUTTON_TEXT));
    }

    private void updateCommercialDisclaimer(boolean value) {
        showLoader(true);

        // Unlike the other two requests, this one passes the last stored token and the requested
        // value instead of a disclaimer type.
        UserInfoDataModel.getInstance().updateUserDisclaimers(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                showLoader(false);
                if (StringUtils.isEmptyOrNull(response.getAccessToken())) {
                    // A reply without a token shows a no-internet toast, resets user info and logs
                    // out.
                    NavigationManager.showCustomToast(PrivacySettingsActivity.this, getResources().getString(R.string.NO_INTERNET_ERROR), Toast.LENGTH_LONG);
                    UserInfoDataModel.getInstance().resetUserInfo();
                    launchLogoutEvent(true);
                } else {
                    // The in-memory flag is updated together with the preference, so
                    // showCommercialEnabled reads a matching value on the next open.
                    UserInfoDataModel.getInstance().getUserInfo().setAcceptCommercialMessage(value);
                    if (value) {
                        AppCrueCryptedPrefs.getInstance().setCommercialPushDisclaimer();
                        showCommercialDisabledYes();
                    } else {
                        AppCrueCryptedPrefs.getInstance().removeCommercialPushDisclaimer();
                        showCommercialDisabled();
                        trackPrivacyDisabled();
                    }

                    updateDialogButtonLabels();

                    if (disclaimerFragment != null && disclaimerFragment.isVisible()) {
                        disclaimerFragment.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onDisclaimerError(Integer responseCode, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
                onDisclaimerFailure(responseCode, disclaimerType);
            }
        }, AppCrueCryptedPrefs.getInstance().getLastStoredToken(), value);
    }

    private void trackPrivacyDisabled() {
        Bundle bundle = new Bundle();
        bundle.putString("state", "disabled");
        bundle.putString("screenName", "editPrivacy");
        logAnalytics(bundle, "clickButton");
    }

    private void updateQrDisclaimer(boolean value) {
        showLoader(true);

        // Sends QR_PRIVACY with the requested value, so this request can either grant or revoke
        // the consent.
        UserInfoDataModel.getInstance().updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                showLoader(false);
                if (StringUtils.isEmptyOrNull(response.getAccessToken())) {
                    UserInfoDataModel.getInstance().resetUserInfo();
                    launchLogoutEvent();
                    AppLog.w(TAG, "goToLogin: SENDING EVENT LOGOUT!!");
                    launchLogoutEvent(true);
                } else {
                    // On enable the switch is shown checked and its label is left unchanged. On
                    // disable the switch is hidden, the label changes to the "no" text, and the
                    // same analytics event as trackPrivacyDisabled is logged.
                    if (value) {
                        binding.switchQR.setChecked(true);
                        binding.switchQR.setVisibility(View.VISIBLE);
                    } else {
                        binding.switchQR.setVisibility(View.GONE);
                        binding.switchQR.setChecked(false);
                        binding.txtSwitchQr.setText(getResources().getString(R.string.SETTINGS_QR_NO));
                        Bundle bundle = new Bundle();
                        bundle.putString("state", "disabled");
                        bundle.putString("screenName", "editPrivacy");
                        logAnalytics(bundle, "clickButton");
                    }

                    // Stored after the UI change; updateQrState reads this value the next time the
                    // screen opens.
                    AppCrueCryptedPrefs.getInstance().setQrDisclaimer(value);
                    // QR replies set the generic accept and decline labels, unlike the login
                    // labels that updateDialogButtonLabels sets after the other two requests.
                    disclaimerFragment.setAcceptTextButton(getString(R.string.BTN_ACCEPT));
                    disclaimerFragment.setCancelTextButton(getString(R.string.BTN_NO_ACCEPT));


                    if (disclaimerFragment != null && disclaimerFragment.isVisible()) {
                        disclaimerFragment.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onDisclaimerError(Integer responseCode, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
                onDisclaimerFailure(responseCode, disclaimerType);
            }
        }, LibConnectDisclaimersInfoResponse.DisclaimerType.QR_PRIVACY, value);
    }

    //endregion

    //region Navigation Listeners

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item goes back, like the navigation click set up in setupToolbar.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.tbToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.SETTINGS_PRIVACY_SETTINGS));
            // The back arrow is tinted with the primary color using SRC_ATOP, so the color
            // replaces the drawable's own color wherever it is drawn.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, this.getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(this.getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // The title is white in dark mode and black otherwise.
        if (Global.isDarkModeEnabled(this))
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        else binding.tbToolbar.setTitleTextColor(Color.BLACK);

        binding.tbToolbar.setNavigationOnClickListener((view) -> onNavigationClick(view));
    }

    private void onNavigationClick(View view) {
        PrivacySettingsActivity.this.onBackPressed();
    }

    //endregion

    //region Disclaimer Click Listener

    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(final View v) {
            // Each click registers an observer on the view model's disclaimer data, tied to this
            // activity's lifecycle. The clicked view is captured so the response can be matched to
            // the right disclaimer.
            viewModel.getDisclaimer().observe(PrivacySettingsActivity.this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    LibConnectDisclaimersInfoResponse response = (LibConnectDisclaimersInfoResponse) o;
                    handleResponse(response);
                }

                public void handleResponse(LibConnectDisclaimersInfoResponse response) {
                    showDisclaimerInfo(v, response);
                }

                private void showDisclaimerInfo(final View v, LibConnectDisclaimersInfoResponse response) {
                    // A new fragment replaces the shared field, so later switch replies set labels
                    // on this instance and dismiss it.
                    disclaimerFragment = new AlertDisclaimerFragment();
                    disclaimerFragment.setMode(AlertDisclaimerFragment.DisclaimerMode.INFO);
                    // The app's current language selects which localized disclaimer text is
                    // returned.
                    String language = LocaleHelper.getInstance(PrivacySettingsActivity.this).getLanguage();
                    LibConnectDisclaimersInfoResponse.InformationLocale.Value value = null;
                    // For example, the promotions info link picks the PROMOTION_PRIVACY text and
                    // the promotions title. An id matching none of the three leaves value null,
                    // and the dialog then shows "NO DATA".
                    int id = v.getId();
                    if (id == R.id.txtViewPrivacyPromotionsInfo) {
                        value = response.getDisclaimer(language, LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY);
                        disclaimerFragment.setMainTitle(getResources().getString(R.string.DISCLAIMER_PROMOTIONS_TITLE));
                    } else if (id == R.id.txtViewPolicyLoginPrivacyInfo) {
                        value = response.getDisclaimer(language, LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY);
                        disclaimerFragment.setMainTitle(getResources().getString(R.string.DISCLAIMER_PRIVACY_TITLE));
                    } else if (id == R.id.txtViewPolicyLoginLegalInfo) {
                        value = response.getDisclaimer(language, LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL);
                        disclaimerFragment.setMainTitle(getResources().getString(R.string.DISCLAIMER_LEGAL_TITLE));
                    }
                    disclaimerFragment.setTitleTop(value != null ? value.getDiscTitle() : "NO DATA");
                    disclaimerFragment.setContent(value != null ? value.getDiscDescription() : "NO DATA");
                    disclaimerFragment.showAllowingStateLoss(getSupportFragmentManager(), "AlertDisclaimerFragment");
                }
            });
        }
    };

    //endregion

    //region Disclaimer Error Handling

    private void handleDisclaimerErrorCode(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
        // The log line is written before the null check, so it records null codes too.
        AppLog.e(TAG, DISCLAIMER_ERROR_TAG + disclaimerType.getValue() + ERROR_TAG + errorCode);
        // A null code ends here after logging, with no toast and no navigation.
        if (errorCode == null) return;
        // 401 logs the user out and 409 restarts. Any other code, for example 500, only shows the
        // no-internet toast.
        if (errorCode == 401) {
            launchLogoutEvent(true);
        } else if (errorCode == 409) {
            launchRestartEvent();
        } else {
            NavigationManager.showCustomToast(this, getResources().getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
        }
    }

    //endregion
}
