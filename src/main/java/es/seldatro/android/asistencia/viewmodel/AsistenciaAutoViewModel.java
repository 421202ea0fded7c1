package es.seldatro.android.asistencia.viewmodel;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.interactor.CerrarEvento;
import es.seldatro.android.asistencia.interactor.ConsultarAsistenciasEvento;
import es.seldatro.android.asistencia.interactor.ConsultarEvento;
import es.seldatro.android.asistencia.interactor.DoLoadAssistancesInDates;
import es.seldatro.android.asistencia.interactor.DoOpenEvent;
import es.seldatro.android.asistencia.interactor.DoReadTopics;
import es.seldatro.android.asistencia.interactor.EnviarAsistenciaAlBackend;
import es.seldatro.android.asistencia.interactor.ReabrirEvento;
import es.seldatro.android.asistencia.interactor.SincronizadorBackend;
import es.seldatro.android.asistencia.interactor.SolicitarConfigBackend;
import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.AsistenciaInfo;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.ModoAsistencia;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.SolicitudMarcaje;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoEvento;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AsistenciaAutoViewModel extends ViewModel {

    private static final String TAG = "Asistencia";

    private final Repositorio mRepositorio;

    private TipoUsuario mTipoUsuario = TipoUsuario.USUARIO_ASISTENTE;

    /**
     * Casos de uso que operan sobre el repositorio
     */
    private final EnviarAsistenciaAlBackend mEnvioAsistenciaAsync;
    private final DoOpenEvent mCrearEvento;
    private final CerrarEvento mCerrarEvento;
    private final ConsultarEvento mConsultarEvento;
    private final ConsultarAsistenciasEvento mConsultarAsistencias;
    private final SolicitarConfigBackend mSolicitarConfigBackend;
    private final ReabrirEvento mReabrirEvento;
    private final SincronizadorBackend mSincroBackendAsync;

    /* Variables observables de los datos */
    private boolean mComprobarSiEventoEstaCerrado = true;
    private boolean mEstaSincronizadoYActualizadoConBackend = false;
    private boolean mEstaActualizadoConBackend = false;
    private final MutableLiveData<Date> mFechaAsistencia = new MutableLiveData<>();
    private MediatorLiveData<Resource<List<SucesoDiarioItem>>> mActividadesDia;
    private MediatorLiveData<Resource<EventInfoBase>> mEventoEnCursoObservable;

    /**
     * Registro de asistencia a reabrir
     */
    private RegistroAsistencia mRegistroAReabrir;

    /**
     * Temporizadores para programar tareas
     */
    private CountDownTimer mTemporizadorTiempoRestante;
    private CountDownTimer mTemporizadorConsultaEvento;

    /**
     * Evento de asistencia actual
     */
    private EventInfoBase mEventoEnCurso;

    /**
     * Datos para la creación de un nuevo evento de asistencia
     */
    private AperturaEvento mNuevoEventoAsistencia;

    /**
     * Tipo de registro de eventos de asistencia
     */
    public enum TipoRegistroEnEvento {
        EVENTO_REGISTRO_CON_BLE,
        EVENTO_REGISTRO_CON_CODIGO,
        EVENTO_REGISTRO_CON_QR
    }

    TipoRegistroEnEvento mTipoRegistroEnEvento;

    /**
     * Indica si la asistencia registrada es presencial o a distancia
     */
    private boolean mEsAsistenciaAlumnoRemota;

    AsistenciaAutoViewModel(Repositorio repositorio) {
        // The date starts as now, so the day-navigation methods always have a value to move from
        // before the user picks a date.
        mFechaAsistencia.setValue(Calendar.getInstance().getTime());
        mRepositorio = repositorio;
        mEnvioAsistenciaAsync = new EnviarAsistenciaAlBackend(mRepositorio);
        mCrearEvento = new DoOpenEvent(mRepositorio);
        mCerrarEvento = new CerrarEvento(mRepositorio);
        mConsultarEvento = new ConsultarEvento(mRepositorio);
        mConsultarAsistencias = new ConsultarAsistenciasEvento(mRepositorio);
        mSolicitarConfigBackend = new SolicitarConfigBackend(mRepositorio);
        mReabrirEvento = new ReabrirEvento(mRepositorio);
        mSincroBackendAsync = new SincronizadorBackend(mRepositorio);

        // Por defecto
        mTipoRegistroEnEvento = TipoRegistroEnEvento.EVENTO_REGISTRO_CON_BLE;
        // Modo de asistencia del alumno por defecto: presencial
        mEsAsistenciaAlumnoRemota = false;

        // Both mediators are created here, so they exist before any getter returns them. Without
        // this, obtenerActividadesDia and getEventoEnCursoObservable would return null, and
        // solicitarTopicsFecha would fail when it posts to them.
        observarRepositorio();
        observarYCerrarEventoAsistenciaEnCurso();
    }

    private void observarRepositorio() {
        mActividadesDia = new MediatorLiveData<>();

        // Maps the sync result into view items. On SUCCESS the built list is sent. On LOADING the
        // data is dropped and null is sent. On ERROR the message is kept together with whatever
        // items could be built. A null data field becomes an empty list rather than null.
        mActividadesDia.addSource(mSincroBackendAsync.obtenerActividadesDia(), resource -> {

            List<SucesoDiarioItem> sucesos;

            if (resource.data != null) {
                sucesos = construirSucesoDiarioItems(resource.data);
            } else {
                sucesos = new ArrayList<>();
            }

            Resource<List<SucesoDiarioItem>> listaItems;
            // Any status other than SUCCESS or LOADING falls into the error branch.
            if (resource.status == Status.SUCCESS) {
                listaItems = Resource.success(sucesos);
            } else if (resource.status == Status.LOADING) {
                listaItems = Resource.loading(null);
            } else {
                listaItems = Resource.error(resource.message, sucesos);
            }

            mActividadesDia.setValue(listaItems);
        });
    }

    private void observarYCerrarEventoAsistenciaEnCurso() {

        mEventoEnCursoObservable = new MediatorLiveData<>();

        mEventoEnCursoObservable.addSource(mConsultarEvento.obtenerEventoObservable(), resource -> {
            switch (resource.status) {

                // The order matters here. The view receives the event first, and only then is the
                // close requested. If the result has an end date and the flag is set, it triggers
                // finalizarEvento. The close outcome arrives separately through getEventoCerrado.
                case SUCCESS:
                    // primero, transmitir el resultado a la capa view
                    mEventoEnCursoObservable.setValue(Resource.success(resource.data));
                    // segundo, si el evento tiene fecha de fin y hay que comprobarlo, se cierra
                    if (resource.data.getFechaFinEvento() != null && mComprobarSiEventoEstaCerrado) {
                        Log.i(TAG, "El evento de asistencia ha finalizado " + resource.data
                                .getEventId());
                        // Se cierra el evento
                        finalizarEvento(resource.data.getEventId());
                    }

                    break;

                case ERROR:
                    mEventoEnCursoObservable.setValue(Resource.error(resource.message, resource.data));
                    break;

                case LOADING:
                    mEventoEnCursoObservable.setValue(Resource.loading(resource.data));
                    break;
            }
        });
    }


    /* Métodos de acceso a protocolo externo de observación de datos */

    /**
     * Devuelve el evento de asistencia creado.
     *
     * @return observable de un Resource con info del evento actual.
     */
    public LiveData<Resource<EventInfo>> getNuevoEvento() {
        return mCrearEvento.obtenerEventoObservable();
    }

    /**
     * Notifica el resultado del cierre del evento de asistencia, bien correcto o bien con error
     *
     * @return un LiveData con los datos del evento cerrado
     */
    public LiveData<Evento<Resource<EventInfoBase>>> getEventoCerrado() {
        return mCerrarEvento.obtenerEventoCerradoObservable();
    }

    /**
     * Devuelve el observable del evento de asistencia en curso por si fuese necesario que la
     * capa view observara el estado de las consultas de evento
     *
     * @return un MediatorLiveData con el evento actual
     */
    public LiveData<Resource<EventInfoBase>> getEventoEnCursoObservable() {
        return mEventoEnCursoObservable;
    }

    /**
     * Obtiene la información del evento de asistencia en curso. Es utilizado por otras entidades
     * para saber si hay un evento de asistencia en curso
     *
     * @return datos/información del evento de asistencia
     */
    public EventInfoBase getEventoEnCurso() {
        return mEventoEnCurso;
    }

    /**
     * Devuelve el evento de asistencia reabierto
     *
     * @return observable de un Resource del evento de asistencia
     */
    public LiveData<Resource<EventInfoBase>> getEventoReabiertoEnCurso() {
        return mReabrirEvento.obtenerEventoAbiertoObservable();
    }

    /**
     * Establece el evento de asistencia en curso y lo notifica a los observadores
     */
    public void establecerEventoEnCurso(EventInfoBase eventoEnCurso) {
        mEventoEnCurso = eventoEnCurso;
        mEventoEnCursoObservable.setValue(Resource.success(mEventoEnCurso));
    }

    public void establecerTipoRegistroEnEvento(TipoRegistroEnEvento tipoRegistro) {
        mTipoRegistroEnEvento = tipoRegistro;
    }

    /**
     * Obtiene el observable necesario para consultar la lista de asistencias para el evento dado
     *
     * @return solicitud de recuperación de asistencias
     */
    public LiveData<Resource<List<AsistenciaInfo>>> getAsistenciasEvento() {
        return mConsultarAsistencias.obtenerEventoObservable();
    }

    /**
     * Obtiene observable de gestión de registro de asistencia alumno/asistente
     *
     * @return un LiveData con la información del registro
     */
    public LiveData<Resource<EventInfo>> getRegistroAlumno() {
        return mEnvioAsistenciaAsync.obtenerRegistroObservable();
    }

    /**
     * Devuelve la notificación asíncrona de la recuperación de la configuración general del backend.
     *
     * @return gestión asíncrona de la solicitud de configuración.
     */
    public LiveData<Resource<String>> getConfigGeneralObservable() {
        return mSolicitarConfigBackend.getConfigObservable();
    }

    /**
     * Establece si la asistencia del alumno es remota o no
     *
     * @param esRemota Indica si la asistencia puede ser o no remota
     */
    public void establecerAsistenciaAlumnoRemota(boolean esRemota) {
        mEsAsistenciaAlumnoRemota = esRemota;
    }


    /* Métodos externos */

    /**
     * Obtiene el observable de la fecha seleccionada por el usuario para lectura y pintar
     * las actividades de asistencia o manuales.
     *
     * @return observable de la fecha de asistencia activa.
     */
    public LiveData<Date> obtenerFechaAsistencia() {
        return mFechaAsistencia;
    }

    /**
     * Devuelve una lista con los items a representar en la vista en el orden en que
     * han de representarse.
     *
     * @return lista de items a pintar en vista
     */
    public LiveData<Resource<List<SucesoDiarioItem>>> obtenerActividadesDia() {
        return mActividadesDia;
    }

    /**
     * Lee los temas/actividades de la fecha indicada y los publica como lista de items
     *
     * @param fecha fecha de la que se leen los temas
     */
    public void solicitarTopicsFecha(Date fecha) {
        mFechaAsistencia.setValue(fecha);
        // The topics are read off the main thread. The result is handed back to the main thread and
        // only published while its date is still the selected one. The date itself is set
        // synchronously just above, so observers and later
        // navigation calls see the new day at once, before the list arrives.
        new Thread(() -> {
            DoReadTopics leerTopics = new DoReadTopics(mRepositorio);

            List<SucesoDiarioItem> sucesosDiarioItem = construirSucesoDiarioItems(leerTopics.execute(fecha));
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fecha.equals(mFechaAsistencia.getValue())) {
                    mActividadesDia.setValue(Resource.success(sucesosDiarioItem));
                }
            });
        }).start();
    }

    /**
     * Cambia al día siguiente y despliega sus temas
     */
    public void solicitarTopicsDiaSiguiente() {
        // Moves from the currently selected date, not from today. Calendar rolls the month over,
        // so 31 January plus one day gives 1 February. Two quick calls move two days, because the
        // date is updated before the background read finishes.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mFechaAsistencia.getValue());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        solicitarTopicsFecha(calendar.getTime());
    }

    /**
     * Cambia al día anterior y despliega sus temas
     */
    public void solicitarTopicsDiaAnterior() {
        // Same as the next-day case in the other direction. 1 March minus one day gives the last
        // day of February.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mFechaAsistencia.getValue());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        solicitarTopicsFecha(calendar.getTime());
    }

    /**
     * La primera vez solicita los temas al backend; las siguientes, los sincroniza
     */
    public void sincronizarConBackend() {
        // The selected date is handed over before either call, so both the first request and later
        // syncs work on the day being shown.
        mSincroBackendAsync.setFechaConsultaTranSincro(mFechaAsistencia.getValue());
        // Only the first call asks the backend for the topics. Every later call runs an
        // incremental sync instead. The flag is set before the request, so a failed first request
        // is not repeated as a full request.
        if (mEstaSincronizadoYActualizadoConBackend) {
            mSincroBackendAsync.sincronizarTopicsConBackendAsync();
        } else {
            mEstaSincronizadoYActualizadoConBackend = true;
            mSincroBackendAsync.solicitarTopicsAlBackendAsync();
        }
    }

    /**
     * Solicita la configuración general al backend una sola vez
     */
    public void solicitarDatosConfiguracionBackend() {
        // The flag is set before the request is launched. The configuration is therefore asked for
        // at most once per ViewModel, even if that request fails.
        if (!mEstaActualizadoConBackend) {
            mEstaActualizadoConBackend = true;
            mSolicitarConfigBackend.execute(null);
        }
    }

    /* Métodos para el registro de asistencia */

    /**
     * Realiza un registro manual de asistencia, desde la app del profesor, al evento creado
     * para una persona con documento (identificación), ubicación e información extra.
     *
     * @param documento    ID documento que identifica a la persona inequívocamente.
     * @param ubicacion    datos espacio-temporales sobre el registro.
     * @param notasQR      información extra que se agrega al registro
     * @param esRemoto     indica si la asistencia del alumno es o no remota
     */
    public void asistirAsistenteManualDesdeAppProfesor(
            String documento,
            Ubicacion ubicacion,
            String notasQR,
            boolean esRemoto) {

        SolicitudMarcaje solicitudMarcaje = new SolicitudMarcaje();

        solicitudMarcaje.setTipoAsistencia(TipoAsistencia.ASISTENCIA_MANUAL);
        solicitudMarcaje.setDocumento(documento);
        solicitudMarcaje.setUbicacion(ubicacion);

        solicitudMarcaje.setNotasAsistencia(notasQR);
        solicitudMarcaje.setModoAsistencia(
                esRemoto ? ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA : ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);

        // The manual registration is only sent when the create-event observable already holds a
        // value. With no event created yet, the call does nothing.
        if (mCrearEvento.obtenerEventoObservable().getValue() != null) {
            // The value is read from the same LiveData that was checked above.
            EventInfo eventoActual = mCrearEvento.obtenerEventoObservable().getValue().data;
            mEnvioAsistenciaAsync.registrarAsistenciaDeAsistente(eventoActual.getEventId(),
                    solicitudMarcaje);
        }
    }

    /**
     * Realiza un registro de asistencia automático a un evento, por BLE o por código según
     * el tipo de registro establecido.
     *
     * @param infoBase  evento de asistencia al que se registra.
     * @param ubicacion datos espacio-temporales sobre el registro.
     * @param notasQR   información extra que se agrega al registro
     */
    public void asistirAsistenteAuto(EventInfoBase infoBase, Ubicacion ubicacion, String notasQR) {
        // Any type other than BLE, whether code or QR, takes the code path. That path then tells
        // QR apart from a plain code.
        if (mTipoRegistroEnEvento == TipoRegistroEnEvento.EVENTO_REGISTRO_CON_BLE) {
            asistirAsistentePorBLE(infoBase, ubicacion, notasQR);
        } else {
            asistirAsistentePorCodigo(infoBase, ubicacion, notasQR);
        }

    }

    private void asistirAsistentePorBLE(EventInfoBase infoBase, Ubicacion ubicacion,
            String notasQR) {
        SolicitudMarcaje marcaje = new SolicitudMarcaje();
        marcaje.setTipoAsistencia(TipoAsistencia.ASISTENCIA_BLE);
        marcaje.setNotasAsistencia(notasQR);
        marcaje.setUbicacion(ubicacion);
        // BLE registration is always marked as in person. It ignores the remote flag set through
        // establecerAsistenciaAlumnoRemota.
        marcaje.setModoAsistencia(ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);

        mEnvioAsistenciaAsync.registrarYGuardarAsistencia(infoBase.getEventId(),
                marcaje,
                mTipoUsuario);
    }

    private void asistirAsistentePorCodigo(EventInfoBase infoBase, Ubicacion ubicacion,
            String notasQR) {
        SolicitudMarcaje marcaje = new SolicitudMarcaje();
        // QR registration is sent as ASISTENCIA_QR. Any other non-BLE type is sent as
        // ASISTENCIA_NORMAL.
        marcaje.setTipoAsistencia(
                mTipoRegistroEnEvento == TipoRegistroEnEvento.EVENTO_REGISTRO_CON_QR ? TipoAsistencia
                        .ASISTENCIA_QR : TipoAsistencia.ASISTENCIA_NORMAL);
        marcaje.setNotasAsistencia(notasQR);
        marcaje.setUbicacion(ubicacion);
        // Only the code and QR path honours the remote flag. It defaults to in person from the
        // constructor.
        marcaje.setModoAsistencia(
                mEsAsistenciaAlumnoRemota ? ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA : ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);
        mEnvioAsistenciaAsync.registrarYGuardarAsistencia(infoBase.getEventId(),
                marcaje,
                mTipoUsuario);
    }

     /**
     * Realiza la creación de un evento de asistencia para luego iniciarlo
     *
     * @param topic  tema o actividad a que lo asocia.
     * @param sucesoDiario dia concreto para el evento de asistencia.
     */
    public void iniciarNuevoEventoAsistencia(Topic topic, Suceso sucesoDiario) {
        // Se crea el registro de asistencia para asociarlo al evento
        RegistroAsistencia registro = crearRegistroAsistencia(topic, sucesoDiario, null);
        // The value repeats what crearRegistroAsistencia already set. The manual variant
        // overwrites it with ASISTENCIA_MANUAL.
        registro.setTipoAsistencia(TipoAsistencia.ASISTENCIA_NORMAL);

        // Only stores the request. Nothing is sent until crearNuevoEvento is called with it.
        mNuevoEventoAsistencia = new AperturaEvento(TipoEvento.EVENTO_NORMAL, registro);

    }

    /**
     * Realiza la creación de un evento de asistencia manual
     *
     * @param topic         Tópico en el que se creará el evento.
     * @param notas         Notas asociadas al evento.
     */
    public void iniciarNuevoEventoAsistenciaManual(Topic topic, String notas) {

        // Se crea el registro de asistencia manual para asociarlo al evento
        RegistroAsistencia registro = crearRegistroAsistencia(topic, null, notas);
        registro.setTipoAsistencia(TipoAsistencia.ASISTENCIA_MANUAL);

        // A manual event has no daily occurrence, so its record carries no start or end hour.
        mNuevoEventoAsistencia = new AperturaEvento(TipoEvento.EVENTO_MANUAL, registro);

    }

    /**
     * Obtiene un evento de asistencia con el que realizar el registro
     *
     * @return evento de registro de asistencia
     */
    public AperturaEvento obtenerNuevoEventoAsistencia() {
        return mNuevoEventoAsistencia;
    }

    /**
     * Anota las notas especificadas por usuario en la petición
     *
     * @param notas Nota a anotar
     */
    public void actualizarNotasNuevoEventoAsistencia(String notas) {
        // Does nothing if no new event has been prepared yet.
        if (mNuevoEventoAsistencia != null) {
            mNuevoEventoAsistencia.getRegistroAsistencia().setObservaciones(notas);
        }
    }


    /**
     * Realiza la petición de crear un evento para un tema con un registro de asistencia
     *
     * @param eventoIniciar  petición con un nuevo evento para usarlo en el registro
     */
    public void crearNuevoEvento(AperturaEvento eventoIniciar) {
        mCrearEvento.crearNuevoEvento(eventoIniciar);
    }


    /**
     * Builds the organiser's record with the current time. The start and end hours are filled only
     * when an occurrence is given. Notes are set only when they are non-empty.
     */
    private RegistroAsistencia crearRegistroAsistencia(Topic topic, Suceso suceso, String notas) {
        RegistroAsistencia registro = new RegistroAsistencia();

        registro.setTipoAsistencia(TipoAsistencia.ASISTENCIA_NORMAL);
        registro.setTipoUsuario(TipoUsuario.USUARIO_ORGANIZADOR);
        registro.setFecha(Calendar.getInstance().getTime());

        registro.setIdTopic(topic.getIdTopic());
        registro.setNombreTopic(topic.getNombre());
        registro.setTipoOrigenTopic(topic.getTipoOrigen());

        if (suceso != null) {

            // Hours are stored as 24-hour text. For example, 9:05 in the evening becomes "21:05".
            DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            registro.setHoraInicio(sdf.format(suceso.getHoraInicio()));
            registro.setHoraFin(sdf.format(suceso.getHoraFin()));
        }

        registro.setInfo(SucesoDiarioProgramado.getInfoExtra(topic, suceso));

        // A null or empty note leaves the observations unset, so an empty string never replaces
        // them.
        if (notas != null && notas.length() > 0) {
            registro.setObservaciones(notas);
        }

        registro.setModoAsistencia(ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);
        registro.setTipoAsistente(TipoAsistente.ASISTENTE_ORGANIZADOR);
        return registro;
    }

    /**
     * Every flag check in this class compares the configured text with exactly "true". "TRUE", "1"
     * or "yes" all count as disabled.
     */
    public boolean esLecturaQRNotasProfesorActivada() {
        return mRepositorio.obtenerConfigGeneral().getValor("attendance.note.qr.organiser.enabled")
                .equals("true");
    }

    private List<SucesoDiarioItem> construirSucesoDiarioItems(List<ISucesoDiario> iSucesoDiarios) {

        // A fresh list is built each time from the current general configuration. A configuration
        // change is therefore picked up on the next build.
        ListaEventosDiarios listaEventosDiarios =
                new ListaEventosDiarios(mRepositorio.obtenerConfigGeneral());
        listaEventosDiarios.construirLista(iSucesoDiarios);
        listaEventosDiarios.ordenarLista();

        return listaEventosDiarios.obtenerListaItems();
    }


    /**
     * Solicita el cierre del evento de asistencia
     *
     * @param eventoId identificador del evento
     */
    public void finalizarEvento(String eventoId) {
        mCerrarEvento.cerrarEvento(eventoId);
    }

    /**
     * Lanza la consulta del evento a bbdd/backend
     *
     * @param eventoId identificador del evento
     */
    private void consultarEvento(String eventoId) {
        // Setting this flag before each periodic query lets a SUCCESS result that carries an end
        // date close the event. verificarCodigoAsistencia clears the flag, so an event found by
        // code is only shown, not closed.
        mComprobarSiEventoEstaCerrado = true;
        mConsultarEvento.consultarEvento(eventoId);
    }

    /**
     * Calcula cuándo finalizará el evento de asistencia a partir de su fecha de reapertura
     *
     * @return la fecha de fin programada del evento de asistencia
     */
    public Date calcularFechaFinEvento(EventInfoBase eventInfo) {
        // The end is the reopening date plus the configured duration. For example, a reopening at
        // 10:00 with 20 configured minutes ends at 10:20.
        Calendar fechaFinCalendario = Calendar.getInstance();
        fechaFinCalendario.setTime(eventInfo.getFechaReaperturaEvento());
        // Reopened events use their own duration key. New events use the expiration key.
        fechaFinCalendario.add(Calendar.MINUTE, obtenerMinutosDuracionEventosAsistencia(eventInfo.esReapertura()));

        return fechaFinCalendario.getTime();
    }

    private int obtenerMinutosDuracionEventosAsistencia(boolean esReapertura) {

        GeneralParams configGeneral = mRepositorio.obtenerConfigGeneral();

        String valor;
        if (!esReapertura) {
            valor = configGeneral.getValor("attendance.expiration.minutes");
        } else {
            valor = configGeneral.getValor("attendance.reopened.minutes");
        }

        // 15 minutes is used when the configured value cannot be parsed as an integer.
        // Integer.parseInt throws NumberFormatException for text such as "abc" and also for null,
        // so both fall back to 15.
        int minutosAsistencia = 15; // Default 15 minutos

        try {
            minutosAsistencia = Integer.parseInt(valor);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return minutosAsistencia;
    }

    /**
     * Se lanza la consulta de asistencias
     *
     * @param eventId: evento para el que se consultan las asistencias
     */
    public void consultarAsistenciasEvento(String eventId) {
        mConsultarAsistencias.consultarAsistencias(eventId);
    }

    /**
     * Se lanza la verificación del código de asistencia
     *
     * @param codigo    código de asistencia
     */
    public void verificarCodigoAsistencia(String codigo) {
        // Clearing the flag means the SUCCESS branch of the event mediator only publishes the
        // event found by this code. It does not close it, even when the event already has an end
        // date. consultarEvento sets the flag back to true.
        mComprobarSiEventoEstaCerrado = false;
        mConsultarEvento.verificarCodigoAsistencia(codigo);
    }

    /**
     * Representa en la agenda las asistencias a tareas que el estudiante ha realizado.
     */
    public void solicitarAsistenciasEstudianteRegistradas() {
        Date fecha = mFechaAsistencia.getValue();
        solicitarAsistenciasEstudianteRegistradasFecha(fecha);
    }

    /**
     * Representa en la agenda las asistencias del día de fecha indicada.
     *
     * @param fecha lectura de todas las asistencias en una fecha concreta
     */
    public void solicitarAsistenciasEstudianteRegistradasFecha(Date fecha) {
        mFechaAsistencia.setValue(fecha);
        new Thread(() -> {
            DoLoadAssistancesInDates leerAsistencias =
                    new DoLoadAssistancesInDates(mRepositorio);

            // Para el estudiante, son asistencias, no tareas. Se le muestra como tal
            List<ISucesoDiario> asistencias = leerAsistencias.leerAsistenciasEstudiante(fecha);
            List<SucesoDiarioItem> sucesosDiarioItem = construirSucesoDiarioItems(asistencias);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fecha.equals(mFechaAsistencia.getValue())) {
                    mActividadesDia.setValue(Resource.success(sucesosDiarioItem));
                }
            });
        }).start();
    }

    /**
     * Cambia al día siguiente. Despliega las asistencias
     */
    public void solicitarAsistenciasEstudianteDiaSiguiente() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mFechaAsistencia.getValue());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        solicitarAsistenciasEstudianteRegistradasFecha(calendar.getTime());
    }

    /**
     * Cambia al día anterior. Despliega las asistencias
     */
    public void solicitarAsistenciasEstudianteDiaAnterior() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mFechaAsistencia.getValue());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        solicitarAsistenciasEstudianteRegistradasFecha(calendar.getTime());
    }

    /**
     * Comprueba si se ha activado la nota en el parámetro general attendance.note.visible
     *
     * @return cierto si la nota se ha activado, false en cualquier otro caso
     */
    public boolean sonNotasAsistenciaAlumnoActivadas() {
        return mRepositorio.obtenerConfigGeneral().getValor("attendance.note.visible")
                .equals("true");
    }

    /**
     * Comprueba si hay activado el campo de nota obligatorio para el estudiante
     *
     * @return cierto si la nota es obligatoria, y false en caso contrario
     */
    public boolean sonNotasAsistenciaAsistenteObligatorias() {
        return mRepositorio.obtenerConfigGeneral().getValor("attendance.note.required")
                .equals("true");
    }

    /**
     * Comprueba si hay activado el campo de nota obligatorio para el profesor
     *
     * @return cierto si la nota es obligatoria, y false en caso contrario
     */
    public boolean sonNotasAsistenciaOrganizadorObligatorias() {
        return mRepositorio.obtenerConfigGeneral().getValor("attendance.note.organiser.required")
                .equals("true");
    }

    /**
     * Indica si es necesario o no aceptar los términos y condiciones para poder proceder
     *
     * @return true si están activados y por lo tanto es necesario aceptarlos
     */
    public boolean esNecesarioAceptarTerminosCondiciones() {
        return mRepositorio.obtenerConfigGeneral().getValor("needPrivacyAcceptance")
                .equals("true");
    }

    /**
     * Programa los temporizadores de consulta y de fin del evento de asistencia. Si el tiempo
     * del evento ya se ha cumplido, lo finaliza directamente
     *
     * @param eventoAsistencia entidad con información del evento de asistencia
     */
    public void iniciarTemporizacionEvento(EventInfoBase eventoAsistencia) {

        Date fechaFinEvento = calcularFechaFinEvento(eventoAsistencia);

        Calendar calendar = Calendar.getInstance();
        Date ahora = calendar.getTime();

        // The remaining time is in milliseconds. For example, an end at 10:20 checked at 10:18
        // leaves 120000.
        long tiempoRestante = fechaFinEvento.getTime() - ahora.getTime();
        // The timers are only started while time remains. Zero or a negative value closes the
        // event at once.
        if (tiempoRestante > 0) {
            iniciarTemporizadorConsultaEvento(tiempoRestante, eventoAsistencia.getEventId());
            iniciarTemporizadorFinEvento(tiempoRestante, eventoAsistencia.getEventId());
        } else {
            Log.d(TAG, "Ya se ha cumplido el tiempo de finalización del evento " + eventoAsistencia.getEventId());
            finalizarEvento(eventoAsistencia.getEventId());
        }

    }

    /**
     * Consulta periódica del evento de asistencia, cada 15 segundos
     *
     * @param tiempoTotal tiempo total que es necesario recorrer para completar la cuenta atrás
     * @param eventoId: identificador del evento de asistencia requerido para consultar al servidor
     */
    private void iniciarTemporizadorConsultaEvento(long tiempoTotal, final String eventoId) {

        // Tiempo total en milisegundos
        Log.d(TAG, "Temporizador consulta evento: " + tiempoTotal);
        // Queries the event every 15 seconds until the end time. CountDownTimer calls onTick once
        // right at start, so the first query happens immediately. A total of 120000 ms gives
        // roughly eight queries.
        mTemporizadorConsultaEvento =
                new CountDownTimer(tiempoTotal, 15000L) {

                    @Override
                    public void onTick(long tiempoRestante) {
                        // Each query re-enables the close check, so a backend-side end date closes
                        // the event here too.
                        Log.d(TAG, "Temporizador consulta evento. Quedan " + tiempoRestante);
                        consultarEvento(eventoId);
                    }

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "Se ha alcanzado el final del temporizador de consulta de evento " + eventoId);
                    }
                };
        mTemporizadorConsultaEvento.start();
    }

    /**
     * Temporizador de la duración del evento de asistencia; cuando se cumple
     * se cierra el evento automáticamente
     *
     * @param tiempoTotal tiempo total que es necesario recorrer para completar la cuenta atrás
     * @param eventoId  evento a finalizar
     */
    private void iniciarTemporizadorFinEvento(long tiempoTotal, final String eventoId) {

        // Tiempo total en milisegundos
        mTemporizadorTiempoRestante = new CountDownTimer(tiempoTotal, 1000) {

            @Override
            public void onTick(long l) {
                // No se realiza nada pero hereda del temporizador
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "Se ha alcanzado el final del temporizador de evento " + eventoId);
                // When the countdown reaches zero the event is closed, even if the periodic query
                // never saw an end date.
                finalizarEvento(eventoId);
            }

        };
        mTemporizadorTiempoRestante.start();
    }

    /**
     * Cancela los temporizadores programados para cerrar el evento de asistencia automático
     */
    public void finalizarTemporizacionEvento() {
        // Se cancelan los temporizadores: temporizador de consulta del evento automático y
        // temporizador de tiempo restante del evento automático
        finalizarConsultaPeriodicaEvento();
        // Both timers are cancelled. Cancelling a timer that has already finished is harmless.
        finalizarTemporizadorFinEvento();
    }

    private void finalizarConsultaPeriodicaEvento() {
        // The timers only exist after iniciarTemporizacionEvento has found time remaining, so they
        // may still be null here.
        if (mTemporizadorConsultaEvento != null) {
            Log.d(TAG, "Finaliza la consulta periodica de evento");
            mTemporizadorConsultaEvento.cancel();
        }
    }

    private void finalizarTemporizadorFinEvento() {
        // This is null when the event was closed directly because its time had already passed.
        if (mTemporizadorTiempoRestante != null) {
            Log.d(TAG, "Finaliza el temporizador de tiempo restante");
            mTemporizadorTiempoRestante.cancel();
        }
    }

    /*  Reapertura de asistencia */

    /**
     * Guarda el registro de asistencia a reabrir
     *
     * @param registroAsistencia Registro a abrir
     */
    public void establecerRegistroAsistenciaAReabrir(RegistroAsistencia registroAsistencia) {
        mRegistroAReabrir = registroAsistencia;
    }

    public RegistroAsistencia obtenerRegistroAsistenciaAReabrir() {
        return mRegistroAReabrir;
    }

    /**
     * Reabre un evento de asistencia
     *
     * @param registroAsistencia registro info de evento a abrir
     */
    public void reabrirEvento(RegistroAsistencia registroAsistencia) {
        // Only the event id of the record is used for the reopening.
        mReabrirEvento.reabrirEvento(registroAsistencia.getEventId());
    }

    /**
     * El profesor puede editar los sucesos desde el calendario de asistencia
     *
     * @return True si se pueden editar
     */
    public boolean sonActividadesEditables() {
        return mRepositorio.obtenerConfigGeneral().getValor("attendance.topic.editable")
                .equals("true");
    }

    /**
     * Indica si el modo de asistencia no debe mostrarse
     *
     * @return True si no hay que mostrar el modo de asisistencia
     */
    public boolean esModoAsistenciaNoVisible() {
        // This returns the negation, so a missing or non-"true" value means the mode is hidden.
        return !mRepositorio.obtenerConfigGeneral().getValor("attendance.mode.visible")
                .equals("true");
    }

    /**
     * El profesor puede capturar un código de asistencia desde la cámara del dispositivo
     *
     * @return True si está activada la cámara para la captura
     */
    public boolean esCapturaCodigoConCamaraHabilitada() {
        return mRepositorio.obtenerConfigGeneral().getValor("attendance.qr.capture.enabled")
                .equals("true");
    }

    /**
     * El profesor puede crear actividades manuales
     *
     * @return True si están activadas las actividades manuales
     */
    public boolean sonActividadesManualesHabilitadas() {
        return mRepositorio.obtenerConfigGeneral().getValor("attendance.event.manual.enabled")
                .equals("true");
    }

    /**
     * Obtiene todos los parámetros de configuración de la aplicación
     *
     * @return todos los parámetros de configuración de la aplicación
     */
    public GeneralParams obtenerParametrosConfiguracion() {
        return mRepositorio.obtenerConfigGeneral();
    }

    /*
     * Determina el tipo de usuario de la app a partir del rol recibido.
     */
    public TipoUsuario calcularTipoUsuarioDeApp(String roleType) {
        // Only the exact text "ORGANISER" makes the user an organiser. Null, any other role or a
        // different case makes the user an attendee.
        if (roleType != null && roleType.equals("ORGANISER")) {
            mTipoUsuario = TipoUsuario.USUARIO_ORGANIZADOR;
        } else {
            mTipoUsuario = TipoUsuario.USUARIO_ASISTENTE;
        }

        // The stored type is what the BLE and code registrations send, so this should run before
        // them. Until it does, the default is attendee.
        return mTipoUsuario;
    }

    public TipoUsuario obtenerTipoUsuarioDeApp() {
        return mTipoUsuario;
    }

    /**
     * Passes the stop on to the repository. This ViewModel's timers are not cancelled here.
     */
    public void onStop() {
        mRepositorio.onStop();
    }

    @Override
    protected void onCleared() {
        finalizarTemporizacionEvento();
        super.onCleared();
    }

}
