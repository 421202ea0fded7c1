/*
 * Runs the QR reading flow. It may first ask the user to accept a QR privacy disclaimer, then
 * launches the custom capture screen and shows the scan result. On request it sends that result
 * with the launching item's id through QRCodeRepository. onCreate wires the toolbar, analytics,
 * the item from the intent and the buttons, then either observes the disclaimer view model or
 * starts scanning at once; accepting the disclaimer stores a flag and then starts the scan. Scan
 * results return in onActivityResult, which keeps the content in scannedContent for the send
 * button and plays a success animation, while retry clears that state and scans again.
 */
package com.caltemex.features.qreader.activities.mvvm.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.QreaderLayoutBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.features.qreader.activities.mvvm.repository.QRCodeRepository;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.ApiError;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.StringUtils;

public class QReaderActivity extends CaptureCompatActivity implements AnalyticsInterface {

    public static final String TAG = "QReaderActivity";
    /**
     * Accepted in onActivityResult alongside IntentIntegrator.REQUEST_CODE, so results under
     * either code are handled as scans.
     */
    public static final int CUSTOMIZED_REQUEST_CODE = 0xffff;

    private QreaderLayoutBinding binding;
    private QRCodeRepository qrCodeRepository;
    private DisclaimersViewModel disclaimersViewModel;
    private AlertDisclaimerFragment disclaimerFragment;

    /**
     * The item from the intent extras under mBaseInfoItem; its id becomes the itemId sent with the
     * QR content.
     */
    private BaseItem baseItem;
    /**
     * Holds the last scanned text between onActivityResult and the send button; retry resets it to
     * empty.
     */
    private String scannedContent;
    private ToneGenerator toneGenerator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the layout set by the superclass onCreate, so the binding refers to this
        // layout.
        binding = DataBindingUtil.setContentView(this, R.layout.qreader_layout);
        disclaimersViewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(DisclaimersViewModel.class);
        qrCodeRepository = RepositoryFactoryEvolution.getInstance().getRepository(QRCodeRepository.class);

        setupToolbar();
        logScreenView();

        Bundle bundle = getIntent().getExtras();
        // baseItem must be read before setupListeners, which takes its id for the send button.
        if (bundle != null && bundle.containsKey("mBaseInfoItem")) {
            baseItem = bundle.getParcelable("mBaseInfoItem");
        }

        setupListeners();

