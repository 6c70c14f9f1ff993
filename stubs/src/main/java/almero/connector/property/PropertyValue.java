// Stand-in for the scanner's connector SDK: the value of a custom property.
package almero.connector.property;

import java.net.URI;
import java.time.Instant;
import java.util.List;
import java.util.Objects;

public interface PropertyValue {

    static PropertyValue string(String value) {
        return new StringPropertyValue(value);
    }

    record Url(URI value) implements PropertyValue {
        public Url {
            Objects.requireNonNull(value, "value");
        }
    }

    record Time(Instant value) implements PropertyValue {
        public Time {
            Objects.requireNonNull(value, "value");
        }
    }

    record Tags(List<String> values) implements PropertyValue {
        public Tags {
            values = List.copyOf(values);
        }
    }
}
