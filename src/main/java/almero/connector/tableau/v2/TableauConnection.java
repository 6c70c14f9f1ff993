/*
 * Exposes one or more Tableau sites, each wrapped in a SiteHolder that supplies a client and a
 * config, to a generic inventory and extraction framework. inventory() queries each site once,
 * logs and drops any site whose query or conversion throws, and flattens the remaining item
 * inventories into one list. extractItems parses each identifier into an ItemRef, picks a site,
 * and builds a Visualization from a workbook or a Dataset from a published datasource. Both builds
 * follow the same chain: fetch lineage, then the tables behind its upstream columns, then the
 * database servers of non-embedded tables. close() closes every site and then the reference
 * factory.
 */
package almero.connector.tableau.v2;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

import almero.connector.Item;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemInventory;
import almero.connector.common.ItemReference;
import almero.connector.commons.db.DbReferenceFactory;
import almero.connector.commons.itemidentifier.ItemIdentifierProcessor;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.contact.Contact;
import almero.connector.dataset.Dataset;
import almero.connector.field.Field;
import almero.connector.inventory.InventoryConnection;
import almero.connector.property.PropertyDefinition;
import almero.connector.property.PropertyValue;
import almero.connector.tableau.v2.client.TableauClient;
import almero.connector.tableau.v2.graphql.GetDatabaseQuery;
import almero.connector.tableau.v2.graphql.GetEmbeddedDatasourceLineageQuery;
import almero.connector.tableau.v2.graphql.GetPublishedDatasourceLineageQuery;
import almero.connector.tableau.v2.graphql.GetTableByIdQuery;
import almero.connector.tableau.v2.graphql.GetWorkbookLineageQuery;
import almero.connector.tableau.v2.graphql.InventoryQuery;
import almero.connector.tableau.v2.graphql.fragment.OwnerFields;
import almero.connector.tableau.v2.inventory.ItemRef;
import almero.connector.tableau.v2.inventory.ItemType;
import almero.connector.tableau.v2.inventory.TableauInventory;
import almero.connector.tableau.v2.utils.ContactUtils;
import almero.connector.tableau.v2.utils.IdentifierUtils;
import almero.connector.tableau.v2.utils.MetaDataUtils;
import almero.connector.tableau.v2.utils.PublishedDatasourceUtils;
import almero.connector.tableau.v2.utils.TableauUtils;
import almero.connector.tableau.v2.utils.WorkbookUtils;
import almero.connector.visualization.Visualization;

public class TableauConnection implements InventoryConnection {
    private static final SimpleLogger log = SimpleLogger.of(TableauConnection.class);

    //Injected attributes
    private final List<SiteHolder> sites;
    @NotNull
    private final String connectionName;
    /**
     * Handed to the workbook and published datasource utils that turn tables and database servers
     * into dataset references, and closed last in close().
     */
    @NotNull
    private final DbReferenceFactory dbReferenceFactory;
    /**
     * Tags the tracing context of each inventory run and each item extraction, while
     * connectionName is what ItemIdentifierProcessor receives.
     */
    private final String connectionCode;

    public TableauConnection(final String connectionName, @NotNull final List<SiteHolder> sites, @NotNull final String connectionCode, @NotNull final DbReferenceFactory dbReferenceFactory) {
        this.connectionName = Objects.requireNonNull(connectionName);
        this.sites = Objects.requireNonNull(sites);
        this.connectionCode = Objects.requireNonNull(connectionCode);
        this.dbReferenceFactory = Objects.requireNonNull(dbReferenceFactory);
    }

    public List<SiteHolder> getSites() {
        return sites;
    }

    @Override
    public Set<PropertyDefinition> getProperties() {
        return TableauMetadata.propertyDefinitionSet();
    }

