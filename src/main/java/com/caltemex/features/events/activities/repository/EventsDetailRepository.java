/*
 * Fetches one calendar event from the network API using the last stored session token and reports
 * the result through EventsDataListener. The request is sent with Retrofit's enqueue, so the
 * result arrives later in the Callback and is never a return value. Replies other than 200 pass
 * their HTTP status to onEventError. A transport failure, or an exception while preparing the
 * call, is reported as -1. The constructor injects dependencies from the application component
 * before any request can be made.
 */
package com.caltemex.features.events.activities.repository;

import android.content.Context;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsDetailRepository extends BaseRepository {

    /**
     * For each request that is sent, only one of these methods is called; onEventError receives
     * either an HTTP status or -1.
     */
    public interface EventsDataListener{
        void onEventError(Integer errorCode);
        void onEventReceived(CalendarEvent calendarEvent);
    }

    /**
     * Obtiene el detalle de un evento
     * @param context:contexto de la aplicación
     * @param eventId:id del evento
     * @param eventsDataListener:listener de evento para los callbacks
     */
    public void getEventById(Context context, int eventId, EventsDataListener eventsDataListener) {
        try {
            String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
            // When no token is stored, no request is made and neither listener method is called.
            if (!StringUtils.isEmptyOrNull(token)) {
                Call<CalendarEvent> eventCall = getAPICrueNetwork().getEventById(eventId, token);
                eventCall.enqueue(new Callback<CalendarEvent>() {
                    @Override
                    public void onResponse(Call<CalendarEvent> call, Response<CalendarEvent> response) {
                        // Any status other than 200, including other 2xx codes, or a 200 with an
                        // empty body, is passed on as the raw code. For example, 401 reaches
                        // onEventError(401).
                        if (response.code() != 200 || response.body() == null) {
                            eventsDataListener.onEventError(response.code());
                        } else {
                            eventsDataListener.onEventReceived(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<CalendarEvent> call, Throwable t) {
                        AppLog.e(EventsDetailRepository.class.getSimpleName(), "onFailure: " + t.getMessage());
                        eventsDataListener.onEventError(-1);
                    }
                });
            }

        } catch (Exception ex) {
            // Exceptions thrown while reading the token or creating the call arrive here and are
            // reported as -1, the same code as a network failure.
            AppLog.e(EventsDetailRepository.class.getSimpleName(), "onFailure: " + ex.getMessage());
            eventsDataListener.onEventError(-1);
        }
    }

    public static EventsDetailRepository newInstance(){
        return new EventsDetailRepository();
    }

    /**
     * Dependencies are injected here, so instances from newInstance and from direct construction
     * are both prepared the same way.
     */
    public EventsDetailRepository(){
        if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null){
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            // Without an application component nothing can be injected, so the failure is logged
            // and the application is asked to restart.
            AppLog.e(DisclaimersViewModel.class.getSimpleName(), "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

}
