/*
 * Fetches calendar events for a paged or month-bounded query, answering from the local database
 * cache when a fresh entry exists and from the network otherwise. getEvents fills an
 * EventsRequest, builds the Retrofit call, derives a cache key from it and tries
 * retrieveDataFromCache. On a miss, requestFromService enqueues the call, stores a successful
 * response under the same key and reports back. Results arrive only through EventsListener, via
 * onEventsCacheRead, onEventsReceived or onEventsError.
 */
package com.caltemex.features.events.fragments.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.db.DatabaseManager;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.EventsRequest;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.text.DecimalFormat;
import java.util.Calendar;

import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.PaginationController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsRepository extends BaseRepository {
    public static final String TAG = "EventsRepository";
    /**
     * Lazily created shared instance; getEvents stores each new call on it, and requestFromService
     * enqueues whatever call is stored there.
     */
    private static EventsRepository instance;
    private Call<EventsResponse> call;

    public interface EventsListener{
        void onEventsReceived(EventsResponse eventsResponse);
        void onEventsCacheRead(EventsResponse eventsResponse);
        void onEventsError(Integer err);
    }

    public static EventsRepository newInstance(){
        if(instance == null){
            instance = new EventsRepository();
        }

        return instance;
    }

    /**
     * Pagination and filterQuery are optional; month and year only matter for the "calendar"
     * destiny type, where a null in either selects the current month's range.
     */
    public void getEvents(PaginationController pagination, String destinyType, boolean showCategories,
                          String filterQuery, final EventsListener listener, Integer month, Integer year){
        String primaryKey;
        EventsRequest request = RequestManager.getInstance().getRequest(EventsRequest.class);

        if(pagination != null){
            request.setPaginationParams(pagination.getPagination());
        }
        if(filterQuery != null && !filterQuery.isEmpty()){
            request.setFilterBy(filterQuery);
        }

        request.setDestinyType(destinyType);
        request.setShowCategories(showCategories);

        // This call is used twice: it is the source of the cache key and it is what
        // requestFromService enqueues.
        instance.call = getAPICrueNetwork().getEvents(request);

        if ("calendar".equalsIgnoreCase(destinyType)) {
            if (month == null || year == null) {
                request.setFromDate(DateUtils.getCurrentFirstMonthDateFormated());
                request.setToDate(DateUtils.getCurrentLastMonthDateFormated());
            } else {
                request.setFromDate(getFirstMonthDateFormated(month, year));
                request.setToDate(getLastMonthDateFormated(month, year));
            }
        }

        primaryKey = getCacheRequestPrimaryKey(instance.call);

        // A timeout of zero or less skips the cache entirely; a true result means the listener
        // already got the cached data, so no network call is made.
        if(AppCrueApplication.getAppInstance().getAppDatabaseCacheTimeout() > 0 && retrieveDataFromCache(listener, primaryKey)){
            return;
        }

        requestFromService(listener, primaryKey);
    }

    /**
     * Month is 1-based and shifted down for Calendar; the result is the year, a two-digit month
     * and the first day, so month 2 gives the year followed by 0201.
     */
    public static String getFirstMonthDateFormated(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);

        DecimalFormat df = new DecimalFormat("00");
        return year + df.format(calendar.get(Calendar.MONTH) + 1) + df.format(minDay);
    }

    public static String getLastMonthDateFormated(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // A month of -1 combined with the current year selects December, giving the year followed
        // by 1231.
        if (month == -1 && year == Calendar.getInstance().get(Calendar.YEAR)) {
            calendar.set(year, Calendar.DECEMBER, 1);
        } else {
            calendar.set(year, month - 1, 1);
        }
        // getActualMaximum follows the month's real length, so month 2 gives day 28 or 29
        // depending on the year.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        DecimalFormat df = new DecimalFormat("00");
        return year + df.format(calendar.get(Calendar.MONTH) + 1) + df.format(maxDay);
    }

    public boolean retrieveDataFromCache(EventsListener listener, String primaryKey) {
        DatabaseManager.EventsDataObject dataObject =
                AppCrueApplication.getAppInstance().getDBManager().getEvents(primaryKey);

        // A hit needs the stored object, its events and their list all non-null, and the entry
        // must be younger than the cache timeout.
        if (dataObject != null
                && dataObject.getEvents() != null
                && dataObject.getEvents().getEventList() != null) {
            dataObject.getEvents().getEventList().size();

            //If recent enough, returns true
            if (dataObject.getCacheTimestamp()
                    + AppCrueApplication.getAppInstance().getAppDatabaseCacheTimeout()
                    > System.currentTimeMillis()) {
                long remainingTimeToReload = (dataObject.getCacheTimestamp()
                        + AppCrueApplication.getAppInstance().getAppDatabaseCacheTimeout()
                        - System.currentTimeMillis());

                // Logs the seconds until the entry expires; for example, 90,000 ms left logs 90.
                AppLog.i(TAG, "getNews: Time to reload news from service -> "
                        + (remainingTimeToReload >= 0 ? remainingTimeToReload / 1000 : 0)
                        + " seconds!!");

                listener.onEventsCacheRead(dataObject.getEvents());

                return true;
            }
        }

        return false;
    }

    private void requestFromService(final EventsListener listener, String primaryKey) {
        AppLog.d(TAG, "getEvents: Calling service...");
        instance.call.enqueue(new Callback<EventsResponse>() {
            @Override
            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                // Only a 200 with a body counts as success; a 200 with a null body falls through
                // to onEventsError with 200.
                if (response.code() == 200) {
                    EventsResponse events = response.body();
                    if (events != null) {
                        if(events.mAccessToken != null){
                            AppCrueCryptedPrefs.getInstance().saveBackendToken(events.mAccessToken);
                        }

                        // The response is cached under the key that retrieveDataFromCache reads,
                        // before the listener is told.
                        AppCrueApplication.getAppInstance().getDBManager()
                                .setEvents(events, primaryKey);

                        listener.onEventsReceived(events);

                        clearPendingNotifications();

                        return;
                    }
                }

                listener.onEventsError(response.code());

                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<EventsResponse> call, Throwable t) {
                clearPendingNotifications();

                AppLog.e(TAG, "onFailure: " + t.getMessage());

                // -1 marks a transport failure, unlike the HTTP status codes passed for other
                // errors.
                listener.onEventsError(-1);
            }
        });
    }
}
