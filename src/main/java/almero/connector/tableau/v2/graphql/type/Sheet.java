package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

/**
 * Element type of a workbook's sheets list.
 */
public class Sheet {
  public static ObjectType type = new ObjectType.Builder("Sheet").build();
}
