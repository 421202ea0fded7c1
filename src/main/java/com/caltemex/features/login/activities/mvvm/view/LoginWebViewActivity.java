/*
 * Hosts a web login page served from the app's base URL and hands the result back to
 * LoginActivity. onCreate binds the layout, configures the web view and its client, then loads the
 * login page. A loader image is shown while loading and hidden when a page finishes or an error
 * arrives. When a finished page on the base URL's scheme and host contains "token=", the web view
 * is hidden and LoginActivity is started with that URL. Load, HTTP and SSL errors are logged
 * locally and to Crashlytics; an SSL error also cancels the load, shows a toast and backs out.
 */
package com.caltemex.features.login.activities.mvvm.view;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityLoginWebviewBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.URL;

import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;

public class LoginWebViewActivity extends BaseActivity {
    // TAGS
    public static final String TAG = "LoginWebViewActivity";
    private ActivityLoginWebviewBinding binding;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initActivity and loadLoginPage, which both reach the views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_webview);

        initActivity();

        loadLoginPage();
    }

    /**
     * Configures the web view settings, its client and back-key handling.
     */
    private void initActivity() {
        // Third-party cookies are accepted for this web view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.loginWebView, true);
        // Remote inspection of web contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings mSettings = binding.loginWebView.getSettings();

        if (mSettings != null) {
            mSettings.setJavaScriptEnabled(true);
            mSettings.setUseWideViewPort(true);
            mSettings.setLoadWithOverviewMode(true);
            mSettings.setBuiltInZoomControls(true);
            mSettings.setDisplayZoomControls(false);
            mSettings.setAppCacheEnabled(false);
            // With caching off here and the cache cleared below, each page is fetched from the
            // network.
            mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mSettings.setDatabaseEnabled(true);
            mSettings.setDomStorageEnabled(true);
            mSettings.setGeolocationEnabled(true);

            applyForceDarkStrategy(mSettings);
        }

        setupWebViewClient();

        binding.loginWebView.clearCache(true);
        // The listener is on the web view, so only back presses while it has focus go through the
        // page history.
        binding.loginWebView.setOnKeyListener(this::handleBackKey);
    }

    /**
     * Acts only on the back key's ACTION_UP and only when there is history; returning false
     * otherwise lets the activity handle back and close.
     */
    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            if (binding.loginWebView.canGoBack()) {
                binding.loginWebView.goBack();
                return true;
            }
        }
        return false;
    }

    private void loadLoginPage() {
        binding.imgLoaderWebView.setVisibility(View.VISIBLE);
        try {
            URL url = new URL(String.format("%s%s%s", AppCrueApplication.getAppInstance().getBaseUrl(), "/api/v7/init_login?appIdentifier=", "upsa"));
            AppLog.i(TAG, "*************************************************************************************************************************");
            AppLog.i(TAG, "*** loadWebview: -> URL loading ... " + url.toString());
            AppLog.i(TAG, "*** loadWebview: -> Method ... GET");
            AppLog.i(TAG, "*************************************************************************************************************************");
            binding.loginWebView.loadUrl(url.toString());
        } catch (Exception e) {
            AppLog.e(TAG, "loadWebview:" + e.getMessage());

            // A failed page load also discards the saved token.
            AppCrueCryptedPrefs.getInstance().clearSavedToken();
        }
    }

    private void applyForceDarkStrategy(WebSettings mSettings) {
        // Force-dark is applied only where the installed WebView supports it, and then only
        // through the page's own dark theme.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(mSettings,
                    WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
        }
    }

    private boolean isBaseUrlOrigin(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(AppCrueApplication.getAppInstance().getBaseUrl());
        return target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme());
    }

    /**
     * Installs the WebViewClient that handles page loads and load errors.
     */
    private void setupWebViewClient() {
        binding.loginWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Writes the session cookies to storage before any login result is passed on.
                CookieManager.getInstance().flush();
                AppLog.i(TAG, "onPageFinished: Url -> " + url);
                binding.imgLoaderWebView.setVisibility(View.GONE);
                // A finished URL containing "token=" on the app base URL's scheme and host counts
                // as a login result. The full URL is passed on under the extra key "token=".
                if (url.contains("token=") && isBaseUrlOrigin(url)) {
                    // This activity is not finished here, so it stays on the back stack under
                    // LoginActivity.
                    binding.loginWebView.setVisibility(View.GONE);
                    Intent i = new Intent(LoginWebViewActivity.this, LoginActivity.class);
                    i.putExtra("token=", url);
                    startActivity(i);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Error code -2 with description "X" becomes "-2: X".
                String responseJoin = error.getErrorCode() + ": " + error.getDescription();
                AppLog.e(TAG, "onReceivedError: " + responseJoin);

                logCrashlyticsError("onReceivedError", responseJoin);
                binding.imgLoaderWebView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Fires for any failing resource, not only the main page, and each one hides the
                // loader.
                logHttpError(errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppLog.e(TAG, "onReceivedSslError: " + error.toString());

                view.setVisibility(View.VISIBLE);
                // Cancelling refuses the certificate, so the page is not loaded.
                handler.cancel();
                binding.imgLoaderWebView.setVisibility(View.GONE);
                NavigationManager.showCustomToast(LoginWebViewActivity.this,
                        getResources().getString(R.string.WEB_VIEW_ERROR_MESSAGE),
                        Toast.LENGTH_LONG);

                logCrashlyticsError("onReceivedSslError", error.toString());
                // Delegates to the activity's default back handling, closing this screen after the
                // toast.
                onBackPressed();
            }
        });

    }

    private void logHttpError(WebResourceResponse errorResponse) {
        binding.imgLoaderWebView.setVisibility(View.GONE);

        // The message carries the status code, reason phrase and the current app config as text.
        String msgBuilder = "\n *** onReceivedHttpError: " + errorResponse.getStatusCode() +
                " - " + errorResponse.getReasonPhrase() +
                "\n -> On httpError -> AppInfo: " + AppInfoDataModel.getInstance().getAppConfig();
        AppLog.e(TAG, msgBuilder);

        logCrashlyticsError("onReceivedHttpError", msgBuilder);
    }

    /**
     * Records the message under the custom key "Message", then logs an exception tagged with this
     * class's simple name and the given key, such as "onReceivedSslError".
     */
    private void logCrashlyticsError(String key, String error) {
        AppCrueFirebaseCrashlyticsLogger.getInstance()
                .addCustomKey("Message", error)
                .logException(getClass().getSimpleName(), key);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
