/*
 * Builds, as a tree of compiled field and fragment objects, what a query selects for a field node.
 * It selects the field's id, name and description, extras that depend on its type such as data
 * type and formula, its datasource, and the upstream datasources, databases and columns it draws
 * from. Private lists hold each nested selection set and are wired into the public __root list,
 * which the lineage query selections embed wherever they spread the field fragment. Each nested
 * list is declared above the list that uses it, because static fields initialise in textual order.
 */
package almero.connector.tableau.v2.graphql.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.Arrays;
import java.util.List;

import almero.connector.tableau.v2.graphql.type.Column;
import almero.connector.tableau.v2.graphql.type.Database;
import almero.connector.tableau.v2.graphql.type.Datasource;
import almero.connector.tableau.v2.graphql.type.FieldDataType;
import almero.connector.tableau.v2.graphql.type.GraphQLBoolean;
import almero.connector.tableau.v2.graphql.type.GraphQLID;
import almero.connector.tableau.v2.graphql.type.GraphQLString;
import almero.connector.tableau.v2.graphql.type.PublishedDatasource;
import almero.connector.tableau.v2.graphql.type.Table;

public class FieldFieldsSelections {
  /**
   * Applies when the runtime type is one of the four DataField types listed in __root, and selects
   * the nullable dataType enum.
   */
  private static List<CompiledSelection> __onDataField = Arrays.asList(
    new CompiledField.Builder(
      "dataType", FieldDataType.type
    ).build()
  );

  /**
   * ColumnField is also among the DataField types, so for a column field dataType is selected by
   * both fragments.
   */
  private static List<CompiledSelection> __onColumnField = Arrays.asList(
    new CompiledField.Builder(
      "dataType", FieldDataType.type
    ).build()
  );

  /**
   * Only for CalculatedField: it adds the nullable formula string and repeats dataType, which a
   * calculated field also gets through DataField.
   */
  private static List<CompiledSelection> __onCalculatedField = Arrays.asList(
    new CompiledField.Builder(
      "formula", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "dataType", FieldDataType.type
    ).build()
  );

  /**
   * __typename is selected next to the fragment so a reader can tell which type the object is; the
   * fragment applies to both EmbeddedDatasource and PublishedDatasource and reuses
   * DatasourceFieldSelections.__root.
   */
  private static List<CompiledSelection> __datasource = Arrays.asList(
    new CompiledField.Builder(
      "__typename", new CompiledNotNullType(GraphQLString.type)
    ).build(),
    new CompiledFragment.Builder(
      "Datasource", Arrays.asList("EmbeddedDatasource", "PublishedDatasource")
    ).selections(DatasourceFieldSelections.__root)
    .build()
  );

  /**
   * Same shape as __datasource, applied to each element of the upstream datasource list, and each
   * element is declared non-null in __root.
   */
  private static List<CompiledSelection> __upstreamDatasources = Arrays.asList(
    new CompiledField.Builder(
      "__typename", new CompiledNotNullType(GraphQLString.type)
    ).build(),
    new CompiledFragment.Builder(
      "Datasource", Arrays.asList("EmbeddedDatasource", "PublishedDatasource")
    ).selections(DatasourceFieldSelections.__root)
    .build()
  );

  /**
   * Each upstream database gives a non-null id and a nullable name.
   */
  private static List<CompiledSelection> __upstreamDatabases = Arrays.asList(
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build()
  );

  /**
   * Nested under each upstream column's table, which is itself nullable; isEmbedded is a nullable
   * boolean.
   */
  private static List<CompiledSelection> __table = Arrays.asList(
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "isEmbedded", GraphQLBoolean.type
    ).build()
  );

  /**
   * Unlike the other two upstream lists, elements of upstreamColumns are nullable Column objects,
   * although the list itself is non-null.
   */
  private static List<CompiledSelection> __upstreamColumns = Arrays.asList(
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "table", Table.type
    ).selections(__table)
    .build()
  );

  /**
   * Public entry point: plain fields first, then three type-conditioned fragments, then the
   * object-valued fields whose sub-selections are the lists above. Only __typename, id and the
   * three upstream lists are declared non-null.
   */
  public static List<CompiledSelection> __root = Arrays.asList(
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
      "description", GraphQLString.type
    ).build(),
    new CompiledFragment.Builder(
      "DataField", Arrays.asList("BinField", "CalculatedField", "ColumnField", "GroupField")
    ).selections(__onDataField)
    .build(),
    new CompiledFragment.Builder(
      "ColumnField", Arrays.asList("ColumnField")
    ).selections(__onColumnField)
    .build(),
    new CompiledFragment.Builder(
      "CalculatedField", Arrays.asList("CalculatedField")
    ).selections(__onCalculatedField)
    .build(),
    new CompiledField.Builder(
      "datasource", Datasource.type
    ).selections(__datasource)
    .build(),
    new CompiledField.Builder(
      "upstreamDatasources", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PublishedDatasource.type)))
    ).selections(__upstreamDatasources)
    .build(),
    new CompiledField.Builder(
      "upstreamDatabases", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Database.type)))
    ).selections(__upstreamDatabases)
    .build(),
    new CompiledField.Builder(
      "upstreamColumns", new CompiledNotNullType(new CompiledListType(Column.type))
    ).selections(__upstreamColumns)
    .build()
  );
}
