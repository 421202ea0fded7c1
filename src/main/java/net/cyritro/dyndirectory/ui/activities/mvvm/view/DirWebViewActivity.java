/*
 * Shows a single web content fragment under a toolbar whose title comes from the launching intent.
 * onCreate reads the name and URL extras into fields, builds the toolbar from the stored title,
 * and adds DirWebviewBaseFragment on first creation only. The fragment is added to the back stack
 * with slide animations, and onBackPressed closes the activity when one entry or none is left.
 */
package net.cyritro.dyndirectory.ui.activities.mvvm.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.caltemex.utils.global.Analytics;

import net.cyritro.dyndirectory.base.DirBaseActivity;
import net.cyritro.dyndirectory.databinding.DirActivityDirectoryWebviewContentBinding;
import net.cyritro.dyndirectory.ui.fragments.DirWebviewBaseFragment;

public class DirWebViewActivity extends DirBaseActivity {
    public static final String TAG = "WebViewActivity";
    private DirActivityDirectoryWebviewContentBinding binding;
    private Bundle extras;
    /**
     * Both default to empty, and they stay empty unless the intent carries all three expected
     * keys.
     */
    private String url = "", title = "";

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(net.cyritro.dyndirectory.R.layout.dir_activity_directory_webview_content);
        // This binding inflation is the one the toolbar code uses, through
        // binding.tbDirectoryWebview.
        binding = DataBindingUtil.setContentView(this, net.cyritro.dyndirectory.R.layout.dir_activity_directory_webview_content);
        extras = getIntent().getExtras();
        // The destination key must be present for the title and URL to be read, even though its
        // value is not used here.
        if (extras != null && extras.containsKey("urlKey") && extras.containsKey("destKey") && extras.containsKey("nameKey")) {
            setWebviewTitle(extras.getString("nameKey"));
            setWebviewUrl(extras.getString("urlKey"));
        }
        // Runs after the extras are read, so the toolbar title shows the name from the intent.
        setupToolbar();
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on first creation.
        if (savedInstanceState == null) {
            showDirWebviewFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.tbDirectoryWebview);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(getWebviewTitle());
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(),  com.vellavel.diucard.R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(com.caltemex.R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            binding.tbDirectoryWebview.setNavigationOnClickListener(this::onNavigationClicked);
        }
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    public void showDirWebviewFragment() {
        final DirWebviewBaseFragment webviewBaseFragment = DirWebviewBaseFragment.newInstance();
        // The tag names both the fragment and its back stack entry, so the first fragment already
        // counts as one back stack entry.
        getCustomTransaction("WebviewBaseFragment")
                .replace(net.cyritro.dyndirectory.R.id.fragWebViewcontainer, webviewBaseFragment, "WebviewBaseFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void logAnalytics(Bundle bundle, String... name) {
        // Always logs "openScreen"; the name arguments are not used.
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    @Override
    public void onBackPressed() {
        final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // With only the initial fragment on the stack (count 1) the activity finishes instead of
        // leaving an empty container; with count 2 the top fragment is popped.
        if (backStackEntryCount <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public FragmentTransaction getCustomTransaction(final String... tag) {
        // The four animators are, in order, enter, exit, pop enter and pop exit.
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(
                net.cyritro.dyndirectory.R.animator.dir_slide_from_right,
                net.cyritro.dyndirectory.R.animator.dir_slide_to_left,
                net.cyritro.dyndirectory.R.animator.dir_slide_from_left,
                net.cyritro.dyndirectory.R.animator.dir_slide_to_right
        );

        // A missing or empty tag array gives a null back stack name, but the transaction still
        // goes on the back stack.
        final String backTag = tag != null && tag.length > 0 ? tag[0] : null;
        fragmentTransaction.addToBackStack(backTag);

        return fragmentTransaction;
    }

    /**
     * Stores the value only; nothing in this class reads the URL back except through
     * getWebviewUrl.
     */
    public void setWebviewUrl(String url) {
        this.url = url;
    }
    public void setWebviewTitle(String title) {
        this.title = title;
    }
    public String getWebviewUrl() {
        return this.url;
    }
    public String getWebviewTitle() {
        return this.title;
    }

}
