package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Agenda del organizador para un día: los sucesos de sus actividades cargadas, cada uno con el
 * evento que ya abrió para él ese día, más los eventos abiertos que no corresponden a ningún
 * suceso (los manuales). Sin fecha se usa el día de hoy. Bloquea: se ejecuta fuera del hilo
 * principal.
 */
public class DoReadTopics extends UseCase<List<ISucesoDiario>, Date> {

    public DoReadTopics(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public List<ISucesoDiario> execute(Date fecha) {
        Date dia = fecha != null ? fecha : Calendar.getInstance().getTime();

        List<SucesoDiarioProgramado> sucesos = mRepositorio.obtenerSucesosDia(dia);
        List<RegistroAsistencia> registros = new ArrayList<>(mRepositorio.leerRegistrosDiaBD(dia,
                TipoUsuario.USUARIO_ORGANIZADOR.getValue(), TipoAsistente.ASISTENTE_ORGANIZADOR.getValue()));

        List<ISucesoDiario> agenda = new ArrayList<>();
        for (SucesoDiarioProgramado suceso : sucesos) {
            RegistroAsistencia registro = buscarRegistroDeSuceso(suceso, registros);
            if (registro != null) {
                // El último evento abierto para el suceso es el que cuenta
                suceso.setRegistroAsistencia(registro);
                registros.remove(registro);
                registros.removeIf(otro -> esDelSuceso(otro, suceso));
            }
            agenda.add(suceso);
        }
        agenda.addAll(registros);
        return agenda;
    }

    private static RegistroAsistencia buscarRegistroDeSuceso(SucesoDiarioProgramado suceso,
                                                              List<RegistroAsistencia> registros) {
        RegistroAsistencia ultimo = null;
        for (RegistroAsistencia registro : registros) {
            if (esDelSuceso(registro, suceso)
                    && (ultimo == null || registro.getFecha().after(ultimo.getFecha()))) {
                ultimo = registro;
            }
        }
        return ultimo;
    }

    private static boolean esDelSuceso(RegistroAsistencia registro, SucesoDiarioProgramado suceso) {
        return Objects.equals(registro.getIdTopic(), suceso.getTopic().getIdTopic())
                && Objects.equals(registro.getHoraInicio(), formatearHora(suceso.getSuceso().getHoraInicio()))
                && Objects.equals(registro.getHoraFin(), formatearHora(suceso.getSuceso().getHoraFin()));
    }

    private static String formatearHora(Date hora) {
        return hora == null ? null
                : new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(hora);
    }
}
