/*
 * Answers Metadata API queries from a JSON data file with graphql-java, reading every field from
 * the map key of its name. Unlike Tableau's Metadata API, it shows every object of a site to every
 * sign-in token, whatever that user may see.
 */
package standin.tableau;

import com.fasterxml.jackson.databind.ObjectMapper;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.execution.CoercedVariables;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLFieldDefinition;
import graphql.schema.GraphQLInterfaceType;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLNonNull;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.TypeResolver;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.InterfaceWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.WiringFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Data and GraphQL side of the Tableau Server stand-in (see {@link TableauServer}): loads the data
 * file, indexes every object of a site by its "id", and runs Metadata API queries over one site
 * with graphql-java against the schema in tableau-metadata.graphqls.
 *
 * <p>Wiring is generic: every field reads the key of its name from the parent map; a value
 * {"ref": "ID"} (alone or in a list) stands for the site's object with that id; a root field's
 * {@code filter} argument keeps the items whose keys equal the filter's non-null entries; a missing
 * non-null list is an empty list; an interface resolves by the object's "__typename"
 * (or by its only implementation when the object has none). Items of the site's root lists
 * (workbooks, publishedDatasources, embeddedDatasources, databaseTables, databaseServers) get the
 * list's type as "__typename" when they state none.
 */
final class MetadataGraph {
    static final String SCHEMA_RESOURCE = "/tableau-metadata.graphqls";
    private static final String INDEX_KEY = "standin.index";

    /** One site of the data file: its own map (the root object of queries) and its id index. */
    record Site(Map<String, Object> data, Map<String, Map<String, Object>> index) {
        String contentUrl() {
            return String.valueOf(data.getOrDefault("contentUrl", ""));
        }

        boolean backfillRunning() {
            return Boolean.TRUE.equals(data.get("backfillRunning"));
        }

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> tokens() {
            return (List<Map<String, Object>>) data.getOrDefault("tokens", List.of());
        }
    }

    private final GraphQLSchema schema;
    private final GraphQL graphql;
    final Map<String, Object> serverInfo;
    final List<Site> sites = new ArrayList<>();

    @SuppressWarnings("unchecked")
    MetadataGraph(Path dataFile) throws IOException {
        schema = loadSchema();
        graphql = GraphQL.newGraphQL(schema).build();
        Map<String, Object> file = new ObjectMapper().readValue(dataFile.toFile(), Map.class);
        serverInfo = (Map<String, Object>) Objects.requireNonNull(file.get("serverInfo"), "data file has no serverInfo");
        for (Object s : (List<Object>) Objects.requireNonNull(file.get("sites"), "data file has no sites")) {
            Map<String, Object> data = (Map<String, Object>) s;
            // Items of a root list (workbooks, publishedDatasources, ...) are of that list's type.
            for (GraphQLFieldDefinition root : schema.getQueryType().getFieldDefinitions()) {
                if (data.get(root.getName()) instanceof List<?> items
                        && GraphQLTypeUtil.unwrapAll(root.getType()) instanceof GraphQLObjectType type) {
                    items.forEach(item -> {
                        if (item instanceof Map<?, ?> map && refOf(map) == null) {
                            ((Map<String, Object>) map).putIfAbsent("__typename", type.getName());
                        }
                    });
                }
            }
            Map<String, Map<String, Object>> index = new HashMap<>();
            indexIds(data, index);
            checkRefsAndTypes(data, index, "sites[" + data.get("contentUrl") + "]");
            sites.add(new Site(data, index));
        }
    }

    Site siteByContentUrl(String contentUrl) {
        return sites.stream().filter(s -> s.contentUrl().equals(contentUrl)).findFirst().orElse(null);
    }

    /** Runs one request on one site; the answer is the spec map: data, errors when any. */
    Map<String, Object> execute(Site site, String query, String operationName, Map<String, Object> variables) {
        ExecutionInput input = ExecutionInput.newExecutionInput()
                .query(query)
                .operationName(operationName)
                .variables(variables == null ? Map.of() : variables)
                .root(site.data())
                .graphQLContext(Map.of(INDEX_KEY, site.index()))
                .build();
        // Queries run without a node limit or time limit, while Tableau's Metadata API rejects a
        // query whose result would go over its node limit.
        ExecutionResult result = graphql.execute(input);
        Map<String, Object> answer = new LinkedHashMap<>(result.toSpecification());
        if (site.backfillRunning()) {
            List<Object> errors = new ArrayList<>((List<?>) answer.getOrDefault("errors", List.of()));
            Map<String, Object> backfill = new LinkedHashMap<>();
            backfill.put("message", "The metadata backfill of this site is still running; results may be incomplete.");
            backfill.put("extensions", Map.of("code", "BACKFILL_RUNNING"));
            errors.add(backfill);
            answer.put("errors", errors);
        }
        return answer;
    }

    // ---- schema and wiring ----

    private static GraphQLSchema loadSchema() throws IOException {
        try (InputStream in = MetadataGraph.class.getResourceAsStream(SCHEMA_RESOURCE)) {
            if (in == null) {
                throw new IOException("schema " + SCHEMA_RESOURCE + " not on the classpath");
            }
            var registry = new SchemaParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                    .scalar(dateTime())
                    .wiringFactory(new WiringFactory() {
                        @Override
                        public boolean providesTypeResolver(InterfaceWiringEnvironment env) {
                            return true;
                        }

                        @Override
                        public TypeResolver getTypeResolver(InterfaceWiringEnvironment env) {
                            return MetadataGraph::resolveType;
                        }

                        @Override
                        public DataFetcher<?> getDefaultDataFetcher(FieldWiringEnvironment env) {
                            return MetadataGraph::fetch;
                        }
                    })
                    .build();
            return new SchemaGenerator().makeExecutableSchema(registry, wiring);
        }
    }

