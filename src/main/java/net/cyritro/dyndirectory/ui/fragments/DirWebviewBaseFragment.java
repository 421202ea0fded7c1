/*
 * Shows the host activity's URL in a WebView, with a loading image on top. onCreate logs an
 * analytics screen event, and onCreateView inflates the binding and tints the loader.
 * onViewCreated then restores the WebView's saved history or, when nothing was restored, loads the
 * URL from the activity. The WebViewClient hides the loader when a page finishes or fails; a 401
 * response or any SSL error shows a long toast and sends the activity back. Every view helper
 * reads the binding, so none can run before onCreateView has set it.
 */
package net.cyritro.dyndirectory.ui.fragments;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.dyndirectory.base.DirBaseFragment;
import net.cyritro.dyndirectory.databinding.DirFragmentDirectoryWebviewBinding;
import net.cyritro.dyndirectory.ui.activities.mvvm.view.DirWebViewActivity;

/**
 * Directory Webview Fragment Class
 */
public class DirWebviewBaseFragment extends DirBaseFragment {

    public static final String TAG = "WebviewBaseFragment";
    /**
     * Set in onCreateView and read by every view helper; onSaveInstanceState is the only place
     * that checks it for null.
     */
    private DirFragmentDirectoryWebviewBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenOpen();
    }

    private void tintLoader() {
        // Reads the color through the host activity, so the fragment must already be attached to a
        // DirWebViewActivity when the view is created.
        binding.imgLoaderWebView.setColorFilter(getWebActivity().getColor(R.color.appCrueColorPrimary));
    }

    private void logScreenOpen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "webview");
        logAnalytics(bundle, "openScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, net.cyritro.dyndirectory.R.layout.dir_fragment_directory_webview, container, false);
        tintLoader();

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            // Stores the back and forward history so onViewCreated can restore it instead of
            // reloading the start URL.
            binding.dirWebView.saveState(outState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores history if available; the start URL is only loaded when nothing was restored.
        boolean restored = false;
        if (savedInstanceState != null) {
            if (binding != null) {
                // restoreState returns null when the bundle holds no usable WebView state, which
                // leaves restored false and triggers a fresh load.
                restored = binding.dirWebView.restoreState(savedInstanceState) != null;
            }
        }

        // Runs before loadWebviewUrl so the client that hides the loader is already in place when
        // the first page starts.
        setupWebView();
        if (!restored) {
            loadWebviewUrl();
        }
    }

    private DirWebViewActivity getWebActivity() {
        // Plain cast: returns null once the fragment is detached, and throws ClassCastException if
        // the host is any other activity.
        return (DirWebViewActivity) getActivity();
    }

    public static DirWebviewBaseFragment newInstance() {
        return new DirWebviewBaseFragment();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Enables remote debugging of every WebView in the process, only for debuggable builds.
        if ((binding.dirWebView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings webSettings = binding.dirWebView.getSettings();

        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true); // Para habilitar JavaScript

            webSettings.setUseWideViewPort(true);// Para habilitar una vista amplia
            webSettings.setLoadWithOverviewMode(true);// Para cargar páginas con overview
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            // No app cache plus LOAD_NO_CACHE sends every load to the network; clearCache(true)
            // below also drops files already on disk.
            webSettings.setAppCacheEnabled(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
        }

        setupWebViewClient();

        binding.dirWebView.clearCache(true);
        // The listener is attached to the WebView itself, so it only sees key events while the
        // WebView has focus.
        binding.dirWebView.setOnKeyListener(this::onWebKey);
    }

    private boolean onWebKey(View v, int keyCode, KeyEvent event) {
        // Acts on the key's release only. The matching ACTION_DOWN falls through with false, and
        // when there is no history the release also falls through, so the activity handles Back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            if (binding.dirWebView.canGoBack()) {
                binding.dirWebView.goBack();
                return true;
            }
        }

        return false;
    }

    private void loadWebviewUrl() {
        binding.imgLoaderWebView.setVisibility(View.VISIBLE);

        AppLog.i(TAG, "*************************************************************************************************************************");
        AppLog.i(TAG, "*** loadWebview: -> URL loading ... " + getWebActivity().getWebviewUrl());
        AppLog.i(TAG, "*************************************************************************************************************************");

        binding.dirWebView.loadUrl(getWebActivity().getWebviewUrl());
    }

    private void setupWebViewClient() {
        binding.dirWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Writes the page's cookies to persistent storage as soon as the page loads.
                CookieManager.getInstance().flush();

                AppLog.i(TAG, "onPageFinished: Url -> " + url);
                binding.imgLoaderWebView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                AppLog.e(TAG, "onReceivedError: " + error.getErrorCode() + ": " + error.getDescription());
                // Network-level failures hide the loader too, apart from onPageFinished.
                binding.imgLoaderWebView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                handleHttpError(errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppLog.e(TAG, "onReceivedSslError: " + error.toString());
                view.setVisibility(View.VISIBLE);
                // cancel() refuses the certificate and stops the load; no path here calls proceed.
                handler.cancel();
                // The activity can be gone by the time the callback arrives, so the UI steps run
                // only while it is attached.
                if (getWebActivity() != null) {
                    binding.imgLoaderWebView.setVisibility(View.GONE);
                    showErrorToast();
                    getWebActivity().onBackPressed();
                }
            }
        });
    }

    private void handleHttpError(WebResourceResponse errorResponse) {
        // Any HTTP error response hides the loader, but only a 401 status closes the screen; a
        // 404, for example, is just logged and the page stays.
        binding.imgLoaderWebView.setVisibility(View.GONE);
        AppLog.e(TAG, "*** onReceivedHttpError: " + errorResponse.getStatusCode() + " - " + errorResponse.getReasonPhrase());

        AppLog.e(TAG, " -> On httpError -> Activity IS NULL??: " + (getWebActivity() == null) + "\n");

        if (getWebActivity() == null) return;

        int responseCode = errorResponse.getStatusCode();
        if (responseCode == 401) {
            AppLog.e(TAG, "onReceivedHttpError: " + "NETWORK_UNAUTHORIZED 401");
            showErrorToast();
            getWebActivity().onBackPressed();
        }
    }

    private void showErrorToast() {
        Toast toast = Toast.makeText(getWebActivity(), getString(R.string.WEB_VIEW_ERROR_MESSAGE), Toast.LENGTH_LONG);
        // Anchored bottom center, raised 120 pixels from the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120);
        toast.show();
    }
}
