package es.seldatro.android.tui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import es.seldatro.android.tui.store.model.BarCode;
import es.seldatro.android.tui.zxinghelper.NarrowFormatWriter;

/**
 * Dibuja códigos de barras y QR como bitmaps en blanco y negro.
 */
public final class BarcodeUtils {

    private BarcodeUtils() {
    }

    public static BarcodeFormat convertBarCodeTypeToBarCodeFormat(BarCode.BarCodeType barCodeType) {
        switch (barCodeType) {
            case EAN_8:
                return BarcodeFormat.EAN_8;
            case EAN_13:
                return BarcodeFormat.EAN_13;
            case CODE_39:
                return BarcodeFormat.CODE_39;
            case ITF:
                return BarcodeFormat.ITF;
            case CODABAR:
                return BarcodeFormat.CODABAR;
            case CODE_128:
            default:
                return BarcodeFormat.CODE_128;
        }
    }

    /**
     * Dibuja el código.
     *
     * @param widthAprox ancho aproximado: con narrow, cada módulo del código ocupa el mismo número
     *                   entero de píxeles, el mayor que cabe en este ancho (al menos uno)
     * @param height     alto de las barras, o alto máximo de un código de dos dimensiones
     * @param vertical   girado un cuarto de vuelta, para leerlo con el móvil en vertical
     * @param narrow     codificado con NarrowFormatWriter (tamaño mínimo legible, escalado después);
     *                   si no, con el escritor de ZXing al tamaño pedido
     * @return el bitmap, o null si el dato no se puede codificar en ese formato
     */
    public static Bitmap generateBitmap(Context context, String data, BarcodeFormat format, int widthAprox, int height,
                                        boolean vertical, boolean narrow) {
        BitMatrix matrix;
        try {
            matrix = narrow
                    ? new NarrowFormatWriter().encode(data, format, widthAprox, height)
                    : new MultiFormatWriter().encode(data, format, widthAprox, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }

        int escalaX = 1;
        int escalaY = 1;
        if (narrow) {
            escalaX = Math.max(1, widthAprox / matrix.getWidth());
            if (matrix.getHeight() == 1) {
                // A linear code is one row high: the bars take the whole height.
                escalaY = Math.max(1, height);
            } else {
                // A two-dimensional code keeps square modules.
                escalaX = Math.max(1, Math.min(escalaX, height / matrix.getHeight()));
                escalaY = escalaX;
            }
        }
        int ancho = matrix.getWidth() * escalaX;
        int alto = matrix.getHeight() * escalaY;

        int anchoBitmap = vertical ? alto : ancho;
        int altoBitmap = vertical ? ancho : alto;
        int[] pixels = new int[anchoBitmap * altoBitmap];
        for (int y = 0; y < alto; y++) {
            for (int x = 0; x < ancho; x++) {
                int color = matrix.get(x / escalaX, y / escalaY) ? Color.BLACK : Color.WHITE;
                if (vertical) {
                    // Quarter turn clockwise: row y becomes column (alto - 1 - y).
                    pixels[x * anchoBitmap + (alto - 1 - y)] = color;
                } else {
                    pixels[y * anchoBitmap + x] = color;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(anchoBitmap, altoBitmap, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, anchoBitmap, 0, 0, anchoBitmap, altoBitmap);
        return bitmap;
    }
}
