/*
 * Builds a Tableau connection from a configuration by turning one site, or a space-separated list
 * of sites, into SiteHolder entries that each pair a site name with a TableauClient and its
 * TableauConfig. newConnection picks the single-site or multi-site path. Both paths read
 * credentials, call loadConfiguration to resolve the endpoint, timeout, proxy and trust store,
 * then call newTableauClient to probe server info, sign in once and build a GraphQL client over
 * OkHttp. In single-site mode a client failure throws InvalidConfigurationException; in multi-site
 * mode a site with missing keys or a failing client is logged and skipped, but an unparsable URL
 * still aborts the whole connection.
 */
package almero.connector.tableau.v2;

import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.network.http.DefaultHttpEngine;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Route;

import org.jetbrains.annotations.Nullable;
import org.pf4j.Extension;

import almero.connector.Connection;
import almero.connector.ConnectionConfiguration;
import almero.connector.Connector;
import almero.connector.commons.api.ApiUrl;
import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.db.DbReferenceFactory;
import almero.connector.commons.http.client.RestClient;
import almero.connector.commons.http.client.RestOptions;
import almero.connector.commons.http.client.auth.AuthHandler;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.proxy.Proxy;
import almero.connector.commons.util.Pair;
import almero.connector.commons.util.StringUtil;
import almero.connector.exception.InvalidConfigurationException;
import almero.connector.tableau.v2.client.ApolloHttpHandler;
import almero.connector.tableau.v2.client.AuthConfig;
import almero.connector.tableau.v2.client.ServerInfo;
import almero.connector.tableau.v2.client.ServerInfoResponse;
import almero.connector.tableau.v2.client.TableauAuthHandler;
import almero.connector.tableau.v2.client.TableauClient;
import almero.connector.tableau.v2.client.TableauClientException;
import almero.connector.tableau.v2.client.TrustAllCertificates;

/**
 * Factory de connector Tableau.
 */
@Extension
public class TableauConnectorFactory implements Connector {

    /**
     * Name passed to RestClient.builder to label the REST client built for each site.
     */
    private static final String TABLEAU_API_NAME = "tableau";

    // Logger
    private static final SimpleLogger log = SimpleLogger.of(TableauConnectorFactory.class);

    // Ressources URL definition
    private static final String AUTH_RESOURCE_PATH = "/api/3.9/auth/signin";
    private static final String SERVER_INFO_RESOURCE = "/api/3.9/serverinfo";
    private static final String GRAPHQL_RESOURCE = "/api/metadata/graphql";


    /**
     * Obtenir l'id du connecteur.
     *
     * @return l'id du connecteur.
     */
    @Override
    public String getConnectorId() {
        return "tableau-v2";
    }

    /**
     * Création d'une nouvelle connection de la source de données.
     *
     * @param configuration la configuration de la connection.
     * @return la connection créée.
     */
    @Override
    public Connection newConnection(ConnectionConfiguration configuration) {
        final String name = configuration.getConnectionName();
        final TracingContext ctx = TracingContext.newConnector(name);
        log.entry("tableau_new_connector").context(ctx).info();

        final List<SiteHolder> sitesConnection = new ArrayList<>();
        // Built once per connection from the connector id and connection name, and shared by the
        // TableauConnection rather than made per site.
        final DbReferenceFactory dbReferenceFactory = new DbReferenceFactory(getConnectorId(), name);

        // check for multi sites
        final Boolean multiSiteEnabled = configuration.getBooleanOptional(TableauConfiguration.MULTI_SITES_ENABLED).orElse(false);

        if (multiSiteEnabled) {
            log.entry("tableau_multi_sites_enabled").context(ctx).debug();
            // check that sites list is available
            final String sitesList = configuration.getStringOptional(TableauConfiguration.MULTI_SITES_LIST).orElseThrow(
                    () -> log.entry("tableau_multi_sites_incorrect_configuration connection.multi_sites.list must be provided")
                            .exception(InvalidConfigurationException::new)
            );

            // Splitting on a single space leaves empty entries where spaces repeat, and the filter
            // drops them: "a  b" yields "a", "", "b", and only a and b are initialized. A name
            // listed twice is initialized twice.
            Arrays.stream(sitesList.split(" "))
                    .filter(site -> !site.isEmpty())
                    .forEach(site -> initializeSite(configuration, site, ctx, name, sitesConnection));
        } else {
            log.entry("tableau_single_site").context(ctx).debug();

            initializeSingleConnection(configuration, ctx, name, sitesConnection);
        }
        // In multi-site mode the list may be empty when every site was skipped; the connection is
        // still created.
        return new TableauConnection(name, sitesConnection, configuration.getConnectionCode(), dbReferenceFactory);
    }

