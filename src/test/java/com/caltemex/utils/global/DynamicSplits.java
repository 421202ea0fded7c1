package com.caltemex.utils.global;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.caltemex.R;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManager;
import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManagerFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Test support for the dynamic feature modules: what a device gives the app and what the local
 * install of Play Core needs. The split apks are built by build/Splits.java into the folder of the
 * campus.splitsDir setting, signed with the build's key (campus.signingCert); on a device the app
 * is signed with that key, and Play Core's SplitCompat takes only splits signed by the app's
 * certificate, so the test's package gets that certificate, as the package manager would give it.
 */
public final class DynamicSplits {

    private DynamicSplits() {
    }

    public static File splitsDir() {
        return new File(System.getProperty("campus.splitsDir", "target/android/splits"));
    }

    /** The app's package as installed from an apk signed by the build: its certificate. */
    public static void installAppPackage(Context app) throws IOException {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(Files.readAllBytes(
                Paths.get(System.getProperty("campus.signingCert", "target/android/signing/cert.der"))))};
    }

    /** Play Core's local install over the built splits (what AppCrueApplication gets with campus.splitsDir). */
    public static FakeSplitInstallManager manager(Context app) {
        return FakeSplitInstallManagerFactory.createNewInstance(app, splitsDir());
    }

    /**
     * The app as it starts (SplitCompatApplication) with the given modules installed through Play
     * Core; an activity then gets their resources with SplitCompat.installActivity, as the modules'
     * base activities do.
     */
    public static void install(Context app, String... modules) throws Exception {
        installAppPackage(app);
        SplitCompat.install(app);
        FakeSplitInstallManager manager = manager(app);
        SplitInstallRequest.Builder request = SplitInstallRequest.newBuilder();
        for (String module : modules) {
            request.addModule(module);
        }
        manager.startInstall(request.build());
        for (int i = 0; i < 200 && !manager.getInstalledModules().containsAll(Arrays.asList(modules)); i++) {
            Thread.sleep(100);
        }
        if (!manager.getInstalledModules().containsAll(Arrays.asList(modules))) {
            throw new IllegalStateException("not installed: " + Arrays.toString(modules));
        }
    }
}
