// Stand-in for the scanner's connector SDK: the human-readable label of an inventoried item.
package almero.connector.common;

import java.util.List;

public record LabelIdentifier(List<IdentificationProperty> properties) {

    public LabelIdentifier {
        properties = List.copyOf(properties);
    }

    public static LabelIdentifier of(IdentificationProperty... properties) {
        return new LabelIdentifier(List.of(properties));
    }
}
