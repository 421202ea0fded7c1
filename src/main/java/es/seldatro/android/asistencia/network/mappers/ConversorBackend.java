/*
 * Translates between the attendance API's wire objects and the app model, in both directions:
 * activities with their calendars, event openings and events, check-ins (marcajes), text codes and
 * locations. The outgoing methods (ABackend) flatten model dates into the "HH:mm" and "yyyy-MM-dd"
 * texts the API expects and join weekdays with commas. The incoming methods (DeBackend) parse
 * those texts back and split the weekdays. Unknown or missing text codes map to a default
 * constant, and unparsable date texts become null. The class holds no state, and the date helpers
 * at the end build a fresh formatter on each call.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.Member;
import es.seldatro.android.asistencia.modelo.ModoAsistencia;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.SolicitudMarcaje;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoEvento;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.network.objects.AddTopicRequest;
import es.seldatro.android.asistencia.network.objects.Agenda;
import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork;
import es.seldatro.android.asistencia.network.objects.MemberNetwork;
import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork;
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest;
import es.seldatro.android.asistencia.network.objects.SucesoNetwork;
import es.seldatro.android.asistencia.network.objects.TopicMemberNetwork;
import es.seldatro.android.asistencia.network.objects.UbicacionNetwork;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Conversión entre los objetos del API de Asistencia y los del modelo. Los valores de texto del
 * API: tipo de asistencia NORMAL, BLE, MANUAL, QR, EXTERNAL; modo ON_SITE, REMOTE; tipo de evento
 * NORMAL, MANUAL; papel ORGANISER, ATTENDEE; tipo de actividad ACADEMIC, CUSTOM. Las horas del
 * horario van como "HH:mm" y las fechas del calendario como "yyyy-MM-dd".
 */
public final class ConversorBackend {

    /**
     * Package-private so other classes in this package can compare against the same wire codes.
     * The conversions below test them constant-first, so a null code from the server matches
     * nothing and falls to the default branch.
     */
    static final String ROL_ORGANIZADOR = "ORGANISER";
    static final String ROL_ASISTENTE = "ATTENDEE";
    static final String MODO_PRESENCIAL = "ON_SITE";
    static final String MODO_REMOTO = "REMOTE";
    static final String TOPIC_ACADEMICO = "ACADEMIC";
    static final String TOPIC_APP = "CUSTOM";

    /**
     * Patterns for schedule times and calendar days. Locale.ROOT in the helpers keeps digits and
     * separators independent of the device language.
     */
    private static final String FORMATO_HORA = "HH:mm";
    private static final String FORMATO_DIA = "yyyy-MM-dd";

    /**
     * Static-only utility; the throwing constructor blocks instantiation even through reflection.
     */
    private ConversorBackend() {
        throw new IllegalStateException("No se puede instanciar");
    }

    // ------ ACTIVIDADES ------//

    /**
     * @param topics actividades con el calendario editado en el dispositivo
     * @return las peticiones que envían esos calendarios al servidor
     */
    public static List<SetTopicsRequest> convertirActividadesEditadasABackend(List<Topic> topics) {
        // Builds one SetTopicsRequest per edited topic, in input order. Each carries the topic id,
        // its edit time and the whole calendar rebuilt by convertirAgendaABackend. An empty list
        // gives an empty request list.
        List<SetTopicsRequest> peticiones = new ArrayList<>();
        for (Topic topic : topics) {
            peticiones.add(new SetTopicsRequest(topic.getIdTopic(), topic.getEditTime(),
                    convertirAgendaABackend(topic)));
        }
        return peticiones;
    }

    /**
     * @param topic actividad nueva
     * @return la petición que la crea en el servidor
     */
    public static AddTopicRequest convertirNuevaActividadABackend(Topic topic) {
        return new AddTopicRequest(topic.getNombre(), topic.getInfo(), topic.getEditTime(),
                convertirAgendaABackend(topic));
    }

