/*
 * Swaps the ZXing capture screen for its own layout with a close button. Both back and close
 * return RESULT_CODE_NONE, so the launcher can tell a dismissed scanner from a scan.
 */
package com.caltemex.features.qreader.activities.mvvm.view;

import android.content.Intent;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.caltemex.R;

public class QRCaptureActivity extends CaptureActivity {

    /**
     * A custom result code; QReaderActivity finishes itself when it receives it.
     */
    public static final int RESULT_CODE_NONE = 9999;

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.qr_capture_layer);

        findViewById(R.id.ivScannerClose).setOnClickListener(this::closeScanner);

        return findViewById(R.id.zxing_barcode_scanner);
    }

    private void closeScanner(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CODE_NONE, new Intent());
        finish();
    }

}
