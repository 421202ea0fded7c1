/*
 * Retrofit declarations for the Symposium v1 endpoints: login, paged event list, event detail,
 * paged attendance list and attendance detail. Every call sends client_id as a query parameter.
 * All but login and getEvents also send authtoken, and all but login send lang. Paths are resolved
 * against the base URL set in SymposiumNetworkModule, and each method returns a Call that the
 * caller must execute or enqueue.
 */
package net.cyritro.dynsymposium.network.api;

import java.util.List;

import net.cyritro.dynsymposium.network.requests.SymLoginRequest;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymAttendancesResponse;
import net.cyritro.dynsymposium.network.responses.SymEventDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymEventsResponse;
import net.cyritro.dynsymposium.network.responses.SymLoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SymposiumAPI {

    /**
     * The SymLoginRequest body is serialized to JSON by the Gson converter, since scalars only
     * handles strings and primitives.
     */
    @POST("appcrue/v1/login")
    Call<SymLoginResponse> login(@Query("client_id") String clientID,
                                 @Body SymLoginRequest body);

    /**
     * Each list argument repeats its key once per element; for example eventTypes of two items
     * sends event_type[] twice. Retrofit leaves out a query parameter whose value is null. Here
     * limit comes before page, while getAttendances takes them the other way round.
     */
    @GET("appcrue/v1/events")
    Call<SymEventsResponse> getEvents(@Query("client_id") String clientID,
                                      @Query("limit") int limit,
                                      @Query("page") int page,
                                      @Query("search") String search,
                                      @Query("list_type") String listType,
                                      @Query("event_type[]") List<String> eventTypes,
                                      @Query("event_category[]") List<String> eventCategories,
                                      @Query("lang") String lang);

    /**
     * event_id fills the path segment and is URL-encoded by Retrofit.
     */
    @GET("appcrue/v1/events/{event_id}")
    Call<SymEventDetailsResponse> getEvent(@Path("event_id") String eventID,
                                  @Query("client_id") String clientID,
                                  @Query("authtoken") String authToken,
                                  @Query("data") String data,
                                  @Query("lang") String lang);

    @GET("appcrue/v1/attendances")
    Call<SymAttendancesResponse> getAttendances(@Query("client_id") String clientID,
                                        @Query("authtoken") String authToken,
                                        @Query("page") int page,
                                        @Query("limit") int limit,
                                        @Query("lang") String lang);

    /**
     * attendance_id is substituted into the path the same way as in getEvent.
     */
    @GET("appcrue/v1/attendances/{attendance_id}")
    Call<SymAttendanceDetailsResponse> getAttendance(@Path("attendance_id") String attendanceID,
                                                   @Query("client_id") String clientID,
                                                   @Query("authtoken") String authToken,
                                                   @Query("lang") String lang);
}
