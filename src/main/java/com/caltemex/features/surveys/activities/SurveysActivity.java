/*
 * Sends the user on to the surveys section of the Sigma module and then closes itself. onCreate
 * records the screen opening in analytics and calls showSurveys. That method either opens the
 * module straight away without a token, or subscribes to the user-data view model and opens the
 * module once a university token arrives. The activity finishes after the module opens or an error
 * is shown.
 */
package com.caltemex.features.surveys.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.login.activities.mvvm.viewmodel.UserDataViewModel;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import net.cyritro.libuniversiacore.BaseItem;

public class SurveysActivity extends BaseActivity {

    public static final String TAG = "SurveysActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    private UserDataViewModel userDataViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_surveys);

        // When the launching item is present, its name is added under nameKey so the analytics
        // event carries it.
        Bundle details = getIntent().getExtras();
        if (details != null && details.containsKey(BASE_INFO_ITEM)) {
            BaseItem item = details.getParcelable(BASE_INFO_ITEM);
            details.putString("nameKey", item.getName());
        }

        // An app-wide view model taken from the application's factory, not one scoped to this
        // activity.
        userDataViewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(UserDataViewModel.class);

        logAnalytics(details);

        showSurveys();

    }

    @Override
    public void logAnalytics(Bundle details, String... params) {
        // Extra params are ignored; every call logs the same event name with the details bundle.
        Analytics.getInstance(this).logEvent("openScreen", details, "Produccion");
    }

    /**
     * Method that starts the intent to the web page for the surveys section
     */
    public void showSurveys() {
        // With Sigma inactive, the method returns and the activity stays open on its own layout.
        if (!isSigmaActive()) {
            return;
        }

        if (hasSigmaUnivToken()) {
            initActivity();
        } else {
            NavigationManager.openSigmaModule(this, "ENCUESTAS");
            finish();
        }
    }

    private void initActivity() {
        // Observers are bound to this activity's lifecycle, so they stop receiving once finish
        // destroys it.
        userDataViewModel.getLoading().observe(this, this::showLoader);
        userDataViewModel.getUniversityToken().observe(this, this::onUniversityTokenReceived);

        userDataViewModel.getUniversityTokenError().observe(this, this::onUniversityTokenError);
    }

    private void onUniversityTokenReceived(String token) {
        NavigationManager.openSigmaModule(this, "ENCUESTAS", token);
        finish();
    }

    /**
     * The error code is not used; every failure shows the same long toast and closes the screen.
     */
    private void onUniversityTokenError(Integer errorCode) {
        NavigationManager.showCustomToast(this, "No se pudo acceder al m\u00f3dulo", Toast.LENGTH_LONG);
        AppLog.e(TAG, "onChanged: No se pudo acceder al m\u00f3dulo SURVEYS de SIGMA TOKEN UNIV->" + " ERROR");
        finish();
    }
}
