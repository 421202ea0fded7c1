package es.seldatro.android.asistencia.viewmodel;

import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Construye los elementos de la agenda de un día según la configuración general: qué acciones
 * admite cada uno (editar el horario si attendance.topic.editable es "true"; reabrir un evento
 * del organizador durante attendance.reopening.minutes desde su apertura).
 */
class ListaEventosDiarios {

    /** Minutos para reabrir si el parámetro no es un número. */
    private static final int MINUTOS_REAPERTURA_DEFECTO = 120;

    private final GeneralParams mConfig;
    private final List<SucesoDiarioItem> mItems = new ArrayList<>();

    ListaEventosDiarios(GeneralParams config) {
        mConfig = config;
    }

    void construirLista(List<ISucesoDiario> sucesos) {
        mItems.clear();
        if (sucesos == null) {
            return;
        }
        boolean editable = "true".equals(mConfig.getValor(GeneralParams.GENERAL_PARAM_TOPIC_EDITABLE));
        for (ISucesoDiario suceso : sucesos) {
            if (suceso instanceof SucesoDiarioProgramado) {
                SucesoDiarioProgramado programado = (SucesoDiarioProgramado) suceso;
                RegistroAsistencia registro = programado.getRegistroAsistencia();
                mItems.add(new SucesoDiarioItem(programado.getTopic(), programado.getSuceso(), registro,
                        true, editable, esReabrible(registro)));
            } else if (suceso instanceof RegistroAsistencia) {
                RegistroAsistencia registro = (RegistroAsistencia) suceso;
                boolean deOrganizador = registro.getTipoAsistente() == TipoAsistente.ASISTENTE_ORGANIZADOR;
                mItems.add(new SucesoDiarioItem(null, null, registro, deOrganizador, false,
                        deOrganizador && esReabrible(registro)));
            }
        }
    }

    private boolean esReabrible(RegistroAsistencia registro) {
        if (registro == null || registro.getFecha() == null
                || registro.getTipoAsistente() != TipoAsistente.ASISTENTE_ORGANIZADOR) {
            return false;
        }
        int minutos = MINUTOS_REAPERTURA_DEFECTO;
        try {
            minutos = Integer.parseInt(mConfig.getValor(GeneralParams.GENERAL_PARAM_REOPENING_MINUTES));
        } catch (NumberFormatException e) {
            // se mantiene el valor por defecto
        }
        Calendar limite = Calendar.getInstance();
        limite.setTime(registro.getFecha());
        limite.add(Calendar.MINUTE, minutos);
        return new Date().before(limite.getTime());
    }

    /**
     * Ordena por hora (la del suceso o la del registro); los que no tienen hora van al final.
     */
    void ordenarLista() {
        mItems.sort(Comparator.comparing(SucesoDiarioItem::obtenerHora,
                Comparator.nullsLast(Comparator.comparingLong(ListaEventosDiarios::horaDelDia))));
    }

    /**
     * Los sucesos guardan solo hora y minutos, los registros la fecha entera: se comparan los
     * milisegundos desde el comienzo del día.
     */
    private static long horaDelDia(Date fecha) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(fecha);
        return ((calendario.get(Calendar.HOUR_OF_DAY) * 60L + calendario.get(Calendar.MINUTE)) * 60L
                + calendario.get(Calendar.SECOND)) * 1000L + calendario.get(Calendar.MILLISECOND);
    }

    List<SucesoDiarioItem> obtenerListaItems() {
        return mItems;
    }
}
