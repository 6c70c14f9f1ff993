package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

/**
 * Root type of every operation. The queries name it as the type of their "data" root field.
 */
public class Query {
  public static ObjectType type = new ObjectType.Builder("Query").build();
}
