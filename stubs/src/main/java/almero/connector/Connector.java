// Stand-in for the scanner's connector SDK: the extension point a connector plug-in implements.
package almero.connector;

import org.pf4j.ExtensionPoint;

public interface Connector extends ExtensionPoint {

    String getConnectorId();

    Connection newConnection(ConnectionConfiguration configuration);
}