    /**
     * Builds the wire calendar. For example, a Suceso with start 09:30, end 11:00 and days
     * ["a","b"] becomes "09:30", "11:00" and "a,b". The topic's start and end dates go as
     * "yyyy-MM-dd", and a null date is sent as null rather than failing.
     */
    private static Agenda convertirAgendaABackend(Topic topic) {
        List<SucesoNetwork> sucesos = new ArrayList<>();
        for (Suceso suceso : topic.getSucesos()) {
            sucesos.add(new SucesoNetwork(formatear(FORMATO_HORA, suceso.getHoraInicio()),
                    formatear(FORMATO_HORA, suceso.getHoraFin()),
                    String.join(",", suceso.getDiasSemana()), suceso.getInfo()));
        }
        return new Agenda(formatear(FORMATO_DIA, topic.getFechaInicio()),
                formatear(FORMATO_DIA, topic.getFechaFin()), sucesos);
    }

    /**
     * @param topics actividades recibidas del servidor (puede ser null)
     * @return las actividades del modelo, marcadas como sincronizadas
     */
    public static List<Topic> convertirActividadesDeBackend(List<MemberTopic> topics) {
        List<Topic> actividades = new ArrayList<>();
        // A null list from the server gives an empty list. Every topic goes through
        // convertirActividadDeBackend, so each comes out marked as synchronised.
        if (topics != null) {
            for (MemberTopic memberTopic : topics) {
                actividades.add(convertirActividadDeBackend(memberTopic));
            }
        }
        return actividades;
    }

    /**
     * Fills the common topic fields and the edit time first. The calendar's dates and sessions are
     * set only when the server sent a calendar; without one, those Topic fields keep whatever a
     * new Topic starts with.
     */
    public static Topic convertirActividadDeBackend(MemberTopic memberTopic) {
        Topic topic = convertirTopicDeBackend(memberTopic);
        topic.setEditTime(memberTopic.getEditTime());
        Agenda agenda = memberTopic.getAgenda();
        if (agenda != null) {
            topic.setFechaInicio(parsear(FORMATO_DIA, agenda.getFechaInicio()));
            topic.setFechaFin(parsear(FORMATO_DIA, agenda.getFechaFin()));
            List<Suceso> sucesos = new ArrayList<>();
            // A calendar without a session list still gets an explicit empty session list.
            if (agenda.getSucesos() != null) {
                for (SucesoNetwork sucesoNetwork : agenda.getSucesos()) {
                    sucesos.add(convertirSucesoDeBackend(sucesoNetwork));
                }
            }
            topic.setSucesos(sucesos);
        }
        // Set after the conversion whether or not a calendar came, since the topic now mirrors the
        // server copy.
        topic.setSincronizado(true);
        return topic;
    }

    /**
     * Shared by activities and events. It copies the id, name and info, maps the type code (an
     * unknown code gives TOPIC_ORIGEN_DESCONOCIDO) and converts the member, which may be null.
     */
    private static Topic convertirTopicDeBackend(TopicMemberNetwork topicNetwork) {
        Topic topic = new Topic();
        topic.setIdTopic(topicNetwork.getIdTopic());
        topic.setNombre(topicNetwork.getNombre());
        topic.setInfo(topicNetwork.getInfo());
        topic.setTipoOrigen(convertirTipoTopicDeBackend(topicNetwork.getTipo()));
        topic.setMember(convertirMemberDeBackend(topicNetwork.getMember()));
        return topic;
    }

    private static Suceso convertirSucesoDeBackend(SucesoNetwork sucesoNetwork) {
        Suceso suceso = new Suceso();
        // Times that are missing or unreadable as "HH:mm" become null. A valid "09:30" parses to
        // that time on the formatter's base day, so only the hour and minute carry meaning.
        suceso.setHoraInicio(parsear(FORMATO_HORA, sucesoNetwork.getHoraInicio()));
        suceso.setHoraFin(parsear(FORMATO_HORA, sucesoNetwork.getHoraFin()));
        String dias = sucesoNetwork.getDiasSemana();
        // The empty check matters because "".split(",") yields one empty element instead of none,
        // while "a,b" gives ["a","b"]. The result is copied into an ArrayList because
        // Arrays.asList returns a fixed-size list.
        suceso.setDiasSemana(dias == null || dias.isEmpty()
                ? new ArrayList<>() : new ArrayList<>(Arrays.asList(dias.split(","))));
        suceso.setInfo(sucesoNetwork.getInfo());
        return suceso;
    }

