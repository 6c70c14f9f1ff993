/*
 * Builds the X-Tableau-Auth header from a token obtained by posting the configured personal access
 * token credentials to the sign-in URI. authenticationHeaders signs in only when no token is held
 * yet and keeps the result in a volatile field. A RuntimeException during sign-in is logged and
 * becomes a null token rather than reaching the caller.
 */
package almero.connector.tableau.v2.client;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import almero.connector.commons.http.client.RestClient;
import almero.connector.commons.http.client.RestOptions;
import almero.connector.commons.http.client.auth.AuthHandler;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.Pair;

/**
 * Signs in to one site with a personal access token and gives the X-Tableau-Auth header. The token
 * of the first successful sign-in is kept; a refused sign-in gives no header.
 */
public class TableauAuthHandler implements AuthHandler {
    private static final SimpleLogger log = SimpleLogger.of(TableauAuthHandler.class);

    private static final String AUTH_HEADER = "X-Tableau-Auth";

    private final AuthConfig config;
    private volatile String token;

    public TableauAuthHandler(AuthConfig config) {
        this.config = config;
    }

    @Override
    public List<Pair<String, String>> authenticationHeaders(TracingContext ctx, RestClient client) {
        // A null token, left by a failed or tokenless sign-in, makes the next call try to sign in
        // again.
        if (token == null) {
            token = signIn(ctx, client);
        }
        return token == null ? List.of() : List.of(Pair.of(AUTH_HEADER, token));
    }

    private String signIn(TracingContext ctx, RestClient client) {
        final Map<String, Object> body = Map.of("credentials", Map.of(
                "personalAccessTokenName", config.tokenName(),
                "personalAccessTokenSecret", config.tokenSecret(),
                "site", Map.of("contentUrl", config.site())));
        try {
            final JsonNode response = client.post(ctx, config.signinUri().toString(), body, JsonNode.class, RestOptions.NO_AUTH);
            // For absent keys path() gives a missing node instead of null, and asText(null) turns
            // that, or a JSON null, into null. So a body without credentials.token yields null
            // instead of throwing.
            final String signedInToken = response.path("credentials").path("token").asText(null);
            log.entry("tableau_auth_signin").context(ctx)
                    .with("site", config.site())
                    .with("token_received", signedInToken != null)
                    .info();
            return signedInToken;
        } catch (RuntimeException e) {
            log.entry("tableau_auth_signin_failed").context(ctx)
                    .with("site", config.site())
                    .with("token_name", config.tokenName())
                    .quiet().warn(e);
            return null;
        }
    }
}
