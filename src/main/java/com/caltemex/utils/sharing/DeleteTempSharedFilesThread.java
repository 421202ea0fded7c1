/*
 * Deletes the app's external Pictures directory, where ShareUtils saves share images, on a
 * background thread, then tells an optional observer.
 */
package com.caltemex.utils.sharing;

import android.app.Activity;
import android.os.Environment;

import java.util.Objects;

public class DeleteTempSharedFilesThread extends Thread {

    private final Activity activity;
    private final FilesObserverInterface observer;

    public DeleteTempSharedFilesThread(Activity activity, FilesObserverInterface observer) {
        this.activity = activity;
        this.observer = observer;
    }

    @Override
    public void run() {
        // If that directory is unavailable, requireNonNull throws and the observer is never
        // called.
        ShareUtils.getInstance(activity).deleteRecursive(Objects.requireNonNull(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
        if(observer != null) {
            observer.onFilesDeleted();
        }
    }

    public interface FilesObserverInterface {
        void onFilesDeleted();
    }
}
