/*
 * Holds the compiled selection for a query that fetches database servers matching an id variable
 * and returns each server's id, name, connection type, host name and port. The nested list is
 * built first and then attached under __root.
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

import almero.connector.tableau.v2.graphql.type.DatabaseServer;
import almero.connector.tableau.v2.graphql.type.GraphQLID;
import almero.connector.tableau.v2.graphql.type.GraphQLInt;
import almero.connector.tableau.v2.graphql.type.GraphQLString;

public class GetDatabaseQuerySelections {
  /**
   * Only id is non-null, and port is a nullable GraphQL Int, so a server with no port comes back
   * as null rather than zero.
   */
  private static List<CompiledSelection> __databaseServers = Arrays.asList(
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "connectionType", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "hostName", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "port", GraphQLInt.type
    ).build()
  );

  /**
   * The filter argument is an object whose id entry is bound to the query variable named id. The
   * result is declared as a non-null list of non-null servers, so a filter that matches nothing
   * yields an empty list rather than null.
   */
  public static List<CompiledSelection> __root = Arrays.asList(
    new CompiledField.Builder(
      "databaseServers", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DatabaseServer.type)))
    ).arguments(Arrays.asList(
      new CompiledArgument.Builder(
        "filter", new ImmutableMapBuilder()
        .put("id", new CompiledVariable("id"))
        .build()
      ).build()
    ))
    .selections(__databaseServers)
    .build()
  );
}
