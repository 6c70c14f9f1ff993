// Stand-in for the scanner's connector SDK: a connection that can also list its items.
package almero.connector.inventory;

import java.util.stream.Stream;

import almero.connector.Connection;
import almero.connector.common.ItemInventory;

public interface InventoryConnection extends Connection {

    Stream<ItemInventory> inventory();
}
