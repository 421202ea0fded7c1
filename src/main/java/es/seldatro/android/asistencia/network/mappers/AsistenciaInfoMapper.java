/*
 * Turns the list of attendances the server returns for an event into model AsistenciaInfo objects,
 * one per element and in the same order. Each field's translation goes to the package-private
 * converters of ConversorBackend (member, role, attendance type, mode and location), while the
 * server time, the in-time flag and the note are copied as they come.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.AsistenciaInfo;
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * Convierte las asistencias de un evento recibidas del servidor al modelo.
 */
public final class AsistenciaInfoMapper {

    /**
     * A private constructor that throws keeps the class static-only, even if something reaches it
     * by reflection.
     */
    private AsistenciaInfoMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * @param asistencias asistencias del servidor; null se trata como una lista vacía
     * @return las asistencias del modelo, en el mismo orden
     */
    public static List<AsistenciaInfo> convertirAsistenciasDeBackend(List<AttendanceNetwork> asistencias) {
        List<AsistenciaInfo> resultado = new ArrayList<>();
        // A null list yields the empty list built above, so the method never returns null.
        if (asistencias != null) {
            for (AttendanceNetwork asistencia : asistencias) {
                AsistenciaInfo info = new AsistenciaInfo();
                info.setMember(ConversorBackend.convertirMemberDeBackend(asistencia.getMember()));
                info.setTipoAsistente(ConversorBackend.convertirRolDeBackend(asistencia.getAttendanceRole()));
                info.setTipoAsistencia(ConversorBackend.convertirTipoAsistenciaDeBackend(asistencia.getAttendanceType()));
                info.setModoAsistencia(ConversorBackend.convertirModoDeBackend(asistencia.getMode()));
                info.setFecha(asistencia.getServerTime());
                info.setEnHora(asistencia.isInTime());
                info.setNotas(asistencia.getAttendanceNote());
                info.setUbicacion(ConversorBackend.convertirUbicacionDeBackend(asistencia.getLocation()));
                resultado.add(info);
            }
        }
        return resultado;
    }
}
