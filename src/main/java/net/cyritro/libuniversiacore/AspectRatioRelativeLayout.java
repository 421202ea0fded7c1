/*
 * Sizes a RelativeLayout so its height is its width times a chosen ratio. Once setAspectRatio
 * stores a ratio and requests layout, onMeasure turns both measure specs into EXACTLY sizes
 * derived from the width; with no ratio, measuring is left wholly to RelativeLayout.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height follows its width by a fixed ratio; with no ratio set it measures
 * like a plain RelativeLayout.
 */
public class AspectRatioRelativeLayout extends RelativeLayout {

    public enum AspectRatioType {
        /**
         * A ratio of 1 makes the height equal the width, e.g. 300 px wide gives 300 px tall.
         */
        ASPECT_SQUARE(1f);

        private final float ratio;

        AspectRatioType(float ratio) {
            this.ratio = ratio;
        }

        /**
         * Height divided by width.
         */
        public float getRatio() {
            return ratio;
        }
    }

    private AspectRatioType aspectRatio;

    public AspectRatioRelativeLayout(Context context) {
        super(context);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(AspectRatioType aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Without a new layout pass the old size would stay until something else triggers
        // measuring.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The spec's size is taken whatever its mode, so the parent's offered width decides the
        // height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width * aspectRatio.getRatio());
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
