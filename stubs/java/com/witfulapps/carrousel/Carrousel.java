/*
 * Stand-in for Carrousel (com.witfulapps.carrousel, a vendor library served by no registry).
 * A view that shows its slides one at a time, sliding to the next one at a fixed interval, with
 * a row of dots that marks the current slide. The slides are fragments of the hosting activity.
 */
package com.witfulapps.carrousel;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class Carrousel extends FrameLayout {

    private static final int DOT_DP = 8;

    private final List<FrameLayout> containers = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private List<CarrouselViewFragment> slidesList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout dotsRow;
    private int current;
    private int selectedDotColor;
    private int dotColor;
    private long slideDurationMs = 300;
    private long intervalMs;
    private final Runnable advance = this::advance;

    public Carrousel(Context context) {
        super(context);
    }

    public Carrousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Carrousel init(List<CarrouselViewFragment> slides) throws CarrouselInitException {
        if (slides == null || slides.isEmpty()) {
            throw new CarrouselInitException("No slides to show");
        }
        FragmentActivity activity = findActivity(getContext());
        if (activity == null) {
            throw new CarrouselInitException("The carrousel is not in a FragmentActivity");
        }
        handler.removeCallbacks(advance);
        removeAllViews();
        containers.clear();
        dots.clear();
        current = 0;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < slides.size(); i++) {
            FrameLayout container = new FrameLayout(getContext());
            container.setId(View.generateViewId());
            container.setVisibility(i == 0 ? VISIBLE : INVISIBLE);
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            containers.add(container);
            transaction.replace(container.getId(), slides.get(i));
        }
        transaction.commitAllowingStateLoss();
        slidesList = slides;

        dotsRow = new LinearLayout(getContext());
        dotsRow.setGravity(Gravity.CENTER);
        int size = dp(DOT_DP);
        for (int i = 0; i < slides.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dotsRow.addView(dot, params);
            dots.add(dot);
        }
        addView(dotsRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        paintDots();
        return this;
    }

    /**
     * Colours (resources) of the current and other dots; sizes in px, null for the default dot
     * size, spacing and bottom margin; hideDots leaves the dots out.
     */
    public Carrousel configDots(int selectedColorRes, int colorRes, Integer dotSizePx, Integer dotSpacingPx,
                                Integer bottomMarginPx, boolean hideDots) {
        selectedDotColor = ContextCompat.getColor(getContext(), selectedColorRes);
        dotColor = ContextCompat.getColor(getContext(), colorRes);
        if (dotsRow != null) {
            dotsRow.setVisibility(hideDots ? GONE : VISIBLE);
            int size = dotSizePx != null ? dotSizePx : dp(DOT_DP);
            int spacing = dotSpacingPx != null ? dotSpacingPx : size / 2;
            int bottom = bottomMarginPx != null ? bottomMarginPx : size;
            for (View dot : dots) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(spacing, size, spacing, bottom);
                dot.setLayoutParams(params);
            }
        }
        paintDots();
        return this;
    }

    public Carrousel setClickListener(CarrouselViewFragment.CarruselFragmentOnClick listener) {
        for (CarrouselViewFragment slide : slidesList) {
            slide.setClickListener(listener);
        }
        return this;
    }

    public Carrousel setSlideAnimationDuration(int durationMs) {
        slideDurationMs = durationMs;
        return this;
    }

    /** Moves to the next slide every intervalMs, back to the first after the last. */
    public void startSliding(int intervalMs) {
        this.intervalMs = intervalMs;
        handler.removeCallbacks(advance);
        if (containers.size() > 1 && intervalMs > 0) {
            handler.postDelayed(advance, intervalMs);
        }
    }

    private void advance() {
        if (containers.size() < 2) {
            return;
        }
        FrameLayout from = containers.get(current);
        current = (current + 1) % containers.size();
        FrameLayout to = containers.get(current);
        float width = getWidth();
        to.setTranslationX(width);
        to.setVisibility(VISIBLE);
        from.animate().translationX(-width).setDuration(slideDurationMs)
                .withEndAction(() -> {
                    from.setVisibility(INVISIBLE);
                    from.setTranslationX(0);
                });
        to.animate().translationX(0).setDuration(slideDurationMs);
        paintDots();
        handler.postDelayed(advance, intervalMs);
    }

    private void paintDots() {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == current ? selectedDotColor : dotColor);
            dots.get(i).setBackground(circle);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSliding((int) intervalMs);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
