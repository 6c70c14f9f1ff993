// Stand-in for the connector commons library: supplies the headers that authenticate requests to an API.
package almero.connector.commons.http.client.auth;

import java.util.List;

import almero.connector.commons.http.client.RestClient;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.Pair;

public interface AuthHandler {

    /** Header name/value pairs to put on authenticated requests; the client may be used to sign in. */
    List<Pair<String, String>> authenticationHeaders(TracingContext ctx, RestClient client);
}
