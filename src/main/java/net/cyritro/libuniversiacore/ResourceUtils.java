package net.cyritro.libuniversiacore;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Looks a resource up by its name, for resources whose names are built at run time (for example
 * "ON_BOARDING_TITLE_" + n).
 */
public class ResourceUtils<T> {

    /**
     * String.class reads a string resource and Drawable.class a drawable, both from the context's
     * package.
     *
     * @throws Resources.NotFoundException when no resource has that name
     * @throws IllegalArgumentException    for any other type
     */
    @SuppressWarnings("unchecked")
    public T getResourceByIdName(Context context, String name, Class<T> type) {
        final String defType;
        if (type == String.class) {
            defType = "string";
        } else if (type == Drawable.class) {
            defType = "drawable";
        } else {
            throw new IllegalArgumentException("Unsupported resource type: " + type);
        }
        int id = context.getResources().getIdentifier(name, defType, context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException(defType + " resource not found: " + name);
        }
        if (type == String.class) {
            return (T) context.getString(id);
        }
        return (T) ContextCompat.getDrawable(context, id);
    }
}
