// Stand-in for the scanner's connector SDK: the common supertype of extracted items.
package almero.connector;

import almero.connector.common.ItemIdentifier;

public interface Item {

    ItemIdentifier id();

    String name();
}