    private void initializeSingleConnection(ConnectionConfiguration configuration,
                                            TracingContext ctx,
                                            String name,
                                            List<SiteHolder> sitesConnection) {
        // The site is read without a check; loadConfiguration turns a null site into an empty
        // string.
        final String site = configuration.getString(TableauConfiguration.SITE);
        // get mandatory parameters
        final String siteUrl = configuration.getStringOptional("connection.url").orElseThrow(() ->
                log.entry("tableau_single_site_incorrect_configuration missing 'connection.url'").context(ctx)
                        .exception(InvalidConfigurationException::new));
        final String tokenName = configuration.getStringOptional(TableauConfiguration.TOKEN_NAME).orElseThrow(() ->
                log.entry("tableau_single_site_incorrect_configuration missing 'connection.token.name'").context(ctx)
                        .exception(InvalidConfigurationException::new));
        final String tokenSecret = configuration.getStringOptional(TableauConfiguration.TOKEN_SECRET).orElseThrow(() ->
                log.entry("tableau_single_site_incorrect_configuration missing 'connection.token.secret'").context(ctx)
                        .exception(InvalidConfigurationException::new));

        // This call sits outside the try, so an invalid URL surfaces directly as
        // InvalidConfigurationException from getEndpoint.
        final TableauConfig config = loadConfiguration(ctx, configuration, name, siteUrl, site, tokenName, tokenSecret);
        try {
            // create tableau client for current site
            final TableauClient client = newTableauClient(ctx, config, site);
            // store site and client
            final SiteHolder tableauSiteConnection = new SiteHolder(site, client, config);
            sitesConnection.add(tableauSiteConnection);
        } catch (TableauClientException e) {
            // Unlike the multi-site path, a client failure here aborts the whole connection.
            throw log.entry("tableau_multi_site_connection_failed error occurred when connecting to Tableau").context(ctx)
                    .with("site", site).with("siteUrl", siteUrl)
                    .exception(InvalidConfigurationException::new);
        }
    }

    private void initializeSite(ConnectionConfiguration configuration,
                                String site,
                                TracingContext ctx,
                                String name,
                                List<SiteHolder> sitesConnection) {
        log.entry("tableau_multi_site").context(ctx).with("site", site).debug();

        // get sub-site connection information
        final String siteUrlKey = TableauConfiguration.multiSitesUrl(site);
        final String siteTokenNameKey = TableauConfiguration.multiSitesTokenName(site);
        final String siteTokenSecretKey = TableauConfiguration.multiSitesTokenSecret(site);

        final String siteUrl = configuration.getString(siteUrlKey);
        final String siteTokenName = configuration.getString(siteTokenNameKey);
        final String siteTokenSecret = configuration.getString(siteTokenSecretKey);

        // A site missing any of these values is only logged and skipped. No exception reaches
        // newConnection, so the remaining sites still load.
        if (!StringUtil.noneEmpty(site, siteUrl, siteTokenName, siteTokenSecret)) {
            log.entry("tableau_multi_sites_incorrect_configuration missing site configuration '"
                            + siteUrlKey + "', '" + siteTokenNameKey + "' or '" + siteTokenSecretKey + "'")
                    .with("site", site).error();
        } else {
            // The catch below handles only TableauClientException, so an invalid URL for one site
            // throws InvalidConfigurationException and ends the whole multi-site setup.
            final TableauConfig config = loadConfiguration(ctx, configuration, name, siteUrl, site, siteTokenName, siteTokenSecret);
            try {
                //create tableau client for current site
                final TableauClient client = newTableauClient(ctx, config, site);
                // store site and client
                final SiteHolder tableauSiteConnection = new SiteHolder(site, client, config);
                sitesConnection.add(tableauSiteConnection);
            } catch (TableauClientException e) {
                // The failure is logged without rethrowing so that the other sites keep loading.
                log.entry("tableau_multi_site_connection_failed error occurred when connecting to Tableau")
                        .context(ctx).with("site", site).with("siteUrl", siteUrl)
                        .error();
            }
        }
    }

