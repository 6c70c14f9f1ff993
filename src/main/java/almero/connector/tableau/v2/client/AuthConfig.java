package almero.connector.tableau.v2.client;

import java.net.URI;

/**
 * Personal access token sign-in settings of one site: the sign-in resource, the site's content URL
 * ("" for the default site) and the token's name and secret.
 */
public record AuthConfig(URI signinUri, String site, String tokenName, String tokenSecret) {

    public static AuthConfig of(URI signinUri, String site, String tokenName, String tokenSecret) {
        return new AuthConfig(signinUri, site, tokenName, tokenSecret);
    }
}
