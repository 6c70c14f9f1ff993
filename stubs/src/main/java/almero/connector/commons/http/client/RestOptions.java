// Stand-in for the connector commons library: per-request options of RestClient.
package almero.connector.commons.http.client;

public enum RestOptions {
    /** Send the request without authentication headers (this RestClient never adds any). */
    NO_AUTH
}
