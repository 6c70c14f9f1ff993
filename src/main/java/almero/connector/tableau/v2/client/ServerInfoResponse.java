package almero.connector.tableau.v2.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of GET /api/3.9/serverinfo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ServerInfoResponse(ServerInfo serverInfo) {
}
