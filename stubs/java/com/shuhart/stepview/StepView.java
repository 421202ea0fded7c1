/*
 * Stand-in for StepView (com.shuhart.stepview:stepview, served by no registry reachable here).
 * A row of numbered circles joined by lines: the steps before the current one and, once done,
 * the current one are drawn in the done colours, the current one in the selected colour and the
 * rest in the next-step colour.
 */
package com.shuhart.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws every step in onDraw as evenly spaced numbered circles joined by lines, without the step
 * captions that the library's StepView can show under its circles.
 */
public class StepView extends View {

    private static final int NEXT_COLOR = 0xFFBDBDBD;

    private int stepsNumber;
    private int currentStep;
    private boolean done;
    private int selectedCircleColor;
    private int doneCircleColor;
    private int doneStepLineColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        selectedCircleColor = theme.getColor(0, 0xFF3F51B5);
        theme.recycle();
        doneCircleColor = selectedCircleColor;
        doneStepLineColor = selectedCircleColor;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStepsNumber(int stepsNumber) {
        this.stepsNumber = Math.max(stepsNumber, 0);
        currentStep = Math.min(currentStep, Math.max(this.stepsNumber - 1, 0));
        invalidate();
    }

    /**
     * This stub ignores the animate flag; the library animates the move to the new step when it is
     * true.
     */
    public void go(int step, boolean animate) {
        if (step >= 0 && step < stepsNumber) {
            currentStep = step;
            done = false;
            invalidate();
        }
    }

    public void done(boolean done) {
        this.done = done;
        invalidate();
    }

    public State getState() {
        return new State();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(40 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepsNumber == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cell = width / stepsNumber;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(cell / 4f, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
        paint.setStrokeWidth(radius / 4f);
        for (int i = 0; i < stepsNumber - 1; i++) {
            paint.setColor(i < currentStep ? doneStepLineColor : NEXT_COLOR);
            float x = getPaddingLeft() + cell * i + cell / 2f;
            canvas.drawLine(x + radius, cy, x + cell - radius, cy, paint);
        }
        paint.setTextSize(radius);
        for (int i = 0; i < stepsNumber; i++) {
            boolean stepDone = i < currentStep || (i == currentStep && done);
            paint.setColor(stepDone ? doneCircleColor : i == currentStep ? selectedCircleColor : NEXT_COLOR);
            float x = getPaddingLeft() + cell * i + cell / 2f;
            canvas.drawCircle(x, cy, radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), x, cy - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    /** Changes to the colours, applied by commit(). */
    public class State {

        private int newDoneCircleColor = doneCircleColor;
        private int newDoneStepLineColor = doneStepLineColor;

        public State doneCircleColor(int color) {
            newDoneCircleColor = color;
            return this;
        }

        public State doneStepLineColor(int color) {
            newDoneStepLineColor = color;
            return this;
        }

        public void commit() {
            doneCircleColor = newDoneCircleColor;
            doneStepLineColor = newDoneStepLineColor;
            invalidate();
        }
    }
}
