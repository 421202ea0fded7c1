package com.caltemex.features.marks.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.login.activities.mvvm.viewmodel.UserDataViewModel;
import com.caltemex.features.marks.fragments.mvvm.view.MarksFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import net.cyritro.libuniversiacore.BaseItem;

/**
 * Screen entry for marks: either shows the marks fragment directly or hands off to the SIGMA
 * module and closes itself.
 */
public class MarksActivity extends BaseActivity {

    public final static String BASE_INFO_ITEM = "mBaseInfoItem";
    public static final String TAG = "MarksActivity";
    private BaseItem baseItem;
    private UserDataViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks);
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            if (arguments.containsKey(BASE_INFO_ITEM)) {
                // The parcelable under BASE_INFO_ITEM supplies the name later passed to the
                // fragment; without it baseItem stays null.
                baseItem = arguments.getParcelable(BASE_INFO_ITEM);
                // The name is copied into the extras bundle so the analytics event logged just
                // below carries it under "nameKey".
                arguments.putString("nameKey", baseItem.getName());
            }
        }
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(UserDataViewModel.class);
        // Receives the possibly null extras bundle; the event is logged even when no item was
        // passed.
        logAnalytics(arguments);
        showMarks();
    }

    @Override
    public void logAnalytics(Bundle arguments, String... args) {
        Analytics.getInstance(this).logEvent("openScreen", arguments, "Produccion");
    }

    /**
     * Método que se encarga de mostrar el contenido del MARKS si no esta el enabled el SIGMA
     * o sino muestra o llama al SIGMA
     */
    public void showMarks() {
        // With SIGMA active this activity never shows its own content: it either waits for a token
        // or forwards straight away.
        if (isSigmaActive()) {
            if (hasSigmaUnivToken()) {
                initActivity();
            } else {
                // Without a stored token the module opens without one, and this activity is closed
                // so back navigation skips it.
                NavigationManager.openSigmaModule(this, "SAMOV");
                finish();
            }
        } else {
            if (getSupportFragmentManager().findFragmentByTag("MarksFragment") == null) {
                showMarksFragment();
            }
        }
    }

    /**
     * Método para iniciar los listener correspondiente para comunicar con el viewModel
     *
     */

    private void initActivity() {
        // The observers are bound to this activity's lifecycle, so callbacks stop once finish()
        // destroys it.
        viewModel.getLoading().observe(this, this::showLoader);
        viewModel.getUniversityToken().observe(this, token -> openSigmaWithToken(token));
        viewModel.getUniversityTokenError().observe(this, errorCode -> showTokenError(errorCode));
    }

    /**
     * Método para abrir el modulo de SIGMA con el token de univ
     *
     * @param token
     */
    private void openSigmaWithToken(String token) {
        NavigationManager.openSigmaModule(this, "SAMOV", token);
        finish();
    }

    /**
     * Método usado en caso de no poder abrir el modulo SIGMa a causa del token de UNIV
     *
     * @param errorCode
     */
    private void showTokenError(Integer errorCode) {
        NavigationManager.showCustomToast(this, "No se pudo acceder al m\u00f3dulo", Toast.LENGTH_LONG);
        AppLog.e(TAG, "onChanged: No se pudo acceder al módulo MARKS de SIGMA TOKEN UNIV-> ERROR");
        finish();
    }

    /**
     * Método encargado de crear el fragment especifico para el MARKS en la activity
     */
    public void showMarksFragment() {
        // Without the BASE_INFO_ITEM extra the fragment uses its default title.
        getSupportFragmentManager().beginTransaction().add(R.id.marksContainer, MarksFragment.newInstance(baseItem != null ? baseItem.getName() : null), "MarksFragment").commit();
    }

}
