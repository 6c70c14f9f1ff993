// Stand-in for the scanner's connector SDK: an open connection that extracts items.
package almero.connector;

import java.util.Set;
import java.util.stream.Stream;

import almero.connector.common.ItemIdentifier;
import almero.connector.property.PropertyDefinition;

public interface Connection extends AutoCloseable {

    /** The custom properties the connection's items may carry. */
    Set<PropertyDefinition> getProperties();

    Stream<Item> extractItems(Stream<ItemIdentifier> identifiers);

    @Override
    void close();
}
