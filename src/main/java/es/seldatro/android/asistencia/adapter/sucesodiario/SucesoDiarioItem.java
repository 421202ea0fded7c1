package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;

import java.util.Date;

/**
 * Un elemento de la agenda del día tal como se muestra: la actividad y su suceso (si lo hay), el
 * registro de asistencia (si lo hay) y las acciones que admite al deslizarlo.
 */
public class SucesoDiarioItem {

    private final Topic mActividad;
    private final Suceso mSuceso;
    private final RegistroAsistencia mRegistroAsistencia;
    private final boolean mDeslizable;
    private final boolean mEditable;
    private final boolean mReabrible;
    private boolean mPinned;

    public SucesoDiarioItem(Topic actividad, Suceso suceso, RegistroAsistencia registroAsistencia,
                            boolean deslizable, boolean editable, boolean reabrible) {
        mActividad = actividad;
        mSuceso = suceso;
        mRegistroAsistencia = registroAsistencia;
        mDeslizable = deslizable;
        mEditable = editable;
        mReabrible = reabrible;
    }

    public Topic getActividad() {
        return mActividad;
    }

    public Suceso getSuceso() {
        return mSuceso;
    }

    public RegistroAsistencia getRegistroAsistencia() {
        return mRegistroAsistencia;
    }

    public boolean esAsistenciaRegistrada() {
        return mRegistroAsistencia != null;
    }

    /**
     * @return si al deslizarlo se muestran acciones sobre él
     */
    public boolean esDeslizable() {
        return mDeslizable;
    }

    /**
     * @return si se puede abrir un evento en su actividad
     */
    public boolean esAsistible() {
        return mActividad != null;
    }

    /**
     * @return si se puede editar el horario de su actividad
     */
    public boolean esEditable() {
        return mEditable;
    }

    /**
     * @return si su evento se puede volver a abrir
     */
    public boolean esReabrible() {
        return mReabrible;
    }

    public boolean estaEnclavijada() {
        return mPinned;
    }

    public void setPinned(boolean pinned) {
        mPinned = pinned;
    }

    /**
     * @return la hora por la que se ordena en la agenda: la del suceso o, sin él, la del registro
     */
    public Date obtenerHora() {
        if (mSuceso != null) {
            return mSuceso.getHoraInicio();
        }
        return mRegistroAsistencia != null ? mRegistroAsistencia.getFecha() : null;
    }
}
