/*
 * Runs the connector's Tableau Metadata API GraphQL queries through one ApolloClient and hands
 * back typed results. Each public method logs the request and builds its query. It then calls
 * executeGraphqlQuery, which blocks until the response arrives, checks it for GraphQL errors, logs
 * the elapsed time and returns the data. Failures surface as TableauGraphqlException, which each
 * public method logs and rewraps as TableauClientException. Lookups that must match one entity
 * also check that the result list holds exactly one element.
 */
package almero.connector.tableau.v2.client;

import com.apollographql.apollo3.ApolloCall;
import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.rx3.Rx3Apollo;

import java.io.Closeable;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;

import org.jetbrains.annotations.NotNull;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.tableau.v2.graphql.GetDatabaseQuery;
import almero.connector.tableau.v2.graphql.GetEmbeddedDatasourceLineageQuery;
import almero.connector.tableau.v2.graphql.GetPublishedDatasourceLineageQuery;
import almero.connector.tableau.v2.graphql.GetTableByIdQuery;
import almero.connector.tableau.v2.graphql.GetWorkbookLineageQuery;
import almero.connector.tableau.v2.graphql.InventoryQuery;

/**
 * Owns the ApolloClient passed to its constructor and closes that client when close is called, so
 * callers should not share that client with code that outlives this object.
 */
public class TableauClient implements Closeable {
    private static final SimpleLogger log = SimpleLogger.of(TableauClient.class);

    @NotNull
    private final ApolloClient apolloClient;

    /**
     * Rejects a null client at construction time, so no later query can fail on a missing client.
     */
    public TableauClient(@NotNull final ApolloClient client) {
        this.apolloClient = Objects.requireNonNull(client, "client");
    }

    /**
     * Logs the start, blocks on the call and checks the response for GraphQL errors. It returns
     * the response data, or throws TableauGraphqlException with the query name and elapsed time
     * logged.
     */
    private <T extends Query.Data> T executeGraphqlQuery(final TracingContext ctx, final Query<T> query) throws TableauGraphqlException {
        log.entry("tableau_graphql_query_start")
                .context(ctx)
                .with("operation", query.name())
                .info();

        // The start time is taken before the request is issued, so durations in the later log
        // entries include the whole blocking round trip.
        final Instant startTime = Instant.now();
        try {
            final ApolloCall<? extends T> request = apolloClient.query(query);
            // Converts the Apollo call to an RxJava Single and waits on it, so the calling thread
            // stays blocked until the server answers or the call fails.
            final ApolloResponse<? extends T> response = Rx3Apollo.single(request).blockingGet();
            if (response.hasErrors() && response.errors != null) {
                // Counts as a backfill only if at least one error carries the extension code
                // checked in isBackfillRunning.
                final boolean backFillRunning = response.errors.stream().anyMatch(TableauClient::isBackfillRunning);
                if (backFillRunning) {
                    log.entry("tableau_graphql_query_metadata_refresh_running")
                            .context(ctx)
                            .startTime(startTime)
                            .with("query_name", query.name())
                            .body("The Metadata API is re-indexing after a quarterly release.\n" +
                                    "See: https://kb.tableau.com/articles/Issue/error-still-creating-the-metadata-api-store-results-from-the-query-might-be-incomplete-at-this-time-querying-the-metadata-api")
                            .body("errors", () -> stringify(response.errors))
                            .warn();
                }
                // Errors are fatal unless the single error reported is the backfill one. For
                // example, one backfill error logs a warning and the data is returned. One
                // backfill error plus one other error logs the warning and then throws. One
                // non-backfill error throws without the warning.
                if (!backFillRunning || response.errors.size() > 1) {
                    throw log.entry("tableau_graphql_query_errors")
                            .context(ctx)
                            .startTime(startTime)
                            .with("query_name", query.name())
                            .body("errors", () -> stringify(response.errors))
                            .exception(TableauGraphqlException::new);
                }

            }

            log.entry("tableau_graphql_query_success")
                    .context(ctx)
                    .startTime(startTime)
                    .with("query_name", query.name())
                    .info();
            // The full response data is logged only at debug level, because it can be large.
            log.entry("tableau_graphql_query_success_body")
                    .context(ctx)
                    .with("response_body", response.data)
                    .debug();

            return response.data;
        } catch (final RuntimeException e) {
            // Any RuntimeException thrown while sending the call, waiting on it or handling the
            // response is logged with its timing and rethrown wrapped in TableauGraphqlException.
            throw log.entry("tableau_graphql_query_failure")
                    .context(ctx)
                    .startTime(startTime)
                    .with("query_name", query.name())
                    .exception(e, TableauGraphqlException::new);
        }
    }

    /**
     * Joins each error's toString output with the platform line separator. An empty list gives an
     * empty string.
     */
    private static String stringify(final List<com.apollographql.apollo3.api.Error> errors) {
        final StringJoiner joiner = new StringJoiner(System.lineSeparator());
        for (com.apollographql.apollo3.api.Error err : errors) {
            joiner.add(err.toString());
        }
        return joiner.toString();
    }

