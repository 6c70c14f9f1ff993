package almero.connector.tableau.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almero.connector.Connection;
import almero.connector.ConnectionConfiguration;
import almero.connector.Item;
import almero.connector.common.IdentificationProperty;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemInventory;
import almero.connector.common.ItemReference;
import almero.connector.dataset.Dataset;
import almero.connector.exception.InvalidConfigurationException;
import almero.connector.field.Field;
import almero.connector.inventory.InventoryConnection;
import almero.connector.tableau.v2.extraction.MetadataType;
import almero.connector.visualization.Visualization;
import standin.scanner.Scanner;
import standin.tableau.TableauServer;

/**
 * Runs the connector against the Tableau Server stand-in serving the sample data.
 */
class TableauConnectorFactoryTest {
    private static final Path SAMPLE = Path.of("stubs/tableau-sample.json");

    private static TableauServer server;

    @BeforeAll
    static void startServer() throws Exception {
        server = TableauServer.start(0, SAMPLE, null, null);
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    private static Map<String, String> salesSettings(String url) {
        final Map<String, String> settings = new HashMap<>();
        settings.put("connection.url", url);
        settings.put("connection.site", "sales");
        settings.put("connection.token.name", "scanner");
        settings.put("connection.token.secret", "sales-secret");
        return settings;
    }

    private static InventoryConnection connect(Map<String, String> settings) {
        return (InventoryConnection) new TableauConnectorFactory()
                .newConnection(ConnectionConfiguration.of("tableau-test", "Tableau test", settings));
    }

    private static String property(ItemIdentifier identifier, String key) {
        return identifier.getIdentificationProperties().stream()
                .filter(p -> p.getKey().equals(key))
                .map(IdentificationProperty::getValue)
                .findFirst().orElse(null);
    }

    private static List<Item> scan(InventoryConnection connection) {
        final List<ItemInventory> inventory = connection.inventory().collect(Collectors.toList());
        return connection.extractItems(inventory.stream().map(ItemInventory::identifier)).collect(Collectors.toList());
    }

    private static Map<String, Item> byId(List<Item> items) {
        return items.stream().collect(Collectors.toMap(i -> property(i.id(), "id"), i -> i));
    }

    private static List<String> tables(List<ItemReference> references) {
        return references.stream().map(r -> property(r.identifier(), "table")).collect(Collectors.toList());
    }

    @Test
    void inventoriesAndExtractsWorkbooksAndPublishedDatasourcesWithLineage() {
        try (InventoryConnection connection = connect(salesSettings(server.baseUri()))) {
            assertEquals(TableauMetadata.propertyDefinitionSet(), connection.getProperties());
            final List<ItemInventory> inventory = connection.inventory().collect(Collectors.toList());
            assertEquals(List.of("wb-sales-1", "wb-sales-2", "pds-sales-orders", "pds-sales-revenue"),
                    inventory.stream().map(i -> property(i.identifier(), "id")).collect(Collectors.toList()));

            final Map<String, Item> items = byId(scan(connection));
            final Visualization overview = (Visualization) items.get("wb-sales-1");
            assertEquals("Sales Overview", overview.name());
            assertEquals("ann.archer@sales.example.com", overview.contacts().get(0).email());
            final Field average = overview.fields().stream().filter(f -> f.name().equals("Average Order Value")).findFirst().orElseThrow();
            assertEquals(MetadataType.MEASURE.getProperty(), average.properties().get("type"));
            assertTrue(overview.properties().containsKey("tags"));
            assertTrue(overview.sourceDatasets().stream().anyMatch(r -> "pds-sales-orders".equals(property(r.identifier(), "id"))));
            assertTrue(tables(overview.sourceDatasets()).containsAll(List.of("orders", "customers")));

            final Dataset orders = (Dataset) items.get("pds-sales-orders");
            assertEquals(List.of("Order ID", "Order Date", "Amount", "Customer Name", "Margin"),
                    orders.fields().stream().map(Field::name).collect(Collectors.toList()));
            assertEquals("POSTGRESQL", property(orders.sourceDatasets().get(0).identifier(), "engine"));
            assertTrue(orders.fields().get(0).sourceFields().stream().anyMatch(r -> property(r.identifier(), "column") != null));
            assertTrue(items.get("pds-sales-revenue") instanceof Dataset);
            assertTrue(items.get("wb-sales-2") instanceof Visualization);
        }
    }

    @Test
    void multiSitesExtractTheItemsOfEverySiteThatSignsIn() {
        final Map<String, String> settings = new HashMap<>();
        settings.put("connection.multi_sites.enabled", "true");
        settings.put("connection.multi_sites.list", "sales finance");
        for (String site : List.of("sales", "finance")) {
            settings.put(TableauConfiguration.multiSitesUrl(site), server.baseUri());
            settings.put(TableauConfiguration.multiSitesTokenName(site), "scanner");
            settings.put(TableauConfiguration.multiSitesTokenSecret(site), site + "-secret");
        }
        try (InventoryConnection connection = connect(settings)) {
            final List<Item> items = scan(connection);
            assertEquals(6, items.size());
            assertEquals(Map.of("sales", 4L, "finance", 2L),
                    items.stream().collect(Collectors.groupingBy(i -> property(i.id(), "site"), Collectors.counting())));
        }

        // a site whose token is refused is left out; the other one is still scanned
        settings.put(TableauConfiguration.multiSitesTokenSecret("finance"), "wrong");
        try (InventoryConnection connection = connect(settings)) {
            assertEquals(4, scan(connection).size());
        }
    }

    @Test
    void configurationMistakesFailTheConnection() {
        final Map<String, String> wrongToken = salesSettings(server.baseUri());
        wrongToken.put("connection.token.secret", "wrong");
        final Map<String, String> noUrl = salesSettings(server.baseUri());
        noUrl.remove("connection.url");
        final Map<String, String> badUrl = salesSettings("ftp://localhost/");
        final Map<String, String> noSiteList = Map.of("connection.multi_sites.enabled", "true");
        for (Map<String, String> settings : List.of(wrongToken, noUrl, badUrl, noSiteList)) {
            assertThrows(InvalidConfigurationException.class, () -> connect(settings), settings.toString());
        }
    }

    @Test
    void anItemThatCannotBeExtractedIsSkipped() {
        try (InventoryConnection connection = connect(salesSettings(server.baseUri()))) {
            final ItemIdentifier missing = ItemIdentifier.of(IdentificationProperty.of("id", "wb-missing"),
                    IdentificationProperty.of("datasource_type", "workbook"));
            final ItemIdentifier orders = ItemIdentifier.of(IdentificationProperty.of("id", "pds-sales-orders"),
                    IdentificationProperty.of("datasource_type", "publisheddatasource"));
            final List<Item> items = connection.extractItems(Stream.of(missing, orders)).collect(Collectors.toList());
            assertEquals(List.of("Orders"), items.stream().map(Item::name).collect(Collectors.toList()));
        }
    }

    @Test
    void aRunningBackfillStillGivesTheData(@TempDir Path dir) throws Exception {
        final Path data = dir.resolve("backfill.json");
        Files.writeString(data, Files.readString(SAMPLE).replace("\"backfillRunning\": false", "\"backfillRunning\": true"));
        try (TableauServer backfilling = TableauServer.start(0, data, null, null);
             InventoryConnection connection = connect(salesSettings(backfilling.baseUri()))) {
            assertEquals(4, connection.inventory().count());
        }
    }

    @Test
    void httpsNeedsTrustOrTheBypass(@TempDir Path dir) throws Exception {
        final Path keystore = dir.resolve("server.p12");
        final Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keystore.toString(), "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        try (TableauServer https = TableauServer.start(0, SAMPLE, keystore, "changeit")) {
            final Map<String, String> settings = salesSettings(https.baseUri());
            assertThrows(InvalidConfigurationException.class, () -> connect(settings));

            settings.put("tls.bypass_certificate_validation", "true");
            try (InventoryConnection connection = connect(settings)) {
                assertEquals(4, connection.inventory().count());
            }

            settings.put("tls.bypass_certificate_validation", "false");
            settings.put("tls.truststore.path", keystore.toString());
            settings.put("tls.truststore.type", "PKCS12");
            settings.put("tls.truststore.password", "changeit");
            try (InventoryConnection connection = connect(settings)) {
                assertEquals(4, connection.inventory().count());
            }
        }
    }

    @Test
    void theScannerFindsTheConnectorAndPrintsTheItems(@TempDir Path dir) throws Exception {
        final Path file = dir.resolve("connection.properties");
        final StringBuilder text = new StringBuilder("code=tableau-test\nname=Tableau test\n");
        salesSettings(server.baseUri()).forEach((key, value) -> text.append(key).append('=').append(value).append('\n'));
        Files.writeString(file, text);
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Scanner.main(new String[]{file.toString()});
        } finally {
            System.setOut(out);
        }
        final String output = printed.toString(StandardCharsets.UTF_8);
        assertTrue(output.contains("visualization Sales Overview"), output);
        assertTrue(output.contains("dataset Monthly Revenue"), output);
    }
}
