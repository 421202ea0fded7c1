/*
 * Loads an image from a URL as a Drawable and hands it to a Glide target that the caller supplies.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;

public class DrawableUtils {

    public static void getDrawableFromUrl(Context context, String url, CustomTarget<Drawable> target) {
        // The load runs asynchronously; if it fails, Glide delivers ic_custom_default to the
        // target instead.
        Glide.with(context).asDrawable()
                .load(url).error(R.drawable.ic_custom_default)
                .into(target);
    }
}
