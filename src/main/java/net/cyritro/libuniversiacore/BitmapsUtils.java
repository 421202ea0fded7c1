package net.cyritro.libuniversiacore;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.exifinterface.media.ExifInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class BitmapsUtils {

    /**
     * Map marker look: a selected marker is drawn larger.
     */
    public enum states {
        SELECTED,
        UNSELECTED
    }

    /**
     * Brightness factors for {@link BrightnessGlideFilterTransformation}: 1 keeps the image as it
     * is, lower values darken it.
     */
    public enum ImageOpacity {
        NORMAL(1f),
        DARK(0.6f);

        private final float value;

        ImageOpacity(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }

    public interface OnBitmapLoadedListener {
        /**
         * Gets the bitmap, or null when it could not be loaded.
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Loads an image (URL, resource id, Bitmap, ...) into the view.
     *
     * @param errorImage     drawable shown when the load fails or the model is null; may be null
     * @param placeholder    drawable shown while loading; may be null
     * @param transformation applied to the image; may be null
     * @param useCache       keep the image in Glide's memory and disk caches
     * @param animate        cross-fade the image in
     * @param listener       told of the result; may be null
     */
    public static void GlideLoadImage(Context context, Object model, Integer errorImage, ImageView imageView,
                                      Integer placeholder, Transformation<Bitmap> transformation,
                                      boolean useCache, boolean animate, RequestListener<Drawable> listener) {
        GlideLoadImage(context, model, errorImage, imageView, placeholder, transformation, useCache, animate,
                listener, false);
    }

    /**
     * Same as the other overload; with circleCrop the image is cut to a circle (avatars).
     */
    public static void GlideLoadImage(Context context, Object model, Integer errorImage, ImageView imageView,
                                      Integer placeholder, Transformation<Bitmap> transformation,
                                      boolean useCache, boolean animate, RequestListener<Drawable> listener,
                                      boolean circleCrop) {
        RequestBuilder<Drawable> request = Glide.with(context).load(model);
        if (errorImage != null) {
            request = request.error(errorImage.intValue());
        }
        if (placeholder != null) {
            request = request.placeholder(placeholder.intValue());
        }
        if (!useCache) {
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        if (transformation != null) {
            request = request.transform(transformation);
        }
        if (circleCrop) {
            request = transformation != null
                    ? request.transform(new MultiTransformation<>(transformation, new CircleCrop()))
                    : request.circleCrop();
        }
        if (animate) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        } else {
            request = request.dontAnimate();
        }
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(imageView);
    }

    /**
     * Downloads the image at url as a bitmap and hands it to the listener on the main thread; a
     * failed download hands over null.
     */
    public static void getBitmapFromURL(Context context, String url, OnBitmapLoadedListener listener) {
        final Context appContext = context.getApplicationContext();
        // Glide starts loads into targets only from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> Glide.with(appContext).asBitmap().load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onBitmapLoaded(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        listener.onBitmapLoaded(null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                }));
    }

    /**
     * Decodes a base64 image, with or without a "data:image/...;base64," prefix; null when the
     * text is not a decodable image.
     */
    public static Bitmap getBitmapFromBase64String(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        String data = base64.startsWith("data:") && base64.contains(",")
                ? base64.substring(base64.indexOf(',') + 1) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Draws the view into a new bitmap; a width or height of 0 or less takes the view's own size,
     * measuring it first if it has not been laid out.
     */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            width = Math.max(1, view.getWidth());
            height = Math.max(1, view.getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Turns the bitmap upright for its EXIF orientation; null for a null bitmap or when memory
     * runs out.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * A map marker: the drawable tinted with the colour, with the text (e.g. a number) written
     * in white on its head. The colour may be a colour resource or a colour value.
     */
    public static Bitmap makeBitmap(String text, int drawableRes, states state, int color, Resources resources) {
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableRes, null);
        float density = resources.getDisplayMetrics().density;
        float scale = state == states.SELECTED ? 1.3f : 1f;
        int width = Math.round((drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 32 * density) * scale);
        int height = Math.round((drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 40 * density) * scale);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, resolveColor(resources, color));
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        if (text != null && !text.isEmpty()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(width / 2.5f);
            paint.setTextAlign(Paint.Align.CENTER);
            // The head of a pin is its upper part: the text is centred at 40 % of the height.
            float y = height * 0.4f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, width / 2f, y, paint);
        }
        return bitmap;
    }

    private static int resolveColor(Resources resources, int color) {
        try {
            return ResourcesCompat.getColor(resources, color, null);
        } catch (Resources.NotFoundException e) {
            return color;
        }
    }

    /**
     * Paints every layer of the animation with one colour.
     */
    public static void changeLottieAnimatioColor(LottieAnimationView animationView, int color) {
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(color)));
    }

    /**
     * Scales the red, green and blue of every pixel by a factor (see {@link ImageOpacity}).
     */
    public static class BrightnessGlideFilterTransformation extends BitmapTransformation {

        private static final String ID = "net.cyritro.libuniversiacore.BitmapsUtils.BrightnessGlideFilterTransformation";

        private final float brightness;

        public BrightnessGlideFilterTransformation(float brightness) {
            this.brightness = brightness;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setScale(brightness, brightness, brightness, 1f);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + brightness).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BrightnessGlideFilterTransformation
                    && ((BrightnessGlideFilterTransformation) o).brightness == brightness;
        }

        @Override
        public int hashCode() {
            return (ID + brightness).hashCode();
        }
    }
}
