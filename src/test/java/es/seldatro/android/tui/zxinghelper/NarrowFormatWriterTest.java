/*
 * These tests compare NarrowFormatWriter with ZXing's own encoders. Linear formats must come out
 * as the same matrix ZXing gives for the narrowest size, one module per pixel, whatever width and
 * height are asked. QR codes must keep one module per pixel plus a quiet zone whose width comes
 * from the hints. PDF_417 must be refused with IllegalArgumentException. The two darkCount
 * overloads count dark modules in a boolean module array and in a BitMatrix, so the two forms can
 * be compared.
 */
package es.seldatro.android.tui.zxinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import org.junit.Test;

import java.util.EnumMap;
import java.util.Map;

public class NarrowFormatWriterTest {

    private static int darkCount(boolean[] modules) {
        int n = 0;
        for (boolean m : modules) n += m ? 1 : 0;
        return n;
    }

    /**
     * Visits every cell row by row and counts those set.
     */
    private static int darkCount(BitMatrix matrix) {
        int n = 0;
        for (int y = 0; y < matrix.getHeight(); y++)
            for (int x = 0; x < matrix.getWidth(); x++) n += matrix.get(x, y) ? 1 : 0;
        return n;
    }

    @Test
    public void linearCodesAreOneRowWithOnePixelPerModuleWhateverSizeIsAsked() throws Exception {
        NarrowFormatWriter writer = new NarrowFormatWriter();

        // The asked 600x200 is replaced by the narrowest size: one column per module, one row.
        boolean[] modules128 = new Code128Writer().encode("TUI-0042");
        BitMatrix code128 = writer.encode("TUI-0042", BarcodeFormat.CODE_128, 600, 200);
        assertEquals(1, code128.getHeight());
        // Equal dark counts show each module became a single pixel and was not widened to fill the
        // 600 columns asked.
        assertEquals(darkCount(modules128), darkCount(code128));
        // The expected matrix is ZXing's writer asked for modules128.length by 1, so the narrow
        // writer has to give exactly what that minimal request yields, cell for cell.
        assertEquals(new Code128Writer().encode("TUI-0042", BarcodeFormat.CODE_128, modules128.length, 1), code128);

        boolean[] modules13 = new EAN13Writer().encode("590123412345");
        BitMatrix ean13 = writer.encode("590123412345", BarcodeFormat.EAN_13, 400, 100);
        assertEquals(new EAN13Writer().encode("590123412345", BarcodeFormat.EAN_13, modules13.length, 1), ean13);
    }

    @Test
    public void qrCodesAreOneModulePerPixelWithTheQuietZoneFromTheHints() throws Exception {
        NarrowFormatWriter writer = new NarrowFormatWriter();
        // Level L is the reference because the first encode passes no hints.
        ByteMatrix qr = Encoder.encode("HELLO", ErrorCorrectionLevel.L).getMatrix();
        int dark = 0;
        for (int y = 0; y < qr.getHeight(); y++)
            for (int x = 0; x < qr.getWidth(); x++) dark += qr.get(x, y) == 1 ? 1 : 0;

        BitMatrix plain = writer.encode("HELLO", BarcodeFormat.QR_CODE, 500, 500);
        // Without a MARGIN hint the quiet zone is 4 modules on each side, so both width and height
        // grow by 4 + 4 = 8.
        assertEquals(qr.getWidth() + 8, plain.getWidth());
        assertEquals(qr.getHeight() + 8, plain.getHeight());
        // The same dark count as the raw QR matrix shows that no module was scaled up towards
        // 500x500.
        assertEquals(dark, darkCount(plain));

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // MARGIN 1 gives one quiet module on each side, hence the + 2 in the width check below.
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // The reference is encoded at level H with the same hints, so its module count matches
        // what the writer builds.
        ByteMatrix qrH = Encoder.encode("HELLO", ErrorCorrectionLevel.H, hints).getMatrix();
        // The requested 10x10 is smaller than the code; the output size still follows the module
        // count and the margin.
        BitMatrix hinted = writer.encode("HELLO", BarcodeFormat.QR_CODE, 10, 10, hints);
        assertEquals(qrH.getWidth() + 2, hinted.getWidth());
        // The top-left corner holds the finder pattern, one module in from the edge.
        assertEquals(true, hinted.get(1, 1));
        // Cell (0,0) lies in the one-module quiet zone, so it is light, while (1,1) is the finder
        // pattern's dark corner.
        assertEquals(false, hinted.get(0, 0));
    }

    @Test
    public void formatsWithoutANarrowEncoderAreRefused() {
        assertThrows(IllegalArgumentException.class,
                () -> new NarrowFormatWriter().encode("123", BarcodeFormat.PDF_417, 10, 10));
    }
}
