package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lee las asistencias que el usuario ha registrado como asistente. Bloquea: se ejecuta fuera del
 * hilo principal.
 */
public class DoLoadAssistancesInDates {

    private final Repositorio mRepositorio;

    public DoLoadAssistancesInDates(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    /**
     * @param fecha un día
     * @return las asistencias registradas ese día, de la más reciente a la más antigua
     */
    public List<ISucesoDiario> leerAsistenciasEstudiante(Date fecha) {
        return new ArrayList<>(mRepositorio.leerRegistrosDiaBD(fecha, TipoUsuario.USUARIO_ASISTENTE.getValue()));
    }
}