    private TableauConfig loadConfiguration(TracingContext ctx,
                                            ConnectionConfiguration configuration,
                                            String connectionName,
                                            String url,
                                            @Nullable String nullableSite,
                                            String tokenName,
                                            String tokenSecret) {
        // The URL is parsed first, so a malformed URL fails before any other option is read.
        final URI endpoint = getEndpoint(ctx, url, nullableSite);
        final String site = Optional.ofNullable(nullableSite).orElse("");

        final AuthConfig authConfig = AuthConfig.of(endpoint.resolve(AUTH_RESOURCE_PATH), site, tokenName, tokenSecret);

        // timeout configuration
        final Long timeout = configuration.getLongOptional("connection.timeout").orElse(null);

        if (timeout != null) {
            log.entry("tableau_timeout_config").context(ctx)
                    .with("site", site)
                    .with("custom_http_client_timeout", timeout)
                    .info();
        }

        // Proxy configuration
        final Proxy proxy = Proxy.builder().configuration(configuration).build();

        // Only whether a proxy and a proxy username exist is logged, not their values.
        log.entry("tableau_config").context(ctx)
                .with("site", site)
                .with("endpoint", endpoint)
                .with("proxy", proxy != null)
                .with("proxy_with_credentials", proxy != null && proxy.getUsername() != null)
                .info();

        // TrustStore configuration
        final TrustStoreConfig trustStoreConfig = TrustStoreConfig.builder()
                .storeType(configuration.getString("tls.truststore.type"))
                .storePassword(configuration.getString("tls.truststore.password"))
                .storePath(configuration.getString("tls.truststore.path"))
                .bypassValidation(configuration.getString("tls.bypass_certificate_validation"))
                .build();

        if (trustStoreConfig != null) {
            log.entry("tableau_truststore_config").context(ctx)
                    .with("site", site)
                    .with("tls.bypass_certificate_validation", trustStoreConfig.isBypassValidation())
                    .with("tls.truststore.path", trustStoreConfig.getStorePath())
                    .with("tls.truststore.type", trustStoreConfig.getStoreType())
                    .info();
        }

        // This immutable config is shared by the site's SiteHolder and by its client setup.
        return ImmutableTableauConfig.builder()
                .connectionCode(connectionName)
                .endpoint(endpoint)
                .site(site)
                .timeout(timeout)
                .proxy(proxy)
                .trustStoreConfig(trustStoreConfig)
                .auth(authConfig)
                .build();
    }

    private URI getEndpoint(TracingContext ctx, String url, String site) {
        try {
            // Any failure, whether from URI syntax or from ApiUrl.normalize, becomes
            // InvalidConfigurationException tagged with the site and the raw URL.
            return ApiUrl.normalize(ctx, new URI(url));
        } catch (Exception e) {
            throw log.entry("tableau_new_connector_url_invalid").context(ctx)
                    .with("site", site).with("url", url)
                    .exception(InvalidConfigurationException::new);
        }

    }

