package es.seldatro.android.asistencia.room.mappers;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.room.objects.ConfigDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that turn the general parameters into key/value rows for the database and back;
 * the class holds no state.
 */
public final class ConfigMapper {

	// Constructor privado
	private ConfigMapper() {
		// Throwing here also stops instantiation through reflection, not only through the private
		// access.
		throw new IllegalStateException("No se puede instanciar");
	}

	/**
	 * Convierte el objeto modelo a la lista de objetos de la base de datos
	 *
	 *
	 * @param params
	 *            el objeto modelo
	 *
	 * @return la lista de objetos de la base de datos
	 */
	public static List<ConfigDB> convertirADB(GeneralParams params) {

		// Always returns exactly eight rows, one per known key, even when the model holds no value
		// for some key; any other key in the model is not stored.
		List<ConfigDB> config = new ArrayList<>();

		ConfigDB version = new ConfigDB();
		// Each row uses the same string as the stored key and as the lookup key, so a key renamed
		// in only one place is stored under one name and read under another.
		version.setClaveValor("attendance.version", params.getValor("attendance.version"));
		config.add(version);

		ConfigDB expiracion = new ConfigDB();
		expiracion.setClaveValor("attendance.expiration.minutes",
				params.getValor("attendance.expiration.minutes"));
		config.add(expiracion);

		ConfigDB ble = new ConfigDB();
		ble.setClaveValor("attendance.ble.seconds", params.getValor("attendance.ble.seconds"));
		config.add(ble);

		ConfigDB notaVisible = new ConfigDB();
		notaVisible.setClaveValor("attendance.note.visible",
				params.getValor("attendance.note.visible"));
		config.add(notaVisible);

		ConfigDB notaObligatoria = new ConfigDB();
		notaObligatoria.setClaveValor("attendance.note.required",
				params.getValor("attendance.note.required"));
		config.add(notaObligatoria);

		ConfigDB reopening = new ConfigDB();
		reopening.setClaveValor("attendance.reopening.minutes",
				params.getValor("attendance.reopening.minutes"));
		config.add(reopening);

		ConfigDB reopened = new ConfigDB();
		reopened.setClaveValor("attendance.reopened.minutes",
				params.getValor("attendance.reopened.minutes"));
		config.add(reopened);

		ConfigDB qr = new ConfigDB();
		qr.setClaveValor("attendance.note.qr.organiser.enabled",
				params.getValor("attendance.note.qr.organiser.enabled"));
		config.add(qr);

		return config;

	}

	/**
	 * Convierte la lista de objetos de la base de datos al objeto modelo
	 *
	 * @param configDB
	 *            la lista de objetos de la base de datos
	 *
	 * @return el objeto modelo
	 */
	public static GeneralParams convertirDeDB(List<ConfigDB> configDB) {
		// Rebuilds the model from whatever rows are given: an empty list yields empty parameters,
		// and if a key repeats, the value of the last row is the one that remains.
		GeneralParams params = new GeneralParams();

		for (ConfigDB configuracion : configDB) {
			params.setClaveValor(configuracion.getClave(), configuracion.getValor());
		}

		return params;
	}

}
