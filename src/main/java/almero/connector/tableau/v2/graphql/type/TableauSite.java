package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

/**
 * The site a workbook or published datasource belongs to. Only its name is selected.
 */
public class TableauSite {
  public static ObjectType type = new ObjectType.Builder("TableauSite").build();
}