    private TableauClient newTableauClient(
            TracingContext ctx,
            TableauConfig config,
            String site) {
        try {

            // This REST client serves the server-info probe and the sign-in exchange, and through
            // ApolloHttpHandler it also serves authentication of later GraphQL calls.
            final RestClient restClient = RestClient.builder(ctx, TABLEAU_API_NAME).endpoint(config.endpoint())
                    .proxy(config.proxy())
                    .trustStoreConfig(config.trustStoreConfig())
                    .timeout(config.timeout())
                    .build();

            try {
                // Sent without authentication and treated as optional: a null response logs a
                // warning and any exception is logged quietly, so neither stops client creation.
                final ServerInfoResponse response = restClient.get(ctx, SERVER_INFO_RESOURCE, ServerInfoResponse.class, RestOptions.NO_AUTH);

                if (response != null) {
                    final ServerInfo serverInfo = response.serverInfo();

                    log.entry("tableau_client_server_info").context(ctx)
                            .with("site", site)
                            .with("rest_api_version", serverInfo.restApiVersion())
                            .with("product_version", serverInfo.productVersion().value())
                            .with("product_version_build", serverInfo.productVersion().build())
                            .info();
                } else {
                    log.entry("tableau_client_server_info_missing").context(ctx)
                            .with("site", site)
                            .with("path", SERVER_INFO_RESOURCE).warn();
                }
            } catch (Exception e) {
                log.entry("tableau_client_server_info_failed").context(ctx)
                        .with("site", site)
                        .with("path", SERVER_INFO_RESOURCE).quiet().warn(e);
            }

            final AuthHandler authHandler = new TableauAuthHandler(config.auth());
            // Signing in here makes bad tokens fail at connection time. An empty header list
            // raises TableauClientException, which the outer catch wraps again as
            // tableau_client_failed.
            final List<Pair<String, String>> authToken = authHandler.authenticationHeaders(ctx, restClient);
            if (authToken.isEmpty()) {
                throw log.entry("tableau_client_auth_token_invalid").context(ctx).with("site", site).exception(TableauClientException::new);
            }

            // Added as an Apollo HTTP interceptor so that GraphQL requests get their headers from
            // the same auth handler and REST client.
            final ApolloHttpHandler authInterceptor = new ApolloHttpHandler(restClient, authHandler);

            final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            final Proxy proxy = config.proxy();
            if (proxy != null) {
                final String scheme = proxy.getScheme();
                final java.net.Proxy.Type proxyType;
                // Only a scheme equal to "socks", ignoring case, selects SOCKS; null, "http",
                // "https" or anything else falls back to HTTP.
                if (scheme == null) {
                    proxyType = java.net.Proxy.Type.HTTP;
                } else if (scheme.toLowerCase(Locale.ROOT).equals("socks")) {
                    proxyType = java.net.Proxy.Type.SOCKS;
                } else {
                    proxyType = java.net.Proxy.Type.HTTP;
                }

                okHttpBuilder.proxy(new java.net.Proxy(proxyType,
                        new InetSocketAddress(proxy.getHostname(), proxy.getPort())));

                final String username = proxy.getUsername();
                // A null password becomes an empty string so that Basic credentials can still be
                // encoded when only a username is set.
                final String password = proxy.getPassword() != null ? proxy.getPassword() : "";
                if (username != null) {
                    // Encoded once and reused; OkHttp's proxy authenticator adds the header when
                    // the proxy challenges a request.
                    final String credential = Credentials.basic(username, password);

                    okHttpBuilder.proxyAuthenticator((Route route, Response response) -> response.request().newBuilder()
                            .header("Proxy-Authorization", credential).build());
                }

            }

            final TrustStoreConfig trustStoreConfig = config.trustStoreConfig();
            if (trustStoreConfig != null) {

                TrustManager[] trustManagers = trustStoreConfig.createTrustManagers(ctx);
                // With bypass enabled, the configured trust managers are replaced by the
                // TrustAllCertificates values.
                if (trustStoreConfig.isBypassValidation()) {
                    trustManagers = TrustAllCertificates.values();
                }

                // Only the first X509TrustManager is used, paired with the config's socket
                // factory; if none is present, OkHttp keeps its default TLS setup.
                Stream.of(trustManagers)
                        .filter(tm -> tm instanceof X509TrustManager)
                        .map(tm -> (X509TrustManager) tm)
                        .findFirst()
                        .ifPresent(trustManager -> okHttpBuilder.sslSocketFactory(trustStoreConfig.createSSLSocketFactory(ctx), trustManager));
                // A null verifier leaves OkHttp's default hostname verification in place.
                final HostnameVerifier hostnameVerifier = trustStoreConfig.createHostnameVerifier();
                if (hostnameVerifier != null) {
                    okHttpBuilder.hostnameVerifier(hostnameVerifier);
                }
            }

            final Long timeout = config.timeout();
            if (timeout != null) {
                // The one timeout value sets the read, overall call and write limits alike; the
                // connect timeout keeps OkHttp's default.
                okHttpBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
                okHttpBuilder.callTimeout(timeout, TimeUnit.MILLISECONDS);
                okHttpBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
            }

            final ApolloClient apolloClient = new ApolloClient.Builder()
                    .serverUrl(config.endpoint().resolve(GRAPHQL_RESOURCE).toString())
                    .httpEngine(new DefaultHttpEngine(okHttpBuilder.build()))
                    .addHttpInterceptor(authInterceptor).build();

            return new TableauClient(apolloClient);
        } catch (RuntimeException e) {
            // Any runtime failure during the build is wrapped as TableauClientException. Callers
            // turn it into a fatal error for a single site or a skipped site in multi-site mode.
            throw log.entry("tableau_client_failed").context(ctx)
                    .with("site", site)
                    .exception(e, TableauClientException::new);
        }
    }

}
