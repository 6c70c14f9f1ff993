/*
 * Turns the results of Tableau workbook lineage queries into connector models: the fields used by
 * the workbook's sheets become Field objects, and the data sources behind the workbook become
 * ItemReferences. getVisualizationFields puts each sheet's field instances and worksheet fields
 * behind one wrapper type and passes each one to getVisualizationField. retrieveDataset gathers
 * the data sources named by the workbook and by sheet fields. Published sources become direct
 * references, while embedded sources are expanded into the database tables they read, looked up in
 * the maps the caller supplies.
 */
package almero.connector.tableau.v2.utils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

import almero.connector.common.ItemReference;
import almero.connector.commons.db.DbReferenceFactory;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.field.Field;
import almero.connector.property.StringPropertyValue;
import almero.connector.tableau.v2.TableauMetadata;
import almero.connector.tableau.v2.extraction.MetadataType;
import almero.connector.tableau.v2.extraction.SheetFieldInstanceWrapper;
import almero.connector.tableau.v2.extraction.VisualizationFieldWrapper;
import almero.connector.tableau.v2.extraction.WorksheetFieldWrapper;
import almero.connector.tableau.v2.graphql.GetDatabaseQuery;
import almero.connector.tableau.v2.graphql.GetEmbeddedDatasourceLineageQuery;
import almero.connector.tableau.v2.graphql.GetTableByIdQuery;
import almero.connector.tableau.v2.graphql.GetWorkbookLineageQuery;
import almero.connector.tableau.v2.inventory.ItemType;

public class WorkbookUtils {
    private static final SimpleLogger log = SimpleLogger.of(WorkbookUtils.class);

    /**
     * Returns fields in the order of the sheets, with each sheet's field instances coming before
     * its worksheet fields; the distinctByKey filter on the wrapper id sits before numbering.
     */
    @NotNull
    public static List<Field> getVisualizationFields(String site, GetWorkbookLineageQuery.Workbook workbookLineage) {
        // An AtomicInteger gives the lambda a mutable counter. Because it is read after the
        // filter, only fields that pass are numbered, so three kept fields get nativeIndex 0, 1
        // and 2 with no gaps.
        final AtomicInteger fieldIndex = new AtomicInteger(0);
        return workbookLineage.sheets.stream()
                .flatMap(sheet -> Stream.concat(
                        sheet.sheetFieldInstances.stream().map(SheetFieldInstanceWrapper::new),
                        sheet.worksheetFields.stream().map(WorksheetFieldWrapper::new)))
                .filter(TableauUtils.distinctByKey(VisualizationFieldWrapper::id))
                .map(visualizationField -> getVisualizationField(site, visualizationField, fieldIndex.getAndIncrement()))
                .collect(Collectors.toList());
    }

    /**
     * nativeIndex is written as given; the caller decides the position.
     */
    @NotNull
    public static Field getVisualizationField(String site,
                                              VisualizationFieldWrapper visualizationField,
                                              int nativeIndex) {
        // Source fields list only upstream data sources whose __typename matches the published
        // label, ignoring case. A field with a formula is tagged as a measure and keeps the
        // formula as a property, while a field without one gets only the dimension type.
        return Field.builder().id(IdentifierUtils.getIdentifierOfField(visualizationField))
                .name(visualizationField.name())
                .nativeIndex(nativeIndex)
                .description(visualizationField.description())
                .dataType(visualizationField.dataType().getAlmeroType())
                .nativeType(visualizationField.nativeType())
                .sourceFields(visualizationField.upstreamDatasources().stream()
                        .filter(datasource -> ItemType.PUBLISHEDDATASOURCE.getLabel().equalsIgnoreCase(datasource.__typename))
                        .map(datasource -> {
                            return ItemReference.of(IdentifierUtils.getIdentifierOfPublished(site, datasource, visualizationField.name()));
                        })
                        .collect(Collectors.toList()))
                .properties(visualizationField.formula()
                        .map(formula -> Map.of(TableauMetadata.FORMULA.getCode(), new StringPropertyValue(formula),
                                TableauMetadata.TYPE.getCode(), MetadataType.MEASURE.getProperty()))
                        .orElse(Map.of(TableauMetadata.TYPE.getCode(), MetadataType.DIMENSION.getProperty()))
                )
                .build();
    }

    /**
     * Returns references to published data sources, plus database-table references for embedded
     * sources that have an entry in embeddedDatasources; embedded sources without an entry are
     * dropped.
     */
    @NotNull
    public static List<ItemReference> retrieveDataset(String site,
                                                      GetWorkbookLineageQuery.Workbook workbookLineage,
                                                      Map<String, GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource> embeddedDatasources,
                                                      Map<String, GetDatabaseQuery.DatabaseServer> databases,
                                                      Map<String, GetTableByIdQuery.DatabaseTable> tables,
                                                      DbReferenceFactory dbReferenceFactory) {
        // The workbook-level upstream data sources are added again for every sheet, so the id
        // filter further on is what keeps them from repeating. A workbook with no sheets yields an
        // empty list even when it has upstream data sources.
        return workbookLineage.sheets.stream()
                .flatMap(s -> Stream.concat(workbookLineage.upstreamDatasources.stream().map(e -> e.datasourceField),
                        Stream.concat(
                                s.sheetFieldInstances.stream()
                                        .map(e -> e.fieldFields.datasource),
                                s.worksheetFields.stream()
                                        .map(e -> e.fieldFields.datasource)
                        ).filter(Objects::nonNull).map(d -> d.datasourceField)
                ))
                .filter(Objects::nonNull)
                .filter(TableauUtils.distinctByKey(datasource -> datasource.id))
                .filter(datasource -> ItemType.PUBLISHEDDATASOURCE.getLabel().equalsIgnoreCase(datasource.__typename) ||
                        (ItemType.EMBEDDEDDATASOURCE.getLabel().equalsIgnoreCase(datasource.__typename) && embeddedDatasources.containsKey(datasource.id))
                )
                .flatMap(datasource -> {
                    // The earlier filter keeps an embedded source only when its id is a key of
                    // embeddedDatasources, so the get below cannot return null here.
                    if (ItemType.EMBEDDEDDATASOURCE.getLabel().equalsIgnoreCase(datasource.__typename)) {
                        GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource embeddedDatasource =
                                embeddedDatasources.get(datasource.id);
                        // Columns with no table, or whose table is itself embedded, are skipped.
                        // The inner distinct only removes repeats within one data source; the
                        // outer distinct merges tables shared by different sources.
                        return embeddedDatasource.fields.stream()
                                .flatMap(e -> e.fieldFields.upstreamColumns.stream())
                                .filter(c -> c.table != null && !c.table.isEmbedded)
                                .map(c -> {
                                    // A table that is not a key of tables (custom SQL), or whose
                                    // database id is not a key of databases (a file), gives none.
                                    GetTableByIdQuery.DatabaseTable table = tables.get(c.table.id);
                                    GetDatabaseQuery.DatabaseServer databaseServer = table == null ? null : databases.get(table.database.id);
                                    return databaseServer == null ? null : IdentifierUtils.getReference(databaseServer, table, dbReferenceFactory);
                                })
                                .filter(Objects::nonNull)
                                .distinct();
                    }
                    // Any source reaching this line is published, so it yields exactly one
                    // reference built from its site and identifier.
                    return Stream.of(ItemReference.of(IdentifierUtils.getIdentifierOfPublished(site, datasource)));
                })
                .distinct()
                .collect(Collectors.toList());
    }
}
