/*
 * Drives Home's web items and checks where each one sends the user. A Robolectric shadow replaces
 * the WebView engine so that form posts are captured instead of sent. The plain page load is read
 * from Robolectric's own shadow and the signed post from the capturing shadow. Browser and app
 * launches are read from the last entry of the driver's list of outgoing intents after each tap.
 * The library item is tapped twice, once before and once after a launcher entry for its package is
 * registered.
 */
package com.caltemex.features.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.features.webview.util.WebviewConfig;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Web content from Home: a page in the app's web view, the Blackboard page posted with its
 * signature, a page in the browser and another installed app (its store page when it is missing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebContentJobTest.PostingWebView.class)
public class WebContentJobTest {

    /** The device's web view engine, which here keeps the last form post it was given. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until postUrl runs, so a null here means the page was loaded
         * rather than posted.
         */
        String postedUrl;
        String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The body is decoded as UTF-8 so the test can match it with a regular expression.
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void webWidgetsOpenTheirPagesAndAppsTheirStore() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        // Each web item checked below is expected to target this same page under the app's base
        // URL.
        String page = AppCrueApplication.getAppInstance().getBaseUrl() + "/static/welcome.html";

        Activity web = Taps.tap(driver, home, "Web");
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        Activity blackboard = Taps.tap(driver, home, "Campus virtual");
        assertEquals(WebViewActivity.class, blackboard.getClass());
        // Shadow.extract returns the posting shadow registered in @Config rather than a plain
        // ShadowWebView, and only that shadow exposes the captured post.
        PostingWebView engine = Shadow.extract(blackboard.findViewById(R.id.webView));
        assertEquals(page, engine.postedUrl);
        // The whole body must match: three fields in this order, the signature as word characters
        // and the timestamp as digits.
        Matcher post = Pattern.compile("auth=(\\w+)&userId=alumno&timestamp=(\\d+)").matcher(engine.postedData);
        assertTrue(engine.postedData, post.matches());
        // Recomputes the signature over the captured timestamp followed by the user id, so the
        // test needs no fixed clock. A timestamp of 1700000000000 means signing that digit string
        // with the id appended.
        assertEquals(WebviewConfig.Hmac.sha1("clave-blackboard-de-ejemplo", post.group(2) + "alumno"), post.group(1));

        // the item asks for the session token in the browser's address
        Taps.tap(driver, home, "Web en el navegador");
        Intent browser = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The expected address ends with the token last stored in the encrypted preferences, so
        // the item must append the stored session token unchanged.
        assertEquals(page + "?appcrue_token=" + AppCrueCryptedPrefs.getInstance().getLastStoredToken(), browser.getDataString());

        // the library app: its store page while it is not installed, its own screen once it is
        Taps.tap(driver, home, "Biblioteca");
        Intent store = driver.outside.get(driver.outside.size() - 1);
        assertEquals("market://details?id=org.example.campus.library", store.getDataString());
        // Registering this as the answer to a MAIN/LAUNCHER query makes Robolectric's package
        // manager report the library app as present, so the second tap should open the app rather
        // than the store.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.name = "org.example.campus.library.MainActivity";
        launcher.activityInfo.packageName = "org.example.campus.library";
        launcher.activityInfo.applicationInfo = new ApplicationInfo();
        launcher.activityInfo.applicationInfo.packageName = "org.example.campus.library";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        Taps.tap(driver, home, "Biblioteca");
        assertEquals(new ComponentName("org.example.campus.library", "org.example.campus.library.MainActivity"),
                driver.outside.get(driver.outside.size() - 1).getComponent());
    }
}
