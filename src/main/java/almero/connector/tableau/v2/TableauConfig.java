/*
 * Declares the Tableau connection settings as accessors; ImmutableTableauConfig is generated from
 * it, and its builder requires every attribute except the nullable timeout, proxy and
 * trustStoreConfig.
 */
package almero.connector.tableau.v2;

import java.net.URI;

import org.jetbrains.annotations.Nullable;

import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.immutables.ImmutablePojo;
import almero.connector.commons.proxy.Proxy;
import almero.connector.tableau.v2.client.AuthConfig;

@ImmutablePojo
public interface TableauConfig {
    String connectionCode();
    String site();
    URI endpoint();
    @Nullable Long timeout();
    @Nullable Proxy proxy();
    @Nullable TrustStoreConfig trustStoreConfig();
    AuthConfig auth();
}
