package es.seldatro.android.asistencia.room.mappers;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.ModoAsistencia;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers between attendance records (or event info) and their database row; enums are
 * stored as their int values.
 */
public final class RegistroAsistenciaMapper {

	// Constructor privado
	private RegistroAsistenciaMapper() {
		throw new IllegalStateException("No se puede instanciar");
	}

	/**
	 * Convierte el objeto modelo {@link RegistroAsistencia} a el objeto de
	 * base de datos {@link RegistroAsistenciaDB}
	 *
	 * @param registroAsistencia
	 *            el objeto modelo {@link RegistroAsistencia}
	 *
	 * @param userId
	 *            el id del usuario
	 *
	 * @return el objeto de base de datos
	 */
	public static RegistroAsistenciaDB convertirADB(RegistroAsistencia registroAsistencia, String userId) {

		RegistroAsistenciaDB registroAsistenciaDB = new RegistroAsistenciaDB();

		// The date reference is stored as is, with no copy, while reading back clones it.
		registroAsistenciaDB.fecha = registroAsistencia.getFecha();

		convertirUbicacion(registroAsistencia.getUbicacion(), registroAsistenciaDB);

		registroAsistenciaDB.idTopic = registroAsistencia.getIdTopic();

		registroAsistenciaDB.nombreTopic = registroAsistencia.getNombreTopic();

		registroAsistenciaDB.horaInicio = registroAsistencia.getHoraInicio();

		registroAsistenciaDB.horaFin = registroAsistencia.getHoraFin();

		registroAsistenciaDB.info = registroAsistencia.getInfo();

		registroAsistenciaDB.observaciones = registroAsistencia.getObservaciones();

		registroAsistenciaDB.tipo = convertirTipoAsistenciaADB(registroAsistencia.getTipoAsistencia());

		// The enum getters are called with no null check, so a record missing any of these four
		// enums throws a NullPointerException.
		registroAsistenciaDB.tipoOrigenTopic = registroAsistencia.getTipoOrigenTopic().getValue();

		registroAsistenciaDB.tipoUsuario = registroAsistencia.getTipoUsuario().getValue();

		registroAsistenciaDB.userId = userId;

		registroAsistenciaDB.eventId = registroAsistencia.getEventId();

		registroAsistenciaDB.modo = registroAsistencia.getModoAsistencia().getValue();

		registroAsistenciaDB.tipoAsistente = registroAsistencia.getTipoAsistente().getValue();

		return registroAsistenciaDB;

	}

	/**
	 * Convierte el objeto modelo {@link Ubicacion} a el objeto de base de datos
	 * {@link RegistroAsistenciaDB}
	 *
	 * @param ubicacion
	 *            el objeto modelo
	 * @param registroAsistenciaDB
	 *            el objeto de base de datos
	 */
	private static void convertirUbicacion(Ubicacion ubicacion, RegistroAsistenciaDB registroAsistenciaDB) {
		// The flag records whether a location exists; without a location the location fields keep
		// their defaults and only the flag tells them apart from a real position.
		if (ubicacion != null) {
			registroAsistenciaDB.hayUbicacion = true;
			registroAsistenciaDB.fechaUbicacion = ubicacion.getFecha();
			registroAsistenciaDB.latitud = ubicacion.getLatitud();
			registroAsistenciaDB.longitud = ubicacion.getLongitud();
			registroAsistenciaDB.exactitud = ubicacion.getExactitudHorizontal();
		} else {
			registroAsistenciaDB.hayUbicacion = false;
		}
	}

	/**
	 * Convierte la lista de objetos de la base de datos {@link RegistroAsistenciaDB}
	 * al objeto modelo {@link RegistroAsistencia}
	 *
	 * @param registrosAsistencia
	 * 			  la lista de objetos de la base de datos
	 *
	 * @return el objeto modelo
	 */
	public static List<RegistroAsistencia> convertirGrupoDeDB(List<RegistroAsistenciaDB> registrosAsistencia) {
		// Keeps input order; an empty list gives an empty list.
		List<RegistroAsistencia> registros = new ArrayList<>();
		for (RegistroAsistenciaDB asistencia : registrosAsistencia) {
			registros.add(convertirDeDB(asistencia));
		}
		return registros;
	}

