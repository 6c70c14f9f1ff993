// Stand-in for the connector commons library: checks and normalizes an API base URL.
package almero.connector.commons.api;

import java.net.URI;
import java.util.Locale;
import java.util.Set;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;

public final class ApiUrl {

    private static final SimpleLogger log = SimpleLogger.of(ApiUrl.class);

    private ApiUrl() {
    }

    /**
     * Gives back an absolute http(s) URL without trailing slashes on its path, e.g.
     * "https://host/base/" gives "https://host/base". Anything else throws IllegalArgumentException.
     */
    public static URI normalize(TracingContext ctx, URI url) {
        final String scheme = url == null ? null : url.getScheme();
        if (scheme == null || url.getHost() == null
                || !Set.of("http", "https").contains(scheme.toLowerCase(Locale.ROOT))) {
            throw log.entry("api_url_invalid expected an absolute http or https URL").context(ctx)
                    .with("url", url).exception(IllegalArgumentException::new);
        }
        String path = url.getRawPath() == null ? "" : url.getRawPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return URI.create(scheme + "://" + url.getRawAuthority() + path
                + (url.getRawQuery() == null ? "" : "?" + url.getRawQuery())
                + (url.getRawFragment() == null ? "" : "#" + url.getRawFragment()));
    }
}
