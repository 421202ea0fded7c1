/*
 * Shows the app's configured locales in a vertical list and lets the user switch the app language.
 * onCreate inflates the data-bound layout, styles the toolbar, fills the RecyclerView with a
 * LanguagesAdapter that calls back into selectLang, and logs an openScreen analytics event.
 * Picking a language shows the loader and a LANGUAGES confirmation alert. Accepting saves the new
 * locale code through LocaleHelper and restarts the app half a second later; cancelling hides the
 * loader and rebuilds the list so the tapped row is no longer highlighted.
 */
package com.caltemex.features.settings.activities.languages;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityLanguagesBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.models.Locale;
import com.caltemex.utils.alerts.AlertManager;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;

public class LanguagesActivity extends BaseActivity implements ILangsClickListener {

    public static final String TAG = "LanguagesActivity";

    private ActivityLanguagesBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must be assigned before initActivity and setupLanguagesList, because both
        // read the toolbar and the RecyclerView from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_languages);

        initActivity();
        setupLanguagesList();
        setupAnalytics();
    }

    /**
     * Analytics
     */
    public void setupAnalytics() {
        Bundle params = new Bundle();
        params.putString("screenName", "editLanguages");

        logAnalytics(params, "openScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's up arrow arrives here as android.R.id.home and acts like the back
        // button; returning true marks the item as handled so the superclass does not process it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Inicialización de la Activity
     */
    private void initActivity() {
        setSupportActionBar(binding.tbToolbar);
        ActionBar mActionBar = getSupportActionBar();

        // When there is no support action bar, the up arrow, its tint and the title are skipped,
        // but the toolbar text color and navigation listener below are still set.
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBar.setTitle(getResources().getString(R.string.SETTINGS_EDIT_LANGUAGE_TITLE));

            // SRC_ATOP keeps the arrow's shape and paints its visible pixels in the primary color.
            Drawable backArrowIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert backArrowIcon != null;
            backArrowIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(backArrowIcon);
        }

        // The title is white in dark mode and black otherwise, to keep contrast with the toolbar
        // background.
        if (Global.isDarkModeEnabled(this)) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }

        // The toolbar's navigation icon also goes back, the same way as the home menu item.
        binding.tbToolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
    }

    /**
     * Navegación atrás
     *
     * @param view View
     */
    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Carga la lista de idiomas del AppInfoDataModel en el RecyclerView
     */
    private void setupLanguagesList() {
        // Each call creates a new adapter, which reads the persisted language again and starts
        // with no selected position; onCancel relies on this to reset the highlight. A null locale
        // list gives an empty list, because the adapter's getItemCount returns 0.
        LanguagesAdapter adapter = new LanguagesAdapter(this, this, AppInfoDataModel.getInstance().getAppConfig().getLocales());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        binding.rvLanguages.setAdapter(adapter);
        binding.rvLanguages.setLayoutManager(mLayoutManager);
        // Item changes do not resize the RecyclerView itself, so it can skip remeasuring.
        binding.rvLanguages.setHasFixedSize(true);
    }

    /**
     * Implements ILangsClickListener
     */
    @Override
    public void selectLang(Locale locale) {
        changeLanguage(locale);
    }

    /**
     * Generar Alerta para cambio de idioma y en caso de confirmación reiniciar la app
     *
     * @param locale Locale
     */
    private void changeLanguage(Locale locale) {
        // The loader stays on while the alert is open; only onCancel hides it, because accepting
        // leads to a restart.
        showLoader(true);
        AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.LANGUAGES, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                // The chosen code is saved before the restart so the restarted app starts in that
                // language.
                LocaleHelper.getInstance(getApplicationContext()).setLocale(locale.code);
                // The restart is posted 500 ms later rather than run inline, so onAccept returns
                // before the app restarts.
                new Handler().postDelayed(() -> restartApp(), 500);

            }

            private static void restartApp() {
                // No restart happens when there is no application instance.
                if (AppCrueApplication.getAppInstance() != null)
                    AppCrueApplication.getAppInstance().restartApp();
            }


            @Override
            public void onCustomButtonClicked() {
                // NADA
            }

            @Override
            public void onCancel() {
                // Rebuilding the adapter drops the tapped row's highlight and marks the persisted
                // language as selected again.
                showLoader(false);
                setupLanguagesList();
            }
        }).create().build().
                showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }
}
