/*
 * Describes the schema's PublishedDatasource object type and lists Datasource as the interface it
 * implements.
 */
package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

import java.util.Arrays;

public class PublishedDatasource {
  public static ObjectType type = new ObjectType.Builder("PublishedDatasource").interfaces(Arrays.asList(Datasource.type)).build();
}
