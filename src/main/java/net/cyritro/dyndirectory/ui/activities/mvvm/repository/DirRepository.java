/*
 * Runs directory contact searches over Retrofit and reports each result to a caller-supplied
 * listener. A shared instance comes from newInstance, and the constructor pulls the API client and
 * Context from the Directory component. directorySearch builds a request, picks the private or
 * public endpoint, enqueues the call, and passes back either the body or an error code.
 */
package net.cyritro.dyndirectory.ui.activities.mvvm.repository;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import javax.inject.Inject;
import javax.inject.Named;

import net.cyritro.dyndirectory.Directory;
import net.cyritro.dyndirectory.network.api.DirectoryApi;
import net.cyritro.dyndirectory.network.requests.DirRequest;
import net.cyritro.dyndirectory.network.responses.DirContactsResponse;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DirRepository {

    /**
     * The instance holds an injected Context, so the lint warning about a static field retaining a
     * Context is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static DirRepository instance;

    public static final String PRIVATE_DIRECTORY = "private_directory";

    /**
     * Creation happens under a class lock, so concurrent first calls to this method build one
     * object; later calls return that same object.
     */
    public static DirRepository newInstance() {
        synchronized (DirRepository.class) {
            if (instance == null) {
                instance = new DirRepository();
            }
        }
        return instance;
    }

    @Inject
    @Named("ApiServicesDirNotSecured")
    DirectoryApi api;

    @Inject
    Context context;

    /**
     * Injection happens only when the Directory component exists; otherwise api and context stay
     * null.
     */
    public DirRepository() {
        if (Directory.getDirectoryComponent() != null) {
            Directory.getDirectoryComponent().injectDeps(this);
        }
    }

    /**
     * On success the body is the single varargs element; on failure the HTTP status, or -1 when no
     * response arrived.
     */
    public interface ContactsListener {
        void onContactsReceived(DirContactsResponse... contacts);

        void onContactsError(int errorCode);
    }

    /**
     * A null paginationController sends no paging parameters. Results arrive later through the
     * listener.
     */
    public void directorySearch(PaginationController paginationController, String query, final ContactsListener listener) {
        //Inicializar peticion
        final DirRequest request = new DirRequest("upsa");
        request.setLocale(LocaleHelper.getInstance(context).getLocaleAppConfig("upsa"));
        request.setFilter(query);
        if (paginationController != null) {
            request.setPaginationParams(paginationController.getPagination());
        }
        //Realizar llamada
        Call<DirContactsResponse> call;
        String accessToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        // The private endpoint needs both the key equal to PRIVATE_DIRECTORY and a non-empty
        // stored token; e.g. key set but no token goes public.
        if (Directory.getInstance(context)
                .getStringRes().getKeyame() != null && Directory.getInstance(context)
                .getStringRes().getKeyame().equals(PRIVATE_DIRECTORY) && !StringUtils.isEmptyOrNull(accessToken)) {
            request.setAccessToken(AppCrueCryptedPrefs.getInstance().getLastStoredToken());
            call = api.searchInPrivDirectory(request);
        } else {
            call = api.searchInPubDirectory(request);
        }
        call.enqueue(new Callback<DirContactsResponse>() {
            @Override
            public void onResponse(@NonNull Call<DirContactsResponse> call, @NonNull Response<DirContactsResponse> response) {
                // Only exactly 200 is success; any other code, including other 2xx values, goes to
                // onContactsError.
                if (response.code() == 200) {
                    listener.onContactsReceived(response.body());
                } else {
                    listener.onContactsError(response.code());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DirContactsResponse> call, @NonNull Throwable t) {
                // A network failure has no HTTP code, so -1 is sent instead; it cannot
                // clash with real status values.
                listener.onContactsError(-1);
            }
        });
    }
}
