package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.InterfaceType;

/**
 * Interface of DatabaseTable. An upstream column's table is typed with it.
 */
public class Table {
  public static InterfaceType type = new InterfaceType.Builder("Table").build();
}
