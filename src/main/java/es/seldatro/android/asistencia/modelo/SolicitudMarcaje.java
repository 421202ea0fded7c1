/*
 * Data of a marcaje sent to the server. A request built without touching its setters goes out as a
 * normal, in-person attendance with no location, notes or document. The document is filled only
 * when the organiser registers another person.
 */
package es.seldatro.android.asistencia.modelo;

/**
 * Datos de un marcaje (registro de asistencia) que se envía al servidor.
 */
public class SolicitudMarcaje {

    private TipoAsistencia mTipoAsistencia = TipoAsistencia.ASISTENCIA_NORMAL;
    /**
     * The default here is the in-person mode, not the unknown constant used as default in
     * `EventInfo` and `AsistenciaInfo`.
     */
    private ModoAsistencia mModoAsistencia = ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL;
    /**
     * Null unless a location is set; nothing here requires one.
     */
    private Ubicacion mUbicacion;
    private String mNotasAsistencia;
    /** Documento de la persona, cuando el organizador registra a otro. */
    private String mDocumento;

    public TipoAsistencia getTipoAsistencia() {
        return mTipoAsistencia;
    }

    public void setTipoAsistencia(TipoAsistencia tipoAsistencia) {
        mTipoAsistencia = tipoAsistencia;
    }

    public ModoAsistencia getModoAsistencia() {
        return mModoAsistencia;
    }

    public void setModoAsistencia(ModoAsistencia modoAsistencia) {
        mModoAsistencia = modoAsistencia;
    }

    public Ubicacion getUbicacion() {
        return mUbicacion;
    }

    public void setUbicacion(Ubicacion ubicacion) {
        mUbicacion = ubicacion;
    }

    public String getNotasAsistencia() {
        return mNotasAsistencia;
    }

    public void setNotasAsistencia(String notasAsistencia) {
        mNotasAsistencia = notasAsistencia;
    }

    public String getDocumento() {
        return mDocumento;
    }

    public void setDocumento(String documento) {
        mDocumento = documento;
    }
}
