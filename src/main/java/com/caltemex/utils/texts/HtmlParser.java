/*
 * Converts an HTML string into a SpannableStringBuilder and, on request, replaces each link with a
 * clickable span of its own. setTextViewHTML parses the text through toHtmlSpanned, then passes
 * every URLSpan to replaceLinkSpan, which puts a ClickableSpan over the same range. When clicked,
 * that span opens the URL in a custom tab if the build enables them. Otherwise it uses the
 * external browser or the in-app WebView, depending on the optional openInBrowser argument.
 * TextViewParams carries the HTML together with the title, id and source that go into the launch
 * bundle.
 */
package com.caltemex.utils.texts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.caltemex.BuildConfig;
import com.caltemex.features.customtab.CustomTabLauncher;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import java.net.MalformedURLException;
import java.net.URL;

import net.cyritro.libuniversiacore.BaseItem;

public class HtmlParser {

    public static final String TAG = "HtmlParser";

    private HtmlParser() {
    }

    /**
     * Windows line breaks become <br/> first because HTML parsing treats raw newlines as
     * whitespace. On API 24 and above the legacy mode flag is passed explicitly.
     */
    private static Spanned toHtmlSpanned(String htmlText) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                Html.fromHtml(htmlText.replace("\r\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY) :
                Html.fromHtml(htmlText.replace("\r\n", "<br/>"));
    }

    private static void replaceLinkSpan(SpannableStringBuilder strBuilder, final URLSpan urlSpan,
                                        final Activity activity, final TextViewParams paramsObj,
                                        Boolean... openInBrowser) {

        // The replacement span reuses the link's range and flags so that it covers exactly the
        // same text.
        int start = strBuilder.getSpanStart(urlSpan);
        int end = strBuilder.getSpanEnd(urlSpan);
        int flags = strBuilder.getSpanFlags(urlSpan);

        strBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The CUSTOM_TABS build flag takes priority over openInBrowser. openInBrowser
                // counts only when it is passed and TRUE, so the three-argument overload and a
                // null value both lead to the WebView.
                if (BuildConfig.CUSTOM_TABS) {
                    openCustomTab(bundle);
                } else if (openInBrowser.length > 0 && Boolean.TRUE.equals(openInBrowser[0])) {
                    putIdentifier(bundle);
                    openUrlInBrowser(bundle);
                } else {
                    openWebView(bundle);
                }
            }

            private void putIdentifier(Bundle bundle) {
                // Only Integer and String ids are stored; any other type, or null, leaves the
                // bundle without an identifier.
                if (paramsObj.id instanceof Integer) {
                    bundle.putInt("identifier", (Integer) paramsObj.id);
                } else if (paramsObj.id instanceof String) {
                    bundle.putString("identifier", (String) paramsObj.id);
                }
            }

            private void openUrlInBrowser(Bundle bundle) {
                bundle.putString("name", paramsObj.title);
                bundle.putString("url", urlSpan.getURL());
                bundle.putString("originItemType", paramsObj.source);
                // The analytics event is logged before the URL is parsed, so a malformed URL is
                // still counted, while the error is only logged and nothing opens.
                Analytics.getInstance(activity).logEvent("openScreen", bundle, "Produccion");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new URL(urlSpan.getURL()).toString()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (MalformedURLException ex) {
                    AppLog.e(TAG, "onClick: " + ex.getMessage());
                }
            }

            private void openCustomTab(Bundle bundle) {
                // The link is wrapped as a BaseItem with destiny type "webview" and method GET and
                // passed to CustomTabLauncher under the key mBaseInfoItem.
                BaseItem baseItem = new BaseItem();
                baseItem.setName(paramsObj.title);
                baseItem.setDestinyType("webview");
                baseItem.setUrl(urlSpan.getURL());
                baseItem.setMethod("GET");
                bundle.putParcelable("mBaseInfoItem", baseItem);
                CustomTabLauncher.openCustomTab(activity, bundle);
            }

            private void openWebView(Bundle bundle) {
                Intent destActivity = new Intent(activity, WebViewActivity.class);
                bundle.putString("nameKey", paramsObj.title);
                bundle.putString("destKey", "webview");
                bundle.putString("urlKey", urlSpan.getURL());
                destActivity.putExtras(bundle);
                destActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(destActivity);
            }

            @Override
            public void updateDrawState(TextPaint ds) { // override updateDrawState
                // Calling only super keeps ClickableSpan's default link colour and underline.
                super.updateDrawState(ds);
            }

        }, start, end, flags);
        // Removing the original URLSpan keeps its default URL click from running alongside the
        // custom one.
        strBuilder.removeSpan(urlSpan);

    }

    /**
     * Logs a warning and returns an empty builder when params or its HTML is null. Links are
     * rerouted only when routeLinks is TRUE, and null counts as false.
     */
    public static SpannableStringBuilder setTextViewHTML(TextViewParams paramsObj, Activity activity, Boolean routeLinks) {
        if (paramsObj != null && paramsObj.html != null) {
            Spanned sequence = toHtmlSpanned(paramsObj.html);
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
            // When routeLinks is not TRUE, links stay as plain URLSpans and no custom click routing
            // is applied.
            if (Boolean.TRUE.equals(routeLinks)) {
                // The spans are copied into an array before the loop, so replacing them inside it
                // does not change which spans are visited.
                URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
                for (URLSpan url : urls) {
                    replaceLinkSpan(strBuilder, url, activity, paramsObj);
                }
            }
            return strBuilder;
        }
        AppLog.w(TAG, "setTextViewHTML: The content HTML is null");
        return new SpannableStringBuilder("");
    }

    /**
     * Works like the three-argument version but forwards openInBrowser to the click handler; a
     * single Boolean, even null, arrives as a one-element varargs array.
     */
    public static SpannableStringBuilder setTextViewHTML(TextViewParams paramsObj, Activity activity, Boolean routeLinks, Boolean openInBrowser) {
        if (paramsObj != null && paramsObj.html != null) {
            Spanned sequence = toHtmlSpanned(paramsObj.html);
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
            if (Boolean.TRUE.equals(routeLinks)) {
                URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
                for (URLSpan url : urls) {
                    // openInBrowser decides between the external browser and the WebView when
                    // custom tabs are off.
                    replaceLinkSpan(strBuilder, url, activity, paramsObj, openInBrowser);
                }
            }
            return strBuilder;
        }
        AppLog.w(TAG, "setTextViewHTML: The content HTML is null");
        return new SpannableStringBuilder("");
    }

    /**
     * Holds the values a link click passes on: source becomes originItemType, title the screen
     * name and id the identifier. The outer class reads these fields directly, not through the
     * getters.
     */
    public static class TextViewParams {

        private String source;
        private Object id;
        private String title;
        private String html;

        public TextViewParams(String source, Object id, String title, String html) {
            this.source = source;
            this.id = id;
            this.title = title;
            this.html = html;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }

}
