package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.InterfaceType;

/**
 * Interface implemented by DatabaseServer. Nothing is selected through it.
 */
public class Taggable {
  public static InterfaceType type = new InterfaceType.Builder("Taggable").build();
}
