package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

/**
 * Element type of upstreamColumns in the Field fragment. No fragment is spread on it.
 */
public class Column {
  public static ObjectType type = new ObjectType.Builder("Column").build();
}