    @Override
    public Stream<ItemInventory> inventory() {
        final TracingContext ctx = TracingContext.inventory(connectionCode);
        log.entry("tableau_inventory_start").context(ctx).info();

        // The whole inventory is collected into an unmodifiable list before it is returned, so the
        // end log can report its size. Each site contributes at most one TableauInventory, whose
        // item list is then flattened.
        final List<ItemInventory> inventory = sites.stream()
                .flatMap(siteHolder -> this.extractInventory(ctx, siteHolder))
                .map(TableauInventory::itemInventory)
                .flatMap(Collection::stream)
                .collect(Collectors.toUnmodifiableList());

        log.entry("tableau_inventory_end").context(ctx)
                .with("inventory_size", inventory.size()).info();
        return inventory.stream();
    }

    /**
     * Wrapping the result in a Stream lets the caller's flatMap drop a failed site. Any exception
     * from the client call or from TableauInventory.of is logged with the site name and yields an
     * empty stream, so the other sites are still inventoried.
     */
    private Stream<TableauInventory> extractInventory(final TracingContext ctx, final SiteHolder siteHolder) {
        try {
            final TableauClient client = siteHolder.getClient();
            final InventoryQuery.Data data = client.inventory(ctx);
            final TableauInventory tableauInventory = TableauInventory.of(data, siteHolder.getSite());
            return Stream.of(tableauInventory);
        } catch (Exception e) {
            log.entry("tableau_inventory_failed").with("site", siteHolder.getSite()).error(e);
            return Stream.empty();
        }
    }

    @Override
    public Stream<Item> extractItems(final Stream<ItemIdentifier> stream) {
        // The processor yields one Stream<Item> per identifier, with Stream::empty as its default
        // result, and flatMap(identity) joins these into a single item stream.
        return ItemIdentifierProcessor.builder("tableau_extract_item")
                .parser(ItemRef::parse)
                .processor(this::extractItem)
                .defaultResult(Stream::empty)
                .build()
                .process(connectionName, stream)
                .flatMap(Function.identity());
    }

    private Stream<Item> extractItem(final ItemRef itemRef) {
        final ItemIdentifier identifier = IdentifierUtils.getIdentifier(itemRef);
        final TracingContext ctx = TracingContext.extractItem(connectionCode, identifier);

        final SiteHolder siteHolder;
        // With exactly one site, or a ref without a site, the first site is used and any site name
        // in the ref is ignored. With several sites, the name must equal a site's name. For
        // example, with sites "A" and "B", a ref for "C" gives null, which the next check logs
        // together with the list "A, B".
        if (sites.size() != 1 && itemRef.getSite() != null) {
            siteHolder = sites.stream()
                    .filter(s -> itemRef.getSite().equals(s.getSite()))
                    .findAny()
                    .orElse(null);
        } else {
            siteHolder = sites.get(0);
        }
        if (siteHolder == null) {
            log.entry("tableau_site_not_found").with("site", itemRef.getSite())
                    .with("sites", sites.stream().map(SiteHolder::getSite).collect(Collectors.joining(", ")))
                    .context(ctx)
                    .error();
            return Stream.empty();
        }


        // Only workbooks and published datasources are extracted, and any other type is logged as
        // a warning and produces no item.
        if (ItemType.WORKBOOK.equals(itemRef.getType())) {
            // The site passed on is the ref's own value, which can be null when the single-site
            // fallback chose the holder.
            return extractWorkbook(ctx, siteHolder, itemRef, itemRef.getSite());
        }
        if (ItemType.PUBLISHEDDATASOURCE.equals(itemRef.getType())) {
            return extractPublishedDatasource(ctx, siteHolder, itemRef);
        }
        log.entry("tableau_extract_item_not_supported").with("site", itemRef.getSite()).with("itemRef", itemRef.toString()).context(ctx).warn();
        return Stream.empty();
    }


