package com.caltemex.features.qreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.qreader.activities.mvvm.view.QRCaptureActivity;
import com.caltemex.features.qreader.activities.mvvm.view.QReaderActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * QR presence from Home: the QR privacy consent, the scan of a class's code and its registration
 * at the backend (qr_presence); the same code sent again is refused with the backend's message.
 */
@RunWith(RobolectricTestRunner.class)
public class QrPresenceJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /** The camera reads a code: the capture screen returns it to the reader as ZXing's capture does. */
    private void scan(Activity reader, Activity capture, String code) throws Exception {
        Intent result = CaptureManager.resultIntent(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null), null);
        capture.setResult(Activity.RESULT_OK, result);
        capture.finish();
        shadowOf(reader).receiveResult(capture.getIntent(), Activity.RESULT_OK, result);
        Taps.settle(driver, reader);
    }

    private static Activity openReader() {
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (activity instanceof QReaderActivity && !activity.isFinishing()) {
                return activity;
            }
        }
        throw new AssertionError("No QR reader open");
    }

    @Test
    public void scannedClassCodeRegistersPresenceOnce() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity reader = Taps.tap(driver, home, "Asistencia QR");
        assertEquals(QReaderActivity.class, reader.getClass());
        Activity capture = Taps.tap(driver, reader, "Aceptar");
        assertEquals(QRCaptureActivity.class, capture.getClass());
        scan(reader, capture, "CAMPUS-QR-MAT1-A");
        assertEquals("Código leído", ((TextView) reader.findViewById(R.id.tvQResult)).getText().toString());
        Taps.tap(driver, reader, "Enviar");
        assertEquals("Asistencia registrada: Matemáticas I", ((TextView) reader.findViewById(R.id.btnSendQR)).getText().toString());

        // consent given: the scan starts at once; the backend refuses a second registration
        reader.finish();
        capture = Taps.tap(driver, home, "Asistencia QR");
        assertEquals(QRCaptureActivity.class, capture.getClass());
        reader = openReader();
        scan(reader, capture, "CAMPUS-QR-MAT1-A");
        Taps.tap(driver, reader, "Enviar");
        assertEquals("Your attendance was already registered",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastDesc)).getText().toString());
    }
}
