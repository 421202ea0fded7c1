package net.cyritro.libuniversiacore;

import android.content.pm.PackageManager;

public class PermissionUtils {

    /**
     * True when every requested permission was granted. An empty result, which Android gives when
     * the request was cancelled, is not a grant.
     */
    public static boolean checkPermissionsResult(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
