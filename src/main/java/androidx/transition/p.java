package androidx.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

// Utility class for common operations in the transition package
class p {

    /**
     * View.isAttachedToWindow needs API 19; before that both attach flags below stay false and the
     * view is drawn in place.
     */
    private static final boolean HAS_IS_ATTACHED_TO_WINDOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * ViewGroup.getOverlay needs API 18, which gates the temporary move into the sceneRoot
     * overlay.
     */
    private static final boolean HAS_OVERLAY = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    /**
     * Bitmap.createBitmap(Picture) needs API 28.
     */
    private static final boolean HAS_PICTURE_BITMAP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    /**
     * Creates an ImageView showing a snapshot of the View, laid out at the View's
     * bounds in the sceneRoot's coordinates.
     */
    static View a(ViewGroup sceneRoot, View view, View parentView) {
        final Matrix matrix = new Matrix();
        // The parent's scroll is negated first, so it is part of the same matrix later used for
        // the bounds and for drawing.
        matrix.setTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        ab.a(view, matrix);
        ab.b(sceneRoot, matrix);

        final RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        matrix.mapRect(bounds);

        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);

        final ImageView snapshot = new ImageView(view.getContext());
        snapshot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Bitmap bitmap = createViewBitmap(view, matrix, bounds, sceneRoot);
        // With no bitmap, the ImageView is still returned, empty but measured and laid out at the
        // same bounds.
        if (bitmap != null) {
            snapshot.setImageBitmap(bitmap);
        }
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(right - left,
                View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(bottom - top,
                View.MeasureSpec.EXACTLY);
        snapshot.measure(widthSpec, heightSpec);
        snapshot.layout(left, top, right, bottom);
        return snapshot;
    }

    private static Bitmap createViewBitmap(View view, Matrix matrix, RectF bounds,
                                        ViewGroup sceneRoot) {
        boolean sceneRootIsAttached = false;
        boolean viewIsDetached = false;
        ViewGroup parent = null;
        int indexInParent = 0;
        if (HAS_IS_ATTACHED_TO_WINDOW) {
            viewIsDetached = !view.isAttachedToWindow();
            if (sceneRoot != null) {
                sceneRootIsAttached = sceneRoot.isAttachedToWindow();
            }
        }

        // Parent and index are saved so the view can be put back at its old position. The block
        // after drawing must stay paired with this one.
        if (HAS_OVERLAY && viewIsDetached) {
            if (sceneRootIsAttached) {
                // Temporarily move the detached view into the sceneRoot's overlay
                // so that it can be drawn.
                parent = (ViewGroup) view.getParent();
                indexInParent = parent.indexOfChild(view);
                sceneRoot.getOverlay().add(view);
            } else {
                return null;
            }
        }

        Bitmap bitmap = null;
        final int bitmapWidth = Math.round(bounds.width());
        int bitmapHeight = Math.round(bounds.height());
        // If the rounded width or height is zero, the bitmap stays null, but the overlay move is
        // still undone below.
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            // Limit the size of the Bitmap.
            float scale = Math.min(1, 1048576f /* 1 MB of pixels */ / (bitmapWidth * bitmapHeight));
            final int scaledWidth = Math.round(bitmapWidth * scale);
            final int scaledHeight = Math.round(bitmapHeight * scale);
            // Translate before scaling so the bounds' corner lands at 0,0 and the scaled drawing
            // fills the bitmap from its top-left.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            // On API 28 and up, drawing is recorded into a Picture and the bitmap is built from
            // it. Earlier levels draw straight into an ARGB_8888 bitmap.
            if (HAS_PICTURE_BITMAP) {
                final Picture picture = new Picture();
                final Canvas canvas = picture.beginRecording(scaledWidth, scaledHeight);
                canvas.concat(matrix);
                view.draw(canvas);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                canvas.concat(matrix);
                view.draw(canvas);
            }
        }

        if (HAS_OVERLAY && viewIsDetached) {
            sceneRoot.getOverlay().remove(view);
            parent.addView(view, indexInParent);
        }
        return bitmap;
    }

    /**
     * Merges 2 Animators as a {@link AnimatorSet} or return {@code null} if both are
     * {@code null}. The Animators can be individually {@code null}.
     */
    static Animator a(Animator animator1, Animator animator2) {
        if (animator1 == null) {
            return animator2;
        } else if (animator2 == null) {
            return animator1;
        } else {
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2);
            return set;
        }
    }

    /**
     * A TypeEvaluator for {@link Matrix} values that interpolates each of the nine
     * matrix values linearly. The returned Matrix is reused between calls.
     */
    static class a_2 implements TypeEvaluator {
        final float[] a = new float[9];

        final float[] b = new float[9];

        final Matrix c = new Matrix();

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return a(fraction, (Matrix) startValue, (Matrix) endValue);
        }

        /**
         * The arrays and the Matrix are reused, so the result is overwritten by the next call. b
         * holds the end values, then the output. With fraction 0.25, start 0 and end 8, the entry
         * becomes 2.
         */
        public Matrix a(float fraction, Matrix startValue, Matrix endValue) {
            startValue.getValues(a);
            endValue.getValues(b);
            for (int i = 0; i < 9; i++) {
                float diff = b[i] - a[i];
                b[i] = a[i] + (fraction * diff);
            }
            c.setValues(b);
            return c;
        }
    }
}
