/*
 * Hosts a single web view fragment for a page described by a BaseItem. onCreate takes the name and
 * URL either from a parcelled BaseItem or from separate "nameKey"/"urlKey" extras, so that both
 * forms end up in mExtras and baseItem. It then logs an analytics event from those extras and
 * places WebviewBaseFragment in the container. The fragment can read the page back through
 * getBaseItem. Back presses depend on the fragment back stack built by getCustomTransaction and on
 * whether a "firebase_notification" extra was passed.
 */
package com.caltemex.features.webview.activities.mvvm;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.webview.fragments.mvvm.view.WebviewBaseFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.navigation.NavigationManager;

import net.cyritro.libuniversiacore.BaseItem;

public class WebViewActivity extends BaseActivity {

    /**
     * Constants
     */
    public static final String TAG = WebViewActivity.class.getSimpleName();
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    /**
     * Intent extras kept for the activity's lifetime. onCreate adds the BaseItem's name and URL to
     * it, and logAnalytics and onBackPressed read from it.
     */
    private Bundle mExtras;
    private BaseItem baseItem;


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_content);

        mExtras = getIntent().getExtras();
        if (mExtras != null) {
            // A parcelled BaseItem takes priority over the separate keys. When neither form is
            // present, baseItem stays null and getBaseItem hands out an empty item.
            if (mExtras.containsKey(BASE_INFO_ITEM)) {
                baseItem = mExtras.getParcelable(BASE_INFO_ITEM);
                // Copies the item's fields into the plain keys, so logAnalytics, which reads only
                // "nameKey" and "urlKey", works the same for both ways of launching.
                mExtras.putString("nameKey", baseItem.getName());
                mExtras.putString("urlKey", baseItem.getUrl());
            } else if (mExtras.containsKey("urlKey") && mExtras.containsKey("nameKey")) {
                baseItem = new BaseItem();
                baseItem.setName(mExtras.getString("nameKey"));
                baseItem.setUrl(mExtras.getString("urlKey"));
            }
            logAnalytics(mExtras);
        }
        // Runs even without extras, so the fragment is shown in every case.
        showWebviewFragment();
    }

    public void showWebviewFragment() {
        WebviewBaseFragment webviewBaseFragment = WebviewBaseFragment.newInstance();
        getCustomTransaction("WebviewBaseFragment")
                .replace(R.id.fragWebViewcontainer, webviewBaseFragment, "WebviewBaseFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void logAnalytics(Bundle args, String... source) {
        Bundle bundle = new Bundle();
        bundle.putString("name", args.getString("nameKey"));
        bundle.putString("url", args.getString("urlKey"));
        // Key presence is checked on mExtras while values are read from args; the two are the same
        // bundle when called from onCreate, and mExtras must be non-null. The identifier keeps its
        // stored type, Integer or String, and any other type is dropped. "message_id" is used only
        // when "idKey" is absent.
        if (mExtras.containsKey("idKey")) {
            if (mExtras.get("idKey") instanceof Integer) {
                bundle.putInt("identifier", args.getInt("idKey"));
            } else if (mExtras.get("idKey") instanceof String) {
                bundle.putString("identifier", args.getString("idKey"));
            }
        } else if (mExtras.containsKey("message_id")) {
            bundle.putString("identifier", mExtras.getString("message_id"));
        }
        bundle.putString("originItemType", args.getString("sourceKey"));
        bundle.putString("screenName", "webview");
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    @Override
    public void onBackPressed() {
        // A "firebase_notification" extra sends back to HomeActivity and closes this screen
        // instead of popping fragments. Otherwise a count of 1 means only the initial web view
        // fragment, which showWebviewFragment put on the back stack, remains, so the activity
        // finishes rather than popping to an empty container.
        if (mExtras != null && mExtras.containsKey("firebase_notification")) {
            NavigationManager.navigateToActivity(this, HomeActivity.class, null, true);
            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            finish();
        else
            getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*
        =========================================================================
        **************************
        Transactions
        **************************
        =========================================================================
    */

    /**
     * Begins a custom FragmentTransaction
     * @param fragmentName - Optional tag used for the backstack
     * @return - The custom made FragmentTransaction instance
     */
    public FragmentTransaction getCustomTransaction(String... fragmentName) {
        // The four animators are, in order, enter, exit, pop-enter and pop-exit. Every transaction
        // built here goes on the back stack, named by the first argument or null when none is
        // given.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_from_right, R.animator.slide_to_left,
                        R.animator.slide_from_left, R.animator.slide_to_right);
        transaction.addToBackStack((fragmentName != null && fragmentName.length > 0) ? fragmentName[0] : null);
        return transaction;
    }

    /*
        =========================================================================
        **************************
        Getters/Setters
        **************************
        =========================================================================
    */

    public BaseItem getBaseItem(){
        // When no item was found, each call returns a fresh empty BaseItem without storing it, so
        // callers never receive null.
        return baseItem == null ? new BaseItem() : baseItem;
    }
}
