// Stand-in for the connector commons library: a small JSON-over-HTTP client for one API endpoint,
// honouring the connection's proxy, trust store and timeout.
package almero.connector.commons.http.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Instant;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.proxy.Proxy;

/**
 * Paths are resolved against the endpoint (an absolute URI string is used as is). Answers are read
 * as JSON into the given type; an empty answer gives null and a non-2xx status throws
 * IllegalStateException naming the status. Transport failures throw UncheckedIOException.
 * <p>
 * Runs on OkHttp. The proxy is SOCKS when its scheme is "socks" (any case), else HTTP; an HTTP
 * proxy's challenge is answered once with the credentials as Basic, on plain requests and on HTTPS
 * tunnels alike. SOCKS proxies get no credentials.
 */
public final class RestClient {

    private static final SimpleLogger log = SimpleLogger.of(RestClient.class);
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final MediaType JSON = MediaType.get("application/json");
    private static final int MAX_LOGGED_ERROR_BODY = 2000;

    private final String apiName;
    private final URI endpoint;
    private final OkHttpClient http;

    private RestClient(TracingContext ctx, Builder b) {
        this.apiName = b.apiName;
        this.endpoint = Objects.requireNonNull(b.endpoint, "endpoint");
        final long timeoutMillis = b.timeout == null ? 0 : Math.max(b.timeout, 0);
        final OkHttpClient.Builder http = new OkHttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        final Proxy proxy = b.proxy;
        if (proxy != null) {
            final boolean socks = proxy.getScheme() != null && proxy.getScheme().toLowerCase(Locale.ROOT).equals("socks");
            http.proxy(new java.net.Proxy(socks ? java.net.Proxy.Type.SOCKS : java.net.Proxy.Type.HTTP,
                    new InetSocketAddress(proxy.getHostname(), proxy.getPort())));
            if (!socks && proxy.getUsername() != null) {
                final String credentials = Credentials.basic(proxy.getUsername(),
                        proxy.getPassword() == null ? "" : proxy.getPassword());
                http.proxyAuthenticator((route, response) -> response.request().header("Proxy-Authorization") != null
                        ? null
                        : response.request().newBuilder().header("Proxy-Authorization", credentials).build());
            }
        }
        final TrustStoreConfig trust = b.trustStoreConfig;
        if (trust != null) {
            final X509TrustManager trustManager = Stream.of(trust.createTrustManagers(ctx))
                    .filter(X509TrustManager.class::isInstance).map(X509TrustManager.class::cast)
                    .findFirst().orElseThrow();
            http.sslSocketFactory(trust.createSSLSocketFactory(ctx), trustManager);
            final HostnameVerifier hostnameVerifier = trust.createHostnameVerifier();
            if (hostnameVerifier != null) {
                http.hostnameVerifier(hostnameVerifier);
            }
        }
        this.http = http.build();
    }

    public static Builder builder(TracingContext ctx, String apiName) {
        return new Builder(ctx, apiName);
    }

    public <T> T get(TracingContext ctx, String path, Class<T> type, RestOptions options) {
        return exchange(ctx, "GET", path, null, type);
    }

    /** Sends the body as JSON. */
    public <T> T post(TracingContext ctx, String path, Object body, Class<T> type, RestOptions options) {
        return exchange(ctx, "POST", path, Objects.requireNonNull(body, "body"), type);
    }

    private <T> T exchange(TracingContext ctx, String method, String path, Object body, Class<T> type) {
        final URI uri = endpoint.resolve(path);
        final Instant start = Instant.now();
        try {
            final Request request = new Request.Builder().url(uri.toURL()).header("Accept", "application/json")
                    .method(method, body == null ? null : RequestBody.create(MAPPER.writeValueAsBytes(body), JSON))
                    .build();
            try (Response response = http.newCall(request).execute()) {
                final int status = response.code();
                final String answer = response.body().string();
                if (!response.isSuccessful()) {
                    final String error = answer.length() > MAX_LOGGED_ERROR_BODY
                            ? answer.substring(0, MAX_LOGGED_ERROR_BODY) + "..." : answer;
                    throw log.entry("rest_client_http_error").context(ctx).startTime(start)
                            .with("api", apiName).with("method", method).with("url", uri).with("status", status)
                            .body("response", () -> error)
                            .exception(IllegalStateException::new);
                }
                log.entry("rest_client_response").context(ctx).startTime(start)
                        .with("api", apiName).with("method", method).with("url", uri).with("status", status).debug();
                return answer.isBlank() ? null : MAPPER.readValue(answer, type);
            }
        } catch (IOException e) {
            throw log.entry("rest_client_io_error").context(ctx).startTime(start)
                    .with("api", apiName).with("method", method).with("url", uri)
                    .exception(e, (message, cause) -> new UncheckedIOException(message, e));
        }
    }

    public static final class Builder {
        private final TracingContext ctx;
        private final String apiName;
        private URI endpoint;
        private Proxy proxy;
        private TrustStoreConfig trustStoreConfig;
        private Long timeout;

        private Builder(TracingContext ctx, String apiName) {
            this.ctx = ctx;
            this.apiName = apiName;
        }

        public Builder endpoint(URI endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /** Null for a direct connection. */
        public Builder proxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        /** Null for the JDK's default trust. */
        public Builder trustStoreConfig(TrustStoreConfig trustStoreConfig) {
            this.trustStoreConfig = trustStoreConfig;
            return this;
        }

        /** Connect and read timeout in milliseconds; null for none. */
        public Builder timeout(Long timeout) {
            this.timeout = timeout;
            return this;
        }

        public RestClient build() {
            return new RestClient(ctx, this);
        }
    }
}
