/*
 * Hosts the screens of one module from ModuleRegistry. The intent from getIntentFor carries the
 * project name, and onCreate uses it to look up the module, set up the toolbar and add the
 * module's initial fragment. pushFragment then stacks further screens, and the up arrow goes back
 * through them as Back does. The static contextExtension and primaryColor are shared by every
 * instance and are read in attachBaseContext and onCreate, so they must be set before the activity
 * is created.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.DecoratedModule;
import org.dratalia.mobile.sigmacore.integration.Module;
import org.dratalia.mobile.sigmacore.integration.ModuleRegistry;
import org.dratalia.mobile.sigmacore.locale.UtilLocale;

/**
 * Hosts one module, chosen by its project name (the module key), starting with the module's
 * initial fragment. Unknown names close the screen.
 */
public class FrameActivity extends UtilLocale.ContextLocaleActivity {
    /**
     * Context wrapper of the host app, set by LibraryConfiguration.configure().
     */
    public static LibraryConfiguration.ContextExtension contextExtension;
    /**
     * Primary colour, set by LibraryConfiguration.configure(); 0 keeps the theme's.
     */
    public static int primaryColor;

    /**
     * getIntentFor writes this key and onCreate reads it, so both sides must use this constant.
     */
    static final String EXTRA_PROJECT = "sigmacore.frame.project";

    public static Intent getIntentFor(Context context, String projectName) {
        return new Intent(context, FrameActivity.class).putExtra(EXTRA_PROJECT, projectName);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The host's wrapper goes on first, and the superclass then wraps the result in the forced
        // locale; with no extension, newBase passes on unchanged.
        super.attachBaseContext(contextExtension != null ? contextExtension.wrap(newBase) : newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String projectName = getIntent().getStringExtra(EXTRA_PROJECT);
        Module module = ModuleRegistry.find(projectName);
        // The activity finishes before setContentView, so no layout or fragment is made for an
        // unknown name.
        if (module == null) {
            Log.e("FrameActivity", "no module for project " + projectName);
            finish();
            return;
        }
        setContentView(R.layout.sigmacore_activity_frame);
        Toolbar toolbar = findViewById(R.id.sigmacore_toolbar);
        // 0 stands for unset, so a transparent toolbar colour can't be chosen this way.
        if (primaryColor != 0) toolbar.setBackgroundColor(primaryColor);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Only a DecoratedModule supplies a title; other modules keep the action bar's default
            // title.
            if (module instanceof DecoratedModule) actionBar.setTitle(((DecoratedModule) module).getModuleName());
        }
        // On recreation, such as after a rotation, the fragment manager restores its fragments
        // itself, and adding here would stack a second initial fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sigmacore_content, module.declareInitialFragment(this))
                    .commit();
        }
    }

    /**
     * Shows a module's next screen over the current one; back returns to it.
     */
    public void pushFragment(Fragment fragment) {
        // Because the transaction goes on the back stack, Back pops it and the previous fragment
        // returns; the initial fragment was added without one, so Back there finishes the
        // activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sigmacore_content, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends up through the same path as Back, so it pops pushed fragments first.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
