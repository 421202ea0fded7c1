/*
 * Settings screen with two switches, automatic and manual dark mode, each saved to encrypted
 * preferences. Turning either one on also clears the other in storage, so at most one is stored as
 * on. The first change after the screen opens shows the loader and a restart alert, and the
 * dialogShown flag keeps later changes from showing them again. Accepting the alert restarts the
 * app; cancelling only hides the loader.
 */
package com.caltemex.features.settings.activities.darkmode;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityEditDarkmodeBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.Global;

public class EditDarkModeActivity extends BaseActivity {

    public static final String TAG = "EditDarkModeActivity";
    private ActivityEditDarkmodeBinding binding;
    /**
     * Set to true when the restart alert first opens and never cleared here. After that, switch
     * changes only write preferences.
     */
    private boolean dialogShown = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds the layout before the helpers run, since each of them reads views through binding.
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_darkmode);
        // Fills the switches from stored preferences and attaches their listeners.
        setupSwitches();
        initActivity();
        setupAnalytics();
    }

    private void initActivity () {
        setSupportActionBar(binding.tbToolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(getResources().getString(R.string.SETTINGS_DARKMODE));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            // Tints the stock back arrow with the primary color; SRC_ATOP keeps the arrow's shape
            // and replaces its color.
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        // The title color follows the current theme: white text in dark mode, black otherwise.
        if (Global.isDarkModeEnabled(this)) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        // The toolbar navigation click and the home menu item in onOptionsItemSelected both end in
        // onBackPressed.
        binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked (View view) {
        onBackPressed();
    }

    private void setupSwitches () {
        bindDarkModeSwitches();
    }

    public void setupAnalytics() {
        final Bundle params = new Bundle();
        params.putString("screenName", "editDarkModes");
        logAnalytics(params, "openScreen");
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindDarkModeSwitches () {
        boolean isDarkMode = AppCrueCryptedPrefs.getInstance().getAutoDarkMode();
        boolean isManualDarkMode = AppCrueCryptedPrefs.getInstance().getManualDarkMode();
        // The stored values are applied before the listeners are attached, so filling the switches
        // does not save anything or open the alert.
        binding.switchAutoDark.setChecked(isDarkMode);
        binding.switchManualDark.setChecked(isManualDarkMode);
        binding.switchAutoDark.setOnCheckedChangeListener(this::onAutoDarkCheckedChanged);
        binding.switchManualDark.setOnCheckedChangeListener(this::onManualDarkCheckedChanged);
    }

    private void onAutoDarkCheckedChanged (CompoundButton compoundButton, boolean isChecked) {
        if (!dialogShown) showLoader(true);
        applyAutoDarkMode(isChecked);
    }

    private void onManualDarkCheckedChanged (CompoundButton compoundButton, boolean isChecked) {
        if (!dialogShown) showLoader(true);
        applyManualDarkMode(isChecked);
    }

    private void applyAutoDarkMode (boolean isChecked) {
        AppCrueCryptedPrefs.getInstance().setAutoDarkMode(isChecked);
        // Auto and manual are exclusive. Enabling auto writes manual as false, but the manual
        // switch on screen is not redrawn. Turning auto off leaves manual as it was.
        if (isChecked) {
            AppCrueCryptedPrefs.getInstance().setManualDarkMode(false);
        }
        // Checked again after the preference write because the caller's check only decides the
        // loader. Here it limits the alert to one showing.
        if (!dialogShown) {
            showRestartAlert();
        }
    }

    private void applyManualDarkMode (boolean isChecked) {
        AppCrueCryptedPrefs.getInstance().setManualDarkMode(isChecked);
        if (isChecked) {
            AppCrueCryptedPrefs.getInstance().setAutoDarkMode(false);
        }
        if (!dialogShown) {
            showRestartAlert();
        }
    }

    /**
     * Shows the restart confirmation alert.
     */
    private void showRestartAlert () {
        // The loader stays visible while the alert is open. Only onCancel hides it; accepting
        // restarts the app instead.
        showLoader(true);
        dialogShown = true;
        AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.INFO, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept () {
                // The restart happens only if an application instance is available. Otherwise
                // accepting does nothing and the loader stays up.
                if (AppCrueApplication.getAppInstance() != null)
                    AppCrueApplication.getAppInstance().restartApp();
            }

            @Override
            public void onCancel () {
                showLoader(false);
            }

            @Override
            public void onCustomButtonClicked () {
                // NO_OP
            }
        }).setDescText(getString(R.string.SETTINGS_DARKMODE_ALERT)).create().build().showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

}
