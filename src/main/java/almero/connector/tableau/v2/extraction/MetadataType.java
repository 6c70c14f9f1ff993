/*
 * Defines the two field roles, Dimension and Measure, each exposed as its code text or as a string
 * PropertyValue.
 */
package almero.connector.tableau.v2.extraction;

import almero.connector.property.PropertyValue;

public enum MetadataType {
    DIMENSION("Dimension"),
    MEASURE("Measure");

    private final String code;

    MetadataType(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public PropertyValue getProperty() {
        return PropertyValue.string(code);
    }
}
