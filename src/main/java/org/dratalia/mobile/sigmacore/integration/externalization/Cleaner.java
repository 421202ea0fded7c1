package org.dratalia.mobile.sigmacore.integration.externalization;

import android.content.Context;
import android.util.Log;

import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.integration.Module;
import org.dratalia.mobile.sigmacore.integration.ModuleRegistry;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

/**
 * Removes the signed-in user's data: user id and token, last profile, every module's databases,
 * and whatever a Cleanable module cleans itself. Locale settings stay.
 */
public final class Cleaner {

    private Cleaner() {
    }

    public static void defaultClean(Context context) {
        ConnectionConfig.getInstance().updateUserData(null, null);
        new PreferencesWrapper(context).put(PreferencesWrapper.KEY_LAST_PROFILE, null);
        for (Module module : ModuleRegistry.all()) {
            for (String database : module.declareDatabases()) {
                context.deleteDatabase(database);
            }
            if (module instanceof Cleanable && !((Cleanable) module).clean(context)) {
                Log.w("Cleaner", "module not cleaned: " + module);
            }
        }
    }

    /**
     * A module with data of its own to remove on logout.
     */
    public interface Cleanable {
        boolean clean(Context context);
    }
}
