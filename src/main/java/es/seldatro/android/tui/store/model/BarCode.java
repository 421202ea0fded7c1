package es.seldatro.android.tui.store.model;

/**
 * Códigos de barras que puede llevar una tarjeta.
 */
public class BarCode {

    /**
     * Simbologías lineales que se dibujan con su tamaño mínimo legible (NarrowFormatWriter).
     */
    public enum BarCodeType {
        EAN_8,
        EAN_13,
        CODE_39,
        CODE_128,
        ITF,
        CODABAR
    }
}
