package org.dratalia.mobile.sigmacore.integration;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules this library can open, found by the key each module declares (getModuleKey).
 */
public final class ModuleRegistry {
    private static final String[] MODULE_CLASSES = {
            "org.dratalia.mobile.encuestas.EncuestasModule",
            "org.dratalia.mobile.samov.SamovModule",
    };

    private ModuleRegistry() {
    }

    public static List<Module> all() {
        List<Module> modules = new ArrayList<>();
        for (String name : MODULE_CLASSES) {
            try {
                modules.add((Module) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.w("ModuleRegistry", "module not available: " + name, e);
            }
        }
        return modules;
    }

    /**
     * @return the module whose key is projectName, or null.
     */
    public static Module find(String projectName) {
        for (Module module : all()) {
            if (module.getModuleKey().equals(projectName)) return module;
        }
        return null;
    }
}
