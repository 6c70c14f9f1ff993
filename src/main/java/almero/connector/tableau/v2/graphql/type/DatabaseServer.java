/*
 * Declares the GraphQL object type DatabaseServer and the five interfaces it implements, as Apollo
 * compiled type metadata.
 */
package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

import java.util.Arrays;

public class DatabaseServer {
  public static ObjectType type = new ObjectType.Builder("DatabaseServer").interfaces(Arrays.asList(CanHaveLabels.type, Certifiable.type, Database.type, Taggable.type, Warnable.type)).build();
}