        /*
         * The QR privacy disclaimer is shown when it has not been accepted yet
         * and the user has one; otherwise scanning starts right away.
         */
        if (!AppCrueCryptedPrefs.getInstance().getQrDisclaimer() && UserInfoDataModel.getInstance().getUserInfo().existQRPrivacy()) {
            initActivity();
        } else {
            startScan();
        }
    }

    private void initActivity() {
        // Both observers follow this activity's lifecycle: a loaded disclaimer opens the dialog,
        // and an error code goes to handleError.
        disclaimersViewModel.getDisclaimer().observe(this, this::onDisclaimerLoaded);
        disclaimersViewModel.getError().observe(this, this::handleError);
    }

    private void onDisclaimerLoaded(LibConnectDisclaimersInfoResponse response) {
        if (response != null) {
            showDisclaimer(response);
        }
    }

    /**
     * The toast shows for every code. 401 logs out without clearing user info and passes false,
     * 409 restarts, and any other code clears user info before logging out with true.
     */
    private void handleError(Integer integer) {
        NavigationManager.showCustomToast(this, getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
        if (integer == 401) {
            launchLogoutEvent(false);
        } else if (integer == 409) {
            launchRestartEvent();
        } else {
            UserInfoDataModel.getInstance().resetUserInfo();
            launchLogoutEvent(true);
        }
    }

    private void showDisclaimer(LibConnectDisclaimersInfoResponse response) {
        // A new fragment is built on each load, so the listener below acts on the instance being
        // shown.
        disclaimerFragment = null;
        disclaimerFragment = new AlertDisclaimerFragment();

        disclaimerFragment.setDisclaimerListener(new AlertDisclaimerFragment.DisclaimerOnClickListener() {
            @Override
            public void onAcceptDisclaimer() {
                // Acceptance goes to the server first; the scan starts only in updateDisclaimer's
                // success callback.
                disclaimerFragment.dismiss();
                updateDisclaimer(true);
            }

            @Override
            public void onCancelDisclaimer() {
                // Cancel backs out of the reader; dismissAllowingStateLoss still works if state
                // has already been saved.
                onBackPressed();
                disclaimerFragment.dismissAllowingStateLoss();
            }
        });

        // Picks the QR privacy text in the app's current language; with no match the dialog shows
        // the literal NO DATA.
        LibConnectDisclaimersInfoResponse.InformationLocale.Value value =
                response.getDisclaimer(LocaleHelper.getInstance(this).getLanguage(),
                        LibConnectDisclaimersInfoResponse.DisclaimerType.QR_PRIVACY);

        disclaimerFragment.setMainTitle(getResources().getString(R.string.DISCLAIMER_QR_TITLE));
        disclaimerFragment.setContent(value != null ? value.getDiscDescription() : "NO DATA");
        disclaimerFragment.setAcceptTextButton(getResources().getString(R.string.BTN_ACCEPT));
        disclaimerFragment.setCancelTextButton(getResources().getString(R.string.CANCEL_LOGIN_BUTTON_TEXT));
        // showAllowingStateLoss lets the dialog appear even after state has been saved.
        disclaimerFragment.showAllowingStateLoss(getSupportFragmentManager(), "AlertDisclaimerFragment");
    }

    private void updateDisclaimer(boolean qrDisclaimer) {
        UserInfoDataModel.getInstance().updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse updateDisclaimerResponse) {
                // Only a response with an access token counts as success. The accepted flag is
                // then stored, so the onCreate check skips the dialog on later launches, and
                // scanning starts; otherwise nothing happens.
                if (updateDisclaimerResponse.getAccessToken() != null) {
                    AppCrueCryptedPrefs.getInstance().setQrDisclaimer(qrDisclaimer);
                    startScan();
                }
            }

            @Override
            public void onDisclaimerError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
                // The code and disclaimer type are logged and recorded in Crashlytics, then the
                // reader is closed.
                AppLog.e("DsiclaimerViewModel", "onDisclaimerError-> " + disclaimerType.getValue() + ", code: " + code);
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey("SERVICE_RESPONSE_CODE", code.intValue())
                        .addCustomKey("SERVICE_RESPONSE_MESSAGE", disclaimerType.getValue())
                        .addCustomKey("APP_BEHAVIOR", "onBackPressed()")
                        .logException("LogicAnalyticsError", "observeUpdateDisclaimerQR()->onDisclaimerError()");

                onBackPressed();
            }
        }, LibConnectDisclaimersInfoResponse.DisclaimerType.QR_PRIVACY, qrDisclaimer);
    }

    private void setupListeners() {
        binding.tbQrScanner.setNavigationOnClickListener(this::onNavigationClick);
        binding.btnRetryQR.setOnClickListener(this::onRetryClick);

        // Items without an id send -1. The id is read once here, so the send button keeps this
        // value.
        int id = baseItem.getId() != null ? baseItem.getId() : -1;
        binding.btnSendQR.setOnClickListener(v -> onSendClick(id, v));
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onRetryClick(View view) {
        resetScanState();
        startScan();
    }

    private void onSendClick(int itemId, View view) {
        // Sends whatever scannedContent holds at the moment of the click.
        sendQRCode(scannedContent, itemId);
    }

    /**
     * Shows the result layout and replays the success animation from its start.
     */
    public void qrScannedCorrectly() {
        binding.rlGlobalLayout.setVisibility(View.VISIBLE);
        binding.qrSucessAnimation.setVisibility(View.VISIBLE);
        binding.qrSucessAnimation.setProgress(0f);
        binding.qrSucessAnimation.playAnimation();
    }

    private void sendQRCode(String qrContent, int itemId) {
        // Each of the three listener callbacks hides the loader again.
        showLoader(true);
        qrCodeRepository.sendQRCode(this, qrContent, itemId, new QRCodeRepository.QRCodeListener() {
            @Override
            public void onSuccess(String message, Integer code) {
                // On success the send button becomes a disabled status label showing the server
                // message, or QR_SENT_MSG when it is empty, and retry is hidden.
                showLoader(false);
                binding.btnRetryQR.setVisibility(View.GONE);
                binding.btnSendQR.setBackgroundTintList(AppCompatResources.getColorStateList(getApplicationContext(), R.color.success_color));
                binding.btnSendQR.setText(StringUtils.isEmptyOrNull(message) ? getString(R.string.QR_SENT_MSG) : message);
                binding.btnSendQR.setEnabled(false);
            }

            @Override
            public void onError(String error, Integer code) {
                showLoader(false);
                // Only 401 changes app state, by posting a logout navigation event; 422 and server
                // errors are only logged here.
                switch (code) {
                    case 401:
                        AppLog.e(TAG, "The request has invalid token, NOT AUTHORIZED: " + code);
                        AppCrueBus.postEvent(new AppCrueBusNavigationEvent("logout"), QReaderActivity.this);
                        break;
                    case 422:
                        AppLog.e(TAG, "The request is wrong: " + code);
                        break;
                    case 500:
                        AppLog.e(TAG, "The server crashed: " + code);
                        break;
                    default:
                        AppLog.e(TAG, "The server crashed, code not contemplated: " + code);
                        break;
                }
            }

            @Override
            public void onApiError(ApiError error) {
                showLoader(false);
                String errorMsg = error.getMessage();
                // Falls back to the generic error text when the API error carries no message.
                errorMsg = StringUtils.isEmptyOrNull(errorMsg) ? getString(R.string.OTHER_ERROR) : errorMsg;

                NavigationManager.showCustomToast(getApplicationContext(), errorMsg, Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home/up button closes the reader.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides and stops the success animation, then clears both the stored and the shown scan result
     * before a new scan.
     */
    private void resetScanState() {
        binding.qrSucessAnimation.setVisibility(View.GONE);
        binding.qrSucessAnimation.setProgress(0f);
        binding.qrSucessAnimation.cancelAnimation();
        this.scannedContent = "";
        binding.tvQResult.setText(scannedContent);
    }

    /**
     * Launches QRCaptureActivity through IntentIntegrator with orientation locked, no prompt and
     * the library beep off; onActivityResult plays its own tone on success instead.
     */
    private void startScan() {
        Toast.makeText(this, getString(R.string.QR_INIT), Toast.LENGTH_SHORT).show();
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(true);
        integrator.setPrompt("");
        integrator.setBeepEnabled(false);
        integrator.setCaptureActivity(QRCaptureActivity.class);
        integrator.initiateScan();
    }

    private void setupToolbar() {

        setSupportActionBar(binding.tbQrScanner);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.TITLE_QR_READER));

            // Tints the standard back arrow with the primary colour; SRC_ATOP keeps the arrow's
            // shape and replaces its colour.
            Drawable backArrow = getDrawable(R.drawable.abc_ic_ab_back_material);

            assert backArrow != null;
            backArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(backArrow);
        }

        // The title colour follows dark mode: opaque white in dark mode, opaque black otherwise.
        if (Global.isDarkModeEnabled(this)) {
            binding.tbQrScanner.setTitleTextColor(0xFFFFFFFF);
        } else {
            binding.tbQrScanner.setTitleTextColor(0xFF000000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes are not scans and go to the superclass.
        if (requestCode == IntentIntegrator.REQUEST_CODE || requestCode == CUSTOMIZED_REQUEST_CODE) {
            // The capture screen was dismissed without a scan, so the reader finishes as well.
            if (resultCode == QRCaptureActivity.RESULT_CODE_NONE) {
                finish();

            } else {
                // The two-argument parseActivityResult is enough because the request code was
                // already checked above.
                IntentResult result = IntentIntegrator.parseActivityResult(resultCode, intent);
                // Null contents mean the scan was cancelled. A toast appears only when the
                // original intent carries MISSING_CAMERA_PERMISSION.
                if (result.getContents() == null) {
                    Intent originalIntent = result.getOriginalIntent();
                    if (originalIntent == null) {
                        AppLog.d(TAG, "Cancelled scan");
                    } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                        AppLog.d(TAG, "Cancelled scan due to missing camera permission");
                        Toast.makeText(this, getString(R.string.QR_PERMISSIONS_ERR), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // beep
                    if (toneGenerator == null) {
                        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
                    }
                    // Plays a 150 ms pip at volume 100 on the music stream as scan feedback, in
                    // place of the library beep turned off in startScan.
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);

                    AppLog.d(TAG, "Scanned");
                    binding.tvQResult.setText(getString(R.string.QR_SCANNED_RESUME));
                    // The raw contents are kept for sending, while the text view shows only a
                    // fixed summary string.
                    this.scannedContent = result.getContents();

                    qrScannedCorrectly();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        // Closes a disclaimer dialog that is still open; state loss is allowed because the
        // activity is being destroyed.
        if (disclaimerFragment != null) disclaimerFragment.dismissAllowingStateLoss();
    }

    /**
     * Logs an openScreen event with screenName qrReader on each onCreate.
     */
    private void logScreenView() {
        Bundle params = new Bundle();
        params.putString("screenName", "qrReader");
        logAnalytics(params, "openScreen");
    }

    @Override
    public void logAnalytics(Bundle params, String... events) {
        if (params == null) {
            params = new Bundle();
        }

        if (events != null && events.length > 0) {
            String eventSingleValue = events[0];
            Analytics.getInstance(QReaderActivity.this).logEvent(eventSingleValue, params, "Produccion");
        }
    }

    /**
     * Runs a scan through IntentIntegrator.forSupportFragment and keeps a message about the
     * result, which is shown as a toast when the fragment's activity is created.
     */
    public static class ScanFragment extends Fragment {
        private String scannedMessage;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            showPendingMessage();
        }

        @Override
        public View onCreateView(
                LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_scan, container, false);

            Button scanFromFragment = view.findViewById(R.id.scan_from_fragment);
            scanFromFragment.setOnClickListener(this::onScanButtonClick);

            return view;
        }

        private void onScanButtonClick(View view) {
            scanFromFragment();
        }

        public void scanFromFragment() {
            IntentIntegrator.forSupportFragment(this).initiateScan();
        }

        private void showPendingMessage() {
            // The toast needs an attached activity; clearing the message makes it show only once.
            if (getActivity() != null && scannedMessage != null) {
                Toast.makeText(getActivity(), scannedMessage, Toast.LENGTH_LONG).show();
                scannedMessage = null;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            // Returns null when the request code is not the integrator's, so unrelated results
            // leave scannedMessage unchanged.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                if (result.getContents() == null) {
                    scannedMessage = "Cancelled from fragment";
                } else {
                    scannedMessage = "Scanned from fragment: " + result.getContents();
                }
                showPendingMessage();
            }
        }
    }
}