	/**
	 * Convierte el objeto de base de datos {@link RegistroAsistenciaDB}
	 * al objeto modelo {@link RegistroAsistencia}
	 *
	 * @param registrosAsistenciaDB
	 * 			  el objeto de la base de datos
	 *
	 * @return el objeto modelo
	 */
	private static RegistroAsistencia convertirDeDB(RegistroAsistenciaDB registrosAsistenciaDB) {
		RegistroAsistencia registroAsistencia = new RegistroAsistencia();

		registroAsistencia.setId(registrosAsistenciaDB.id);
		// Cloning keeps the model and the database row from sharing one mutable Date; a null date
		// in the row throws here.
		registroAsistencia.setFecha((Date) registrosAsistenciaDB.fecha.clone());

		// The location is rebuilt only when the flag is set, so the model gets a null location
		// otherwise.
		if (registrosAsistenciaDB.hayUbicacion) {
			registroAsistencia.setUbicacion(convertirUbicacionDeDB(registrosAsistenciaDB));
		}

		registroAsistencia.setIdTopic(registrosAsistenciaDB.idTopic);
		registroAsistencia.setNombreTopic(registrosAsistenciaDB.nombreTopic);
		registroAsistencia.setHoraInicio(registrosAsistenciaDB.horaInicio);
		registroAsistencia.setHoraFin(registrosAsistenciaDB.horaFin);
		registroAsistencia.setInfo(registrosAsistenciaDB.info);
		registroAsistencia.setObservaciones(registrosAsistenciaDB.observaciones);
		registroAsistencia.setTipoAsistencia(convertirTipoAsistenciaDeDB(registrosAsistenciaDB.tipo));
		// These valueOf calls take the stored ints back to enums and mirror the getValue calls
		// used when writing.
		registroAsistencia.setTipoOrigenTopic(TipoOrigenTopic.valueOf(registrosAsistenciaDB.tipoOrigenTopic));
		registroAsistencia.setTipoUsuario(TipoUsuario.valueOf(registrosAsistenciaDB.tipoUsuario));
		registroAsistencia.setEventId(registrosAsistenciaDB.eventId);
		registroAsistencia.setModoAsistencia(ModoAsistencia.valueOf(registrosAsistenciaDB.modo));
		registroAsistencia.setTipoAsistente(TipoAsistente.valueOf(registrosAsistenciaDB.tipoAsistente));
		return registroAsistencia;
	}

	/**
	 * Convierte el objeto de base de datos {@link RegistroAsistenciaDB}
	 * al objeto modelo {@link Ubicacion}
	 *
	 * @param registrosAsistenciaDB
	 * 			  el objeto de la base de datos
	 *
	 * @return el objeto modelo
	 */
	private static Ubicacion convertirUbicacionDeDB(RegistroAsistenciaDB registrosAsistenciaDB) {
		Ubicacion ubicacion = new Ubicacion();
		// This location date is replaced a few lines below by a copy of the record date, so the
		// location ends up carrying the record date.
		ubicacion.setFecha(registrosAsistenciaDB.fechaUbicacion);
		ubicacion.setLatitud(registrosAsistenciaDB.latitud);
		ubicacion.setLongitud(registrosAsistenciaDB.longitud);
		ubicacion.setFecha((Date) registrosAsistenciaDB.fecha.clone());
		ubicacion.setExactitudHorizontal(registrosAsistenciaDB.exactitud);

		return ubicacion;
	}

