/*
 * Builds Retrofit service proxies, each backed by a newly configured OkHttpClient. Callers create
 * a RestClient.Companion.Builder, set the base address and any optional timeouts, time unit, TLS,
 * RxJava and logging flags, add interceptors, then call build with a service interface. build
 * reads the fields as they stand at that moment. The public constants seed every new Builder. The
 * Companion's trust-manager lookup feeds both the socket factory and OkHttp's TLS setup. Nothing
 * is cached, so each build makes its own client and connection pool.
 */
package lib.fenbetec.fieldservice.network;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RestClient {

    /**
     * Unit applied to both timeouts in build; with the defaults below, 10000 milliseconds is ten
     * seconds.
     */
    private static final TimeUnit DEFAULT_TIME_TYPE = TimeUnit.MILLISECONDS;

    public static final int DEFAULT_READ_TIMEOUT = 10000;
    public static final int DEFAULT_CONNECTION_TIMEOUT = 10000;
    /**
     * Builders start with the custom TLS setup off and no RxJava call adapter, so each Builder
     * must switch them on itself.
     */
    public static final boolean DEFAULT_SECURE_CONNECTION = false;
    public static final boolean DEFAULT_RX_CONNECTION = false;
    /**
     * Because this is false, a new Builder logs no request or response bodies until
     * setDebug(true) is called.
     */
    public static final boolean IS_DEBUG = false;

    /**
     * Single instance through which callers, and build, reach getSslSocketFactory.
     */
    public static final Companion Companion = new Companion();

    private RestClient() {}

    public static final class Companion {

        private Companion() {}

        public final TimeUnit getDEFAULT_TIME_TYPE() {
            return DEFAULT_TIME_TYPE;
        }

        /**
         * Initialising the factory with a null KeyStore makes it load the platform's default trust
         * store, and the first X509TrustManager offered is returned. The result is null when the
         * algorithm or store is unavailable or no X509 manager exists, so every caller checks for
         * null.
         */
        private static X509TrustManager getDefaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                return null;
            }
            return null;
        }

        // Socket factory that validates server certificates against the platform's default trust store
        public final SSLSocketFactory getSslSocketFactory() {
            // A missing trust manager ends the method with null rather than building a context
            // with no trust managers.
            X509TrustManager defaultTrustManager = getDefaultTrustManager();
            if (defaultTrustManager == null) {
                return null;
            }
            TrustManager[] trustManager = {defaultTrustManager};

            SSLContext sslContext;
            try {
                sslContext = SSLContext.getInstance("SSL");
                // The context gets no key managers, so it presents no client certificate, and only
                // the default trust manager; either init failure also yields null.
                sslContext.init(null, trustManager, new SecureRandom());
            } catch (KeyManagementException e) {
                return null;
            } catch (NoSuchAlgorithmException e) {
                return null;
            }

            return sslContext.getSocketFactory();
        }

        /**
         * Mutable configuration holder. Only addInterceptor returns this, so the other setters
         * can't be chained. One Builder can build several services, and interceptors added earlier
         * stay in the list for every later build.
         */
        public static final class Builder {
            /**
             * Base URL handed to Retrofit. It stays null until set, and Retrofit needs a base URL,
             * so set it before build.
             */
            public String address;
            private int timeout = DEFAULT_CONNECTION_TIMEOUT;
            private int readTimeout = DEFAULT_READ_TIMEOUT;
            private boolean isSslSocket = DEFAULT_SECURE_CONNECTION;
            private boolean isRxRequest = DEFAULT_RX_CONNECTION;
            private boolean isDebug = IS_DEBUG;
            private TimeUnit type = DEFAULT_TIME_TYPE;
            private final ArrayList<Interceptor> interceptors = new ArrayList<>();

            public final String getAddress() {
                return address;
            }

            public final void setAddress(String address) {
                this.address = address;
            }

            public final int getTimeout() {
                return timeout;
            }

            /**
             * The value is read in the unit held by type: setType(TimeUnit.SECONDS) with
             * setTimeout(15) gives a 15-second connect timeout.
             */
            public final void setTimeout(int pTimeout) {
                this.timeout = pTimeout;
            }

            public final int getReadTimeout() {
                return readTimeout;
            }

            public final void setReadTimeout(int pTimeout) {
                this.readTimeout = pTimeout;
            }

            public final boolean isSslSocket() {
                return isSslSocket;
            }

            public final void setSslSocket(boolean pIsSslSocket) {
                this.isSslSocket = pIsSslSocket;
            }

            public final boolean isRxRequest() {
                return isRxRequest;
            }

            public final void setRxRequest(boolean pIsReactive) {
                this.isRxRequest = pIsReactive;
            }

            public final boolean isDebug() {
                return isDebug;
            }

            public final void setDebug(boolean pDebug) {
                this.isDebug = pDebug;
            }

            public final TimeUnit getType() {
                return type;
            }

            public final void setType(TimeUnit pTimeUnit) {
                this.type = pTimeUnit;
            }

            /**
             * Adding the same interceptor twice registers it twice, because the list keeps
             * duplicates.
             */
            public final Builder addInterceptor(Interceptor pInterceptor) {
                this.interceptors.add(pInterceptor);
                return this;
            }

            public final <T> T build(Class<T> clazz) {
                OkHttpClient.Builder client = new OkHttpClient.Builder()
                        .connectTimeout(timeout, this.type).readTimeout(readTimeout, this.type);

                // Caller interceptors go in first, in insertion order. The logging interceptor
                // added next therefore runs after them and logs the request as they changed it.
                for (Interceptor interceptor : interceptors) {
                    client.addInterceptor(interceptor);
                }

                // A logging interceptor is added in both branches: Level.BODY logs headers and
                // bodies, and Level.NONE logs nothing.
                if (isDebug) {
                    client.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
                } else {
                    client.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE));
                }

                // OkHttp's sslSocketFactory needs both the factory and a trust manager. If either
                // lookup returns null, the client silently keeps OkHttp's default TLS
                // configuration.
                if (isSslSocket) {
                    SSLSocketFactory sslSocketFactory = RestClient.Companion.getSslSocketFactory();
                    X509TrustManager trustManager = getDefaultTrustManager();
                    if (sslSocketFactory != null && trustManager != null) {
                        client.sslSocketFactory(sslSocketFactory, trustManager);
                    }
                }

                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(address)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client.build());

                // Without this adapter, interface methods that return RxJava 2 types can't be
                // adapted; only Retrofit's built-in return types such as Call work.
                if (isRxRequest) {
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                }

                // create returns a runtime proxy implementing clazz, which must be an interface.
                return builder
                        .build()
                        .create(clazz);
            }
        }
    }
}
