/*
 * Declares the GraphQL String scalar, which the selection trees use for names and __typename.
 */
package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.CustomScalarType;

/**
 * Built-in String scalar.
 */
public class GraphQLString {
  /**
   * Schema name String, with java.lang.String as the Java class that values of this type map to.
   */
  public static CustomScalarType type = new CustomScalarType("String", "java.lang.String");
}
