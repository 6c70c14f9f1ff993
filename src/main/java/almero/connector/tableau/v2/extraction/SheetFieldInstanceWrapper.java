/*
 * Adapts a sheet field instance from the workbook lineage query to the common visualization field
 * interface. The type, native type and formula all come from the shared FieldFields fragment. The
 * dependent fields come from the instance's own calculated-field part.
 */
package almero.connector.tableau.v2.extraction;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import almero.connector.tableau.v2.graphql.GetWorkbookLineageQuery;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;

public class SheetFieldInstanceWrapper extends VisualizationFieldWrapper {
    private final GetWorkbookLineageQuery.SheetFieldInstance field;

    public SheetFieldInstanceWrapper(final GetWorkbookLineageQuery.SheetFieldInstance sheetFieldInstance) {
        super(sheetFieldInstance.fieldFields);
        this.field = sheetFieldInstance;
    }

    @Override
    public FieldType dataType() {
        return FieldType.parse(field.fieldFields);
    }

    /**
     * Gives the parsed constant's name rather than the raw Tableau value, so an unrecognised raw
     * type is reported as "UNKNOWN".
     */
    @Override
    public String nativeType() {
        return FieldType.parse(field.fieldFields).name();
    }

    /**
     * Empty unless the fragment is a calculated field.
     */
    @Override
    public Optional<String> formula() {
        return Optional
                .ofNullable(field.fieldFields.onCalculatedField)
                .map(e -> e.formula);
    }

    /**
     * Reads the instance's own onCalculatedField, not the fragment's. A non-calculated instance
     * yields an empty immutable list.
     */
    @Override
    public List<FieldFields> fields() {
        return Optional
                .ofNullable(field.onCalculatedField)
                .map(f -> f.fields.stream().map(e -> e.fieldFields).collect(Collectors.toList()))
                .orElse(List.of());
    }
}