    /**
     * Errors without an extensions map, or without a code entry in it, count as not backfill.
     */
    private static boolean isBackfillRunning(final com.apollographql.apollo3.api.Error error) {
        Map<String, Object> extensions = error.getExtensions();
        return extensions != null && "BACKFILL_RUNNING".equals(extensions.get("code"));
    }

    /**
     * Runs the inventory query and rewraps query failures as TableauClientException.
     */
    @NotNull
    public InventoryQuery.Data inventory(final TracingContext ctx) {
        log.entry("tableau_client_inventory")
                .context(ctx)
                .info();

        try {
            return executeGraphqlQuery(ctx, new InventoryQuery());
        } catch (TableauGraphqlException e) {
            throw log.entry("tableau_client_inventory_failure")
                    .context(ctx)
                    .exception(e, TableauClientException::new);
        }
    }

    /**
     * Expects the lookup by id to match exactly one workbook. Zero or several matches raise
     * IllegalArgumentException with the count logged, instead of returning an element.
     */
    public GetWorkbookLineageQuery.Workbook getWorkbookLineage(final TracingContext ctx, final String id) {
        log.entry("tableau_client_get_workbook_lineage")
                .context(ctx)
                .with("id", id)
                .info();

        try {
            final GetWorkbookLineageQuery.Data data = executeGraphqlQuery(ctx, new GetWorkbookLineageQuery(id));
            if (data.workbooks.size() != 1) {
                throw log.entry("tableau_wrong_workbook_size")
                        .with("workbook_size", data.workbooks.size())
                        .exception(IllegalArgumentException::new);
            }
            return data.workbooks.get(0);
        } catch (TableauGraphqlException e) {
            throw log.entry("tableau_client_get_workbook_lineage_failure")
                    .context(ctx)
                    .exception(e, TableauClientException::new);
        }
    }

    /**
     * Returns the whole query data, without checking how many datasources it contains.
     */
    @NotNull
    public GetEmbeddedDatasourceLineageQuery.Data getEmbeddedDatasourceLineage(final TracingContext ctx, final String id) {
        log.entry("tableau_client_get_embedded_datasource_lineage")
                .context(ctx)
                .with("id", id)
                .info();

        try {
            return executeGraphqlQuery(ctx, new GetEmbeddedDatasourceLineageQuery(id));
        } catch (TableauGraphqlException e) {
            throw log.entry("tableau_client_get_embedded_datasource_lineage_failure")
                    .context(ctx)
                    .exception(e, TableauClientException::new);
        }
    }

    /**
     * Requires exactly one published datasource for the id. Otherwise it throws
     * IllegalArgumentException with the list size logged.
     */
    @NotNull
    public GetPublishedDatasourceLineageQuery.PublishedDatasource getPublishedDatasourceLineage(final TracingContext ctx, final String id) {
        log.entry("tableau_client_get_published_datasource_lineage")
                .context(ctx)
                .with("id", id)
                .info();

        try {
            final GetPublishedDatasourceLineageQuery.Data data = executeGraphqlQuery(ctx, new GetPublishedDatasourceLineageQuery(id));
            if (data.publishedDatasources.size() != 1) {
                throw log.entry("tableau_wrong_published_datasource_size")
                        .with("workbook_size", data.publishedDatasources.size())
                        .exception(IllegalArgumentException::new);
            }
            return data.publishedDatasources.get(0);
        } catch (TableauGraphqlException e) {
            throw log.entry("tableau_client_get_published_datasource_lineage_failure")
                    .context(ctx)
                    .exception(e, TableauClientException::new);
        }
    }

    /**
     * Returns the raw query data and leaves any check on the number of tables to the caller.
     */
    @NotNull
    public GetTableByIdQuery.Data getTableById(final TracingContext ctx, final String id) {
        log.entry("tableau_client_get_table_by_id")
                .context(ctx)
                .with("id", id)
                .info();

        try {
            return executeGraphqlQuery(ctx, new GetTableByIdQuery(id));
        } catch (TableauGraphqlException e) {
            throw log.entry("tableau_client_get_table_by_id_failure")
                    .context(ctx)
                    .exception(e, TableauClientException::new);
        }
    }

    /**
     * Query failures reach the caller as TableauClientException, and the result data is passed
     * through unchecked.
     */
    public GetDatabaseQuery.Data getDatabaseById(final TracingContext ctx, final String id) {
        log.entry("tableau_client_get_database_by_id")
                .context(ctx)
                .with("id", id)
                .info();

        try {
            return executeGraphqlQuery(ctx, new GetDatabaseQuery(id));
        } catch (TableauGraphqlException e) {
            throw log.entry("tableau_client_get_database_by_id_failure")
                    .context(ctx)
                    .exception(e, TableauClientException::new);
        }
    }

    /**
     * Closing this client closes the owned ApolloClient as well.
     */
    @Override
    public void close() {
        apolloClient.close();
    }

}
