/*
 * Background thread that polls SplitInstallManager once a second, up to maxAttempts times, until
 * the named module is listed as installed. It then calls onInstalled, or calls onTimeout after the
 * last miss. Both callbacks run on this thread, not the UI thread.
 */
package com.caltemex.utils.global;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.caltemex.utils.logs.AppLog;

public class DynamicFeatureInstallChecker extends Thread {

	private final int maxAttempts;
	private final SplitInstallManager splitInstallManager;
	private final String moduleName;
    private final Callback callback;

    public interface Callback {
        void onInstalled();
        void onTimeout();
    }

    public DynamicFeatureInstallChecker(SplitInstallManager manager, String name, int maxAttempts, Callback callback) {
        this.callback = callback;
        this.maxAttempts = maxAttempts;
        this.splitInstallManager = manager;
        this.moduleName = name;
    }

    @Override
    public void run() {
        try {
            // A missing manager or name ends the thread with a log line, and neither callback
            // runs.
            if (splitInstallManager == null || moduleName == null) throw new DynamicFeatureCheckerException("<SOME PARAMETER IS MISSING...>");
            boolean success = false;
            int attempts = 0;
            // With maxAttempts 3, the module is checked three times with a one-second sleep after
            // each miss, so onTimeout comes after about three seconds. Zero or less gives
            // onTimeout at once.
            while (attempts++ < maxAttempts) {
                if (splitInstallManager.getInstalledModules().contains(moduleName)) {
                    if (callback != null) callback.onInstalled();
                    success = true;
                    break;
                } else {
                    Thread.sleep(1000);  // 1 second delay
                }
            }
            if (callback != null && !success) callback.onTimeout();

        } catch (InterruptedException | DynamicFeatureCheckerException e) {
            // Restore interrupt status
            Thread.currentThread().interrupt();
            AppLog.e("DynFeatureInstChecker", "run: " + e.getMessage());
        }
    }
}
