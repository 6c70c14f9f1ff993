package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

/**
 * Element type of the tags lists. The TagFields fragment applies only to it.
 */
public class Tag {
  public static ObjectType type = new ObjectType.Builder("Tag").build();
}
