// Stand-in for the connector commons library: the HTTP/SOCKS proxy named in a connection's configuration.
package almero.connector.commons.proxy;

import almero.connector.ConnectionConfiguration;
import almero.connector.exception.InvalidConfigurationException;

/** Scheme ("http", "socks", or null for HTTP), host, port and optional credentials. */
public record Proxy(String scheme, String hostname, int port, String username, String password) {

    public static Builder builder() {
        return new Builder();
    }

    public String getScheme() {
        return scheme;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "Proxy[scheme=" + scheme + ", hostname=" + hostname + ", port=" + port
                + ", username=" + username + ", password=" + (password == null ? null : "***") + "]";
    }

    public static final class Builder {
        private ConnectionConfiguration configuration;

        public Builder configuration(ConnectionConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        /**
         * Reads proxy.scheme, proxy.hostname, proxy.port, proxy.username and proxy.password. Null when
         * no host name is set; a host without a valid port is a configuration error.
         */
        public Proxy build() {
            final String hostname = configuration.getStringOptional("proxy.hostname").map(String::trim).orElse(null);
            if (hostname == null) {
                return null;
            }
            final long port = configuration.getLongOptional("proxy.port").orElseThrow(
                    () -> new InvalidConfigurationException("'proxy.port' must be set when 'proxy.hostname' is"));
            if (port < 1 || port > 65535) {
                throw new InvalidConfigurationException("'proxy.port' must be between 1 and 65535, not " + port);
            }
            return new Proxy(configuration.getStringOptional("proxy.scheme").map(String::trim).orElse(null),
                    hostname, (int) port,
                    configuration.getStringOptional("proxy.username").orElse(null),
                    configuration.getStringOptional("proxy.password").orElse(null));
        }
    }
}
