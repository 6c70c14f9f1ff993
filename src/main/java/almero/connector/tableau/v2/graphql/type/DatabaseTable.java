package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

import java.util.Arrays;

/**
 * Implements Table, so it can be the table of an upstream column.
 */
public class DatabaseTable {
  public static ObjectType type = new ObjectType.Builder("DatabaseTable").interfaces(Arrays.asList(Table.type)).build();
}