    /** DateTime: ISO-8601 text, passed through as a string. */
    private static GraphQLScalarType dateTime() {
        return GraphQLScalarType.newScalar().name("DateTime").description("ISO-8601 date-time text")
                .coercing(new Coercing<String, String>() {
                    @Override
                    public String serialize(Object value, GraphQLContext ctx, Locale locale) {
                        if (value instanceof String s) {
                            return s;
                        }
                        throw new CoercingSerializeException("DateTime value is not text: " + value);
                    }

                    @Override
                    public String parseValue(Object input, GraphQLContext ctx, Locale locale) {
                        if (input instanceof String s) {
                            return s;
                        }
                        throw new CoercingParseValueException("DateTime input is not text: " + input);
                    }

                    @Override
                    public String parseLiteral(Value<?> input, CoercedVariables vars, GraphQLContext ctx, Locale locale) {
                        if (input instanceof StringValue s) {
                            return s.getValue();
                        }
                        throw new CoercingParseLiteralException("DateTime literal is not a string");
                    }
                })
                .build();
    }

    private static GraphQLObjectType resolveType(graphql.TypeResolutionEnvironment env) {
        Object object = env.getObject();
        GraphQLInterfaceType abstractType = (GraphQLInterfaceType) GraphQLTypeUtil.unwrapAll(env.getFieldType());
        Object typename = object instanceof Map<?, ?> m ? m.get("__typename") : null;
        if (typename != null) {
            return env.getSchema().getObjectType(typename.toString());
        }
        List<GraphQLObjectType> candidates = env.getSchema().getImplementations(abstractType);
        if (candidates.size() == 1) {
            return candidates.get(0);
        }
        throw new IllegalStateException("object without __typename in a " + GraphQLTypeUtil.simplePrint(abstractType)
                + " position: " + (object instanceof Map<?, ?> m ? m.get("id") : object));
    }

    /** The one data fetcher of every field. */
    @SuppressWarnings("unchecked")
    private static Object fetch(DataFetchingEnvironment env) {
        if (!(env.getSource() instanceof Map<?, ?> source)) {
            return null;
        }
        Map<String, Map<String, Object>> index = env.getGraphQlContext().get(INDEX_KEY);
        Object value = deref(source.get(env.getFieldDefinition().getName()), index);
        // The filter is applied on any list field that declares one, comparing each entry's string
        // form with the item's value under the same key. A list-valued entry such as Tableau's
        // idWithin therefore keeps only items that hold an equal list under that very key, not the
        // items whose id is in the list.
        if (value instanceof List<?> list && env.getArgument("filter") instanceof Map<?, ?> filter) {
            value = list.stream().filter(item -> matches(item, (Map<String, Object>) filter)).toList();
        }
        if (value == null && env.getFieldType() instanceof GraphQLNonNull nn && nn.getWrappedType() instanceof GraphQLList) {
            return List.of();
        }
        return value;
    }

    private static boolean matches(Object item, Map<String, Object> filter) {
        if (!(item instanceof Map<?, ?> map)) {
            return false;
        }
        return filter.entrySet().stream().allMatch(e -> e.getValue() == null
                || Objects.equals(String.valueOf(map.get(e.getKey())), String.valueOf(e.getValue())));
    }

    private static Object deref(Object value, Map<String, Map<String, Object>> index) {
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>(list.size());
            for (Object item : list) {
                out.add(deref(item, index));
            }
            return out;
        }
        String ref = refOf(value);
        if (ref != null) {
            Map<String, Object> target = index.get(ref);
            if (target == null) {
                throw new IllegalStateException("unknown ref " + ref);
            }
            return target;
        }
        return value;
    }

    /** The id that a {"ref": ID} value points at, or null when the value is no reference. */
    private static String refOf(Object value) {
        return value instanceof Map<?, ?> m && m.size() == 1 && m.get("ref") != null ? m.get("ref").toString() : null;
    }

    // ---- load-time checks ----

    @SuppressWarnings("unchecked")
    private static void indexIds(Object node, Map<String, Map<String, Object>> index) {
        if (node instanceof List<?> list) {
            list.forEach(item -> indexIds(item, index));
        } else if (node instanceof Map<?, ?> map && refOf(map) == null) {
            if (map.get("id") instanceof String id && index.put(id, (Map<String, Object>) map) != null) {
                throw new IllegalArgumentException("id " + id + " is stated twice in one site");
            }
            map.values().forEach(v -> indexIds(v, index));
        }
    }

    private void checkRefsAndTypes(Object node, Map<String, Map<String, Object>> index, String path) {
        if (node instanceof List<?> list) {
            for (int i = 0; i < list.size(); i++) {
                checkRefsAndTypes(list.get(i), index, path + "[" + i + "]");
            }
        } else if (node instanceof Map<?, ?> map) {
            String ref = refOf(map);
            if (ref != null && !index.containsKey(ref)) {
                throw new IllegalArgumentException(path + ": ref to unknown id " + ref);
            }
            if (map.get("__typename") instanceof String t && schema.getObjectType(t) == null) {
                throw new IllegalArgumentException(path + ": __typename " + t + " is no object type of the schema");
            }
            map.forEach((k, v) -> checkRefsAndTypes(v, index, path + "." + k));
        }
    }
}
