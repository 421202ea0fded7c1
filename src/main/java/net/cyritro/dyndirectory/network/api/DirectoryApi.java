/*
 * Retrofit interface with two POST calls, one to the private and one to the public directory, each
 * sending a DirRequest as the body and returning a Call of DirContactsResponse.
 */
package net.cyritro.dyndirectory.network.api;

import net.cyritro.dyndirectory.network.requests.DirRequest;
import net.cyritro.dyndirectory.network.responses.DirContactsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DirectoryApi {

    @POST("/api/v7/private_directory")
    Call<DirContactsResponse> searchInPrivDirectory(@Body DirRequest dirRequest);

    @POST("/api/v7/public_directory")
    Call<DirContactsResponse> searchInPubDirectory(@Body DirRequest dirRequest);
}
