// Stand-in for the scanner's connector SDK: a text property value.
package almero.connector.property;

import java.util.Objects;

public record StringPropertyValue(String value) implements PropertyValue {

    public StringPropertyValue {
        Objects.requireNonNull(value, "value");
    }
}
