/*
 * Adapts a worksheet field from the workbook lineage query to the common visualization field
 * interface. The type and formula are read from the worksheet field itself rather than from the
 * shared fragment.
 */
package almero.connector.tableau.v2.extraction;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import almero.connector.tableau.v2.graphql.GetWorkbookLineageQuery;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;

public class WorksheetFieldWrapper extends VisualizationFieldWrapper {
    private final GetWorkbookLineageQuery.WorksheetField field;

    public WorksheetFieldWrapper(final GetWorkbookLineageQuery.WorksheetField worksheetField) {
        super(worksheetField.fieldFields);
        field = worksheetField;
    }

    /**
     * Parses the worksheet field's own dataType, so a null dataType fails here.
     */
    @Override
    public FieldType dataType() {
        return FieldType.parse(field.dataType);
    }

    /**
     * Returns the raw Tableau type string unchanged, so unrecognised types keep their original
     * text instead of becoming "UNKNOWN".
     */
    @Override
    public String nativeType() {
        return field.dataType.rawValue;
    }

    @Override
    public Optional<String> formula() {
        return Optional.ofNullable(field.formula);
    }

    /**
     * Unlike the sheet instance wrapper, this always reads the fields list and builds a new list
     * from it, so that list must be non-null.
     */
    @Override
    public List<FieldFields> fields() {
        return field.fields.stream().map(e -> e.fieldFields).collect(Collectors.toList());
    }
}
