/*
 * Hosts a WebView that loads one page whose URL, title and toolbar visibility come from Intent
 * extras. onCreate shows a loader, reads the extras and configures or hides the toolbar. It then
 * applies the WebView settings and clients and loads the URL; the loader is hidden when a page
 * finishes. A WebChromeClient answers file inputs on the page by launching a system content
 * chooser, and onActivityResult passes the picked file back through the stored callback. The back
 * key walks the WebView history before leaving the activity.
 */
package net.cyritro.dynsymposium.ui.activities.webview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivityBaseWebviewBinding;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.StringUtils;

public class SymWebviewBaseActivity extends SymBaseActivity {
    public static final String TAG = SymWebviewBaseActivity.class.getSimpleName();

    public static final String WEBVIEW_URL = "webviewUrl";
    public static final String WEBVIEW_TITLE = "webviewTitle";
    public static final String HIDE_TOOLBAR = "hideToolbar";

    /**
     * Filled by initActivity from the extras and read afterwards by setupToolbar and loadPage, so
     * initActivity must run first.
     */
    private String url, title;
    private boolean toolbarHidden = false;

    private SymActivityBaseWebviewBinding binding;

    /**
     * Pending answer for the page's current file input; it is set in onShowFileChooser and cleared
     * to null after each answer, so it is never answered twice.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    public SymWebviewBaseActivity() {
        super();

        // Dependency injection
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, net.cyritro.dynsymposium.R.layout.sym_activity_base_webview);
        // The loader stays visible until onPageFinished hides it, or until initActivity hides it
        // when there are no extras.
        showLoader(true);
        initActivity();
        setupToolbar();

        // WebView settings and clients are installed before loadPage, so the first request already
        // uses them.
        configWebview();
        loadPage();
    }

    private void initActivity() {
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            // The URL is forced to https. A missing extra yields "", which loadPage
            // reports with a toast instead of loading.
            url = SymUrlUtils.changeUrlProtocol(bundle.getString(WEBVIEW_URL, ""), "https");
            title = bundle.getString(WEBVIEW_TITLE, "");
            toolbarHidden = bundle.getBoolean(HIDE_TOOLBAR, false);
        } else {
            // Without extras the loader is hidden and the activity finishes, but onCreate still
            // runs on; with url left null, loadPage shows its toast.
            showLoader(false);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one used when the chooser is started in onShowFileChooser.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // If the result is cancelled, empty, or has no data string, the pending callback
                // is answered with null below so WebView can open the next chooser.
                if (null != data && data.getDataString() != null && fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(new Uri[]{Uri.parse(data.getDataString())});
                    fileChooserCallback = null;
                }
            }
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
        }
    }

    private void setupToolbar() {

        // A hidden toolbar skips the whole action bar setup, so neither the title nor the up arrow
        // is set.
        if (toolbarHidden) {
            binding.tbToolbar.setVisibility(View.GONE);
            return;
        }

        // Toolbar
        setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(title);


            // The standard back arrow is tinted with the primary color using SRC_ATOP, which keeps
            // the arrow's shape and replaces its color.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(),
                    com.vellavel.diucard.R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            getColor(com.caltemex.R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

            // Title text is white in dark mode and black otherwise.
            if (Global.isDarkModeEnabled(this)) {
                binding.tbToolbar.setTitleTextColor(Color.WHITE);
            } else {
                binding.tbToolbar.setTitleTextColor(Color.BLACK);
            }

            binding.tbToolbar.setNavigationOnClickListener(this::navigateBack);
        }

    }

    private void navigateBack(View v) {
        onBackPressed();
    }

    public void configWebChromeClient() {
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams
            ) {
                // A previous chooser that is still waiting is answered with null before it is
                // replaced, so that request does not stay pending.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = filePathCallback;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");  // Puedes ajustar el tipo de archivos permitidos aquí

                // Mostrar un intent para que el usuario elija el archivo
                startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
                // Returning true tells WebView that the app will answer filePathCallback itself.
                return true;
            }
        });
    }

    public void configWebview() {
        // Initial scale 1, together with wide viewport and overview mode, makes the page open
        // zoomed out to fit its width; pinch zoom stays usable while the on-screen zoom buttons
        // are hidden.
        binding.webView.setInitialScale(1);
        WebSettings webSettings = binding.webView.getSettings();
        if (null != webSettings) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAppCacheEnabled(false);
            // Caching is off and the cache is cleared below, so each load fetches fresh content.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
        }
        binding.webView.clearCache(true);
        configWebViewClient();
        configWebChromeClient();
        binding.webView.setOnKeyListener(this::handleBackKey);
    }

    private boolean handleBackKey(View v, int keyCode, KeyEvent evt) {
        // Only the ACTION_UP of the back key is handled here, and it steps back in WebView
        // history; with no history, or for any other event, false passes the event on to the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && evt.getAction() == KeyEvent.ACTION_UP) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
                return true;
            }
        }
        return false;
    }

    private void loadPage() {

        // Null and empty URLs both end here, with a long toast instead of a load.
        if (!StringUtils.isEmptyOrNull(url)) {
            binding.webView.loadUrl(url);
        } else {
            Toast.makeText(this, "No se pudo cargar el contenido de la webview", Toast.LENGTH_LONG).show();
        }
    }

    public void configWebViewClient() {

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView mWebView, String url) {
                super.onPageFinished(mWebView, url);
                // Runs for each finished page load, including later navigations inside the
                // WebView.
                mWebView.setVisibility(View.VISIBLE);
                showLoader(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers back navigation, and the event is then still passed to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