    /**
     * Exact, case-sensitive match on "ACADEMIC" and "CUSTOM"; anything else, null included, gives
     * TOPIC_ORIGEN_DESCONOCIDO.
     */
    static TipoOrigenTopic convertirTipoTopicDeBackend(String tipo) {
        if (TOPIC_ACADEMICO.equals(tipo)) {
            return TipoOrigenTopic.TOPIC_ORIGEN_ACADEMICO;
        } else if (TOPIC_APP.equals(tipo)) {
            return TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA;
        }
        return TipoOrigenTopic.TOPIC_ORIGEN_DESCONOCIDO;
    }

    static Member convertirMemberDeBackend(MemberNetwork memberNetwork) {
        // A missing member stays null instead of becoming an empty Member.
        if (memberNetwork == null) {
            return null;
        }
        return new Member(memberNetwork.getName(), memberNetwork.getSurname(), memberNetwork.getEmail());
    }

    // ------ EVENTOS ------//

    /**
     * @param apertura apertura de evento preparada por el organizador
     * @return la petición de apertura para el servidor
     */
    public static OpenEventRequestNetwork convertirAperturaEventoABackend(AperturaEvento apertura) {
        // The opening's RegistroAsistencia must be non-null, since its id, type, times, texts and
        // location are all read from it. Only the event type comes from the AperturaEvento itself.
        RegistroAsistencia registro = apertura.getRegistroAsistencia();
        OpenEventRequestNetwork peticion = new OpenEventRequestNetwork();
        peticion.setTopicId(registro.getIdTopic());
        // Only EVENTO_MANUAL is sent as "MANUAL"; every other event type, null included, goes as
        // "NORMAL".
        peticion.setTipoEvento(apertura.getTipoEvento() == TipoEvento.EVENTO_MANUAL ? "MANUAL" : "NORMAL");
        peticion.setTipoAsistencia(convertirTipoAsistenciaABackend(registro.getTipoAsistencia()));
        // The start and end times are passed as they are, with no formatting here.
        peticion.setHoraInicio(registro.getHoraInicio());
        peticion.setHoraFin(registro.getHoraFin());
        peticion.setInfo(registro.getInfo());
        peticion.setObservaciones(registro.getObservaciones());
        peticion.setUbicacion(convertirUbicacionABackend(registro.getUbicacion()));
        return peticion;
    }

    /**
     * @param eventNetwork evento recibido del servidor
     * @return el evento del modelo
     */
    public static EventInfoBase convertirEventoDeBackend(EventNetwork eventNetwork) {
        // An event without attendance data; rellenarEvento leaves it empty if the server object is
        // null.
        EventInfoBase evento = new EventInfoBase();
        rellenarEvento(evento, eventNetwork);
        return evento;
    }

    /**
     * @param attendanceEvent evento con la asistencia del usuario, recibido del servidor
     * @return el evento del modelo con los datos de esa asistencia
     */
    public static EventInfo convertirEventoConAsistenciaDeBackend(AttendanceEvent attendanceEvent) {
        EventInfo evento = new EventInfo();
        // The event's text times are parsed again as "HH:mm" into the schedule fields. A missing
        // or differently formatted time leaves those fields null while the text copies stay.
        // Attendance fields are filled only when the server sent an attendance.
        rellenarEvento(evento, attendanceEvent.getEvent());
        evento.setHoraInicioHorario(parsear(FORMATO_HORA, evento.getHoraInicio()));
        evento.setHoraFinHorario(parsear(FORMATO_HORA, evento.getHoraFin()));
        AttendanceNetwork asistencia = attendanceEvent.getAttendance();
        if (asistencia != null) {
            evento.setServerTime(asistencia.getServerTime());
            evento.setTipoAsistencia(convertirTipoAsistenciaDeBackend(asistencia.getAttendanceType()));
            evento.setModoAsistencia(convertirModoDeBackend(asistencia.getMode()));
            evento.setTipoAsistente(convertirRolDeBackend(asistencia.getAttendanceRole()));
            evento.setNotasAsistencia(asistencia.getAttendanceNote());
            evento.setUbicacion(convertirUbicacionDeBackend(asistencia.getLocation()));
        }
        return evento;
    }

