/*
 * Wraps two asynchronous Retrofit calls to the symposium service, one for a page of attendances
 * and one for a single attendance's details, and reports each result through a listener interface
 * declared at the end. Both methods read the API key from the app config, the auth token from
 * Symposium and the language from LocaleHelper at call time, then enqueue the call so the answer
 * arrives later on the callback. A call that yields no HTTP response is reported as code -1, and
 * an HTTP error is reported with its status. For the list only, a 401 or 409 also shows a
 * session-expired toast and clears the stored token before the listener is told.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository;

import android.widget.Toast;

import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseRepository;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymAttendancesResponse;
import net.cyritro.libuniversiacore.LocaleHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SymAttendancesListRepository extends SymBaseRepository {

    public static final String TAG = "AttendancesListRepo";
    /**
     * Holds the single shared instance in a static field; newInstance creates it on first use and
     * returns the same object afterwards.
     */
    private static SymAttendancesListRepository instance;

    /**
     * Private, so instances come only from newInstance; the Symposium component injects this
     * repository's dependencies before any request is made.
     */
    private SymAttendancesListRepository() {
        Symposium.getSymposiumComponent().injectDeps(this);
    }

    /**
     * Returns the shared SymAttendancesListRepository instance, creating it on first use.
     *
     * @return SymAttendancesListRepository Type
     */
    public static SymAttendancesListRepository newInstance() {
        if (instance == null) {
            instance = new SymAttendancesListRepository();
        }

        return instance;
    }

    /**
     * page and limit go to the service unchanged. The token is read anew on every call, so it
     * reflects a token cleared by an earlier 401 or 409.
     */
    public void getAttendances(int page, int limit, final AttendancesListener listener) {
        String apiKey = AppInfoDataModel.getInstance().getAppConfig().getSymposiumApiKey();
        String token = Symposium.getInstance(getContext()).getSymposiumAuthToken();
        String language = LocaleHelper.getInstance(getContext()).getLanguage();

        getSymposiumNetwork().getAttendances(apiKey, token, page, limit, language).enqueue(new Callback<SymAttendancesResponse>() {
            @Override
            public void onResponse(Call<SymAttendancesResponse> call, Response<SymAttendancesResponse> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<SymAttendancesResponse> call, Throwable t) {
                if (listener != null) {
                    // -1 is not an HTTP status; it marks a call that produced no HTTP response,
                    // and the fragment shows its no-connection state for it.
                    listener.onAttendancesError(-1);
                }
            }

            private void handleResponse(Response<SymAttendancesResponse> response) {
                // Success needs a 2xx, a non-null body and exactly 200. A 204, or a 200 with no
                // body, goes to handleError and is reported with its code.
                if (response.isSuccessful() && response.body() != null && response.code() == 200) {
                    listener.onAttendancesReceived(response.body());
                } else {
                    handleError(response);
                }
            }

            private void handleError(Response<SymAttendancesResponse> response) {
                if (response.errorBody() != null)
                    AppLog.e(TAG, String.format("Error login symposium: %s", response.errorBody()));

                // 401 and 409 are handled the same way here: a toast, then the stored token is set
                // to null. Any other code is only logged.
                switch (response.code()) {
                    case 409:
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.SESSION_EXPIRED), Toast.LENGTH_SHORT).show();
                        Symposium.getInstance(getContext()).setSymposiumAuthToken(null);
                        break;
                    case 401:
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.SESSION_EXPIRED), Toast.LENGTH_SHORT).show();
                        Symposium.getInstance(getContext()).setSymposiumAuthToken(null);
                        break;
                }
                // Runs after the switch for every code, including 401 and 409, so the listener
                // still chooses what to do next.
                listener.onAttendancesError(response.code());
            }

        });

    }

    /**
     * Unlike getAttendances, any 200 is passed on even with a null body, and no status shows a
     * toast or clears the token; every other code goes to the error callback.
     */
    public void getAttendanceDetails(String idAttendance, final AttendanceListener listener){
        String apiKey = AppInfoDataModel.getInstance().getAppConfig().getSymposiumApiKey();
        String token = Symposium.getInstance(getContext()).getSymposiumAuthToken();
        String language = LocaleHelper.getInstance(getContext()).getLanguage();

        getSymposiumNetwork().getAttendance(idAttendance, apiKey, token, language).enqueue(new Callback<SymAttendanceDetailsResponse>() {
            @Override
            public void onResponse(Call<SymAttendanceDetailsResponse> call, Response<SymAttendanceDetailsResponse> response) {
                if(listener != null){
                    if(response.code() == 200){
                        listener.onAttendanceDetailsReceived(response.body());
                    } else {
                        listener.onAttendanceDetailsError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<SymAttendanceDetailsResponse> call, Throwable t) {
                if(listener != null){
                    listener.onAttendanceDetailsError(-1);
                }
            }
        });
    }

    // INTERFACES
    public interface AttendancesListener{
        void onAttendancesReceived(SymAttendancesResponse response);
        void onAttendancesError(Integer code);
    }

    public interface AttendanceListener{
        void onAttendanceDetailsReceived(SymAttendanceDetailsResponse response);
        void onAttendanceDetailsError(Integer code);
    }
}
