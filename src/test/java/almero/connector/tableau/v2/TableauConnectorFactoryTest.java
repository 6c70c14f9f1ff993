/*
 * Starts one TableauServer for the whole class on a free port, serving tableau-test.json. Each
 * test opens a TableauConnection through TableauConnectorFactory, using settings from north or
 * multiSites, and checks sign-in, inventory, extraction, TLS, proxy and close behaviour against
 * that data. The helpers turn identifiers, fields and references into plain strings, so a whole
 * result can be compared in one assertEquals. Connections, the HTTPS servers and the proxy are all
 * opened in try-with-resources. The shared server must be started before any settings are built,
 * because they read server.baseUri().
 */
package almero.connector.tableau.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.api.http.HttpRequest;
import com.apollographql.apollo3.api.http.HttpResponse;
import com.apollographql.apollo3.network.http.HttpInterceptor;
import com.apollographql.apollo3.network.http.HttpInterceptorChain;

import kotlin.coroutines.Continuation;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almero.connector.ConnectionConfiguration;
import almero.connector.Item;
import almero.connector.common.IdentificationProperty;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemInventory;
import almero.connector.common.ItemReference;
import almero.connector.commons.db.DbReferenceFactory;
import almero.connector.commons.log.TracingContext;
import almero.connector.contact.Contact;
import almero.connector.dataset.Dataset;
import almero.connector.exception.InvalidConfigurationException;
import almero.connector.field.Field;
import almero.connector.property.PropertyDefinition;
import almero.connector.property.PropertyValue;
import almero.connector.tableau.v2.client.TableauClient;
import almero.connector.tableau.v2.client.TableauClientException;
import almero.connector.visualization.Visualization;
import standin.scanner.Scanner;
import standin.tableau.TableauServer;

/**
 * Runs the connector, as the scanner opens it, against the Tableau Server stand-in serving this
 * test's data: site north (a workbook and a published datasource over a postgres table, a custom SQL
 * query and an Excel file), south (a metadata backfill running) and broken (a backfill running and a
 * workbook without id).
 */
class TableauConnectorFactoryTest {
    /**
     * Every TableauServer started here reads this file, including the HTTPS ones, so all servers
     * answer with the same sites and items.
     */
    private static final Path DATA = Path.of("src/test/resources/tableau-test.json");
    /**
     * Passed straight to a site client's inventory call in the backfill test, where no connection
     * method is involved.
     */
    private static final TracingContext CTX = TracingContext.inventory("tableau-test");
    /**
     * Identification text that extraction gives for the postgres orders table. It is used as a
     * source dataset and as the prefix of the datasource's field source references.
     */
    private static final String ORDERS_TABLE = "engine=POSTGRESQL host=pg.north.example.com port=5432 database=warehouse schema=public table=orders";
    /**
     * Expected single contact on both the north workbook and the north published datasource.
     */
    private static final Contact NORA = Contact.of("nora@north.example.com", "Nora North", null, "Owner");
    /**
     * The value the proxy compares each Proxy-Authorization header against. It encodes the
     * proxy.username and proxy.password that httpsGoesThroughAProxyThatAsksForCredentials sets, so
     * changing either setting means changing this too.
     */
    private static final String PROXY_CREDENTIALS = "Basic " + Base64.getEncoder().encodeToString("scanner:proxy-secret".getBytes(StandardCharsets.UTF_8));

    /**
     * Shared plain-HTTP server. Its port is picked by the system, so settings must use
     * server.baseUri() and never a fixed URL.
     */
    private static TableauServer server;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 asks for any free port. The two nulls give no keystore and no password, unlike
        // the HTTPS tests.
        server = TableauServer.start(0, DATA, null, null);
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    /**
     * Returns a mutable HashMap so tests can remove or override keys to build failing variants.
     */
    private static Map<String, String> north(String url) {
        final Map<String, String> settings = new HashMap<>();
        settings.put("connection.url", url);
        settings.put("connection.site", "north");
        settings.put("connection.token.name", "scanner");
        settings.put("connection.token.secret", "north-secret");
        return settings;
    }

