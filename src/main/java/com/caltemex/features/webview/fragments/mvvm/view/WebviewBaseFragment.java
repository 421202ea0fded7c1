/*
 * Shows one web page inside the app, using the base item held by the WebViewActivity host: URL,
 * title, parameters, HTTP method, key name and cookie. onCreate reads that item, and onViewCreated
 * sets up the toolbar, the WebView and its clients. The page then loads either at once, when the
 * user has no token expiration time, or from onResume once SessionChecker finds the session token
 * valid or renewed. The loadingUrl and resetDataPending flags keep these two paths from loading
 * twice. Page, SSL and HTTP errors are reported to Crashlytics, and 401, 407 and 498 responses
 * lead to a token refresh, a reset_data bus event or a logout. Downloads and geolocation request
 * runtime permissions under codes 130 and 90, and file uploads use a chooser answered through
 * activity result code 0.
 */
package com.caltemex.features.webview.fragments.mvvm.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentBaseWebviewBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.features.webview.fragments.interfaces.OnRenewTokenListener;
import com.caltemex.features.webview.fragments.mvvm.viewmodel.WebviewBaseFragmentViewModel;
import com.caltemex.features.webview.util.WebviewConfig;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.RefreshUserTokenResponse;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;

import java.io.File;
import java.net.HttpCookie;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusDataEvent;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.Param;
import net.cyritro.libuniversiacore.PermissionUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class WebviewBaseFragment extends BaseFragment implements OnRenewTokenListener {

    public static final String TAG = "WebviewBaseFragment";
    /**
     * Request code for the location permission, matched again in onRequestPermissionsResult; code
     * 130 plays the same role for storage and 0 for the file chooser.
     */
    public static final int GEOLOCATION_REQ_CODE = 90;
    private WebviewBaseFragmentViewModel viewModel;

    private FragmentBaseWebviewBinding binding;

    private String title;
    private String url;
    private List<Param> params;
    private String httpMethod;
    private String keyName;
    /**
     * URL and file name of the download waiting for the storage permission;
     * onRequestPermissionsResult starts it with these values when code 130 is granted.
     */
    private String pendingDownloadUrl;
    private String downloadFileName = "";
    private BaseItem baseItem;

    /**
     * Built only for blackboard key names that have parameters; it stays null otherwise, and then
     * postBlackboardUrl posts nothing.
     */
    private WebviewConfig.BlackboardParams blackboardParams;

    private final WebviewDownloadListener downloadListener = new WebviewDownloadListener();
    /**
     * Set after SessionChecker refreshes the user info. The next onTokenIsValid then posts
     * reset_data instead of loading the URL, and clears the flag.
     */
    private Boolean resetDataPending = false;
    /**
     * Pending answer for the page's file chooser; it is non-null only between onShowFileChooser
     * and the matching onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Geolocation callback and origin kept from the WebView prompt until the permission result
     * arrives.
     */
    private GeolocationPermissions.Callback geolocationCallback;
    private String geolocationOrigin;

    /**
     * True when the loaded URL contains token=. A 401 without a refreshable stored token then
     * posts reset_data instead of only logging.
     */
    private boolean hasAppToken = false;
    /**
     * Set when a load starts, so onResume does not run the session check again; cleared in
     * onDestroy.
     */
    private boolean loadingUrl = false;

    private SessionChecker sessionChecker;

    /**
     * Reads the base item before any view exists, so the title and URL are ready for setupToolbar
     * and loadUrl later in the lifecycle.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadBaseItem();

        viewModel = new WebviewBaseFragmentViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingUrl = false;
    }

    /**
     * Copies the host activity's base item into fields; when the item is null every field stays
     * null. The cast in getWebViewActivity requires the host to be a WebViewActivity.
     */
    private void loadBaseItem() {
        baseItem = getWebViewActivity().getBaseItem();
        if (baseItem != null) {
            url = baseItem.getUrl();
            title = baseItem.getName();
            params = baseItem.getParams();
            httpMethod = baseItem.getMethod();
            keyName = baseItem.getKeyName();
            parseBlackboardParams();
        }
    }

    /**
     * Fills blackboardParams from parameters named auth, userId and timestamp, compared without
     * regard to case; other names are ignored, and a repeated name overwrites the earlier value.
     * The key name test is also case-insensitive, so "MyBlackboard" qualifies. postBlackboardUrl
     * replaces timestamp and auth again, so only userId is used as parsed here.
     */
    private void parseBlackboardParams() {

        if(keyName != null && keyName.toLowerCase().contains("blackboard")
                && params != null && params.size() > 0) {
            blackboardParams = new WebviewConfig.BlackboardParams();
            for (Param param : params) {
                if (param.name.equalsIgnoreCase("auth"))
                    blackboardParams.setAuth(param.value);
                else if(param.name.equalsIgnoreCase("userId"))
                    blackboardParams.setUserId(param.value);
                else if(param.name.equalsIgnoreCase("timestamp"))
                    blackboardParams.setTimeStamp(param.value);
            }
        }
    }

    @Override
    public  View onCreateView(@NonNull LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_webview, container, false);
        //if there is a logo_dark version
        int menuLogoDarkId = getResources().getIdentifier("menu_logo_dark", "drawable",
                getWebViewActivity().getPackageName());
        // getIdentifier returns 0 when no menu_logo_dark drawable exists, and then the layout's
        // logo is left as inflated. When the dark variant exists, dark mode shows it and light
        // mode sets menu_logo explicitly.
        if (menuLogoDarkId != 0) {
            if (Global.isDarkModeEnabled(getWebViewActivity())) {
                binding.lyRefreshTokenPannel.ivLogoUniversity.setImageDrawable(ResourcesCompat
                        .getDrawable(getResources(), menuLogoDarkId, getWebViewActivity().getTheme()));
            } else { //set normal logo
                binding.lyRefreshTokenPannel.ivLogoUniversity.setImageDrawable(ResourcesCompat
                        .getDrawable(getResources(), R.drawable.menu_logo, getWebViewActivity().getTheme()));
            }
        }

        return binding.getRoot();
    }

    /**
     * Saves the WebView history and state so onViewCreated can restore it after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            binding.webView.saveState(outState);
        }
    }

    /**
     * The toolbar and the WebView clients are set before any load. The direct load runs only for
     * users without a token expiration time; all others are loaded from onResume through the
     * session check. Setting loadingUrl first keeps the following onResume from checking the
     * session again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null && binding != null) {
            binding.webView.restoreState(savedInstanceState);
        }

        setupToolbar();

        setupWebView();

        //Without a token expiration time, load directly without checking the session
        if(!UserInfoDataModel.getInstance().hasExpirationTime()) {
            loadingUrl = true;
            loadUrl();
        }
    }

    /**
     * Runs the session check on every resume until a load has started; once loadingUrl is set the
     * check is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!loadingUrl) {
            checkSession();
        }
    }

    /**
     * Creates the SessionChecker once per fragment and reuses it, so its observer instances stay
     * the same across checks.
     */
    private void checkSession() {
        AppLog.d(TAG, "**********>>>>>>>> checkSession");
        if(sessionChecker == null) {
            sessionChecker = new SessionChecker(this);
        }
        sessionChecker.checkSessionToken();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private WebViewActivity getWebViewActivity(){
        return ((WebViewActivity)getCompatActivity());
    }

    /**
     * Shows the error panel, clears the user info, then logs out after 1500 ms so the panel's
     * slide-up can be seen first.
     */
    private void resetSession() {
        animateReloadPanel(true);
        UserInfoDataModel.getInstance().resetUserInfo();

        new Handler().postDelayed(this::doLogout, 1500);
    }

    private void doLogout() {
        AppInfoDataModel.getInstance().doLogout(getActivity());
    }

    /**
     * Hides the loader icon and slides the session panel up. The flag picks the child to show, the
     * error view for true and the reloading view for false, and the swap happens when the
     * animation starts so the chosen child is visible during the slide.
     */
    private void animateReloadPanel(boolean showErrorReloading) {
        //Hide main icon
        binding.imgLoaderWebView.setVisibility(View.INVISIBLE);

        //Animate reload error panel
        Animation slideUp = AnimationUtils.loadAnimation(getWebViewActivity(), R.anim.slide_up);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if(showErrorReloading) {
                    binding.lyRefreshTokenPannel.rlErrorReloading.setVisibility(View.VISIBLE);
                    binding.lyRefreshTokenPannel.rlReloadingPannel.setVisibility(View.GONE);
                } else { //show reloading animation
                    binding.lyRefreshTokenPannel.rlReloadingPannel.setVisibility(View.VISIBLE);
                    binding.lyRefreshTokenPannel.rlErrorReloading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        binding.lyRefreshTokenPannel.rlSessionPannel.startAnimation(slideUp);
    }


    /**
     * Takes no arguments; all page data comes from the host activity's base item in onCreate.
     */
    public static WebviewBaseFragment newInstance() {
        return new WebviewBaseFragment();

    }

    // Upload files from webview...
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        // Request code 0 belongs only to the file chooser started in onShowFileChooser. Other
        // codes, or a result with no pending callback, go to the superclass.
        if (requestCode != 0 || filePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Only a successful pick with a data URI yields a one-element array. A cancel or an empty
        // result leaves results null, and the page still receives that null so its chooser request
        // is closed.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (filePathCallback == null) {
                return;
            }
            if (data != null && data.getData() != null) {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        filePathCallback.onReceiveValue(results);
        // Cleared so that neither this method nor onShowFileChooser answers the same callback a
        // second time.
        filePathCallback = null;
    }

    /**
     * Installs the binding's toolbar as the action bar with the base item's title. The back arrow
     * is tinted with the primary colour using SRC_ATOP, and the title text is white in dark mode
     * and black otherwise. Navigation clicks go to the activity's back handling.
     */
    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar supportActionBar = getCompatActivity().getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(title);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.abc_ic_ab_back_material, getWebViewActivity().getTheme());
            assert drawable != null;
            drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getWebViewActivity().getColor(R.color.appCrueColorPrimary),
                    BlendModeCompat.SRC_ATOP));
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(drawable);

            // Check Dark Mode
            if (Global.isDarkModeEnabled(getWebViewActivity())) {
                binding.tbToolbar.setTitleTextColor(Color.WHITE);
            } else { // Default
                binding.tbToolbar.setTitleTextColor(Color.BLACK);
            }

            binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClicked);
        }
    }


    // Boton de atras en ActionBar
    private void onNavigationClicked(View v) {
       getWebViewActivity().onBackPressed();
    }

    /**
     * Asks for fine location only when it is not yet granted, and the answer then arrives in
     * onRequestPermissionsResult with GEOLOCATION_REQ_CODE. When it is already granted, the stored
     * origin is allowed at once, with retain false so the WebView does not remember the grant.
     */
    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getWebViewActivity().getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, GEOLOCATION_REQ_CODE);
        } else {
            geolocationCallback.invoke(geolocationOrigin, true, false);
        }
    }

    private void setupWebChromeClient() {
        // Set the custom chrome webView client to be able to upload files on the webview
        binding.webView.setWebChromeClient(new WebChromeClient() {

            // Keeps the callback and origin in fields because the permission answer may arrive
            // later in onRequestPermissionsResult.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback cbo) {
                geolocationCallback = cbo;
                geolocationOrigin = origin;
                checkLocationPermission();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // A chooser that is still waiting is answered with null first, so only one
                // callback is pending at a time. The new chooser accepts any type through
                // ACTION_GET_CONTENT and returns to onActivityResult with request code 0;
                // returning true tells the WebView that the app handles the request.
                if (WebviewBaseFragment.this.filePathCallback != null) {
                    WebviewBaseFragment.this.filePathCallback.onReceiveValue(null);
                }
                WebviewBaseFragment.this.filePathCallback = filePathCallback;

                Intent intentCompat = new Intent(Intent.ACTION_GET_CONTENT);
                intentCompat.setType("*/*");
                Intent chooserIntent = Intent.createChooser(intentCompat, "Select File");
                startActivityForResult(chooserIntent, 0);
                return true;
            }
        });
    }


    /**
     * Applies settings, clients and listeners before any load. Remote debugging follows the app's
     * debuggable flag. Caching is off and the cache is cleared, so each load goes to the network.
     * Third-party cookies are accepted for this WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

        WebView.setWebContentsDebuggingEnabled(
                (getWebViewActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings webSettings = binding.webView.getSettings();

        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAppCacheEnabled(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            configureForceDark(webSettings);
            appendUserAgent(webSettings);
        }
        setupWebViewClient();

        setupWebChromeClient();

        //Intercepta el evento de descargar archivo en el webView
        binding.webView.setDownloadListener(downloadListener);

        binding.webView.clearCache(true);

        // The back key is consumed only on release and only when the WebView has history to go
        // back to; in every other case false passes the key on to the activity.
        binding.webView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && binding.webView.canGoBack()) {
                binding.webView.goBack();
                return true;
            }
            // A false return value indicates that we have not consumed the event and, therefore, it should be processed normally.
            return false;
        });
    }

    /**
     * Where the WebView supports the force-dark strategy feature, only the page's own dark theme
     * is used and no automatic darkening is applied; elsewhere the default strategy stays.
     */
    private void configureForceDark(WebSettings webSettings) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(webSettings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
        }
    }

    /**
     * Appends the configured user agent after a space, so a default "X" with a configured "Y"
     * becomes "X Y". Nothing changes when the configured value is empty or null.
     */
    private void appendUserAgent(WebSettings webSettings){
        if (!StringUtils.isEmptyOrNull(AppInfoDataModel.getInstance().getAppConfig().getUserAgent())) {
            String userAgent = webSettings.getUserAgentString();
            AppLog.i(TAG, "configWebview: userAgent before add custom user agent-> " + userAgent);
            webSettings.setUserAgentString(userAgent.concat(" " + AppInfoDataModel.getInstance().getAppConfig().getUserAgent()));
        }
    }

    /**
     * Cookies are synced before the request so the first load sends them. The loader stays visible
     * until onPageFinished, an error callback or showLoadErrorMessage hides it.
     */
    private void loadUrl() {

        syncCookies();

        binding.imgLoaderWebView.setVisibility(View.VISIBLE);
        try {
            AppLog.i(TAG, "*************************************************************************************************************************");
            AppLog.i(TAG, "*** loadWebview: -> URL loading ... " + url);
            AppLog.i(TAG, "*** loadWebview: -> Method ... " + httpMethod);
            AppLog.i(TAG, "*** loadWebview: -> Params ... " + params);
            AppLog.i(TAG, "*************************************************************************************************************************");

            if (url == null) {
                showLoadErrorMessage(url);
            } else {
                // The test runs on the whole URL text, so any token= substring, in the query or
                // elsewhere, sets the flag.
                hasAppToken = url.contains("token=");

                loadByHttpMethod();
            }

        }catch (Exception e){
            AppLog.e(TAG, "loadWebview:" + e.getMessage());
            // if any error happens in this code, erase the saved token
            AppCrueCryptedPrefs.getInstance().clearSavedToken();
        }
    }

    /**
     * Chooses the request by httpMethod, matched case-sensitively. BEARER sends a GET with an
     * Authorization header, POST posts the joined parameters or the blackboard form for blackboard
     * key names, and any other value is a plain GET. With no method, non-empty parameters are
     * posted and an empty or null list gives a plain GET.
     */
    private void loadByHttpMethod() {
        if(httpMethod != null) {
            switch (httpMethod) {
                case "BEARER":
                    Map<String, String> extraHeaders = new HashMap<>();
                    // The joined parameter string with every token= removed becomes the bearer
                    // value, so a joined string token=abc gives the header "Bearer abc".
                    extraHeaders.put("Authorization", "Bearer " + baseItem.getStringParameters(params).replace("token=", ""));
                    binding.webView.loadUrl(url,extraHeaders);
                    break;
                case "POST":
                    // A POST without parameters is treated as a load error, like a null URL in
                    // loadUrl.
                    if (params == null || params.isEmpty()) {
                        showLoadErrorMessage(url);
                    } else if(keyName != null && keyName.toLowerCase().contains("blackboard")) {
                        postBlackboardUrl();
                    } else {
                        binding.webView.postUrl(url, baseItem.getStringParameters(params).getBytes());
                    }
                    break;
                default:
                    binding.webView.loadUrl(url);
                    break;
            }
        } else {
            if(params != null && !params.isEmpty())
                binding.webView.postUrl(url, baseItem.getStringParameters(params).getBytes());
            else
                binding.webView.loadUrl(url);
        }
    }

    /**
     * Sets the timestamp to the current time in milliseconds, then signs the timestamp followed by
     * userId with WebviewConfig.Hmac.sha1 and the configured blackboard key; for timestamp 1234
     * and userId u1 the signed text is "1234u1". The parameter list built from blackboardParams is
     * posted as the body.
     */
    private void postBlackboardUrl() {
        if (blackboardParams != null) {
            blackboardParams.setTimeStamp(String.format(Locale.getDefault(), "%d", System.currentTimeMillis()));
            blackboardParams.setAuth(WebviewConfig.Hmac.sha1(AppInfoDataModel.getInstance().getAppConfig().getBlackboardSecretKey(),
                    blackboardParams.getTimeStamp() + blackboardParams.getUserId()));
            binding.webView.postUrl(url, baseItem.getStringParameters(blackboardParams.getParamList()).getBytes());
        }
    }

    // Sincronizar cookies para navegacion
    private void syncCookies() {
        // Runs only when the base item has a cookie string. Every existing WebView cookie is
        // removed before the parsed ones are set, so only this item's cookies remain. Each cookie
        // is stored under its own domain; for example, a cookie sid=1 with domain d is set for d
        // as "sid=1; Domain=d".
        if (baseItem.getCookie() != null) {
            CookieSyncManager.createInstance(getContext());
            CookieSyncManager.getInstance().startSync();
            List<HttpCookie> cookies = HttpCookie.parse(baseItem.getCookie());
            if (cookies != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(null);
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(binding.webView,true);
                for (HttpCookie cookie : cookies) {
                    String str = cookie.getName() + "=" + cookie.getValue() + "; Domain=" + cookie.getDomain();
                    cookieManager.setCookie(cookie.getDomain(), str);
                    AppLog.d("CookieUrl", str + " ");
                }
            }
        }
    }

    /**
     * Hides the loader, shows the generic load error toast and records the failing URL through
     * reportError.
     */
    private void showLoadErrorMessage(String url) {
        binding.imgLoaderWebView.setVisibility(View.GONE);
        NavigationManager.showCustomToast(getActivity(), getString(R.string.WEB_VIEW_ERROR_MESSAGE),Toast.LENGTH_LONG);
        //log firebase message error
        reportError("showErrorLoadingWeb()", getString(R.string.WEB_VIEW_ERROR_MESSAGE), url);
    }

    private void setupWebViewClient() {

        binding.webView.setWebViewClient(new WebViewClient() {

            // Flushing writes the cookies received so far to storage; the loader is hidden for
            // every finished page.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                CookieManager.getInstance().flush();

                AppLog.i(TAG, "onPageFinished: Url -> " + url);
                binding.imgLoaderWebView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Network-level failures only log, report and hide the loader. The URL sent to the
            // report is the WebView's current page, not the request that failed.
            @Override
            public void onReceivedError (WebView view,
                                         WebResourceRequest request,
                                         WebResourceError error) {
                super.onReceivedError(view, request, error);
                String errorText = error.getErrorCode() + ": " + error.getDescription();

                AppLog.e(TAG, "onReceivedError: " + errorText);
                reportError("onReceivedError", errorText, view.getUrl());
                binding.imgLoaderWebView.setVisibility(View.GONE);
            }

            // The WebView calls this for HTTP statuses of 400 and above, for the page and for its
            // subresources; handleHttpError decides between refresh, reset and logout.
            @Override
            public void onReceivedHttpError (WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                handleHttpError(view, errorResponse);
            }

            // The load is cancelled, not continued. While a host activity is attached, the user
            // sees the error toast, the error is reported and the activity is left through its
            // back handling.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppLog.e(TAG, "onReceivedSslError: " + error.toString());
                view.setVisibility(View.VISIBLE);
                handler.cancel();

                if(getWebViewActivity() != null) {
                    binding.imgLoaderWebView.setVisibility(View.GONE);
                    NavigationManager.showCustomToast(getActivity(), getResources().
                            getString(R.string.WEB_VIEW_ERROR_MESSAGE), Toast.LENGTH_LONG);
                    //log firebase message error
                    reportError("onReceivedSslError", error.toString(), view.getUrl());
                    getWebViewActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * A null URL is recorded as the text "null"; the exception is logged under this class's simple
     * name and the given method label.
     */
    private void reportError(final String method, final String msg, final String urlError) {
        AppCrueFirebaseCrashlyticsLogger.getInstance().addCustomKey("Message", msg)
                .addCustomKey("Url", (urlError == null ? "null" : urlError))
                .logException(this.getClass().getSimpleName(), method);
    }

    /**
     * Every HTTP error first hides the loader and is reported with its status, reason, user info
     * and app config. Statuses other than 401, 407 and 498 stop after that report.
     */
    private void handleHttpError(WebView view, WebResourceResponse errorResponse) {

        binding.imgLoaderWebView.setVisibility(View.GONE);

        //report http error to firebase
        UserInfoResponse userInfoResponse = null;
        if(UserInfoDataModel.getInstance() != null) {
            userInfoResponse = UserInfoDataModel.getInstance().getUserInfo();
        }
        String message = "\n *** onReceivedHttpError: " + errorResponse.getStatusCode() + " - " + errorResponse.getReasonPhrase();
        message += "\n -> On httpError -> UserInfoResponse: " + userInfoResponse;
        message += "\n -> On httpError -> AppInfo: " + AppInfoDataModel.getInstance().getAppConfig();
        message += "\n -> On httpError -> Activity IS NULL??: " + (getWebViewActivity() == null);

        AppLog.e(TAG, message);

        reportError("onReceivedHttpError", message, view.getUrl());

        // Both 498 and 407 end the session through the activity's logout event with flag true.
        if (errorResponse.getStatusCode() == 498) {
            getWebViewActivity().launchLogoutEvent(true);
        } else if(errorResponse.getStatusCode() == 407){
            getWebViewActivity().launchLogoutEvent(true);
        }else if (errorResponse.getStatusCode() == 401) {

            // A 401 is refreshed in place only when a stored token exists and the user has an
            // expiration time. The WebView is hidden while the refresh response is awaited.
            final boolean isLastTokenEmpty = StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken());
            AppLog.i(TAG, "***** Token exists? " + !isLastTokenEmpty);

            //check code enum (401-TOKEN SESSION ERROR)
            if (!isLastTokenEmpty && UserInfoDataModel.getInstance().hasExpirationTime()) {

                AppLog.i(TAG, "***** UserInfo exists!!!! ");
                AppLog.i(TAG, "***** Expiration token time exists? " + UserInfoDataModel.getInstance().getUserInfo().expirationTokenTime);

                AppLog.d(TAG, "*** Managing error REFRESHING TOKEN... ***");
                view.setVisibility(View.INVISIBLE);

                // Each refresh response shows a toast and posts reset_data after 1000 ms. The
                // observer is tied to this fragment's lifecycle.
                viewModel.getRefreshTokenResponse().observe(WebviewBaseFragment.this, response ->{
                    AppLog.d(TAG,"RefreshUserTokenResponse: with token time " + response.getExpirationTokenTime());
                    NavigationManager.showCustomToast(getActivity(), getString(R.string.TOKEN_SESSION_REFRESH), Toast.LENGTH_SHORT);
                    new Handler().postDelayed(this::postResetDataEvent,1000);
                });
            } else {
                // Without a refreshable token, only a URL that contained token= leads to
                // reset_data, which is posted at once.
                if(hasAppToken) {
                    AppLog.e(TAG, "onReceivedHttpError: with app token");
                    NavigationManager.showCustomToast(getActivity(), getString(R.string.TOKEN_SESSION_REFRESH), Toast.LENGTH_SHORT);
                    AppCrueBus.postEvent(new AppCrueBusDataEvent("reset_data"), getWebViewActivity());
                }else
                    AppLog.e(TAG, "onReceivedHttpError: without app token");
            }
        }
    }

    /**
     * Posts the same reset_data event as the other paths; used as the delayed step after a refresh
     * response, so the toast is shown first.
     */
    private void postResetDataEvent() {
        AppCrueBus.postEvent(new AppCrueBusDataEvent("reset_data"), getWebViewActivity());
    }

    /**
     * SessionChecker calls this when the token is still valid or after a successful refresh. A
     * pending reset posts reset_data and clears the flag instead of loading; otherwise the URL
     * loads and loadingUrl stops further checks from onResume.
     */
    @Override
    public void onTokenIsValid() {
        AppLog.d(TAG, "onTokenIsValid");
        hideSessionPanel();

        if(Boolean.TRUE.equals(resetDataPending)) {
            AppCrueBus.postEvent(new AppCrueBusDataEvent("reset_data"), getWebViewActivity());
            resetDataPending = false;
        } else {
            loadingUrl = true;
            loadUrl();
        }
    }

    /**
     * Any check or renewal failure ends the session: the error panel shows, the user info is reset
     * and the logout follows after 1500 ms.
     */
    @Override
    public void onTokenError(String exception) {
        AppLog.e(TAG, "onTokenError: " + exception);
        resetSession();
    }

    /**
     * Shows the reloading view; SessionChecker calls this while an expired token is being renewed.
     */
    @Override
    public void showReloadingPannel() {
        animateReloadPanel(false);
    }

    @Override
    public void hideReloadingPannel() {
        hideSessionPanel();
    }

    /**
     * Slides the session panel down and sets it GONE only when the animation ends. The slide stays
     * visible, and the panel does not return once the animation finishes.
     */
    private void hideSessionPanel() {
        Animation slideDown = AnimationUtils.loadAnimation(getWebViewActivity(), R.anim.slide_down);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.lyRefreshTokenPannel.rlSessionPannel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        binding.lyRefreshTokenPannel.rlSessionPannel.startAnimation(slideDown);
    }

    /**
     * The loader is hidden for every permission result. Code 130 resumes the stored download when
     * granted and otherwise shows a snackbar leading to settings. GEOLOCATION_REQ_CODE allows the
     * stored origin without retaining the grant, or shows a location snackbar. Other codes do
     * nothing more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        binding.imgLoaderWebView.setVisibility(View.GONE);
        if (requestCode == 130) {
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                downloadFile(pendingDownloadUrl, downloadFileName);
            } else {
                if(getActivity() != null) {
                    NavigationManager.showSettingsSnackBar(getWebViewActivity().getWindow().getDecorView().
                                    findViewById(android.R.id.content),getWebViewActivity(),
                            getResources().getString(R.string.SNACKBAR_READ_PERMISSION),
                            getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
                }
            }
        } else if (requestCode == GEOLOCATION_REQ_CODE){
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                geolocationCallback.invoke(geolocationOrigin, true, false);
            } else {
                NavigationManager.showSettingsSnackBar(getWebViewActivity().getWindow().getDecorView().
                                findViewById(android.R.id.content),getWebViewActivity(),
                        getResources().getString(R.string.SNACKBAR_LOCATION_PERMISSION));
            }
        }
    }


    /**
     * Receives download requests from the WebView. The file name is guessed from the URL,
     * Content-Disposition and MIME type, and the URL is kept for the permission result. Without
     * the write storage permission, the first request shows an explaining alert and later ones ask
     * the system directly; with the permission, the download starts at once.
     */
    public class WebviewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            downloadFileName = URLUtil.guessFileName(url,contentDisposition,mimetype);
            pendingDownloadUrl = url;
            if (getWebViewActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if(!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.WRITE_EXTERNAL_STORAGE_KEY))
                    requestStoragePermission();
                else
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 130);
            } else {
                downloadFile(url, downloadFileName);
            }
        }

        /**
         * Shows the app's permission alert, and only accepting it requests the permission with
         * code 130; cancel and the custom button do nothing more. The dialog is marked as shown
         * right away, so the next download skips it even when it was dismissed.
         * showAllowingStateLoss lets the alert appear even after the state has been saved.
         */
        private void requestStoragePermission() {
            AppCrueAlert pushAlert;
            AlertManager alertManager = AlertManager.getInstance(getActivity());
            AlertManager.AlertProperties alertBuilder = alertManager.getCustomAlert(AlertManager.AlertType.PERMISSION, new AppCrueAlert.AppCrueAlertListener() {

                @Override
                public void onCustomButtonClicked() {
                    //Nothing
                }

                @Override
                public void onAccept() {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            130);
                }

                @Override
                public void onCancel() {
                    //Nothing
                }
            });

            alertBuilder.setDescText(getString(R.string.LABEL_REQUEST_WRITE_STORAGE));
            pushAlert = alertBuilder.create().build();

            pushAlert.showAllowingStateLoss(getWebViewActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);

            AppCrueCryptedPrefs.getInstance().savePermissionDialogShown(Permissions.WRITE_EXTERNAL_STORAGE_KEY);
        }
    }

    /**
     * Queues the file with DownloadManager into the public Downloads folder under the given name.
     * The notification stays after completion and media scanning is allowed. The WebView's cookies
     * for that URL go out as a Cookie header, so the download carries the page session. new URL
     * rejects malformed addresses, and that failure, like any other here, shows the generic error
     * snackbar.
     */
    private void downloadFile(String downloadUrl, String filename) {
        DownloadManager downloadManager = (DownloadManager) getCompatActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        try {
            URL url = new URL(downloadUrl);
            Uri uri = Uri.parse(url.toString());

            DownloadManager.Request request;
            request = new DownloadManager.Request(uri);
            request.setDestinationUri(Uri.fromFile(new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename)));

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            String cookies = CookieManager.getInstance().getCookie(downloadUrl);
            request.addRequestHeader("Cookie", cookies);
            downloadManager.enqueue(request);

            NavigationManager.showSettingsSnackBar(getWebViewActivity().findViewById(android.R.id.content),
                    getWebViewActivity(),
                    getResources().getString(R.string.FILE_DOWNLOAD_STARTED));

        } catch (Exception e) {
            AppLog.e(TAG, "descargarArchivo: " + e.getMessage());
            NavigationManager.showSettingsSnackBar(getWebViewActivity().findViewById(android.R.id.content),
                    getWebViewActivity(),getResources().getString(R.string.OTHER_ERROR));
        }
    }

    /**
     * Checks the stored token expiration and either reports a valid token to the listener, which
     * is this fragment, or renews it through the view model and then the user info service. The
     * observers are fields, so repeated renewals register the same instances, and LiveData ignores
     * an observer already added for the same owner.
     */
    private class SessionChecker {

        private final OnRenewTokenListener renewListener;

        private final Observer<RefreshUserTokenResponse> refreshObserver = this::onRefreshResponse;
        private final Observer<Boolean> errorObserver = this::onRefreshError;
        private final Observer<Boolean> loadingObserver = this::onLoadingChanged;

        private SessionChecker(OnRenewTokenListener renewListener) {
            this.renewListener = renewListener;
        }

        /**
         * A missing user info or expiration time is only logged, and then none of the listener's
         * callbacks run.
         */
        private void checkSessionToken() {

            AppLog.d(TAG, "**********>>>>>>>> checkSessionToken");

            //Get Token expiration time DATE
            UserInfoResponse userInfo = null;

            if(UserInfoDataModel.getInstance() != null)
                userInfo = UserInfoDataModel.getInstance().getUserInfo();

            if(userInfo != null) {

                if(userInfo.expirationTokenTime != null) {

                    // The expiration time is read as seconds and turned into milliseconds, so 1000
                    // becomes 1,000,000, then compared with the current clock.
                    Date tokenExpirationTimeDate = new Date(userInfo.expirationTokenTime * 1000);

                    try {

                        //If is Expired token... call refresh token service
                        if (tokenExpirationTimeDate.getTime() < System.currentTimeMillis()) {
                            // An expired token marks the app as expired, shows the reloading view
                            // and starts the renewal; a valid token hides the panel and reports
                            // that the token is valid.
                            AppCrueApplication.getAppInstance().setTokenExpiration(true);//si se caduca el token en mitad de la navegacion...
                            renewListener.showReloadingPannel();
                            renewBackendToken();
                        } else {
                            // Only a valid token hides the session panel here. The refresh and
                            // error paths update the panel themselves.
                            hideReloadingPannel();
                            renewListener.onTokenIsValid();
                        }

                    } catch (Exception exception) {
                        // Any exception thrown during the check ends the session through
                        // onTokenError.
                        renewListener.onTokenError(exception.getMessage());
                    }
                } else {
                    AppLog.e(TAG, "checkSessionToken: USERINFO expirationTokenTime IS NULL!!!");
                }
            } else {
                AppLog.e(TAG, "checkSessionToken: USERINFO IS NULL!!!");
            }
        }

        /**
         * Registers the three observers with the fragment as owner. The refresh observer goes on
         * to renewSessionToken when a response is delivered, and the error observer logs out on
         * true.
         */
        private void renewBackendToken() {

            AppLog.d(TAG, "**********>>>>>>>> renewBackendToken");

            viewModel.getRefreshTokenResponse().observe(
                    WebviewBaseFragment.this,
                    refreshObserver);

            viewModel.getError().observe(
                    WebviewBaseFragment.this,
                    errorObserver);

            viewModel.getLoading().observe(
                    WebviewBaseFragment.this,
                    loadingObserver);
        }

        private void onLoadingChanged(Boolean loading) {
            // Loading state is ignored
        }

        private void onRefreshResponse(@Nullable RefreshUserTokenResponse refreshTokenResponse) {
            // Renew the session token
            renewSessionToken();
        }

        /**
         * Only a true error value logs out, with flag false; null and false are ignored.
         */
        private void onRefreshError(Boolean error) {
            if(error != null && error) { //Let's log out
                AppLog.e(TAG, "failure updating refresh_token in Backend");
                getWebViewActivity().launchLogoutEvent(false);
            }
        }

        /**
         * Fetches updated user info with the last stored token. On success, resetDataPending is
         * set before onTokenIsValid is called, so that call posts reset_data instead of loading;
         * failure goes to onTokenError with the message. An empty or null stored token, or a null
         * user info model, makes no request.
         */
        private void renewSessionToken() {

            AppLog.d(TAG, "**********>>>>>>>> renewSessionToken");

            final String lastStoredToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

            if (!StringUtils.isEmptyOrNull(lastStoredToken)) {

                if(UserInfoDataModel.getInstance() != null) {

                    UserInfoDataModel.getInstance().getUpdatedUserInfo(lastStoredToken, new UserInfoDataModel.UserInfoListener() {
                        @Override
                        public void onUserInfoReceived(UserInfoResponse response) {
                            AppLog.d(TAG, "success:  Refreshed session info!! " + response);

                            // reset_data is posted once the token is reported as valid
                            resetDataPending = true;
                            renewListener.onTokenIsValid();
                        }

                        @Override
                        public void onUserInfoError(String message, Integer integer) {
                            AppLog.e(TAG, "onUserInfoError: " + message);
                            renewListener.onTokenError("Error -> " + message);
                        }
                    });
                } else {
                    AppLog.e(TAG, "renewSessionToken: UserInfo IS NULL");
                }
            }
        }
    }
}
