/*
 * Declares the Retrofit endpoints the app calls, each method returning an unexecuted Call that the
 * caller must enqueue or execute. Fixed paths begin with a slash, so Retrofit resolves them
 * against the host of the configured base URL and replaces any path the base URL has. Many
 * endpoints come as two overloads with the same name: one takes an @Url and fetches whatever
 * absolute address it is given, such as one of the MOCK_ constants, and the other sends a request
 * body to a versioned API path. Responses are converted into model or response types, or handed
 * back raw as String.
 */
package com.caltemex.network.api;

import com.caltemex.global.models.CalendarEvent;
import com.caltemex.global.models.Challenge;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.News;
import com.caltemex.global.models.Notification;
import com.caltemex.global.models.Promotion;
import com.caltemex.network.requests.BaseRequest;
import com.caltemex.network.requests.ChallengeAnswerRequest;
import com.caltemex.network.requests.ChallengesRequest;
import com.caltemex.network.requests.ContentInfoRequest;
import com.caltemex.network.requests.CoursesRequest;
import com.caltemex.network.requests.DisclaimerRequest;
import com.caltemex.network.requests.EventsRequest;
import com.caltemex.network.requests.ExamsRequest;
import com.caltemex.network.requests.HomeInfoRequest;
import com.caltemex.network.requests.LessonsInfoRequest;
import com.caltemex.network.requests.MarksRequest;
import com.caltemex.network.requests.PostFormRequest;
import com.caltemex.network.requests.PromotionsRequest;
import com.caltemex.network.requests.QRCodeRequest;
import com.caltemex.network.requests.RefreshTokenRequest;
import com.caltemex.network.requests.TimetableRequest;
import com.caltemex.network.requests.TokensUnivRequest;
import com.caltemex.network.requests.UserDisclaimerRequest;
import com.caltemex.network.requests.UserNotificationsRequest;
import com.caltemex.network.requests.UserSubscriptionsRequest;
import com.caltemex.network.requests.UserUpdateRequest;
import com.caltemex.network.requests.UserUpdateSubscriptionRequest;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.network.responses.CommercialNotificationsResponse;
import com.caltemex.network.responses.CoursesResponse;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.network.responses.ExamsResponse;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.network.responses.LessonsInfo;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.network.responses.PostFormResponse;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.network.responses.PublicInfoResponse;
import com.caltemex.network.responses.RefreshUserTokenResponse;
import com.caltemex.network.responses.SyncTagsResponse;
import com.caltemex.network.responses.TimetableResponse;
import com.caltemex.network.responses.TokensResponse;
import com.caltemex.network.responses.TokensUnivResponse;
import com.caltemex.network.responses.UserSubcriptionsResponse;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AppCrueInterface {

    //Mocks URLs
    String MOCK_BASE_URL = "https://webapp.example/bases/mockups/";
    /**
     * Each constant is MOCK_BASE_URL followed by a JSON file name, joined at compile time;
     * interface fields are implicitly public static final, so these are shared constants.
     */
    String MOCK_COURSES_URL =  MOCK_BASE_URL + "courses_data.json";
    String MOCK_TIMETABLES_URL =  MOCK_BASE_URL + "timetables_data.json";
    String MOCK_DEGREES_URL =  MOCK_BASE_URL + "degrees_data.json";
    String MOCK_CHALLENGES_URL =  MOCK_BASE_URL + "challenges_data.json";
    String MOCK_EXAMS_URL = MOCK_BASE_URL + "exams_data.json";
    String MOCK_LESSONS_URL = MOCK_BASE_URL + "classes_data.json";
    String MOCK_EVENTS_URL =  MOCK_BASE_URL + "events_data.json";
    String MOCK_NOTIFICATIONS_URL = MOCK_BASE_URL + "notifications_data.json";
    String MOCK_PROMOS_URL = MOCK_BASE_URL + "promotions_data.json";
    String MOCK_COMMERCIAL_NOTIFICATIONS_URL = MOCK_BASE_URL + "commercial_notifications_data.json";
    String MOCK_SUBSCRIPTION_CATEGORIES_URL = MOCK_BASE_URL + "user_subscriptions_data.json";
    String MOCK_NOTIFICATION_TARGETS_URL =  MOCK_BASE_URL + "notification_targets_data.json";

    //GET
    @GET("/api/v7_4/app_info")
    Call<AppInfoResponse> getAppInfo( @Query("appIdentifier")String appIdentifier ,
                                      @Query("locale") String locale,
                                      @Query("appVersion") String appVersion ,
                                      @Query("deviceOs") String deviceOs );

    @GET
    Call<CoursesResponse> getCourses(@Url String url );

    /**
     * Returns the same CoursesResponse type as getCourses; only the URL passed in separates the
     * two calls.
     */
    @GET
    Call<CoursesResponse> getDegrees(@Url String url );

    @GET
    Call<LessonsInfo> getLessonsInfo(@Url String url );

    @GET
    Call<ExamsResponse> getExams(@Url String url );

    @GET
    Call<ChallengesResponse> getChallenges(@Url String url );

    @GET
    Call<EventsResponse> getEvents(@Url String url );

    @GET
    Call<PromotionsResponse> getPromotions(@Url String url );

    @GET
    Call<CommercialNotificationsResponse> getCommercialNotifications(@Url String url );

    @GET
    Call<NotificationsResponse> getUserNotifications(@Url String url );

    /**
     * Issues a GET to the given URL and returns the body as an unparsed String; the overload
     * taking UserUpdateSubscriptionRequest is the one that sends a POST with a body.
     */
    @GET
    Call<String> postSubscriptionCategories(@Url String url );

    @GET
    Call<UserSubcriptionsResponse> getSubscriptionCategories(@Url String url);

    /**
     * Sends only the app identifier and locale as query parameters and carries no access token.
     */
    @GET("/api/v7_1/public_info")
    Call<PublicInfoResponse> getPublicInfoItems(@Query("appIdentifier") String appIdentifier,
                                                @Query("locale") String locale);

    @POST("/api/v7_1/user_info/refresh_token")
    Call<RefreshUserTokenResponse> refreshToken(@Body RefreshTokenRequest request);

    /**
     * Live counterpart of getCourses(String): posts the CoursesRequest to the notes endpoint,
     * which the getDegrees overload below also targets.
     */
    @POST("/api/v7_1/notes")
    Call<CoursesResponse> getCourses(@Body CoursesRequest request);

    /**
     * Shares the notes path with getCourses but adds a year query parameter, so a year value Y
     * gives /api/v7_1/notes?year=Y; Retrofit leaves a null year out of the URL.
     */
    @POST("/api/v7_1/notes")
    Call<CoursesResponse> getDegrees(@Query("year") String year, @Body MarksRequest request);

    /**
     * widgetId is a primitive int and is always sent, while the two pagination parameters are
     * boxed Integers, so passing null omits them; block 2 and perBlock 10 add
     * paginationParams[block]=2 and paginationParams[perBlock]=10 to the query.
     */
    @GET("/api/v7_3/content_info")
    Call<String> getContentInfoSerializedItem(@Query("locale") String locale,
                                              @Query("destinyType") String destinyType,
                                              @Query("keyName") String keyName,
                                              @Query("widgetId") int widgetId,
                                              @Query("appIdentifier") String appIdentifier,
                                              @Query("appVersion") String appVersion,
                                              @Query("paginationParams[block]") Integer paginationBlock,
                                              @Query("paginationParams[perBlock]") Integer paginationPerBlock);

    /**
     * Same path as the GET above, with the parameters carried in a ContentInfoRequest body instead
     * of the query string.
     */
    @POST("/api/v7_3/content_info")
    Call<String> postContentInfoSerializedItem(@Body ContentInfoRequest request);

    @POST("/api/v8_1/qr_presence")
    Call<String> postQRCode(@Body QRCodeRequest request);

    /**
     * Counterpart of postQRCode that sends the same QRCodeRequest body by POST to whatever URL is
     * passed.
     */
    @POST
    Call<String> postQRCodeMock(@Url String url,
                                @Body QRCodeRequest request);

    @POST("/api/v7/timetables")
    Call<TimetableResponse> getTimetable(@Body TimetableRequest request);

    @POST("/api/v7_3/classes_info")
    Call<LessonsInfo> getLessonsInfo(@Body LessonsInfoRequest request);

    @POST("/api/v7/exams")
    Call<ExamsResponse> getExams(@Body ExamsRequest request);

    @POST("/api/v7_4/challenges")
    Call<ChallengesResponse> getChallenges(@Body ChallengesRequest request);

    /**
     * The id fills the {id} segment, so id 42 posts to /api/v7_1/challenges/42/answer; the reply
     * comes back raw as a String.
     */
    @POST("/api/v7_1/challenges/{id}/answer")
    Call<String> postChallengeAnswer(@Path("id") int id,
                                     @Body ChallengeAnswerRequest request);

    /**
     * A POST with no body: the id goes into the path and the access token into the query string,
     * so id 7 targets /api/v7_2/challenges/7?accessToken=…; the other ById calls below follow the
     * same pattern.
     */
    @POST("/api/v7_2/challenges/{id}")
    Call<Challenge> getChallengeById(@Path("id") int id,
                                     @Query("accessToken") String accessToken);

    @POST("/api/v7_3/events")
    Call<EventsResponse> getEvents(@Body EventsRequest request);

    @POST("/api/v7_3/events/{id}")
    Call<CalendarEvent> getEventById(@Path("id") int id,
                                     @Query("accessToken") String accessToken);

    @POST("/api/v7/notifications")
    Call<NotificationsResponse> getUserNotifications(@Body UserNotificationsRequest request);

    /**
     * Takes the same UserNotificationsRequest type as getUserNotifications but reaches the
     * commercial notifications path.
     */
    @POST("/api/v7_1/commercial_notifications")
    Call<CommercialNotificationsResponse> getCommercialNotifications(@Body UserNotificationsRequest request);

    @POST("/api/v7_2/notifications/{id}")
    Call<Notification> getNotificationById(@Path("id") int id, @Query("accessToken") String accessToken);

    @POST("/api/v7_1/commercial_notifications/{id}")
    Call<CommercialNotification> getCommercialNotificationById(@Path("id") int id, @Query("accessToken") String accessToken);

    @POST("/api/v7/user_subscriptions")
    Call<UserSubcriptionsResponse> getSubscriptionCategories(@Body UserSubscriptionsRequest request);

    @POST("/api/v7/user_subscriptions/edit")
    Call<String> postSubscriptionCategories(@Body UserUpdateSubscriptionRequest request);

    @POST("/api/v7_8/promotions")
    Call<PromotionsResponse> getPromotions(@Body PromotionsRequest request);

    @POST("/api/v7_5/promotions/{id}")
    Call<Promotion> getPromoById(@Path("id") int id,
                                     @Query("accessToken") String accessToken);

    @FormUrlEncoded
    @POST("/api/v7_7/promotions/{id}/subscribe")
    Call<TokensResponse> postSubscribePromos(@Path("id") int id,
                                             @Field("subscribedButton") String subscribedButton,
                                             @Field("accessToken") String accessToken);

    /**
     * The form id fills the path, while the reply content travels in the PostFormRequest body.
     */
    @POST("/api/v7/form_messages/{id}/reply")
    Call<PostFormResponse> postFormItem(@Path("id") int id,
                                        @Body PostFormRequest request);

    //Home Info data
    @POST("/api/v7_2/home_info")
    Call<HomeInfo> getHomeInfo(@Body HomeInfoRequest request);

    @POST("/api/v7_2/news/{id}")
    Call<News> getNewByIdPost(@Path("id") int id,
                                      @Query("accessToken") String accessToken);

    /**
     * Unlike getNewByIdPost, this is a GET that sends no access token, only the news id in the
     * path.
     */
    @GET("/api/v7_2/public_news/{id}")
    Call<News> getPublicNewsById(@Path("id") int id);

    //User data modification
    @POST("/api/v7/users/reload_tags")
    Call<SyncTagsResponse> postSynchronizeUserTags(@Body BaseRequest request);

    /**
     * The access token is a path segment here; Retrofit percent-encodes it, so a character such as
     * / inside the token does not split the path.
     */
    @PUT("/api/v7/users/{access_token}")
    Call<LibConnectDisclaimersUpdateResponse> putUpdateUserDisclaimers(@Path("access_token") String accessToken,
                                                                       @Body UserUpdateRequest userRequest);

    //Disclaimers
    @POST("/api/v7_1/disclaimers")
    Call<LibConnectDisclaimersInfoResponse> getDisclaimersInfo(@Body DisclaimerRequest disclaimerRequest);

    /**
     * Returns the same update response type as putUpdateUserDisclaimers but posts a
     * UserDisclaimerRequest body to the disclaimers update path.
     */
    @POST("/api/v7_1/disclaimers/update")
    Call<LibConnectDisclaimersUpdateResponse> updateUserDisclaimers(@Body UserDisclaimerRequest disclaimerRequest);

    @POST("/api/v7/tokens/validate")
    Call<TokensUnivResponse> getTokenUniversity(@Body TokensUnivRequest request);

}
