/*
 * Retrofit contract for the message diffusion backend. It fetches notification targets either by
 * posting a request body or from a full URL given by the caller. It also posts a new notification
 * and reads the response body as a plain string.
 */
package net.cyritro.dynmessagediffusion.network.api;

import net.cyritro.dynmessagediffusion.network.requests.NotificationTargetsRequest;
import net.cyritro.dynmessagediffusion.network.requests.SendMessageRequest;
import net.cyritro.dynmessagediffusion.network.responses.NotificationTargetsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MessageDiffusionAPI {

    //Notification Targets Handler
    @GET()
    Call<NotificationTargetsResponse> getNotificationTargets(@Url String url);

    @POST("/api/v7/notification_targets")
    Call<NotificationTargetsResponse> getNotificationTargets(@Body NotificationTargetsRequest request);

    @POST("/api/v7_1/notifications/create")
    Call<String> sendMessage(@Body SendMessageRequest request);
}
