package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.InterfaceType;

/**
 * Interface of DatabaseServer. upstreamDatabases and a table's database are typed with it.
 */
public class Database {
  public static InterfaceType type = new InterfaceType.Builder("Database").build();
}
