package org.dratalia.mobile.encuestas.rest;

import java.util.List;
import java.util.Map;

import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The surveys services of the sigma server; each posts its form fields to the sigdroid path.
 */
public interface EncuestasService {
    /**
     * Exclusion sent with the calls that write surveys.
     */
    String EXCLUSION = "ENCUESTAS";

    @FormUrlEncoded
    @POST
    Call<List<EncuestaCabecera>> requestSurveyList(@Url String sigdroid, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<EncuestaDetalle> requestDetail(@Url String sigdroid, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<Void> send(@Url String sigdroid, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<Void> deleteTeacher(@Url String sigdroid, @FieldMap Map<String, String> params);
}
