/*
 * Stand-in for Spotlight (com.wooplr:Spotlight, served by no registry reachable here).
 * A full-screen overlay on the activity: the mask colour everywhere but a hole around the target
 * view, a heading and subheading beside the hole and a skip text in the bottom corner. A touch
 * (when the config dismisses on touch) closes it and tells the listener the user clicked; the
 * skip text closes it and tells the listener the user skipped.
 */
package com.wooplr.spotlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.utils.SpotlightListener;

public abstract class SpotlightView extends FrameLayout {

    private static final int PADDING_DP = 8;

    private final Activity activity;
    private SpotlightConfig config = new SpotlightConfig();
    private View target;
    private CharSequence heading;
    private CharSequence subHeading;
    private Typeface typeface;
    private String usageId;
    private boolean showTargetArc = true;
    private boolean dismissAfterShown = true;
    private SpotlightListener listener;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();

    protected SpotlightView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
    }

    /** Adds the outline of the hole around the target's rectangle to the path. */
    protected abstract void addHole(Path path, RectF targetRect);

    /** Puts the overlay over the activity's content and reports to the listener. */
    public void show(SpotlightListener listener) {
        // This stub shows the overlay every time it is asked. The published Spotlight library
        // records each usage id once shown and does not show that id again.
        this.listener = listener;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        removeAllViews();
        addTexts();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void addTexts() {
        int pad = dp(PADDING_DP * 2);
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, pad, pad, pad);
        texts.addView(text(heading, config.headingTvColor, config.headingTvSize));
        texts.addView(text(subHeading, config.subHeadingTvColor, config.subHeadingTvSize));
        LayoutParams textsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textsParams.gravity = targetInUpperHalf() ? Gravity.BOTTOM : Gravity.TOP;
        addView(texts, textsParams);

        TextView skip = text(config.skipTvText, config.skipTvColor, config.skipTvSize);
        skip.setPadding(pad, pad, pad, pad);
        skip.setOnClickListener(v -> finish(false));
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        skipParams.gravity = Gravity.BOTTOM | Gravity.END;
        addView(skip, skipParams);
    }

    private TextView text(CharSequence value, int color, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        return view;
    }

    private boolean targetInUpperHalf() {
        if (target == null) {
            return true;
        }
        int[] location = new int[2];
        target.getLocationInWindow(location);
        return location[1] + target.getHeight() / 2 < activity.getWindow().getDecorView().getHeight() / 2;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && config.dismissOnTouch) {
            if (config.performClick && target != null && hole.contains(event.getX(), event.getY())) {
                target.performClick();
            }
            finish(true);
        }
        return true;
    }

    private void finish(boolean clicked) {
        if (dismissAfterShown) {
            dismiss();
        }
        if (listener != null) {
            if (clicked) {
                listener.onUserClicked(usageId);
            } else {
                listener.onUserSkip(usageId);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target != null) {
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationInWindow(mine);
            target.getLocationInWindow(theirs);
            float left = theirs[0] - mine[0];
            float top = theirs[1] - mine[1];
            int pad = dp(PADDING_DP);
            hole.set(left - pad, top - pad, left + target.getWidth() + pad, top + target.getHeight() + pad);
            Path holePath = new Path();
            addHole(holePath, hole);
            path.addPath(holePath);
            // Only the hole's outline is stroked here. This stub draws no line from the target to
            // the heading, which the published Spotlight library draws in lineAndArcColor.
            if (showTargetArc) {
                arcPaint.setStyle(Paint.Style.STROKE);
                arcPaint.setStrokeWidth(dp(2));
                arcPaint.setColor(config.lineAndArcColor);
                canvas.drawPath(holePath, arcPaint);
            }
        }
        maskPaint.setColor(config.maskColor);
        canvas.drawPath(path, maskPaint);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Options common to both shapes; B is the concrete builder, so chained calls keep its type. */
    public abstract static class Builder<B extends Builder<B>> {

        protected final Activity activity;
        private SpotlightConfig config;
        private View target;
        private CharSequence heading;
        private CharSequence subHeading;
        private Typeface typeface;
        private String usageId;
        private boolean showTargetArc = true;
        private boolean dismissAfterShown = true;

        protected Builder(Activity activity) {
            this.activity = activity;
        }

        protected abstract B self();

        protected abstract SpotlightView create(Context context);

        public B setConfiguration(SpotlightConfig config) {
            this.config = config;
            return self();
        }

        public B headingTvText(CharSequence text) {
            heading = text;
            return self();
        }

        public B subHeadingTvText(CharSequence text) {
            subHeading = text;
            return self();
        }

        public B usageId(String id) {
            usageId = id;
            return self();
        }

        public B showTargetArc(boolean show) {
            showTargetArc = show;
            return self();
        }

        public B setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return self();
        }

        public B target(View view) {
            target = view;
            return self();
        }

        public B enableDismissAfterShown(boolean enable) {
            dismissAfterShown = enable;
            return self();
        }

        public SpotlightView build() {
            SpotlightView view = create(activity);
            if (config != null) {
                view.config = config;
            }
            view.target = target;
            view.heading = heading;
            view.subHeading = subHeading;
            view.typeface = typeface;
            view.usageId = usageId;
            view.showTargetArc = showTargetArc;
            view.dismissAfterShown = dismissAfterShown;
            return view;
        }
    }
}
