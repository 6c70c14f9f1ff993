// Stand-in for the scanner's connector SDK: one key/value part of an item identifier.
package almero.connector.common;

import java.util.Objects;

/** The value may be null. */
public record IdentificationProperty(String key, String value) {

    public IdentificationProperty {
        Objects.requireNonNull(key, "key");
    }

    public static IdentificationProperty of(String key, String value) {
        return new IdentificationProperty(key, value);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
