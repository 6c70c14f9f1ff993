// Stand-in for the scanner's connector SDK: a connection's code, name and key/value settings.
package almero.connector;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import almero.connector.exception.InvalidConfigurationException;

public final class ConnectionConfiguration {

    private final String connectionCode;
    private final String connectionName;
    private final Map<String, String> settings;

    private ConnectionConfiguration(String connectionCode, String connectionName, Map<String, String> settings) {
        this.connectionCode = Objects.requireNonNull(connectionCode, "connectionCode");
        this.connectionName = Objects.requireNonNull(connectionName, "connectionName");
        this.settings = Map.copyOf(settings);
    }

    public static ConnectionConfiguration of(String connectionCode, String connectionName, Map<String, String> settings) {
        return new ConnectionConfiguration(connectionCode, connectionName, settings);
    }

    public String getConnectionCode() {
        return connectionCode;
    }

    public String getConnectionName() {
        return connectionName;
    }

    /** The raw value, or null when the key is absent. */
    public String getString(String key) {
        return settings.get(key);
    }

    /** Empty when the key is absent or its value is blank. */
    public Optional<String> getStringOptional(String key) {
        return Optional.ofNullable(getString(key)).filter(v -> !v.isBlank());
    }

    /** Accepts "true" or "false" (any case); other text is a configuration error. */
    public Optional<Boolean> getBooleanOptional(String key) {
        return getStringOptional(key).map(v -> switch (v.trim().toLowerCase(Locale.ROOT)) {
            case "true" -> Boolean.TRUE;
            case "false" -> Boolean.FALSE;
            default -> throw new InvalidConfigurationException("'" + key + "' must be true or false, not '" + v + "'");
        });
    }

    public Optional<Long> getLongOptional(String key) {
        return getStringOptional(key).map(v -> {
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new InvalidConfigurationException("'" + key + "' must be a whole number, not '" + v + "'", e);
            }
        });
    }
}
