/*
 * Holds the compiled selection for a query that looks up database tables by an id filter. It
 * returns each table's id, name, table type, connection type, schema, embedded flag and owning
 * database. The database sub-selection is declared first so the table selection can attach it, and
 * the table selection in turn hangs from __root.
 */
package almero.connector.tableau.v2.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.ImmutableMapBuilder;

import java.util.Arrays;
import java.util.List;

import almero.connector.tableau.v2.graphql.type.Database;
import almero.connector.tableau.v2.graphql.type.DatabaseTable;
import almero.connector.tableau.v2.graphql.type.GraphQLBoolean;
import almero.connector.tableau.v2.graphql.type.GraphQLID;
import almero.connector.tableau.v2.graphql.type.GraphQLString;
import almero.connector.tableau.v2.graphql.type.TableType;

public class GetTableByIdQuerySelections {
  /**
   * The table's database is nullable, and when present it gives a non-null id and a nullable name.
   */
  private static List<CompiledSelection> __database = Arrays.asList(
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build()
  );

  /**
   * tableType is a non-null enum, while connectionType, schema, isEmbedded and database may each
   * be null, so code reading the result must handle those as missing.
   */
  private static List<CompiledSelection> __databaseTables = Arrays.asList(
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "tableType", new CompiledNotNullType(TableType.type)
    ).build(),
    new CompiledField.Builder(
      "connectionType", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "schema", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "isEmbedded", GraphQLBoolean.type
    ).build(),
    new CompiledField.Builder(
      "database", Database.type
    ).selections(__database)
    .build()
  );

  /**
   * Although it filters on a single id, the query returns a non-null list of non-null tables. A
   * caller wanting one table must take an element from the list and handle the empty list when
   * nothing matches.
   */
  public static List<CompiledSelection> __root = Arrays.asList(
    new CompiledField.Builder(
      "databaseTables", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DatabaseTable.type)))
    ).arguments(Arrays.asList(
      new CompiledArgument.Builder(
        "filter", new ImmutableMapBuilder()
        .put("id", new CompiledVariable("id"))
        .build()
      ).build()
    ))
    .selections(__databaseTables)
    .build()
  );
}
