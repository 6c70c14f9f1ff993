// Stand-in for the connector commons library: a small JSON-over-HTTP client for one API endpoint,
// honouring the connection's proxy, trust store and timeout.
package almero.connector.commons.http.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.proxy.Proxy;

/**
 * Paths are resolved against the endpoint (an absolute URI string is used as is). Answers are read
 * as JSON into the given type; an empty answer gives null and a non-2xx status throws
 * IllegalStateException naming the status. Transport failures throw UncheckedIOException.
 * <p>
 * Proxy credentials are sent as Basic: preemptively on plain-HTTP requests, and on request of the
 * proxy when tunnelling HTTPS (the JDK refuses Basic there unless the system property
 * jdk.http.auth.tunneling.disabledSchemes allows it). SOCKS proxies get no credentials.
 */
public final class RestClient {

    private static final SimpleLogger log = SimpleLogger.of(RestClient.class);
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final int MAX_LOGGED_ERROR_BODY = 2000;

    private final String apiName;
    private final URI endpoint;
    private final java.net.Proxy netProxy;
    private final String proxyAuthorization;
    private final Authenticator proxyAuthenticator;
    private final SSLSocketFactory sslSocketFactory;
    private final HostnameVerifier hostnameVerifier;
    private final int timeoutMillis;

    private RestClient(TracingContext ctx, Builder b) {
        this.apiName = b.apiName;
        this.endpoint = Objects.requireNonNull(b.endpoint, "endpoint");
        final Proxy proxy = b.proxy;
        if (proxy == null) {
            netProxy = java.net.Proxy.NO_PROXY;
            proxyAuthorization = null;
            proxyAuthenticator = null;
        } else {
            final boolean socks = proxy.getScheme() != null
                    && proxy.getScheme().toLowerCase(Locale.ROOT).startsWith("socks");
            netProxy = new java.net.Proxy(socks ? java.net.Proxy.Type.SOCKS : java.net.Proxy.Type.HTTP,
                    new InetSocketAddress(proxy.getHostname(), proxy.getPort()));
            if (!socks && proxy.getUsername() != null) {
                final String password = proxy.getPassword() == null ? "" : proxy.getPassword();
                proxyAuthorization = "Basic " + Base64.getEncoder().encodeToString(
                        (proxy.getUsername() + ":" + password).getBytes(StandardCharsets.UTF_8));
                proxyAuthenticator = new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        return getRequestorType() == RequestorType.PROXY
                                ? new PasswordAuthentication(proxy.getUsername(), password.toCharArray())
                                : null;
                    }
                };
            } else {
                proxyAuthorization = null;
                proxyAuthenticator = null;
            }
        }
        final TrustStoreConfig trust = b.trustStoreConfig;
        this.sslSocketFactory = trust == null ? null : trust.createSSLSocketFactory(ctx);
        this.hostnameVerifier = trust == null ? null : trust.createHostnameVerifier();
        this.timeoutMillis = b.timeout == null ? 0 : (int) Math.min(Math.max(b.timeout, 0), Integer.MAX_VALUE);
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
            final HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection(netProxy);
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestProperty("Accept", "application/json");
            if (proxyAuthorization != null) {
                connection.setRequestProperty("Proxy-Authorization", proxyAuthorization);
                connection.setAuthenticator(proxyAuthenticator);
            }
            if (connection instanceof HttpsURLConnection https) {
                if (sslSocketFactory != null) {
                    https.setSSLSocketFactory(sslSocketFactory);
                }
                if (hostnameVerifier != null) {
                    https.setHostnameVerifier(hostnameVerifier);
                }
            }
            if (body != null) {
                final byte[] json = MAPPER.writeValueAsBytes(body);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setFixedLengthStreamingMode(json.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json);
                }
            }

            final int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                final String error = readText(connection.getErrorStream());
                throw log.entry("rest_client_http_error").context(ctx).startTime(start)
                        .with("api", apiName).with("method", method).with("url", uri).with("status", status)
                        .body("response", () -> error)
                        .exception(IllegalStateException::new);
            }
            final byte[] answer;
            try (InputStream in = connection.getInputStream()) {
                answer = in.readAllBytes();
            }
            log.entry("rest_client_response").context(ctx).startTime(start)
                    .with("api", apiName).with("method", method).with("url", uri).with("status", status).debug();
            return new String(answer, StandardCharsets.UTF_8).isBlank() ? null : MAPPER.readValue(answer, type);
        } catch (IOException e) {
            throw log.entry("rest_client_io_error").context(ctx).startTime(start)
                    .with("api", apiName).with("method", method).with("url", uri)
                    .exception(e, (message, cause) -> new UncheckedIOException(message, e));
        }
    }

    private static String readText(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (in) {
            final String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.length() > MAX_LOGGED_ERROR_BODY ? text.substring(0, MAX_LOGGED_ERROR_BODY) + "..." : text;
        }
    }

    @Override
    public String toString() {
        return "RestClient[api=" + apiName + ", endpoint=" + endpoint + ", proxy=" + netProxy + "]";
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
