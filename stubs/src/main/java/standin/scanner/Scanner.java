// Stand-in for the data catalog's scanner (the host program): finds the connector through pf4j,
// opens a connection from a .properties file, runs the inventory and extracts the inventoried items.
package standin.scanner;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.pf4j.DefaultPluginManager;

import almero.connector.Connection;
import almero.connector.ConnectionConfiguration;
import almero.connector.Connector;
import almero.connector.Item;
import almero.connector.common.ItemInventory;
import almero.connector.dataset.Dataset;
import almero.connector.exception.InvalidConfigurationException;
import almero.connector.field.Field;
import almero.connector.inventory.InventoryConnection;
import almero.connector.visualization.Visualization;

/**
 * Usage: Scanner CONNECTION.properties. The file holds "code" and "name" of the connection; every
 * other key is a connection setting.
 */
public class Scanner {
    private static final String CONNECTOR_ID = "tableau-v2";

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: Scanner CONNECTION.properties");
            System.exit(2);
        }
        final Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of(args[0]))) {
            properties.load(reader);
        }
        final Map<String, String> settings = new HashMap<>();
        properties.stringPropertyNames().forEach(key -> settings.put(key, properties.getProperty(key).trim()));
        final ConnectionConfiguration configuration =
                ConnectionConfiguration.of(settings.remove("code"), settings.remove("name"), settings);

        final Connector connector = new DefaultPluginManager().getExtensions(Connector.class).stream()
                .filter(c -> CONNECTOR_ID.equals(c.getConnectorId()))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("no connector " + CONNECTOR_ID + " on the classpath"));
        try (Connection connection = connector.newConnection(configuration)) {
            scan((InventoryConnection) connection);
        } catch (InvalidConfigurationException e) {
            System.err.println("configuration error: " + e.getMessage());
            System.exit(1);
        }
    }

    private static void scan(InventoryConnection connection) {
        System.out.println("== properties");
        connection.getProperties().forEach(definition -> System.out.println("  " + definition));
        System.out.println("== inventory");
        final List<ItemInventory> inventory = connection.inventory().collect(Collectors.toList());
        inventory.forEach(entry -> System.out.println("  " + entry));
        System.out.println("== items");
        connection.extractItems(inventory.stream().map(ItemInventory::identifier)).forEach(Scanner::print);
    }

    private static void print(Item item) {
        if (item instanceof Visualization v) {
            print("visualization", v.id(), v.name(), v.fields(), v.properties(), v.contacts(), v.sourceDatasets());
        } else if (item instanceof Dataset d) {
            print("dataset", d.id(), d.name(), d.fields(), d.properties(), d.contacts(), d.sourceDatasets());
        } else {
            System.out.println(item);
        }
    }

    private static void print(String kind, Object id, String name, List<Field> fields, Map<?, ?> properties,
                              List<?> contacts, List<?> sourceDatasets) {
        System.out.println(kind + " " + name + " " + id);
        properties.forEach((key, value) -> System.out.println("  property " + key + " = " + value));
        contacts.forEach(contact -> System.out.println("  contact " + contact));
        fields.forEach(field -> System.out.println("  field " + field));
        sourceDatasets.forEach(source -> System.out.println("  source dataset " + source));
    }
}
