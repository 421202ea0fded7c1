package net.cyritro.libuniversiacore;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Sets up a screen's collapsing header: toolbar as action bar, title, fonts and expanded title
 * size, and what happens to the header decoration while the bar collapses.
 */
public class CollapsingToolbarConfigurator {

    /**
     * How the decoration under the title (e.g. the curved image) follows the collapse: it fades
     * out, or it shrinks.
     */
    public enum ToolbarAnimationMode {
        ALPHA_MODE,
        SCALE_MODE
    }

    /**
     * @param curvedView        decoration at the bottom of the header; may be null
     * @param expandedTextSize  expanded title size in sp
     * @param expandedFont      font resource of the expanded title
     * @param collapsedFont     font resource of the collapsed title
     * @param offsetListener    also told of every offset change; may be null
     * @param showHomeAsUp      whether the action bar shows its up button
     */
    public static void setupToolbar(AppCompatActivity activity, CollapsingToolbarLayout collapsingToolbar,
                                    AppBarLayout appBar, Toolbar toolbar, ImageView curvedView,
                                    String title, float expandedTextSize, int expandedFont,
                                    int collapsedFont, AppBarLayout.OnOffsetChangedListener offsetListener,
                                    boolean showHomeAsUp, ToolbarAnimationMode mode) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            actionBar.setDisplayShowHomeEnabled(showHomeAsUp);
        }

        collapsingToolbar.setTitleEnabled(true);
        collapsingToolbar.setTitle(title);
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        collapsingToolbar.setExpandedTitleTextSize(expandedTextSize * scaledDensity);
        Typeface expandedTypeface = loadFont(activity, expandedFont);
        if (expandedTypeface != null) {
            collapsingToolbar.setExpandedTitleTypeface(expandedTypeface);
        }
        Typeface collapsedTypeface = loadFont(activity, collapsedFont);
        if (collapsedTypeface != null) {
            collapsingToolbar.setCollapsedTitleTypeface(collapsedTypeface);
        }

        appBar.addOnOffsetChangedListener((bar, verticalOffset) -> {
            if (curvedView != null) {
                int range = bar.getTotalScrollRange();
                // 1 fully expanded, 0 fully collapsed.
                float fraction = range == 0 ? 1f : 1f - (Math.abs(verticalOffset) / (float) range);
                if (mode == ToolbarAnimationMode.SCALE_MODE) {
                    curvedView.setPivotY(curvedView.getHeight());
                    curvedView.setScaleY(fraction);
                } else {
                    curvedView.setAlpha(fraction);
                }
                curvedView.setVisibility(fraction == 0f ? View.INVISIBLE : View.VISIBLE);
            }
            if (offsetListener != null) {
                offsetListener.onOffsetChanged(bar, verticalOffset);
            }
        });
    }

    private static Typeface loadFont(AppCompatActivity activity, int fontRes) {
        try {
            return ResourcesCompat.getFont(activity, fontRes);
        } catch (Exception e) {
            // A font that cannot be loaded leaves the toolbar's own typeface.
            return null;
        }
    }
}
