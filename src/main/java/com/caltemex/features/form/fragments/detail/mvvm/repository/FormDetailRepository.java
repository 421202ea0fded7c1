/*
 * Sends one form submission for a content item to the network API and reports the outcome to a
 * FormDetailListener. The constructor must inject dependencies from the application component
 * before getAPICrueNetwork() can be used. If that component is missing, it logs and restarts the
 * app instead, but only when the application instance exists. postFormItem enqueues the call, so
 * the result arrives later through the listener rather than as a return value.
 */
package com.caltemex.features.form.fragments.detail.mvvm.repository;

import androidx.annotation.NonNull;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.requests.PostFormRequest;
import com.caltemex.network.responses.PostFormResponse;
import com.caltemex.utils.logs.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormDetailRepository extends BaseRepository {
    public static FormDetailRepository newInstance() {return new FormDetailRepository();}

    public FormDetailRepository(){
        if(AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null){
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    public void postFormItem(int contentId, PostFormRequest request, FormDetailListener listener){
        getAPICrueNetwork().postFormItem(contentId, request).enqueue(new Callback<PostFormResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostFormResponse> call, @NonNull Response<PostFormResponse> response) {
                // Retrofit sends non-2xx responses here rather than to onFailure, and a successful
                // response can still carry a null body. Both cases go to onFormSentError with the
                // HTTP status message, and success passes the body's toString().
                if(response.body() != null && response.isSuccessful()){
                    listener.onFormSentSuccess(response.body().toString());
                }else {
                    listener.onFormSentError(response.message());
                }
            }

            // Reached on transport or conversion failures; the Throwable message may be null and
            // is passed on unchanged.
            @Override
            public void onFailure(@NonNull Call<PostFormResponse> call, @NonNull Throwable t) { listener.onFormSentError(t.getMessage()); }
        });
    }

    /**
     * Callbacks run on whatever thread Retrofit's Callback uses, and exactly one of them fires per
     * postFormItem call.
     */
    public interface FormDetailListener{
        void onFormSentSuccess(String response);
        void onFormSentError(String error);
    }


}
