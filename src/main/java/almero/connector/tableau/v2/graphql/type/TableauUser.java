package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

/**
 * Owner type. The OwnerFields fragment applies only to it.
 */
public class TableauUser {
  public static ObjectType type = new ObjectType.Builder("TableauUser").build();
}
