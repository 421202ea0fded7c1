/*
 * Retrofit interface with one form-encoded POST whose full URL is supplied on each call through
 * @Url, sending its parameters as a field map and returning the list of records.
 */
package org.dratalia.mobile.samov.rest;

import java.util.List;
import java.util.Map;

import org.dratalia.mobile.samov.model.Expediente;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The records service of the sigma server.
 */
public interface SamovService {
    @FormUrlEncoded
    @POST
    Call<List<Expediente>> obtenerCalificaciones(@Url String sigdroid, @FieldMap Map<String, String> params);
}
