/*
 * Declares the surveys module to the host framework: its numeric ID and key, its name, icon,
 * banner and colour resources, the list fragment it opens with, and the single database it owns.
 */
package org.dratalia.mobile.encuestas;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import org.dratalia.mobile.encuestas.main.EncuestasListFragment;
import org.dratalia.mobile.sigmacore.integration.DecoratedModule;

public class EncuestasModule implements DecoratedModule, org.dratalia.mobile.sigmacore.integration.Module {

    public static final int MODULE_ID = 2;
    public static final String MODULE_KEY = "ENCUESTAS";
    public static final String DATABASE_NAME = "encuestas.db";

    @Override
    public int getModuleName() {
        return R.string.encuestas_module_name;
    }

    @Override
    public int getModuleID() {
        return MODULE_ID;
    }

    @Override
    public String getModuleKey() {
        return MODULE_KEY;
    }

    @Override
    public int getModuleIcon() {
        return R.drawable.ic_equalizer_black_36dp;
    }

    @Override
    public Fragment declareInitialFragment(Context context) {
        return new EncuestasListFragment();
    }

    @Override
    public List<String> declareDatabases() {
        // The name comes from DATABASE_NAME, so the declared file and that constant cannot drift
        // apart.
        return Collections.singletonList(DATABASE_NAME);
    }

    @Override
    public int getBannerImage() {
        return R.drawable.survey;
    }

    @Override
    public int getColor() {
        return R.color.md_green_900;
    }

    @Override
    public String toString() {
        // Formats as "(2) ENCUESTAS v2.0.9"; the version is a literal here, not read from build
        // metadata.
        return String.format("(%d) %s v%s", MODULE_ID, MODULE_KEY, "2.0.9");
    }
}
