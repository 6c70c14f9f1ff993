// Stand-in for the connector commons library: where a database table lives (engine, server, names).
package almero.connector.commons.db;

import java.util.Objects;

/**
 * caseSensitive says whether the engine's names are to be matched case-sensitively; it is kept as
 * given (default true) and does not change the names.
 */
public record DbTable(DbEngine engine, boolean caseSensitive, String host, Integer port,
                      String database, String schema, String table) {

    public DbTable {
        Objects.requireNonNull(engine, "engine");
    }

    public static Builder builder(DbEngine engine) {
        return new Builder(engine, true);
    }

    public static Builder builder(DbEngine engine, boolean caseSensitive) {
        return new Builder(engine, caseSensitive);
    }

    public static final class Builder {
        private final DbEngine engine;
        private final boolean caseSensitive;
        private String host;
        private Integer port;
        private String database;
        private String schema;
        private String table;

        private Builder(DbEngine engine, boolean caseSensitive) {
            this.engine = engine;
            this.caseSensitive = caseSensitive;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder port(Integer port) {
            this.port = port;
            return this;
        }

        public Builder database(String database) {
            this.database = database;
            return this;
        }

        public Builder schema(String schema) {
            this.schema = schema;
            return this;
        }

        public Builder table(String table) {
            this.table = table;
            return this;
        }

        public DbTable build() {
            return new DbTable(engine, caseSensitive, host, port, database, schema, table);
        }
    }
}
