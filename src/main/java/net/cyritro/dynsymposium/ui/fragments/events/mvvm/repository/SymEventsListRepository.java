/*
 * Fetches event lists and single-event details from the Symposium network service through
 * asynchronous Retrofit calls, reporting results through two listener interfaces. Each request
 * reads the API key from the app configuration and the language from LocaleHelper; the details
 * request also sends the stored auth token and asks for related sections. An HTTP 200 body goes to
 * the success callback, transport failures are reported as code -1, and other codes go to the
 * error callback, except that 401 and 409 on details clear the stored auth token without calling
 * the listener. One instance is shared through newInstance.
 */
package net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository;

import com.caltemex.global.datamodels.AppInfoDataModel;

import java.util.List;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseRepository;
import net.cyritro.dynsymposium.network.responses.SymEventDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymEventsResponse;
import net.cyritro.libuniversiacore.LocaleHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SymEventsListRepository extends SymBaseRepository {

    /**
     * Created on the first newInstance call and reused afterward.
     */
    private static SymEventsListRepository instance;

    public static final String TAG = SymEventsListRepository.class.getSimpleName();

    /**
     * Dependency injection runs here, so Symposium's component must exist before the first
     * newInstance call.
     */
    private SymEventsListRepository() {
        Symposium.getSymposiumComponent().injectDeps(this);
    }

    /**
     * Returns the same shared instance on every call after the first.
     */
    public static SymEventsListRepository newInstance() {
        if (instance == null) {
            instance = new SymEventsListRepository();
        }
        return instance;
    }

    /**
     * Note that limit is passed before page to the service call; Retrofit's enqueue runs the
     * request off the caller's thread and, on Android, delivers the callbacks on the main thread.
     */
    public void getEvents(int page, int limit, String search, String listType, List<String> categories, List<String> types, final EventsListener eventsListener) {

        String apiKey = AppInfoDataModel.getInstance().getAppConfig().getSymposiumApiKey();
        String lang = LocaleHelper.getInstance(getContext()).getLanguage();

        getSymposiumNetwork().getEvents(apiKey, limit, page, search, listType, types, categories, lang).enqueue(new Callback<SymEventsResponse>() {
            // Only status 200 counts as success; any other status, including other 2xx codes, is
            // passed on as the error code.
            @Override
            public void onResponse(Call<SymEventsResponse> call, Response<SymEventsResponse> response) {
                if(response.code() == 200){
                    eventsListener.onEventsReceived(response.body());
                } else{
                    eventsListener.onEventsError(response.code());
                }
            }

            // A call that got no HTTP response at all is reported as -1 when a listener is given.
            @Override
            public void onFailure(Call<SymEventsResponse> call, Throwable t) {
                if(eventsListener != null){
                    eventsListener.onEventsError(-1);
                }
            }
        });
    }

    public void getEventDetails(String eventId, final EventDetailsListener eventDetailsListener) {

        String apiKey = AppInfoDataModel.getInstance().getAppConfig().getSymposiumApiKey();
        String authToken = Symposium.getInstance(getContext()).getSymposiumAuthToken();
        // Asks for these related sections to be included in the same details response.
        String include = "sponsors,programme,speakers,dates,attendees,notifications";
        String lang = LocaleHelper.getInstance(getContext()).getLanguage();

        getSymposiumNetwork().getEvent(eventId, apiKey, authToken, include, lang).enqueue(new Callback<SymEventDetailsResponse>() {
            @Override
            public void onResponse(Call<SymEventDetailsResponse> call, Response<SymEventDetailsResponse> response) {
                if(response.code() == 200){
                    eventDetailsListener.onEventReceived(response.body());
                } else if (response.code() == 401){
                    Symposium.getInstance(getContext()).setSymposiumAuthToken(null);
                } else if (response.code() == 409){
                    Symposium.getInstance(getContext()).setSymposiumAuthToken(null);
                } else {
                    eventDetailsListener.onEventError(response.code());
                }
            }

            // Transport failures are reported as -1, matching the list request.
            @Override
            public void onFailure(Call<SymEventDetailsResponse> call, Throwable t) {
                if(eventDetailsListener != null){
                    eventDetailsListener.onEventError(-1);
                }
            }
        });
    }

    // INTERFACES

    public interface EventsListener {
        /**
         * errorCode is the HTTP status or -1 for a failed call.
         */
        void onEventsReceived(SymEventsResponse events);
        void onEventsError(Integer errorCode);
    }

    public interface EventDetailsListener {
        void onEventReceived(SymEventDetailsResponse event);
        /**
         * errorCode is the HTTP status or -1 for a failed call; 401 and 409 never reach this
         * callback.
         */
        void onEventError(Integer errorCode);
    }
}
