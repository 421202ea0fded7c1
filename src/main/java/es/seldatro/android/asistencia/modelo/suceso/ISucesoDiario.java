package es.seldatro.android.asistencia.modelo.suceso;

import java.util.Date;

/**
 * Algo que ocupa un hueco en la agenda de un día: un suceso programado de una actividad o una
 * asistencia registrada.
 */
public interface ISucesoDiario {

    /**
     * @return la hora por la que se ordena en la agenda del día
     */
    Date obtenerHoraOrden();
}
