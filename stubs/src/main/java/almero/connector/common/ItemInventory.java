// Stand-in for the scanner's connector SDK: one inventory entry (identifier plus label).
package almero.connector.common;

import java.util.Objects;

public record ItemInventory(ItemIdentifier identifier, LabelIdentifier label) {

    public ItemInventory {
        Objects.requireNonNull(identifier, "identifier");
    }

    public static ItemInventory of(ItemIdentifier identifier, LabelIdentifier label) {
        return new ItemInventory(identifier, label);
    }
}
