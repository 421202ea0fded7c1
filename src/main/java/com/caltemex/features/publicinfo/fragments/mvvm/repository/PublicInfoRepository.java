/*
 * Fetches the public-info list over the network with an asynchronous Retrofit call and reports the
 * outcome to a listener. The call is kept on a shared, lazily created instance so that it can be
 * cancelled later. getPublicInfo sends the current locale language with the request, and
 * cancelPublicInfo cancels whichever call was started last.
 */
package com.caltemex.features.publicinfo.fragments.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.responses.PublicInfoResponse;

import net.cyritro.libuniversiacore.LocaleHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicInfoRepository extends BaseRepository {

    public static final String TAG = "PublicInfoRepository";
    private static PublicInfoRepository instance;
    private Call<PublicInfoResponse> publicInfoCall;

    public PublicInfoRepository() {

    }

    /**
     * Creates the shared instance once under a class lock, and every later call returns that same
     * object.
     */
    public static PublicInfoRepository newInstance() {
        synchronized (PublicInfoRepository.class) {
            if (instance == null){
                instance = new PublicInfoRepository();
            }
        }
        return instance;
    }

    public void getPublicInfo(PublicInfoListener listener){
        // The call is stored on the shared instance and replaces any earlier one, so
        // cancelPublicInfo reaches only the most recent request.
        instance.publicInfoCall = getAPICrueNetwork().getPublicInfoItems("your-app-id", LocaleHelper.getInstance(getContext()).getLanguage());
        instance.publicInfoCall.enqueue(new Callback<PublicInfoResponse>() {
            @Override
            public void onResponse(Call<PublicInfoResponse> call, Response<PublicInfoResponse> response) {
                // Only status 200 counts as success, so other 2xx codes such as 204 go to the
                // error path carrying their status code.
                if (response.code() == 200){
                    listener.onPublicInfoReceived(response.body());
                }else{
                    call.cancel();
                    listener.onPublicInfoError(response.code(), "HttpError: "+response.code());
                }
            }

            @Override
            public void onFailure(Call<PublicInfoResponse> call, Throwable t) {
                // Transport or parsing failures report code -1, which no HTTP status uses,
                // together with the throwable's message, which may be null.
                listener.onPublicInfoError(-1, t.getMessage());
            }
        });
    }

    public void cancelPublicInfo() {
        if (instance.publicInfoCall != null)
            instance.publicInfoCall.cancel();
    }

    public interface PublicInfoListener {
        void onPublicInfoReceived(PublicInfoResponse publicInfoResponse);
        void onPublicInfoError(Integer code, String message);
    }
}
