/*
 * Bundles an optional site name with the Tableau client and configuration used for it, and shuts
 * that client down on request. The constructor rejects a null client or config but accepts a null
 * site.
 */
package almero.connector.tableau.v2;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.tableau.v2.client.TableauClient;

public class SiteHolder {

    private static final SimpleLogger log = SimpleLogger.of(SiteHolder.class);

    @Nullable
    private final String site;
    @NotNull private final TableauClient client;
    @NotNull private final TableauConfig config;

    public SiteHolder(
            @Nullable String site,
            @NotNull TableauClient client,
            @NotNull TableauConfig config) {
        this.site = site;
        this.client = Objects.requireNonNull(client);
        this.config = Objects.requireNonNull(config);
    }

    @Nullable
    public String getSite() {
        return site;
    }

    @NotNull
    public TableauClient getClient() {
        return client;
    }

    @NotNull
    public TableauConfig getConfig() {
        return config;
    }

    /**
     * Closes the client held by the SiteHolder.
     */
    public void close() {
        try {
            client.close();
        } catch (Exception e) {
            // Any exception from the client is logged with the connection code and site instead of
            // being rethrown, so a failed close never reaches the caller.
            log.entry("tableau_connector_site_client_close_failed")
                    .with("connection_code", config.connectionCode())
                    .with("site", site)
                    .error(e);
        }
    }
}
