package es.seldatro.android.asistencia.modelo;

/**
 * Tipo de un evento de asistencia: de una actividad con horario o manual.
 */
public enum TipoEvento {
    EVENTO_NORMAL,
    EVENTO_MANUAL
}
