/*
 * Loads a stored card's face and background images as Bitmaps. The four public readers differ only
 * in the file name they pass to readBitmap(), which looks in the folder named by render under the
 * app's files directory. Every failure (a null render, a missing file, or data BitmapFactory
 * cannot decode) becomes a CardStoreHelperException instead of a null result.
 */
package es.seldatro.android.tui.store.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Imágenes de una tarjeta guardada: la carpeta render (dentro del directorio de ficheros de la app)
 * tiene el anverso, el reverso y los fondos (artes) de cada cara como PNG.
 */
public final class CardRenderHelper {

    static final String FRONT = "front.png";
    static final String BACK = "back.png";
    static final String FRONT_ART = "front_art.png";
    static final String BACK_ART = "back_art.png";

    private CardRenderHelper() {
    }

    public static Bitmap readFrontBitmap(Context context, String render) throws CardStoreHelperException {
        return readBitmap(context, render, FRONT);
    }

    public static Bitmap readBackBitmap(Context context, String render) throws CardStoreHelperException {
        return readBitmap(context, render, BACK);
    }

    public static Bitmap readFrontArtBitmap(Context context, String render) throws CardStoreHelperException {
        return readBitmap(context, render, FRONT_ART);
    }

    public static Bitmap readBackArtBitmap(Context context, String render) throws CardStoreHelperException {
        return readBitmap(context, render, BACK_ART);
    }

    private static Bitmap readBitmap(Context context, String render, String imagen) throws CardStoreHelperException {
        if (render == null) {
            throw new CardStoreHelperException("La tarjeta no tiene imágenes");
        }
        // Example: render "r1" with FRONT gives <files dir>/r1/front.png.
        File fichero = new File(new File(context.getFilesDir(), render), imagen);
        // The isFile() check skips decoding when the path is missing or is a directory; decodeFile
        // itself returns null for data it cannot decode.
        Bitmap bitmap = fichero.isFile() ? BitmapFactory.decodeFile(fichero.getAbsolutePath()) : null;
        if (bitmap == null) {
            throw new CardStoreHelperException("No se ha podido leer la imagen " + fichero.getName() + " de la tarjeta");
        }
        return bitmap;
    }
}
