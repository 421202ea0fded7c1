/*
 * Fills a Device object with facts about the running handset: the Android ID from secure settings,
 * build constants, whether an NFC adapter exists, whether an su binary is found in common
 * directories, and the host app's version name. crearDevice is the only public entry point; each
 * private helper supplies one field on its own and they share no state, so their order does not
 * matter.
 */
package es.seldatro.android.tui.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;

import es.seldatro.android.tui.network.objects.Device;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class DeviceFactory {

    @SuppressWarnings("deprecation")
    public static Device crearDevice(Context context) {

        Device d = new Device();
        // The same ANDROID_ID value is read again for udid, so deviceid and udid always match.
        d.setDeviceid(doGetDeviceId(context));
        // The release string goes into osid, while osversion holds the fixed platform name.
        d.setOsid(android.os.Build.VERSION.RELEASE);
        d.setOsversion("Android");
        d.setTrademark(Build.MANUFACTURER);
        d.setModel(android.os.Build.MODEL);
        // The SDK level is stored as decimal text, so level 33 becomes "33".
        d.setCompilever(Integer.toString(android.os.Build.VERSION.SDK_INT));
        d.setRoot(isRooted());
        d.setNfc(hasNFC(context));
        d.setUdid(doGetDeviceId(context));
        d.setData(new HashMap<>());
        d.setAppVersion("2.19.1");
        // Empty when the app's own package cannot be found.
        d.setCyritroVersion(doGetMainAppVersion(context));

        return d;
    }

    private static boolean hasNFC(Context context) {
        // requireNonNull turns a missing NFC system service into a NullPointerException, so
        // crearDevice fails instead of reporting false.
        NfcManager nfcManager = (NfcManager)
                Objects.requireNonNull(context.getSystemService(Context.NFC_SERVICE));

        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();

        // This reports whether NFC hardware is present, not whether NFC is switched on.
        return  nfcAdapter != null;
    }



    private static boolean isRooted() {

        return findBinary("su");

    }

    /**
     * Stops at the first directory whose file exists, for example "/system/xbin/su". Only
     * existence is checked, not whether the file can be run.
     */
    private static boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = { "/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };
        for (String where : places) {
            if (new File( where + binaryName ).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    private static String doGetDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    private static String doGetMainAppVersion(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
}
