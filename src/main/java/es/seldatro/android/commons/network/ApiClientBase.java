/*
 * Builds the OkHttpClient that subclasses wrap into their API object of type A, configured from
 * fields that a BaseBuilder subclass sets before build. On every request an interceptor adds an
 * Accept-Language header and, for authenticated clients, a bearer token read from the session
 * helper at send time. The logging interceptor is added after the header interceptor, so logged
 * requests include the added headers. When allowUntrustedServer is set, the builder also gets an
 * SSL socket factory built from the platform default trust manager.
 */
package es.seldatro.android.commons.network;

import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Base class for network clients.
 */
public abstract class ApiClientBase<A> {

    public enum LoggingLevel {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * Default values apply when the builder never sets them.
     */
    protected LoggingLevel loggingLevel = LoggingLevel.NONE;

    protected ISessionHelper sessionHelper;

    protected boolean allowUntrustedServer = false;

    protected LoggingLevel getLoggingLevel() {
        return loggingLevel;
    }

    public ISessionHelper getSessionHelper()
    {
        return sessionHelper;
    }

    public abstract A getClient();

    public abstract A getNoAuthClient();

    protected OkHttpClient getOkHttpClient(boolean needAuth)
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Allows 60 seconds between reads and 30 seconds to open a connection.
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(chain -> {
            Request.Builder newRequest = chain.request().newBuilder();
            newRequest.addHeader("Accept-Language", NetworkUtils.localeToBcp47Language());
            if(needAuth) {
                // The token is fetched for each request, so a changed token takes effect without
                // rebuilding the client. A session helper must have been set through the builder
                // before an authenticated request is sent.
                newRequest.addHeader("authorization", "Bearer " + getSessionHelper().getServiceToken());
            }
            return chain.proceed(newRequest.build());
        });

        if (allowUntrustedServer) {
            // The returned builder is ignored because trustAll changes this same builder in place.
            trustAll(builder);
        }

        final HttpLoggingInterceptor.Level httpLoggingInterceptLevel = getHttpLoggingInterceptorLevel(getLoggingLevel());
        // At NONE no logging interceptor is added at all.
        if (httpLoggingInterceptLevel != HttpLoggingInterceptor.Level.NONE) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(httpLoggingInterceptLevel);
            builder.addInterceptor(httpLoggingInterceptor);
        }

        return builder.build();
    }

    /**
     * Takes the first X509TrustManager from the platform default factory and installs an SSL
     * context that uses only that manager. Any exception is printed and the builder is returned
     * without a custom socket factory.
     */
    private OkHttpClient.Builder trustAll(OkHttpClient.Builder builder) {
        try {
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager x509TrustManager = null;
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            if (x509TrustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new java.security.SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder;
    }

    /**
     * A null level would throw from the switch, so loggingLevel must not be set to null.
     */
    private HttpLoggingInterceptor.Level getHttpLoggingInterceptorLevel(LoggingLevel logLevel) {
        switch (logLevel) {
            case NONE:
                return HttpLoggingInterceptor.Level.NONE;
            case BASIC:
                return HttpLoggingInterceptor.Level.BASIC;
            case HEADERS:
                return HttpLoggingInterceptor.Level.HEADERS;
            case BODY:
                return HttpLoggingInterceptor.Level.BODY;
            default:
                return HttpLoggingInterceptor.Level.NONE;
        }
    }

    /**
     * Each setter writes straight into the single object created with the builder and returns self
     * for chaining. build returns that same instance, so setters called after build still change
     * it.
     */
    public static abstract class BaseBuilder<T extends ApiClientBase, B extends BaseBuilder<T, B>> {

        /**
         * Field initializers run while BaseBuilder is being constructed, before subclass fields or
         * constructor bodies, so createObject and self must not depend on subclass state. object
         * is created before self is.
         */
        protected final T object = createObject();

        protected abstract T createObject();

        protected abstract B self();

        protected final B self = self();

        public B sessionHelper(ISessionHelper sessionHelper) {
            object.sessionHelper = sessionHelper;
            return self;
        }

        public B loggingLevel(LoggingLevel loggingLevel) {
            object.loggingLevel = loggingLevel;
            return self;
        }

        public B allowUntrustedServer(boolean yes) {
            object.allowUntrustedServer = yes;
            return self;
        }

        public T build() {
            return object;
        }
    }
}
