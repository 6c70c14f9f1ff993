package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.CustomScalarType;

/**
 * Custom scalar with no adapter registered, so the queries read it with AnyAdapter and keep the raw JSON value as an Object.
 */
public class DateTime {
  public static CustomScalarType type = new CustomScalarType("DateTime", "java.lang.Object");
}