    /**
     * The site list is space-separated. Each site gets the shared server's URL, the token name
     * scanner and the secret site plus "-secret", so site south gets south-secret. The per-site
     * key names come from the TableauConfiguration helpers.
     */
    private static Map<String, String> multiSites(String... sites) {
        final Map<String, String> settings = new HashMap<>();
        settings.put("connection.multi_sites.enabled", "true");
        settings.put("connection.multi_sites.list", String.join(" ", sites));
        for (String site : sites) {
            settings.put(TableauConfiguration.multiSitesUrl(site), server.baseUri());
            settings.put(TableauConfiguration.multiSitesTokenName(site), "scanner");
            settings.put(TableauConfiguration.multiSitesTokenSecret(site), site + "-secret");
        }
        return settings;
    }

    /**
     * The cast throws ClassCastException if the factory returns another connection type.
     */
    private static TableauConnection connect(Map<String, String> settings) {
        return (TableauConnection) new TableauConnectorFactory()
                .newConnection(ConnectionConfiguration.of("tableau-test", "Tableau test", settings));
    }

    /**
     * Sites in the order getSites returns them; the multi-site test shows that sites which failed
     * to sign in are absent.
     */
    private static List<String> siteNames(TableauConnection connection) {
        return connection.getSites().stream().map(SiteHolder::getSite).collect(Collectors.toList());
    }

    /**
     * Builds the three-part identifier that extraction expects, in the same order the inventory
     * prints it: site, id, datasource_type.
     */
    private static ItemIdentifier item(String site, String id, String type) {
        return ItemIdentifier.of(IdentificationProperty.of("site", site), IdentificationProperty.of("id", id),
                IdentificationProperty.of("datasource_type", type));
    }

    /**
     * Asserts exactly one item, so an identifier that extracts to nothing fails on the count
     * rather than with an index error.
     */
    private static Item extract(TableauConnection connection, ItemIdentifier identifier) {
        final List<Item> items = connection.extractItems(Stream.of(identifier)).collect(Collectors.toList());
        assertEquals(1, items.size());
        return items.get(0);
    }

    /**
     * Joins key=value pairs with spaces in list order, for example site=north id=wb-book
     * datasource_type=workbook.
     */
    private static String text(List<IdentificationProperty> properties) {
        return properties.stream().map(p -> p.getKey() + "=" + p.getValue()).collect(Collectors.joining(" "));
    }

    private static List<String> texts(List<ItemReference> references) {
        return references.stream().map(r -> text(r.identifier().getIdentificationProperties())).collect(Collectors.toList());
    }

    /**
     * Renders a field as index, id, name, data type, native type, properties and source
     * references. The TreeMap sorts property keys, so formula always prints before type whatever
     * the map's own order.
     */
    private static String describe(Field field) {
        return field.nativeIndex() + " " + text(field.id().getIdentificationProperties()) + " " + field.name() + " "
                + field.dataType() + " " + field.nativeType() + " " + new TreeMap<>(field.properties()) + " " + texts(field.sourceFields());
    }

    /**
     * Map.of gives an immutable map, so the datasource test copies it before adding tags. The URL
     * is server.baseUri() plus the given path.
     */
    private static Map<String, PropertyValue> metadata(String workbook, String path, String createdAt, String updatedAt) {
        return Map.of("project", PropertyValue.string("Ops"), "workbook", PropertyValue.string(workbook),
                "workbook_url", new PropertyValue.Url(URI.create(server.baseUri() + path)),
                "created_at", new PropertyValue.Time(Instant.parse(createdAt)),
                "updated_at", new PropertyValue.Time(Instant.parse(updatedAt)));
    }

