package almero.connector.tableau.v2.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Server versions as reported by the serverinfo resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ServerInfo(ProductVersion productVersion, String restApiVersion) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public record ProductVersion(String value, String build) {
    }
}
