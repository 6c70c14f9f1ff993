/*
 * Builds ItemIdentifier and ItemReference values for Tableau fields, items, published datasources
 * and database tables. Item identifiers are ordered lists of properties: site first and only when
 * non-null, then id, then datasource_type, then an optional field_key. Database references come
 * from a DbTable whose engine is resolved through ConnectionType.parse, and DbReferenceFactory
 * then turns that table into a reference.
 */
package almero.connector.tableau.v2.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import almero.connector.common.IdentificationProperty;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemReference;
import almero.connector.commons.db.DbEngine;
import almero.connector.commons.db.DbReferenceFactory;
import almero.connector.commons.db.DbTable;
import almero.connector.tableau.v2.extraction.VisualizationFieldWrapper;
import almero.connector.tableau.v2.graphql.GetDatabaseQuery;
import almero.connector.tableau.v2.graphql.GetPublishedDatasourceLineageQuery;
import almero.connector.tableau.v2.graphql.GetTableByIdQuery;
import almero.connector.tableau.v2.graphql.fragment.DatasourceField;
import almero.connector.tableau.v2.inventory.ItemRef;
import almero.connector.tableau.v2.inventory.ItemType;

public class IdentifierUtils {

    /**
     * Property names shared by every identifier built here. Changing one changes the identity of
     * every item already identified with it.
     */
    public static final String SITE = "site";
    public static final String ID = "id";
    public static final String DATASOURCE_TYPE_PROPERTY = "datasource_type";

    @NotNull
    public static ItemIdentifier getIdentifierOfField(VisualizationFieldWrapper visualizationField) {
        // Visualization fields are identified by their id alone, with no site or type property.
        return ItemIdentifier.of(IdentificationProperty.of(ID, visualizationField.id()));
    }

    @NotNull
    public static ItemIdentifier getIdentifierOfField(GetPublishedDatasourceLineageQuery.Field f, DbReferenceFactory dbReferenceFactory) {
        // Published-datasource lineage fields are identified by name through the factory, not by
        // id.
        return dbReferenceFactory.fieldIdentifier(f.fieldFields.name);
    }

    public static ItemIdentifier getIdentifier(ItemRef itemRef) {
        String site = itemRef.getSite();
        String itemId = itemRef.getId();
        ItemType itemType = itemRef.getType();
        List<IdentificationProperty> identificationProperties = new ArrayList<>();
        // A null site is left out rather than stored, so an identifier without a site has one
        // property fewer.
        Optional.ofNullable(site).ifPresent(s -> identificationProperties.add(IdentificationProperty.of(SITE, s)));
        identificationProperties.add(IdentificationProperty.of(ID, itemId));
        // itemRef.getType() must be non-null, because getLabel() is called on it unconditionally.
        identificationProperties.add(IdentificationProperty.of(DATASOURCE_TYPE_PROPERTY, itemType.getLabel()));

        return ItemIdentifier.of(identificationProperties);
    }

    public static ItemReference getReference(GetDatabaseQuery.DatabaseServer databaseServer, GetTableByIdQuery.DatabaseTable table, DbReferenceFactory dbReferenceFactory) {
        // An unrecognised or null connection type falls back to DbEngine.UNKNOWN instead of
        // failing.
        DbEngine dbEngine = ConnectionType.parse(databaseServer.connectionType).getAlmeroDbEngine();

        DbTable dbTable = DbTable.builder(dbEngine, false)
            .host(databaseServer.hostName)
            .port(databaseServer.port) //nullable
            .database(databaseServer.name)
            .schema(table.schema)
            .table(table.name)
            .build();

        return dbReferenceFactory.sourceDatasetReference(dbTable);
    }

    public static ItemIdentifier getIdentifierOfPublished(String site, DatasourceField datasource, String fieldName) {
        return getIdentifierOfPublished(site, datasource.id, fieldName);
    }

    public static ItemIdentifier getIdentifierOfPublished(String site, String datasourceId, String fieldName) {
        List<IdentificationProperty> properties = new ArrayList<>();
        Optional.ofNullable(site).ifPresent(s -> properties.add(IdentificationProperty.of(SITE, s)));
        properties.add(IdentificationProperty.of(ID, datasourceId));
        properties.add(IdentificationProperty.of(DATASOURCE_TYPE_PROPERTY, ItemType.PUBLISHEDDATASOURCE.getLabel()));

        // Both null and "" leave field_key out. For example, site "s1", id "abc" and field "Sales"
        // give [site=s1, id=abc, datasource_type=<PUBLISHEDDATASOURCE label>, field_key=Sales],
        // while a null field gives the first three only.
        if (StringUtils.isNotEmpty(fieldName)) {
            properties.add(IdentificationProperty.of("field_key", fieldName));
        }

        return ItemIdentifier.of(properties);

    }


    /**
     * Identifies the datasource itself, so the result matches the field-level form without
     * field_key.
     */
    public static ItemIdentifier getIdentifierOfPublished(String site, DatasourceField datasource) {
        return getIdentifierOfPublished(site, datasource.id, null);
    }

}
