/*
 * Translates Tableau field data types into the connector's DataType. A type is looked up by
 * matching its raw string exactly against the constant names, and any raw value with no matching
 * constant becomes UNKNOWN. For a FieldFields fragment, the type is read from the calculated, data
 * or column variant, in that order. TUPLE and TABLE both map to Binary, so a DataType cannot be
 * mapped back to a single constant.
 */
package almero.connector.tableau.v2.extraction;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import almero.connector.dataset.DataType;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;
import almero.connector.tableau.v2.graphql.type.FieldDataType;

public enum FieldType {

    INTEGER(DataType.Integer),
    REAL(DataType.Float),
    STRING(DataType.String),
    DATETIME(DataType.Timestamp),
    DATE(DataType.Date),
    TUPLE(DataType.Binary),
    SPATIAL(DataType.GeoPoint),
    BOOLEAN(DataType.Boolean),
    TABLE(DataType.Binary),
    UNKNOWN(DataType.Unknown);

    private final DataType almeroType;

    /**
     * Built once from the constant names, so a raw value such as "REAL" resolves to REAL and then
     * to Float. Matching is case sensitive, so "real" falls back to UNKNOWN.
     */
    private static final Map<String, FieldType> VALUES = Collections.unmodifiableMap(
            Arrays
                    .stream(FieldType.values())
                    .collect(Collectors.toMap(FieldType::name, Function.identity()))
    );

    FieldType(final DataType type) {
        this.almeroType = type;
    }

    /**
     * The value must be non-null, because its rawValue is read directly.
     */
    public static FieldType parse(final FieldDataType value) {
        return VALUES.getOrDefault(value.rawValue, UNKNOWN);
    }

    /**
     * The first non-null variant wins. A fragment with no calculated, data or column variant is
     * reported as UNKNOWN.
     */
    public static FieldType parse(final FieldFields fieldFields) {
        if (fieldFields.onCalculatedField != null) {
            return FieldType.parse(fieldFields.onCalculatedField.dataType);
        } else if (fieldFields.onDataField != null) {
            return FieldType.parse(fieldFields.onDataField.dataType);
        } else if (fieldFields.onColumnField != null) {
            return FieldType.parse(fieldFields.onColumnField.dataType);
        } else {
            return FieldType.UNKNOWN;
        }
    }

    public DataType getAlmeroType() {
        return almeroType;
    }
}
