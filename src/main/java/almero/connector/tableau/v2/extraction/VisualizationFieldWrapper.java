/*
 * Provides the common accessors for fields shown in a workbook, backed by the shared FieldFields
 * fragment. Subclasses supply the type, native type, formula and dependent fields from their own
 * query shapes.
 */
package almero.connector.tableau.v2.extraction;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import almero.connector.tableau.v2.graphql.fragment.DatasourceField;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;

public abstract class VisualizationFieldWrapper {
    private final FieldFields fieldFields;

    protected VisualizationFieldWrapper(final FieldFields fieldFields) {
        this.fieldFields = fieldFields;
    }

    public String id() {
        return fieldFields.id;
    }

    public String name() {
        return fieldFields.name;
    }

    public String description() {
        return fieldFields.description;
    }

    /**
     * Empty when the fragment has no datasource, or when its datasourceField or that field's id is
     * null, because each map step turns a null result into empty.
     */
    public Optional<String> datasourceId() {
        return Optional
                .ofNullable(fieldFields.datasource)
                .map(d -> d.datasourceField)
                .map(d -> d.id);
    }

    /**
     * Unwraps each upstream entry to its DatasourceField fragment in a new list, keeping their
     * order. The upstream list itself is dereferenced directly and must be non-null.
     */
    public List<DatasourceField> upstreamDatasources() {
        return fieldFields.upstreamDatasources.stream()
                .map(e -> e.datasourceField)
                .collect(Collectors.toList());
    }

    public abstract FieldType dataType();

    public abstract String nativeType();

    public abstract Optional<String> formula();

    public abstract List<FieldFields> fields();
}