    @NotNull
    private Stream<Item> extractWorkbook(final TracingContext ctx, final SiteHolder siteHolder, final ItemRef itemRef, final String site) {
        // Each step feeds the next: the workbook's sheets give embedded datasource ids, their
        // upstream columns give table ids, and the non-embedded tables give database ids. Every
        // lookup is a separate client call.
        final GetWorkbookLineageQuery.Workbook workbookLineage = siteHolder.getClient().getWorkbookLineage(ctx, itemRef.getId());
        final Map<String, GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource> embeddedDatasources = retrieveEmbeddedDatasource(ctx, siteHolder.getClient(), workbookLineage);

        final List<Field> visualizationFields = WorkbookUtils.getVisualizationFields(site, workbookLineage);
        final Map<String, PropertyValue> metaData = MetaDataUtils.retrieveMetaData(siteHolder.getConfig(), ctx, workbookLineage);
        // owner.ownerFields is dereferenced directly, so the lineage response must carry an owner.
        final List<Contact> contacts = ContactUtils.retrieveContacts(workbookLineage.owner.ownerFields);
        final Map<String, GetTableByIdQuery.DatabaseTable> tables = retrieveTables(ctx, siteHolder.getClient(), embeddedDatasources);
        log.entry("tableau_extract_workbook_tables").with("tables", tables).context(ctx).debug();
        final Map<String, GetDatabaseQuery.DatabaseServer> databases = retrieveDatabases(ctx, siteHolder.getClient(), tables);
        log.entry("tableau_extract_workbook_databases").with("databases", databases).context(ctx).debug();
        final List<ItemReference> linkedDataset = WorkbookUtils.retrieveDataset(site, workbookLineage, embeddedDatasources, databases, tables, dbReferenceFactory);

        // The identifier is rebuilt from the ref in the same way as in extractItem, and it becomes
        // the id of the resulting Visualization.
        final ItemIdentifier itemIdentifier = IdentifierUtils.getIdentifier(itemRef);
        return Stream.of(Visualization.builder()
                .id(itemIdentifier)
                .name(workbookLineage.name)
                .fields(visualizationFields)
                .sourceDatasets(linkedDataset)
                .description(workbookLineage.description)
                .contacts(contacts)
                .properties(metaData)
                .build()
        );
    }


    /**
     * Table ids come from the upstream columns of every field in every embedded datasource.
     * Columns without a table are skipped, and distinct() ensures one call per table. For example,
     * columns pointing at t1, t1 and t2 make two getTableById calls. Only what getFirst yields
     * from each response is kept, keyed by table id, and toMap throws IllegalStateException if two
     * responses share an id.
     */
    private Map<String, GetTableByIdQuery.DatabaseTable> retrieveTables(final TracingContext ctx, final TableauClient client, Map<String, GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource> embeddedDatasources) {
        return embeddedDatasources.values().stream()
                .flatMap(ed -> ed.fields.stream())
                .flatMap(f -> f.fieldFields.upstreamColumns.stream())
                .filter(e -> e.table != null)
                .map(e -> e.table.id)
                .distinct()
                .map(tableId -> client.getTableById(ctx, tableId))
                .flatMap(table -> TableauUtils.getFirst(table.databaseTables))
                .collect(Collectors.toMap(t -> t.id, Function.identity()));
    }

    @NotNull
    private Map<String, GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource> retrieveEmbeddedDatasource(final TracingContext ctx, final TableauClient client, final GetWorkbookLineageQuery.Workbook workbookLineage) {
        // Field references are gathered from both sheetFieldInstances and worksheetFields of each
        // sheet. Fields without a datasource are skipped, and each distinct datasource id is
        // fetched once. The result is keyed by the returned embedded datasource's id, which is
        // what retrieveTables and WorkbookUtils.retrieveDataset use for lookups.
        return workbookLineage.sheets.stream()
                .flatMap(s -> Stream.concat(
                        s.sheetFieldInstances.stream().map(e -> e.fieldFields),
                        s.worksheetFields.stream().map(w -> w.fieldFields)
                ))
                .filter(f -> f.datasource != null)
                .map(f -> f.datasource.datasourceField.id)
                .distinct()
                .map(id -> client.getEmbeddedDatasourceLineage(ctx, id))
                .flatMap(d -> TableauUtils.getFirst(d.embeddedDatasources))
                .collect(Collectors.toMap(d -> d.id, Function.identity()));
    }


