package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

/**
 * Element type of the workbooks lists in the workbook lineage and inventory queries.
 */
public class Workbook {
  public static ObjectType type = new ObjectType.Builder("Workbook").build();
}