	/**
	 * Convierte el objeto {@link TipoAsistencia}
	 * al objeto de base de datos {@link RegistroAsistenciaDB} (valor int)
	 *
	 * @param tipoAsistencia
	 * 			  el objeto modelo
	 *
	 * @return el valor int que representa el objeto de base de datos
	 */
	private static int convertirTipoAsistenciaADB(TipoAsistencia tipoAsistencia) {
		// Stored codes: MANUAL 1, BLE 2, QR 3, EXTERNA 4 (the start value, kept because its case
		// does not change it), any other type 0. Reading back maps 0 and any unknown code to
		// ASISTENCIA_NORMAL. A null type throws in the switch.
		int tipo = 4;
		switch (tipoAsistencia) {
		case ASISTENCIA_MANUAL:
			tipo = 1;
			break;
		case ASISTENCIA_BLE:
			tipo = 2;
			break;
		case ASISTENCIA_QR:
			tipo = 3;
			break;
		case ASISTENCIA_EXTERNA:
			break;
		default:
			tipo = 0;
			break;
		}
		return tipo;
	}

	/**
	 * Convierte el objeto de base de datos {@link RegistroAsistenciaDB}
	 * al objeto modelo {@link TipoAsistencia} (valor int)
	 *
	 * @param tipoAsistencia
	 * 			  el valor int que representa el objeto de base de datos
	 *
	 * @return el objeto modelo
	 */
	private static TipoAsistencia convertirTipoAsistenciaDeDB(int tipoAsistencia) {
		// Unknown codes, 0 included, fall back to ASISTENCIA_NORMAL instead of failing.
		TipoAsistencia tipo = TipoAsistencia.ASISTENCIA_NORMAL;
		if (tipoAsistencia == 1) {
			tipo = TipoAsistencia.ASISTENCIA_MANUAL;
		} else if (tipoAsistencia == 2) {
			tipo = TipoAsistencia.ASISTENCIA_BLE;
		} else if (tipoAsistencia == 3) {
			tipo = TipoAsistencia.ASISTENCIA_QR;
		} else if (tipoAsistencia == 4) {
			tipo = TipoAsistencia.ASISTENCIA_EXTERNA;
		}
		return tipo;
	}

	/**
	 * Convierte el objeto modelo {@link EventInfo} al objeto de base de datos
	 * {@link RegistroAsistenciaDB}
	 *
	 * @param infoEvento
	 *            el objeto modelo
	 *
	 * @return el objeto de la base de datos
	 */
	public static RegistroAsistenciaDB convertirADB(EventInfo infoEvento, String userId) {

		RegistroAsistenciaDB registroAsistenciaDB = new RegistroAsistenciaDB();

		// The record date is the server time of the event, not the device time.
		registroAsistenciaDB.fecha = infoEvento.getServerTime();

		convertirUbicacion(infoEvento.getUbicacion(), registroAsistenciaDB);

		registroAsistenciaDB.idTopic = infoEvento.getTopic().getIdTopic();

		registroAsistenciaDB.nombreTopic = infoEvento.getTopic().getNombre();

		// Start and end hours are written only when both exist, so the two fields are either both
		// set or both left unset.
		if (infoEvento.getHoraInicioHorario() != null && infoEvento.getHoraFinHorario() != null) {
			// Format with a two digit hour (00 to 23) and minutes, e.g. 09:05 or 17:30, in the
			// device time zone.
			DateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
			registroAsistenciaDB.horaInicio = df.format(infoEvento.getHoraInicioHorario());
			registroAsistenciaDB.horaFin = df.format(infoEvento.getHoraFinHorario());
		}

		registroAsistenciaDB.info = infoEvento.getTopic().getInfo();

		registroAsistenciaDB.observaciones = infoEvento.getNotasAsistencia();

		registroAsistenciaDB.tipo = convertirTipoAsistenciaADB(infoEvento.getTipoAsistencia());

		registroAsistenciaDB.tipoOrigenTopic = infoEvento.getTopic().getTipoOrigen().getValue();

		registroAsistenciaDB.tipoUsuario = infoEvento.getTipoUsuario().getValue();

		registroAsistenciaDB.userId = userId;

		registroAsistenciaDB.eventId = infoEvento.getEventId();

		registroAsistenciaDB.modo = infoEvento.getModoAsistencia().getValue();

		registroAsistenciaDB.tipoAsistente = infoEvento.getTipoAsistente().getValue();

		return registroAsistenciaDB;

	}

}
