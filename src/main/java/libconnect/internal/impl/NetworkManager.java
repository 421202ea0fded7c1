/*
 * Builds and caches the two OkHttp clients used for the API calls. One pins the host of baseUrl to
 * the strings in pins; the other uses the platform's default trust managers plus a 10 MB disk
 * cache. Both get 30-second timeouts, a logging interceptor at logLevel, RequestInterceptor and
 * NetworkInterceptor. Shared state lives on the static instance: baseUrl, logLevel and contextRef
 * are read when a client is first built, and the getters store each client there once. initialize
 * refills pins from defaultPins before signalling readiness.
 */
package libconnect.internal.impl;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.cyritro.libuniversiaconnect.ConfigurationInterface;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkManager {

    /**
     * resetPins and the builders' error logging dereference this, so it must be assigned before
     * they run.
     */
    public static NetworkManager instance;
    public WeakReference<Context> contextRef;
    /**
     * Static and shared by all objects; read only when the pinned client is built.
     */
    public static List<String> pins = new ArrayList<>();


    /**
     * Pins in OkHttp's sha256/ base64 form, all attached to the baseUrl host.
     */
    public static String[] defaultPins = {
            "sha256/G9tC0fZf9dZ8l1QTj7Qmm02l4OSmh/aWdFE2dooGhXE=",
            "sha256/xWGFniPMLRO7qD1Q29lq9Eln45kmkCwQBT0PrDL9MRI=",
            "sha256/Xx50qSB+gOl0I8JUgZ/gp0Wo13jj/94CAA5nykSq0LU="};

    /**
     * Built once by the getters and reused; later changes to baseUrl, pins or logLevel do not
     * reach an existing client.
     */
    public OkHttpClient pinnedClient;
    public OkHttpClient unsecuredClient;

    public String baseUrl;
    /**
     * NONE by default; HEADERS also turns on this class's own Log output.
     */
    public HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

    /**
     * Pins are reset synchronously, so onReady runs only after pins holds the defaults.
     */
    public void initialize(ConfigurationInterface.InitializationResultInterface listener) {
        this.resetPins();
        listener.onReady();
    }

    /**
     * Construye {@link OkHttpClient} con certificate pinning
     *
     * @return OkHttpClient of Application
     */
    public final OkHttpClient buildPinnedClient() {

        // If baseUrl is null or malformed, the host stays the empty string and that string becomes
        // the pin pattern.
        String domain = "";
        try {
            URL url = new URL(baseUrl);
            domain = url.getHost();
        } catch (MalformedURLException e) {
            if (NetworkManager.instance.logLevel == HttpLoggingInterceptor.Level.HEADERS)
                Log.e("getOkHttpClient()", "Error host");
        }

        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
        // Every pin goes to the same host; OkHttp accepts a connection when any one of them
        // matches the server's chain.
        for (String pin : pins) {
            certificatePinnerBuilder.add(domain, pin);
        }
        CertificatePinner certificatePinner = certificatePinnerBuilder.build();

        OkHttpClient.Builder mClient = new OkHttpClient().newBuilder();
        try {
            mClient.certificatePinner(certificatePinner);
            // No HTTP cache on the pinned client, unlike the unsecured one.
            mClient.cache(null);

            mClient.interceptors().clear();

            mClient.connectTimeout(30, TimeUnit.SECONDS);
            mClient.readTimeout(30, TimeUnit.SECONDS);
            mClient.writeTimeout(30, TimeUnit.SECONDS);

            // Request logging at the configured level
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(this.logLevel);
            // Added before RequestInterceptor, so the log shows requests as they were before that
            // interceptor runs.
            mClient.addInterceptor(logging);

            mClient.addInterceptor(new RequestInterceptor());
            // As a network interceptor it runs per network request, after the connection exists,
            // rather than once per call.
            mClient.addNetworkInterceptor(new NetworkInterceptor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mClient.build();
    }


    /**
     * Construye {@link OkHttpClient } sin certificate pinning
     *
     * @return OkHttpClient of Application
     */
    public final OkHttpClient buildUnsecuredClient() {

        OkHttpClient.Builder mClient = new OkHttpClient().newBuilder();
        TrustManager[] trustManagers = createTrustManagers();
        try {
            new URL(baseUrl).getHost();
        } catch (MalformedURLException e) {
            if (NetworkManager.instance.logLevel == HttpLoggingInterceptor.Level.HEADERS)
                Log.e("getOkHttpClientNotSec", "Error host");
        }
        // 10 * 1024 * 1024 = 10485760 bytes under the app cache directory's http folder;
        // contextRef must still hold a Context here.
        Cache cache = new Cache(new File(contextRef.get().getCacheDir(), "http"), 10 * 1024 * 1024);

        try {

            // The socket factory is built on the default trust managers, and the first of them,
            // cast to X509TrustManager, is passed along with it as OkHttp requires.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            mClient.cache(cache);
            mClient.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            mClient.interceptors().clear();

            mClient.connectTimeout(30, TimeUnit.SECONDS);
            mClient.readTimeout(30, TimeUnit.SECONDS);
            mClient.writeTimeout(30, TimeUnit.SECONDS);

            // Request logging at the configured level
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(this.logLevel);

            mClient.addInterceptor(logging);
            mClient.addInterceptor(new RequestInterceptor());
            mClient.addNetworkInterceptor(new NetworkInterceptor());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mClient.build();
    }

    /**
     * Obtener el cliente sin certificate pinning, creado una sola vez.
     *
     * @return OkHttpClient sin certificate pinning
     */
    public OkHttpClient getUnsecuredClient() {
        // Reads and writes the shared instance, not this, so the client ends up on instance
        // whichever object calls.
        if (instance.unsecuredClient == null) {
            instance.unsecuredClient = this.buildUnsecuredClient();
        }
        return instance.unsecuredClient;
    }

    public OkHttpClient getPinnedClient() {
        if (instance.pinnedClient == null)
            instance.pinnedClient = this.buildPinnedClient();

        return instance.pinnedClient;
    }


    // Trust managers of the platform's default trust store
    public TrustManager[] createTrustManagers() {
        try {
            // A null KeyStore makes the factory use the system default trust store; any
            // GeneralSecurityException is rethrown unchecked.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }


    public void resetPins() {
        // A new list replaces the old one, so anything added to pins since the last reset is
        // dropped.
        pins = new ArrayList<>();
        for (String pin : defaultPins) {
            try {
                if (instance.logLevel == HttpLoggingInterceptor.Level.HEADERS)
                    Log.d("LibConnectNetManager", "getDefaultPins: pin->" + pin);
                pins.add(pin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