    /**
     * Copies the server event field by field into either model event type. A null server event
     * leaves the target untouched, and a null topic leaves the target's topic unset.
     */
    private static void rellenarEvento(EventInfoBase evento, EventNetwork eventNetwork) {
        if (eventNetwork == null) {
            return;
        }
        evento.setEventId(eventNetwork.getEventId());
        evento.setCodigoAsistencia(eventNetwork.getCode());
        if (eventNetwork.getTopic() != null) {
            evento.setTopic(convertirTopicDeBackend(eventNetwork.getTopic()));
        }
        // Only the exact code "MANUAL" marks a manual event; any other or missing code counts as
        // normal.
        evento.setTipoEvento("MANUAL".equals(eventNetwork.getEventType())
                ? TipoEvento.EVENTO_MANUAL : TipoEvento.EVENTO_NORMAL);
        evento.setHoraInicio(eventNetwork.getHoraInicio());
        evento.setHoraFin(eventNetwork.getHoraFinal());
        evento.setInfo(eventNetwork.getInfo());
        evento.setNotasEvento(eventNetwork.getEventNote());
        evento.setFechaAperturaEvento(eventNetwork.getOpeningTime());
        evento.setFechaReaperturaEvento(eventNetwork.getReopeningTime());
        evento.setFechaFinEvento(eventNetwork.getClosingTime());
        evento.setNumeroAsistentes(eventNetwork.getAttendancesCount());
    }

    // ------ MARCAJES ------//

    /**
     * @param solicitud marcaje del modelo
     * @return el marcaje para el servidor
     */
    public static MarcajeNetwork convertirMarcajeABackend(SolicitudMarcaje solicitud) {
        // Builds the check-in body. Any ModoAsistencia other than MODO_ASISTENCIA_A_DISTANCIA,
        // including unknown or null, is sent as "ON_SITE". A null location is sent as null.
        MarcajeNetwork marcaje = new MarcajeNetwork();
        marcaje.setTipoAsistencia(convertirTipoAsistenciaABackend(solicitud.getTipoAsistencia()));
        marcaje.setModo(solicitud.getModoAsistencia() == ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA
                ? MODO_REMOTO : MODO_PRESENCIAL);
        marcaje.setLocalizacion(convertirUbicacionABackend(solicitud.getUbicacion()));
        marcaje.setNotasAsistencia(solicitud.getNotasAsistencia());
        marcaje.setDocumento(solicitud.getDocumento());
        return marcaje;
    }

    /**
     * A null or unlisted type is sent as "NORMAL", so ASISTENCIA_NORMAL and any other constant
     * share that code.
     */
    static String convertirTipoAsistenciaABackend(TipoAsistencia tipo) {
        if (tipo == null) {
            return "NORMAL";
        }
        switch (tipo) {
            case ASISTENCIA_BLE:
                return "BLE";
            case ASISTENCIA_MANUAL:
                return "MANUAL";
            case ASISTENCIA_QR:
                return "QR";
            case ASISTENCIA_EXTERNA:
                return "EXTERNAL";
            default:
                return "NORMAL";
        }
    }

