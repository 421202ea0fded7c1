/*
 * Device position at a given instant. The numeric fields are primitives, so an unset one reads as
 * 0; the date stays null until set. `toString` gives a short readable form of the position.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.Date;

/**
 * Posición del dispositivo en un instante: latitud, longitud y exactitud horizontal en metros.
 */
public class Ubicacion {

    private Date mFecha;
    private double mLatitud;
    private double mLongitud;
    /**
     * Horizontal accuracy radius in metres, stored as a float.
     */
    private float mExactitudHorizontal;

    public Date getFecha() {
        return mFecha;
    }

    public void setFecha(Date fecha) {
        mFecha = fecha;
    }

    public double getLatitud() {
        return mLatitud;
    }

    public void setLatitud(double latitud) {
        mLatitud = latitud;
    }

    public double getLongitud() {
        return mLongitud;
    }

    public void setLongitud(double longitud) {
        mLongitud = longitud;
    }

    public float getExactitudHorizontal() {
        return mExactitudHorizontal;
    }

    public void setExactitudHorizontal(float exactitudHorizontal) {
        mExactitudHorizontal = exactitudHorizontal;
    }

    @Override
    public String toString() {
        // For example, latitude 40.4, longitude -3.7 and accuracy 12.5 give "(40.4, -3.7 ±12.5m)";
        // the date is not included.
        return "(" + mLatitud + ", " + mLongitud + " ±" + mExactitudHorizontal + "m)";
    }
}
