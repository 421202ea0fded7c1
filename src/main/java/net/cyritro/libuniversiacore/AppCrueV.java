package net.cyritro.libuniversiacore;

import java.io.File;

/**
 * Device integrity check run at start-up.
 */
public class AppCrueV {

    private static AppCrueV instance;

    public static AppCrueV getInstance() {
        if (instance == null) {
            instance = new AppCrueV();
        }
        return instance;
    }

    /**
     * Is the device rooted: true when any of the su binaries or Superuser.apk listed in
     * {@link Global.Secure#S} exists on the device.
     */
    public boolean idr() {
        for (String path : Global.Secure.S) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
