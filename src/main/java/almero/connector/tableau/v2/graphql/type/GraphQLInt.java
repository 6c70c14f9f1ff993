/*
 * Declares the GraphQL Int scalar as a CustomScalarType that maps to java.lang.Integer.
 */
package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.CustomScalarType;

/**
 * Built-in Int scalar.
 */
public class GraphQLInt {
  /**
   * Schema name Int, with java.lang.Integer as the Java class that values of this type map to.
   */
  public static CustomScalarType type = new CustomScalarType("Int", "java.lang.Integer");
}
