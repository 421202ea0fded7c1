package org.dratalia.mobile.sigmacore.integration;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * A sigma module: known to the host by its key (the project name given to
 * FrameActivity.getIntentFor), it declares its first screen and the databases it owns.
 */
public interface Module {
    int getModuleID();

    String getModuleKey();

    Fragment declareInitialFragment(Context context);

    List<String> declareDatabases();
}
