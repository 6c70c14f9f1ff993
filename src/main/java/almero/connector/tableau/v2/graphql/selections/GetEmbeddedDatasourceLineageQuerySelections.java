/*
 * Holds the compiled selection for an embedded datasource lineage query. It returns the
 * datasources matching an id filter, each with its id, name and a list of fields. Each field is
 * expanded through the shared field fragment, so its datasource and upstream tables, databases and
 * columns come back too. The selections nest from __root to __embeddedDatasources, then __fields,
 * then FieldFieldsSelections.__root.
 */
package almero.connector.tableau.v2.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.ImmutableMapBuilder;

import java.util.Arrays;
import java.util.List;

import almero.connector.tableau.v2.graphql.fragment.selections.FieldFieldsSelections;
import almero.connector.tableau.v2.graphql.type.EmbeddedDatasource;
import almero.connector.tableau.v2.graphql.type.Field;
import almero.connector.tableau.v2.graphql.type.GraphQLID;
import almero.connector.tableau.v2.graphql.type.GraphQLString;

public class GetEmbeddedDatasourceLineageQuerySelections {
  /**
   * The Field fragment lists the nine concrete field types it applies to, and __typename is
   * selected with it so each returned field can be matched to its type.
   */
  private static List<CompiledSelection> __fields = Arrays.asList(
    new CompiledField.Builder(
      "__typename", new CompiledNotNullType(GraphQLString.type)
    ).build(),
    new CompiledFragment.Builder(
      "Field", Arrays.asList("BinField", "CalculatedField", "ColumnField", "CombinedField", "CombinedSetField", "DatasourceField", "GroupField", "HierarchyField", "SetField")
    ).selections(FieldFieldsSelections.__root)
    .build()
  );

  /**
   * __typename is requested for each datasource as well as for each of its fields.
   */
  private static List<CompiledSelection> __embeddedDatasources = Arrays.asList(
    new CompiledField.Builder(
      "__typename", new CompiledNotNullType(GraphQLString.type)
    ).build(),
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "fields", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Field.type)))
    ).selections(__fields)
    .build()
  );

  /**
   * The id entry in the filter map is taken from the query's id variable; both the list and its
   * elements are declared non-null.
   */
  public static List<CompiledSelection> __root = Arrays.asList(
    new CompiledField.Builder(
      "embeddedDatasources", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(EmbeddedDatasource.type)))
    ).arguments(Arrays.asList(
      new CompiledArgument.Builder(
        "filter", new ImmutableMapBuilder()
        .put("id", new CompiledVariable("id"))
        .build()
      ).build()
    ))
    .selections(__embeddedDatasources)
    .build()
  );
}
