package es.seldatro.android.asistencia.network

import es.seldatro.android.asistencia.network.objects.AddMemberRequest
import es.seldatro.android.asistencia.network.objects.AddMemberResponse
import es.seldatro.android.asistencia.network.objects.AddTopicRequest
import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend
import es.seldatro.android.asistencia.network.objects.GetPrivacyResponse
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest
import es.seldatro.android.asistencia.network.objects.SolicitudAceptacionPrivacidad

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the attendance backend; each method returns a Call that the task classes
 * enqueue. Several return types are nullable, so callers check the Call for null before
 * enqueueing. Relative paths resolve against the base URL of the client that builds this
 * interface. In getEvent the same path segment carries either an event id or an event code, and
 * the isCode query flag tells the backend which one it is. signUp, closeEvent, reopenEvent and
 * getAttendances put the event id in the path. addAcceptance returns a Void body, so only the
 * status code tells success from failure.
 */
interface ApiAsistencia {

    /**
     * Realiza el alta del usuario en el servicio.
     */
    @POST("addMember")
    fun doAddMember(@Body addMemberRquest: AddMemberRequest): Call<AddMemberResponse>

    /**
     * Añade un tema.
     */
    @POST("addTopic")
    fun doAddTopic(@Body addTopicRequest: AddTopicRequest): Call<MemberTopic>

    /**
     * Obtiene la lista con los códigos y los textos de todos los temas.
     */
    @GET("getTopics")
    fun doGetTopics(): Call<ArrayList<MemberTopic>>

    /**
     * Obtiene los parámetros generales del backend.
     */
    @GET("getParams")
    fun doGetParams(): Call<GeneralParamsBackend>?


    /**
     * Envía los temas seleccionados.
     */
    @POST("setTopics")
    fun doSetTopics(@Body topicsEdited: @JvmSuppressWildcards List<SetTopicsRequest>): Call<ArrayList<MemberTopic>>

    /**
     * Abre un nuevo evento.
     */
    @POST("openEvent")
    fun doOpenEvent(@Body openEventRequest: OpenEventRequestNetwork): Call<AttendanceEvent>?

    /**
     *  Encuentra un evento concreto a partir de su código o identificador de evento.
     */
    @GET("getEvent/{eventIdOrCode}")
    fun doGetEvent(
        @Path("eventIdOrCode") eventId: String?,
        @Query("isCode") isCode: Boolean
    ): Call<EventNetwork>?

    /**
     * Registra un marcaje en un evento.
     */
    @POST("signUp/{eventId}")
    fun doSignUp(
        @Path("eventId") eventId: String?,
        @Body request: MarcajeNetwork?
    ): Call<AttendanceEvent>?

    /**
     * Cierra el evento.
     * @param eventId El identificador del evento.
     */
    @PATCH("closeEvent/{eventId}")
    fun doCloseEvent(@Path("eventId") eventId: String): Call<EventNetwork>

    /**
     * Reabre el evento.
     * @param eventId El identificador del evento.
     */
    @PATCH("reopenEvent/{eventId}")
    fun doReopenEvent(@Path("eventId") eventId: String): Call<EventNetwork>

    /**
     * Devuelve todos las asistencias de un evento.
     */
    @GET("getAttendances/{eventId}")
    fun doGetAttendances(@Path("eventId") eventId: String?): Call<ArrayList<AttendanceNetwork>>

    /**
     * Obtiene la política de privacidad.
     */
    @GET("getPrivacy")
    fun doGetPrivacy(): Call<GetPrivacyResponse>?

    /**
     * Indica el instante en que un usuario acepta la política de privacidad.
     */
    @POST("addAcceptance")
    fun doAddAcceptance(@Body solicitud: SolicitudAceptacionPrivacidad?): Call<Void>?
}
