/*
 * Loads the disclaimers info, either from the backend through an asynchronous Retrofit call or
 * from a bundled raw JSON resource parsed with Gson, and reports the outcome to a
 * DisclaimerListener. Both paths store the parsed response in one field that getDisclaimersValue
 * later returns. On the network path a 200 body first has its access token saved to the encrypted
 * preferences, and is then delivered only if its disclaimer list is non-empty. A non-200 status is
 * reported with its HTTP code, while transport failures and exceptions thrown while building the
 * call are reported with -1.
 */
package com.caltemex.features.disclaimer.fragments.mvvm.repository;

import com.google.gson.Gson;
import com.caltemex.R;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.DisclaimerRequest;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisclaimersRepository extends BaseRepository {

    /**
     * Last response parsed by getDisclaimer or getMockDisclaimer. It stays null until one of them
     * succeeds, and each later success overwrites it.
     */
    private LibConnectDisclaimersInfoResponse disclaimersInfo;

    public static DisclaimersRepository newInstance() {
        return new DisclaimersRepository();
    }

    public LibConnectDisclaimersInfoResponse getDisclaimersValue() {
        return disclaimersInfo;
    }

    public interface DisclaimerListener {
        void onDisclaimerReceived(LibConnectDisclaimersInfoResponse disclaimersInfo);

        void onDisclaimerError(Integer errorCode, String errorMessage);
    }

    /**
     * Get the disclaimers info from the backend.
     *
     * @param listener -> returns the disclaimers info if success, or errorCode and errorMessage if error.
     */
    public void getDisclaimer(final DisclaimerListener listener) {

        try {
            // The request object comes from the RequestManager singleton. Anything thrown while
            // building or enqueuing the call lands in the catch below as code -1.
            final Call<LibConnectDisclaimersInfoResponse> disclaimersCall = getAPICrueNetwork().getDisclaimersInfo(RequestManager.getInstance().getRequest(DisclaimerRequest.class));

            // enqueue returns at once, so getDisclaimer exits before the listener is called. The
            // listener fires later from one of the callbacks.
            disclaimersCall.enqueue(new Callback<LibConnectDisclaimersInfoResponse>() {
                @Override
                public void onResponse(Call<LibConnectDisclaimersInfoResponse> call, Response<LibConnectDisclaimersInfoResponse> response) {
                    // Only an exact 200 counts as success. Any other status, including other 2xx
                    // codes, takes the error branch.
                    if (response.code() == 200) {
                        disclaimersInfo = response.body();
                        if (disclaimersInfo != null) {
                            // Success response. Save the backend access token
                            AppCrueCryptedPrefs.getInstance().saveBackendToken(disclaimersInfo.getmAccessToken());

                            // The token has already been saved by this point, even when the list
                            // turns out empty and an error is reported.
                            if (disclaimersInfo.getDisclaimers() != null && disclaimersInfo.getDisclaimers().size() > 0) {
                                listener.onDisclaimerReceived(disclaimersInfo);
                            } else {
                                // -1 marks errors that carry no HTTP status.
                                listener.onDisclaimerError(-1, "onResponse: Disclaimers ARE NULL or EMPTY");
                            }
                        }
                    } else {
                        call.cancel();
                        // The HTTP status becomes the error code, e.g. a 404 gives
                        // onDisclaimerError(404, "Error, Response NOT SUCCESS 404").
                        listener.onDisclaimerError(response.code(), "Error, Response NOT SUCCESS " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<LibConnectDisclaimersInfoResponse> call, Throwable t) {
                    // Transport-level failure, such as no connection; the Throwable's message is
                    // passed on as is.
                    listener.onDisclaimerError(-1, t.getMessage());
                }

            });
        } catch (Exception e) {
            listener.onDisclaimerError(-1, e.getMessage());
        }
    }


    /**
     * Get a Mock DisclaimersInfoResponse.
     * @param listener on DisclaimerInfo Listener for Disclaimers response.
     */
    public void getMockDisclaimer(DisclaimerListener listener) {

        // Opens the bundled mock JSON using the context supplied by BaseRepository.
        InputStream is = getContext().getResources().openRawResource(R.raw.disclaimers_info_data);

        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        try {
            // Copies one byte per read until read returns -1 at end of stream.
            int i = is.read();
            while (i != -1) {
                writer.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            AppLog.e("PROMO", "getMockDisclaimer: " + e.getMessage());
            // A read failure leaves disclaimersInfo unchanged and reports the generic code -1.
            listener.onDisclaimerError(-1, "Error");
            return;
        }

        Gson gson = new Gson();
        // writer.toString() decodes the bytes with the platform default charset. Unlike the
        // network path, no token is saved and no empty-list check is made.
        disclaimersInfo = gson.fromJson(writer.toString(), LibConnectDisclaimersInfoResponse.class);
        listener.onDisclaimerReceived(disclaimersInfo);
    }
}
