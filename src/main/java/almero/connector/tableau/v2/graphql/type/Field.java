package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.InterfaceType;

/**
 * Interface of every field type. The FieldFields fragment is on it.
 */
public class Field {
  public static InterfaceType type = new InterfaceType.Builder("Field").build();
}
