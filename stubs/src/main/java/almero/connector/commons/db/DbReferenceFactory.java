// Stand-in for the connector commons library: builds identifiers and lineage references to database tables and columns.
package almero.connector.commons.db;

import java.util.ArrayList;
import java.util.List;

import almero.connector.common.IdentificationProperty;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemReference;
import almero.connector.commons.log.SimpleLogger;

/**
 * A table's identifier is made of the properties engine, host, port, database, schema, table (in
 * that order, null ones left out); a column's adds "column".
 */
public final class DbReferenceFactory implements AutoCloseable {

    private static final SimpleLogger log = SimpleLogger.of(DbReferenceFactory.class);

    private final String connectorId;
    private final String connectionName;

    public DbReferenceFactory(String connectorId, String connectionName) {
        this.connectorId = connectorId;
        this.connectionName = connectionName;
    }

    /** Identifies a field of an item by its name. */
    public ItemIdentifier fieldIdentifier(String name) {
        return ItemIdentifier.of(IdentificationProperty.of("field", name));
    }

    public ItemReference sourceDatasetReference(DbTable table) {
        return ItemReference.of(ItemIdentifier.of(tableProperties(table)));
    }

    public ItemReference sourceFieldReference(DbTable table, String column) {
        final List<IdentificationProperty> properties = tableProperties(table);
        add(properties, "column", column);
        return ItemReference.of(ItemIdentifier.of(properties));
    }

    private static List<IdentificationProperty> tableProperties(DbTable table) {
        final List<IdentificationProperty> properties = new ArrayList<>();
        add(properties, "engine", table.engine().name());
        add(properties, "host", table.host());
        add(properties, "port", table.port() == null ? null : table.port().toString());
        add(properties, "database", table.database());
        add(properties, "schema", table.schema());
        add(properties, "table", table.table());
        return properties;
    }

    private static void add(List<IdentificationProperty> properties, String key, String value) {
        if (value != null) {
            properties.add(IdentificationProperty.of(key, value));
        }
    }

    @Override
    public void close() {
        log.entry("db_reference_factory_closed").with("connector", connectorId).with("connection", connectionName).debug();
    }
}
