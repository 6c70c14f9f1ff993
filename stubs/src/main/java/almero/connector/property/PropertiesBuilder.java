// Stand-in for the scanner's connector SDK: builds an item's property map, keyed by definition code.
package almero.connector.property;

import java.net.URI;
import java.time.Instant;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A null value leaves the property out. */
public final class PropertiesBuilder {

    private final Map<String, PropertyValue> values = new LinkedHashMap<>();

    private PropertiesBuilder() {
    }

    public static PropertiesBuilder create() {
        return new PropertiesBuilder();
    }

    public PropertiesBuilder put(StringPropertyDefinition definition, String value) {
        return value == null ? this : add(definition, new StringPropertyValue(value));
    }

    public PropertiesBuilder put(UrlPropertyDefinition definition, URI value) {
        return value == null ? this : add(definition, new PropertyValue.Url(value));
    }

    public PropertiesBuilder put(InstantPropertyDefinition definition, Instant value) {
        return value == null ? this : add(definition, new PropertyValue.Time(value));
    }

    public PropertiesBuilder put(TagPropertyDefinition definition, List<String> value) {
        return value == null ? this : add(definition, new PropertyValue.Tags(value));
    }

    private PropertiesBuilder add(PropertyDefinition definition, PropertyValue value) {
        values.put(definition.getCode(), value);
        return this;
    }

    public Map<String, PropertyValue> build() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }
}
