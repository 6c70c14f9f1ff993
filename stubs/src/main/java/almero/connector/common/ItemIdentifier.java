// Stand-in for the scanner's connector SDK: identifies an item by ordered identification properties.
package almero.connector.common;

import java.util.List;

public record ItemIdentifier(List<IdentificationProperty> identificationProperties) {

    public ItemIdentifier {
        identificationProperties = List.copyOf(identificationProperties);
    }

    public static ItemIdentifier of(IdentificationProperty... properties) {
        return new ItemIdentifier(List.of(properties));
    }

    public static ItemIdentifier of(List<IdentificationProperty> properties) {
        return new ItemIdentifier(properties);
    }

    public List<IdentificationProperty> getIdentificationProperties() {
        return identificationProperties;
    }
}
