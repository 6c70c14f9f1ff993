// Stand-in for the scanner's connector SDK: a reference to another item (lineage).
package almero.connector.common;

import java.util.Objects;

public record ItemReference(ItemIdentifier identifier) {

    public ItemReference {
        Objects.requireNonNull(identifier, "identifier");
    }

    public static ItemReference of(ItemIdentifier identifier) {
        return new ItemReference(identifier);
    }
}
