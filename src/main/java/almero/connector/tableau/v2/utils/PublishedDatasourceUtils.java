/*
 * Converts a published datasource's lineage into connector fields and upstream database
 * references. Both public methods walk the datasource's fields and their upstream columns, skip
 * columns whose table is null or embedded, and hand the table id to getSource. getSource resolves
 * that id through the preloaded tables and databases maps, so it can only link tables present in
 * both maps. getFields links field to column, while retrieveDataset returns one dataset reference
 * per distinct table.
 */
package almero.connector.tableau.v2.utils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import almero.connector.common.ItemReference;
import almero.connector.commons.db.DbEngine;
import almero.connector.commons.db.DbReferenceFactory;
import almero.connector.commons.db.DbTable;
import almero.connector.field.Field;
import almero.connector.tableau.v2.extraction.FieldType;
import almero.connector.tableau.v2.graphql.GetDatabaseQuery;
import almero.connector.tableau.v2.graphql.GetPublishedDatasourceLineageQuery;
import almero.connector.tableau.v2.graphql.GetTableByIdQuery;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;

public class PublishedDatasourceUtils {

    @NotNull
    public static List<Field> getFields(GetPublishedDatasourceLineageQuery.PublishedDatasource publishedDatasourceLineage, Map<String, GetTableByIdQuery.DatabaseTable> tables, Map<String, GetDatabaseQuery.DatabaseServer> databases, DbReferenceFactory dbReferenceFactory) {
        // An AtomicInteger is used because the lambda cannot reassign a local. Because the filter
        // runs before map in this sequential stream, only kept fields take an index. The first
        // kept field gets 1, the next 2, and so on.
        AtomicInteger fieldIndex = new AtomicInteger(0);
        return publishedDatasourceLineage.fields.stream()
            .filter(TableauUtils.distinctByKey(f -> f.fieldFields.id))
            .map(
                f -> {
                    // A column is dropped when its table is missing, embedded, or not resolvable
                    // through the two maps. A field whose columns are all dropped still appears,
                    // with an empty sourceFields list.
                    List<ItemReference> sourceFields = f.fieldFields.upstreamColumns.stream()
                        .filter(column -> column.table != null)
                        .filter(column -> !column.table.isEmbedded)
                        .map(column -> getSource(tables, databases, column.table.id, column, dbReferenceFactory))
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList());

                    return Field.builder()
                        .id(IdentifierUtils.getIdentifierOfField(f, dbReferenceFactory))
                        .name(f.fieldFields.name)
                        .description(f.fieldFields.description)
                        .dataType(FieldType.parse(f.fieldFields).getAlmeroType())
                        .nativeIndex(fieldIndex.incrementAndGet())
                        .nativeType(FieldType.parse(f.fieldFields).name())
                        .sourceFields(sourceFields)
                        .build();
                }
            ).collect(Collectors.toList());
    }

    public static List<ItemReference> retrieveDataset(GetPublishedDatasourceLineageQuery.PublishedDatasource datasource, Map<String, GetTableByIdQuery.DatabaseTable> tables, Map<String, GetDatabaseQuery.DatabaseServer> databases, DbReferenceFactory dbReferenceFactory) {
        // The table is taken from every upstream column of every field. Tables are then filtered
        // by table id through TableauUtils.distinctByKey before lookup. Passing a null column
        // makes getSource return table-level references.
        return datasource.fields.stream()
            .flatMap(e -> e.fieldFields.upstreamColumns.stream())
            .map(column -> column.table)
            .filter(table -> table != null && !table.isEmbedded)
            .filter(TableauUtils.distinctByKey(table -> table.id))
            .map(table -> getSource(tables, databases, table.id, null, dbReferenceFactory))
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
    }

    /**
     * Null when tables holds no entry for tableId (a custom SQL table is no database table) or
     * databases none for that table's database id (a file is no database server).
     */
    @Nullable
    public static ItemReference getSource(Map<String, GetTableByIdQuery.DatabaseTable> tables, Map<String, GetDatabaseQuery.DatabaseServer> databases, String tableId, @Nullable FieldFields.UpstreamColumn column, DbReferenceFactory dbReferenceFactory) {
        GetTableByIdQuery.DatabaseTable table = tables.get(tableId);
        // The database is looked up only when the table was found, so a missing table never
        // reaches table.database.
        GetDatabaseQuery.DatabaseServer database = table == null ? null : databases.get(table.database.id);
        if (database == null) {
            return null;
        }
        DbEngine almeroDbEngine = ConnectionType.parse(database.connectionType).getAlmeroDbEngine();
        // The engine comes from the server's connection type. An unlisted type gives
        // DbEngine.UNKNOWN but still builds a table.
        DbTable.Builder builder = DbTable.builder(almeroDbEngine)
            .database(database.name)
            .schema(table.schema)
            .table(table.name)
            .host(database.hostName);

        // The port is set only when known, so the builder keeps whatever default it has for a null
        // port.
        if (database.port != null) {
            builder.port(database.port);
        }

        DbTable dbTable = builder.build();
        // With no column, the whole table is referenced. Otherwise the reference points to the
        // named column inside that table.
        if (column == null) {
            return dbReferenceFactory.sourceDatasetReference(dbTable);
        } else {
            return dbReferenceFactory.sourceFieldReference(dbTable, column.name);
        }
    }

}
