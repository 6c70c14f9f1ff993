/*
 * Serves the REST server-info and sign-in calls and the Metadata API endpoint from one JSON data
 * file. Unlike Tableau Server, it answers only under the single API version path in the code and
 * writes every answer as JSON whatever the Accept header, where Tableau's REST API answers XML
 * unless JSON is asked for.
 */
package standin.tableau;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Tableau Server, for tests and local runs of the Tableau connector: serves the REST
 * calls the connector makes (server info, personal-access-token sign-in) and the Metadata API
 * (GraphQL, see {@link MetadataGraph}), every answer computed from a JSON data file.
 *
 * <pre>
 * GET  /api/3.9/serverinfo        -> {"serverInfo": the data file's serverInfo}
 * POST /api/3.9/auth/signin       -> 200 {"credentials":{"token","site":{"id","contentUrl"},"user":{"id"}}} or 401
 * POST /api/metadata/graphql      -> needs a live X-Tableau-Auth token; runs the query on the token's site
 * </pre>
 *
 * Start: {@code TableauServer PORT DATAFILE [KEYSTORE.p12 KEYSTORE_PASSWORD]} (HTTPS with a keystore),
 * or in-process with {@link #start(int, Path, Path, String)}. Binds the loopback address only.
 */
public final class TableauServer implements AutoCloseable {
    static final String API = "/api/3.9";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor;
    private final MetadataGraph graph;
    private final boolean tls;
    /** Live sign-in tokens and the site each one is tied to. */
    private final Map<String, MetadataGraph.Site> tokens = new ConcurrentHashMap<>();

    private TableauServer(HttpServer http, ExecutorService executor, MetadataGraph graph, boolean tls) {
        this.http = http;
        this.executor = executor;
        this.graph = graph;
        this.tls = tls;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2 && args.length != 4) {
            System.err.println("usage: TableauServer PORT DATAFILE [KEYSTORE.p12 KEYSTORE_PASSWORD]");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), Path.of(args[1]), args.length == 4 ? Path.of(args[2]) : null,
                args.length == 4 ? args[3] : null);
    }

    /**
     * Starts serving on 127.0.0.1:port (0 = any free port), over HTTPS when keystore (PKCS12) is
     * given, else HTTP.
     */
    public static TableauServer start(int port, Path dataFile, Path keystore, String password) throws IOException {
        MetadataGraph graph = new MetadataGraph(dataFile);
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer http;
        if (keystore != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, password)));
            http = https;
        } else {
            http = HttpServer.create(address, 0);
        }
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "tableau-standin");
            t.setDaemon(true);
            return t;
        });
        TableauServer server = new TableauServer(http, executor, graph, keystore != null);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        System.out.println("Tableau Server stand-in listening on " + server.baseUri() + " (data " + dataFile + ")");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT" or "https://127.0.0.1:PORT". */
    public String baseUri() {
        return (tls ? "https" : "http") + "://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    private static SSLContext sslContext(Path keystore, String password) throws IOException {
        char[] pass = password == null ? new char[0] : password.toCharArray();
        try (InputStream in = Files.newInputStream(keystore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot use keystore " + keystore + ": " + e.getMessage(), e);
        }
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            switch (path) {
                case API + "/serverinfo" -> {
                    if (allow(ex, "GET")) {
                        send(ex, 200, Map.of("serverInfo", graph.serverInfo));
                    }
                }
                case API + "/auth/signin" -> {
                    if (allow(ex, "POST")) {
                        signIn(ex);
                    }
                }
                case "/api/metadata/graphql" -> {
                    if (allow(ex, "POST")) {
                        graphql(ex);
                    }
                }
                default -> sendError(ex, 404, "Not Found", "no resource " + method + " " + path);
            }
        } catch (RuntimeException e) {
            if (ex.getResponseCode() == -1) {
                sendError(ex, 500, "Internal Server Error", String.valueOf(e));
            }
        } finally {
            ex.close();
        }
    }

    private static boolean allow(HttpExchange ex, String method) throws IOException {
        if (ex.getRequestMethod().equals(method)) {
            return true;
        }
        ex.getResponseHeaders().set("Allow", method);
        sendError(ex, 405, "Method Not Allowed", "use " + method);
        return false;
    }

    /**
     * Only personal-access-token sign-in is handled: a body carrying a user name and password
     * instead gets 401, where Tableau Server also accepts those credentials.
     */
    private void signIn(HttpExchange ex) throws IOException {
        JsonNode body = readJson(ex);
        if (body == null) {
            return;
        }
        JsonNode credentials = body.path("credentials");
        String name = credentials.path("personalAccessTokenName").asText(null);
        String secret = credentials.path("personalAccessTokenSecret").asText(null);
        String contentUrl = credentials.path("site").path("contentUrl").asText(null);
        MetadataGraph.Site site = contentUrl == null ? null : graph.siteByContentUrl(contentUrl);
        Map<String, Object> token = site == null || name == null || secret == null ? null : site.tokens().stream()
                .filter(t -> name.equals(t.get("name")) && secret.equals(t.get("secret")))
                .findFirst().orElse(null);
        if (token == null) {
            sendError(ex, 401, "Signin Error", "unknown site, or wrong personal access token name or secret");
            return;
        }
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String authToken = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        // Tokens never expire and stay until the server stops, and there is no sign-out call (it
        // gets 404). Tableau Server ends a session after its timeout and on sign-out.
        tokens.put(authToken, site);
        ObjectNode answer = JSON.createObjectNode();
        ObjectNode creds = answer.putObject("credentials");
        creds.put("token", authToken);
        creds.putObject("site").put("id", String.valueOf(site.data().get("id"))).put("contentUrl", contentUrl);
        creds.putObject("user").put("id", String.valueOf(token.get("userId")));
        send(ex, 200, answer);
    }

    @SuppressWarnings("unchecked")
    private void graphql(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("X-Tableau-Auth");
        MetadataGraph.Site site = token == null ? null : tokens.get(token);
        if (site == null) {
            sendError(ex, 401, "Unauthorized", "missing or unknown X-Tableau-Auth token");
            return;
        }
        JsonNode body = readJson(ex);
        if (body == null) {
            return;
        }
        String query = body.path("query").asText(null);
        if (query == null) {
            send(ex, 400, Map.of("errors", List.of(Map.of("message", "request has no query"))));
            return;
        }
        JsonNode variables = body.path("variables");
        Map<String, Object> vars = variables.isObject() ? JSON.convertValue(variables, Map.class) : Map.of();
        send(ex, 200, graph.execute(site, query, body.path("operationName").asText(null), vars));
    }

    /** The request body as JSON, or null after answering 400. */
    private static JsonNode readJson(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            JsonNode node = JSON.readTree(in);
            if (node != null && node.isObject()) {
                return node;
            }
        } catch (IOException e) {
            // answered below
        }
        sendError(ex, 400, "Bad Request", "the body is no JSON object");
        return null;
    }

    private static void sendError(HttpExchange ex, int status, String summary, String detail) throws IOException {
        ObjectNode answer = JSON.createObjectNode();
        // The error code is the HTTP status as text, such as "401", while Tableau's REST errors
        // carry longer codes that begin with the status and name the exact error.
        answer.putObject("error").put("code", String.valueOf(status)).put("summary", summary).put("detail", detail);
        send(ex, status, answer);
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
