/*
 * Builds the property map attached to a published datasource or a workbook: project, name, a web
 * URL built from the configured site and the item's vizportal URL id, parsed creation and update
 * instants, and tags. Both overloads fill the same TableauMetadata keys, so a datasource's name
 * and link are stored under WORKBOOK and WORKBOOK_URL. Dates go through TableauUtils.parseDate
 * with the tracing context.
 */
package almero.connector.tableau.v2.utils;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import almero.connector.commons.log.TracingContext;
import almero.connector.property.PropertiesBuilder;
import almero.connector.property.PropertyValue;
import almero.connector.tableau.v2.TableauConfig;
import almero.connector.tableau.v2.TableauMetadata;
import almero.connector.tableau.v2.graphql.GetPublishedDatasourceLineageQuery;
import almero.connector.tableau.v2.graphql.GetWorkbookLineageQuery;

public class MetaDataUtils {

    @NotNull
    public static Map<String, PropertyValue> retrieveMetaData(GetPublishedDatasourceLineageQuery.PublishedDatasource datasource, TableauConfig config, TracingContext ctx) {
        PropertiesBuilder metadata = PropertiesBuilder.create()
            .put(TableauMetadata.PROJECT, datasource.projectName)
            .put(TableauMetadata.WORKBOOK, datasource.name)
            .put(TableauMetadata.WORKBOOK_URL, config.endpoint().resolve(String.format("/#/site/%s/datasources/%s/connections", config.site(), datasource.vizportalUrlId)))
            .put(TableauMetadata.CREATED_AT, TableauUtils.parseDate(ctx, datasource.createdAt))
            .put(TableauMetadata.UPDATED_AT, TableauUtils.parseDate(ctx, datasource.updatedAt));

        List<String> tags = datasource.tags.stream()
            .map(tag -> tag.tagFields.name)
            .collect(Collectors.toList());

        // TAGS is written only when at least one tag exists, so an untagged item has no TAGS entry
        // rather than an empty list.
        if (!tags.isEmpty())
            metadata.put(TableauMetadata.TAGS, tags);

        return metadata.build();
    }

    @NotNull
    public static Map<String, PropertyValue> retrieveMetaData(TableauConfig config, TracingContext ctx, GetWorkbookLineageQuery.Workbook workbook) {
        Instant createdAt = TableauUtils.parseDate(ctx, workbook.createdAt);
        Instant updatedAt = TableauUtils.parseDate(ctx, workbook.updatedAt);
        // Same URL scheme as for datasources, but it points to the workbook's views page.
        String path = String.format("/#/site/%s/workbooks/%s/views", config.site(), workbook.vizportalUrlId);

        PropertiesBuilder properties = PropertiesBuilder.create()
            .put(TableauMetadata.PROJECT, workbook.projectName)
            .put(TableauMetadata.WORKBOOK, workbook.name)
            .put(TableauMetadata.WORKBOOK_URL, config.endpoint().resolve(path))
            .put(TableauMetadata.CREATED_AT, createdAt)
            .put(TableauMetadata.UPDATED_AT, updatedAt);

        // Checks the raw tag list before mapping, which gives the same rule as above: no TAGS key
        // when there are no tags.
        if (!workbook.tags.isEmpty()) {
            properties.put(TableauMetadata.TAGS, workbook.tags.stream().map(t -> t.tagFields.name).collect(Collectors.toList()));
        }

        return properties.build();
    }
}