    /**
     * Unlike mode and role, an unknown or null code falls back to ASISTENCIA_NORMAL rather than to
     * an unknown constant. For example, "NFC" becomes ASISTENCIA_NORMAL.
     */
    static TipoAsistencia convertirTipoAsistenciaDeBackend(String tipo) {
        if ("BLE".equals(tipo)) {
            return TipoAsistencia.ASISTENCIA_BLE;
        } else if ("MANUAL".equals(tipo)) {
            return TipoAsistencia.ASISTENCIA_MANUAL;
        } else if ("QR".equals(tipo)) {
            return TipoAsistencia.ASISTENCIA_QR;
        } else if ("EXTERNAL".equals(tipo)) {
            return TipoAsistencia.ASISTENCIA_EXTERNA;
        }
        return TipoAsistencia.ASISTENCIA_NORMAL;
    }

    /**
     * An unknown or null mode gives MODO_ASISTENCIA_DESCONOCIDO, which convertirMarcajeABackend
     * would send back as "ON_SITE".
     */
    static ModoAsistencia convertirModoDeBackend(String modo) {
        if (MODO_PRESENCIAL.equals(modo)) {
            return ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL;
        } else if (MODO_REMOTO.equals(modo)) {
            return ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA;
        }
        return ModoAsistencia.MODO_ASISTENCIA_DESCONOCIDO;
    }

    /**
     * Follows the same pattern for the role: "ORGANISER" and "ATTENDEE" map to their constants,
     * and anything else to ASISTENTE_DESCONOCIDO.
     */
    static TipoAsistente convertirRolDeBackend(String rol) {
        if (ROL_ORGANIZADOR.equals(rol)) {
            return TipoAsistente.ASISTENTE_ORGANIZADOR;
        } else if (ROL_ASISTENTE.equals(rol)) {
            return TipoAsistente.ASISTENTE_NORMAL;
        }
        return TipoAsistente.ASISTENTE_DESCONOCIDO;
    }

    // ------ UBICACIÓN ------//

    static UbicacionNetwork convertirUbicacionABackend(Ubicacion ubicacion) {
        // Both location converters pass null through and otherwise copy latitude, longitude, time
        // and horizontal accuracy one to one.
        if (ubicacion == null) {
            return null;
        }
        UbicacionNetwork ubicacionNetwork = new UbicacionNetwork();
        ubicacionNetwork.setLatitud(ubicacion.getLatitud());
        ubicacionNetwork.setLongitud(ubicacion.getLongitud());
        ubicacionNetwork.setFecha(ubicacion.getFecha());
        ubicacionNetwork.setExactitudHorizontal(ubicacion.getExactitudHorizontal());
        return ubicacionNetwork;
    }

    static Ubicacion convertirUbicacionDeBackend(UbicacionNetwork ubicacionNetwork) {
        if (ubicacionNetwork == null) {
            return null;
        }
        Ubicacion ubicacion = new Ubicacion();
        ubicacion.setLatitud(ubicacionNetwork.getLatitud());
        ubicacion.setLongitud(ubicacionNetwork.getLongitud());
        ubicacion.setFecha(ubicacionNetwork.getFecha());
        ubicacion.setExactitudHorizontal(ubicacionNetwork.getExactitudHorizontal());
        return ubicacion;
    }

    // ------ FECHAS ------//

    private static String formatear(String formato, Date fecha) {
        // Creates a new SimpleDateFormat per call because instances are not thread-safe and must
        // not be shared between threads. A null date gives null.
        return fecha == null ? null : new SimpleDateFormat(formato, Locale.ROOT).format(fecha);
    }

    /**
     * Un texto que falta o no sigue el formato da null.
     */
    private static Date parsear(String formato, String texto) {
        if (texto == null) {
            return null;
        }
        try {
            // parse reads from the start of the text and ignores anything after a match. The
            // default lenient formatter also accepts out-of-range values such as "25:00", rolling
            // them into the next day. Only text that cannot be read at all throws ParseException,
            // which is caught below and returned as null.
            return new SimpleDateFormat(formato, Locale.ROOT).parse(texto);
        } catch (ParseException e) {
            return null;
        }
    }
}
