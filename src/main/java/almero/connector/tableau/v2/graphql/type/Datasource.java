package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.InterfaceType;

/**
 * Interface of EmbeddedDatasource and PublishedDatasource. The DatasourceField fragment is on it.
 */
public class Datasource {
  public static InterfaceType type = new InterfaceType.Builder("Datasource").build();
}