    @Test
    void theScannerFindsTheConnectorThroughPf4jAndPrintsTheItems(@TempDir Path dir) throws Exception {
        // Writes code and name, then every north setting, as a properties file that Scanner.main
        // reads.
        final Path file = dir.resolve("connection.properties");
        final StringBuilder text = new StringBuilder("code=tableau-test\nname=Tableau test\n");
        north(server.baseUri()).forEach((key, value) -> text.append(key).append('=').append(value).append('\n'));
        Files.writeString(file, text);
        // Keeps the real stream so the finally block can restore it even if Scanner.main throws.
        // Without that, later tests would print into this buffer.
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8, so everything printed is in the buffer and decodes with the same
        // charset below.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Scanner.main(new String[]{file.toString()});
        } finally {
            System.setOut(out);
        }
        final String output = printed.toString(StandardCharsets.UTF_8);
        // The captured output is the failure message, so a failed check shows what was printed.
        assertTrue(output.contains("visualization Order Book"), output);
        assertTrue(output.contains("dataset Orders"), output);
    }

    @Test
    void aSingleSiteOpensAndConfigurationMistakesFailTheConnection() {
        try (TableauConnection connection = connect(north(server.baseUri()))) {
            // The working north settings yield exactly one site.
            assertEquals(List.of("north"), siteNames(connection));
        }
        final Map<String, String> noUrl = north(server.baseUri());
        noUrl.remove("connection.url");
        final Map<String, String> noTokenName = north(server.baseUri());
        noTokenName.remove("connection.token.name");
        final Map<String, String> noTokenSecret = north(server.baseUri());
        noTokenSecret.remove("connection.token.secret");
        final Map<String, String> refusedToken = north(server.baseUri());
        refusedToken.put("connection.token.secret", "wrong");
        // Each variant lacks a required key, names a host that cannot resolve, or carries a secret
        // the server refuses. Each must throw while connecting; settings.toString() shows which
        // variant did not.
        for (Map<String, String> settings : List.of(noUrl, noTokenName, noTokenSecret, north("http://no such host"), refusedToken)) {
            assertThrows(InvalidConfigurationException.class, () -> connect(settings), settings.toString());
        }
    }

    @Test
    void multiSitesOpenEverySiteThatIsConfiguredAndSignsIn() {
        // east loses its secret and broken gets a wrong one, so only north and south remain, in
        // list order. The connection still opens with the sites that signed in.
        final Map<String, String> settings = multiSites("north", "east", "south", "broken");
        settings.remove(TableauConfiguration.multiSitesTokenSecret("east"));
        settings.put(TableauConfiguration.multiSitesTokenSecret("broken"), "wrong");
        try (TableauConnection connection = connect(settings)) {
            assertEquals(List.of("north", "south"), siteNames(connection));
        }
        // Multi-site mode with no site list fails the connection rather than opening one with no
        // sites.
        assertThrows(InvalidConfigurationException.class, () -> connect(Map.of("connection.multi_sites.enabled", "true")));
    }

    @Test
    void theConnectionDefinesItsProperties() {
        try (TableauConnection connection = connect(north(server.baseUri()))) {
            // Compared as a set, so the order the codes are defined in does not matter.
            assertEquals(Set.of("project", "workbook", "workbook_url", "created_at", "updated_at", "tags", "type", "formula"),
                    connection.getProperties().stream().map(PropertyDefinition::getCode).collect(Collectors.toSet()));
        }
    }

    @Test
    void theInventoryListsWorkbooksThenPublishedDatasourcesOfEverySiteThatAnswers() {
        try (TableauConnection connection = connect(multiSites("north", "south", "broken"))) {
            // broken is configured but adds no rows. Within north, the workbook comes before the
            // published datasource. Each row is the identifier text, a slash, then the label
            // properties text.
            assertEquals(List.of(
                    "site=north id=wb-book datasource_type=workbook / type=workbook project_name=Ops name=Order Book",
                    "site=north id=pds-orders datasource_type=publisheddatasource / type=publisheddatasource project_name=Ops name=Orders",
                    "site=south id=wb-south datasource_type=workbook / type=workbook project_name=Field name=South Book"),
                    connection.inventory().map(i -> text(i.identifier().getIdentificationProperties()) + " / "
                            + text(i.label().properties())).collect(Collectors.toList()));
        }
    }

    @Test
    void aWorkbookIsExtractedAsAVisualization() {
        try (TableauConnection connection = connect(north(server.baseUri()))) {
            final Visualization book = (Visualization) extract(connection, item("north", "wb-book", "workbook"));
            assertEquals("Order Book", book.name());
            assertEquals("Orders per day", book.description());
            // Field 0 traces back to the published datasource's Order ID field. Field 1 is a
            // calculation, with a formula property and no source fields.
            assertEquals(List.of(
                    "0 id=fld-e-id Order ID Integer INTEGER {type=StringPropertyValue[value=Dimension]} "
                            + "[site=north id=pds-orders datasource_type=publisheddatasource field_key=Order ID]",
                    "1 id=fld-e-total Total Float REAL {formula=StringPropertyValue[value=SUM([Amount])], type=StringPropertyValue[value=Measure]} []"),
                    book.fields().stream().map(TableauConnectorFactoryTest::describe).collect(Collectors.toList()));
            // Workbook URLs end in /views here; datasource URLs end in /connections.
            assertEquals(metadata("Order Book", "/#/site/north/workbooks/21/views", "2023-04-03T10:20:00Z", "2024-06-10T12:00:00Z"),
                    book.properties());
            assertEquals(List.of(NORA), book.contacts());
            // The published datasource comes first, then the postgres table.
            assertEquals(List.of("site=north id=pds-orders datasource_type=publisheddatasource", ORDERS_TABLE), texts(book.sourceDatasets()));
        }
    }

    @Test
    void aPublishedDatasourceIsExtractedAsADataset() {
        try (TableauConnection connection = connect(north(server.baseUri()))) {
            final Dataset orders = (Dataset) extract(connection, item("north", "pds-orders", "publisheddatasource"));
            assertEquals("Orders", orders.name());
            assertEquals("Order lines", orders.description());
            // These fields are identified by field name and numbered from 1. Each source reference
            // is the table text plus the column. Region has no upstream column.
            assertEquals(List.of("1 field=Order ID Order ID Integer INTEGER {} [" + ORDERS_TABLE + " column=order_id]",
                    "2 field=Big Order Big Order Boolean BOOLEAN {} [" + ORDERS_TABLE + " column=amount]",
                    "3 field=Region Region String STRING {} []"),
                    orders.fields().stream().map(TableauConnectorFactoryTest::describe).collect(Collectors.toList()));
            // Copied into a HashMap because metadata returns an immutable map, and only the
            // datasource carries tags.
            final Map<String, PropertyValue> metadata = new HashMap<>(metadata("Orders", "/#/site/north/datasources/11/connections",
                    "2023-03-01T09:00:00Z", "2024-05-14T16:30:00Z"));
            metadata.put("tags", new PropertyValue.Tags(List.of("kpi")));
            assertEquals(metadata, orders.properties());
            assertEquals(List.of(NORA), orders.contacts());
            assertEquals(List.of(ORDERS_TABLE), texts(orders.sourceDatasets()));
        }
    }

    @Test
    void identifiersThatCannotBeExtractedGiveNothingAndTheOthersAreStillExtracted() {
        try (TableauConnection connection = connect(multiSites("north", "south"))) {
            // Includes an identifier with only an id, a sheet type, an embedded datasource type,
            // an unconfigured site and the id wb-gone. None of these yields an item. The workbook
            // and the datasource among them still come back, in input order.
            final Stream<ItemIdentifier> identifiers = Stream.of(
                    ItemIdentifier.of(IdentificationProperty.of("id", "wb-book")),
                    item("north", "wb-book", "workbook"),
                    item("north", "wb-book", "sheet"),
                    item("north", "eds-book", "embeddeddatasource"),
                    item("west", "wb-book", "workbook"),
                    item("north", "wb-gone", "workbook"),
                    item("north", "pds-orders", "publisheddatasource"));
            assertEquals(List.of("Order Book", "Orders"),
                    connection.extractItems(identifiers).map(Item::name).collect(Collectors.toList()));
        }
    }

    @Test
    void aLoneRunningBackfillStillGivesTheDataAndWithAnotherErrorTheQueryFails() {
        try (TableauConnection connection = connect(multiSites("south", "broken"))) {
            // Site 0 is south: its running backfill alone still lets the inventory return
            // workbooks. Site 1 is broken, whose extra error makes the same call throw.
            assertEquals("wb-south", connection.getSites().get(0).getClient().inventory(CTX).workbooks.get(0).id);
            assertThrows(TableauClientException.class, () -> connection.getSites().get(1).getClient().inventory(CTX));
        }
    }

    private static Path keystore(Path dir) throws Exception {
        final Path keystore = dir.resolve("server.p12");
        final Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keystore.toString(), "-storepass", "changeit").inheritIO().start();
        // inheritIO puts keytool's output in the test log. An exit code of 0 confirms the file
        // exists before it is used.
        assertEquals(0, keytool.waitFor());
        return keystore;
    }

    @Test
    void httpsNeedsTrustOrTheBypass(@TempDir Path dir) throws Exception {
        final Path keystore = keystore(dir);
        try (TableauServer https = TableauServer.start(0, DATA, keystore, "changeit")) {
            final Map<String, String> settings = north(https.baseUri());
            // With neither bypass nor truststore, the self-signed certificate is not trusted and
            // connecting fails.
            assertThrows(InvalidConfigurationException.class, () -> connect(settings));

            settings.put("tls.bypass_certificate_validation", "true");
            try (TableauConnection connection = connect(settings)) {
                // Two rows: north's workbook and published datasource.
                assertEquals(2, connection.inventory().count());
            }

            // Bypass is turned off again, so this step shows the truststore alone is enough.
            settings.put("tls.bypass_certificate_validation", "false");
            settings.put("tls.truststore.path", keystore.toString());
            settings.put("tls.truststore.type", "PKCS12");
            settings.put("tls.truststore.password", "changeit");
            try (TableauConnection connection = connect(settings)) {
                assertEquals(2, connection.inventory().count());
            }
        }
    }

    /**
     * A forward proxy on a free localhost port that tunnels the CONNECTs carrying {@link #PROXY_CREDENTIALS}
     * and answers 407 to the others; each CONNECT's Proxy-Authorization goes into the log.
     */
    private static ServerSocket tunnellingProxy(List<String> log) throws IOException {
        // Any free port, a backlog of 50, and bound to loopback only.
        final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Closing the socket makes accept throw, which ends this loop. That is how the
            // try-with-resources in the proxy test stops it.
            while (!proxy.isClosed()) {
                try {
                    final Socket client = proxy.accept();
                    // One thread per connection, so an open tunnel does not block the next accept.
                    new Thread(() -> tunnel(client, log)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }).start();
        return proxy;
    }

    private static void tunnel(Socket client, List<String> log) {
        try (client) {
            // ISO-8859-1 maps each byte to one char, so header lines are read exactly.
            final BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            // For a request line such as CONNECT localhost:8443 HTTP/1.1, the second token split
            // on ':' gives host and port.
            final String[] target = in.readLine().split(" ")[1].split(":");
            String authorization = null;
            // Headers end at the first blank line. The header name is matched case-insensitively,
            // and the last matching header wins.
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase(Locale.ROOT).startsWith("proxy-authorization:")) {
                    authorization = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            // A missing header is logged as the text null, which fails the test's all-match check.
            log.add(String.valueOf(authorization));
            final OutputStream out = client.getOutputStream();
            // Wrong or absent credentials get a 407 with a Basic challenge, then the socket is
            // closed by try-with-resources.
            if (!PROXY_CREDENTIALS.equals(authorization)) {
                out.write("HTTP/1.1 407 Proxy Authentication Required\r\nProxy-Authenticate: Basic realm=\"proxy\"\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (Socket server = new Socket(target[0], Integer.parseInt(target[1]))) {
                // The 200 is sent only after the upstream socket opened. The client then runs TLS
                // through the tunnel.
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                // Client-to-server bytes are copied on this second thread while the current one
                // copies server to client. When the server stream ends, both sockets close and the
                // other copy ends with an IOException.
                final Thread up = new Thread(() -> {
                    try {
                        client.getInputStream().transferTo(server.getOutputStream());
                    } catch (IOException ignored) {
                        // either side closed
                    }
                });
                up.start();
                server.getInputStream().transferTo(out);
            }
        } catch (IOException ignored) {
            // either side closed
        }
    }

    @Test
    void httpsGoesThroughAProxyThatAsksForCredentials(@TempDir Path dir) throws Exception {
        // A CopyOnWriteArrayList, because tunnel threads append while the test thread reads.
        final List<String> log = new CopyOnWriteArrayList<>();
        try (TableauServer https = TableauServer.start(0, DATA, keystore(dir), "changeit");
             ServerSocket proxy = tunnellingProxy(log)) {
            final Map<String, String> settings = north(https.baseUri());
            // Still needed behind the proxy: the tunnel forwards TLS bytes untouched, so the
            // client sees the self-signed certificate.
            settings.put("tls.bypass_certificate_validation", "true");
            settings.put("proxy.hostname", "localhost");
            settings.put("proxy.port", String.valueOf(proxy.getLocalPort()));
            settings.put("proxy.username", "scanner");
            settings.put("proxy.password", "proxy-secret");
            try (TableauConnection connection = connect(settings)) {
                // Inventories and extracts every item, so both listing and extraction traffic go
                // through the proxy.
                assertEquals(List.of("Order Book", "Orders"), connection.extractItems(
                        connection.inventory().map(ItemInventory::identifier)).map(Item::name).collect(Collectors.toList()));
            }
            // one tunnel for the REST calls, one for the GraphQL calls
            assertTrue(log.size() >= 2 && log.stream().allMatch(PROXY_CREDENTIALS::equals), log.toString());

            // With the wrong password the proxy answers 407, and connecting must fail.
            settings.put("proxy.password", "wrong");
            assertThrows(InvalidConfigurationException.class, () -> connect(settings));
        }
    }

    @Test
    void closeClosesEverySitesClientEvenWhenOneFails() {
        // Records each client's dispose in call order.
        final List<String> closed = new ArrayList<>();
        final List<SiteHolder> sites = new ArrayList<>();
        try (TableauConnection opened = connect(north(server.baseUri()))) {
            for (String name : List.of("north", "south")) {
                // The interceptor passes requests through unchanged, and only its dispose matters.
                // north's dispose throws after recording its name.
                final ApolloClient apollo = new ApolloClient.Builder().serverUrl(server.baseUri()).addHttpInterceptor(new HttpInterceptor() {
                    @Override
                    public Object intercept(HttpRequest request, HttpInterceptorChain chain, Continuation<? super HttpResponse> continuation) {
                        return chain.proceed(request, continuation);
                    }

                    @Override
                    public void dispose() {
                        closed.add(name);
                        if (name.equals("north")) {
                            throw new IllegalStateException("north does not close");
                        }
                    }
                }).build();
                // Reuses the opened connection's site config for both holders; only the client
                // differs.
                sites.add(new SiteHolder(name, new TableauClient(apollo), opened.getSites().get(0).getConfig()));
            }
        }
        // Built directly over both sites. close must dispose south even after north threw, and
        // must not throw itself, since nothing here catches it.
        new TableauConnection("Tableau test", sites, "tableau-test", new DbReferenceFactory("tableau-v2", "Tableau test")).close();
        assertEquals(List.of("north", "south"), closed);
    }
}
