// Stand-in for the connector commons library: what a log line is about (operation, connection, item).
package almero.connector.commons.log;

import java.util.Objects;
import java.util.stream.Collectors;

import almero.connector.common.ItemIdentifier;

public record TracingContext(String operation, String connection, ItemIdentifier item) {

    public TracingContext {
        Objects.requireNonNull(operation, "operation");
    }

    public static TracingContext newConnector(String connectionName) {
        return new TracingContext("new_connector", connectionName, null);
    }

    public static TracingContext inventory(String connectionCode) {
        return new TracingContext("inventory", connectionCode, null);
    }

    public static TracingContext extractItem(String connectionCode, ItemIdentifier item) {
        return new TracingContext("extract_item", connectionCode, item);
    }

    @Override
    public String toString() {
        final String base = operation + "@" + connection;
        return item == null ? base : base + "{" + item.getIdentificationProperties().stream()
                .map(p -> p.getKey() + "=" + p.getValue())
                .collect(Collectors.joining(",")) + "}";
    }
}