    @NotNull
    private Stream<Item> extractPublishedDatasource(final TracingContext ctx, final SiteHolder siteHolder, final ItemRef itemRef) {
        // Same chain as for workbooks, except that the published datasource's own fields hold the
        // upstream columns, so no embedded datasource step is needed.
        final GetPublishedDatasourceLineageQuery.PublishedDatasource datasource = siteHolder.getClient().getPublishedDatasourceLineage(ctx, itemRef.getId());

        final Map<String, GetTableByIdQuery.DatabaseTable> tables = retrieveTables(ctx, siteHolder.getClient(), datasource);
        log.entry("tableau_extract_published_datasource_tables").with("tables", tables).context(ctx).debug();
        final Map<String, GetDatabaseQuery.DatabaseServer> databases = retrieveDatabases(ctx, siteHolder.getClient(), tables);
        log.entry("tableau_extract_published_datasource_databases").with("databases", databases).context(ctx).debug();
        final List<Field> fields = PublishedDatasourceUtils.getFields(datasource, tables, databases, dbReferenceFactory);

        final Map<String, PropertyValue> metaData = MetaDataUtils.retrieveMetaData(datasource, siteHolder.getConfig(), ctx);

        final OwnerFields ownerFields = datasource.owner.ownerFields;
        final List<Contact> contactRelations = ContactUtils.retrieveContacts(ownerFields);

        final ItemIdentifier itemIdentifier = IdentifierUtils.getIdentifier(itemRef);

        // Reuses the tables and databases maps already built for the fields, so no further client
        // calls are made here.
        final List<ItemReference> itemReferences = PublishedDatasourceUtils.retrieveDataset(datasource, tables, databases, dbReferenceFactory);

        return Stream.of(
                Dataset.builder()
                        .id(itemIdentifier)
                        .name(datasource.name)
                        .fields(fields)
                        .description(datasource.description)
                        .properties(metaData)
                        .contacts(contactRelations)
                        .sourceDatasets(itemReferences)
                        .build()
        );
    }

    /**
     * This overload works like the embedded datasource version, but it starts from the published
     * datasource's fields. Its table ids are deduplicated in the same way, and the results are
     * keyed by table id with the same duplicate-key rule.
     */
    @NotNull
    private Map<String, GetTableByIdQuery.DatabaseTable> retrieveTables(final TracingContext ctx, final TableauClient client, final GetPublishedDatasourceLineageQuery.PublishedDatasource publishedDatasourceLineage) {
        return publishedDatasourceLineage.fields.stream()
                .flatMap(field -> field.fieldFields.upstreamColumns.stream())
                .filter(e -> e.table != null)
                .map(e -> e.table.id)
                .distinct()
                .map(tableId -> client.getTableById(ctx, tableId))
                .flatMap(table -> TableauUtils.getFirst(table.databaseTables))
                .collect(Collectors.toMap(t -> t.id, Function.identity()));
    }

    /**
     * Tables flagged isEmbedded are skipped, so only the other tables' database ids are looked up.
     * Each distinct id is queried once, and the servers are keyed by server id. An empty table map
     * therefore makes no calls and returns an empty map.
     */
    private Map<String, GetDatabaseQuery.DatabaseServer> retrieveDatabases(final TracingContext ctx, final TableauClient client, final Map<String, GetTableByIdQuery.DatabaseTable> tables) {
        return tables.values().stream()
                .filter(t -> !t.isEmbedded)
                .map(table -> table.database.id)
                .distinct()
                .map(databaseId -> client.getDatabaseById(ctx, databaseId))
                .flatMap(database -> TableauUtils.getFirst(database.databaseServers))
                .collect(Collectors.toMap(d -> d.id, Function.identity()));
    }

    @Override
    public void close() {
        // Sites are closed before the factory. A failure while closing the factory is logged
        // rather than rethrown.
        sites.forEach(SiteHolder::close);
        try {
            dbReferenceFactory.close();
        } catch (Exception e) {
            log.entry("tableau_connector_dbreference_close_failed").error(e);
        }
    }


}
