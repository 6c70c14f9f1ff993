/*
 * Declares the GraphQL Boolean scalar as a CustomScalarType that maps to java.lang.Boolean.
 */
package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.CustomScalarType;

/**
 * Built-in Boolean scalar.
 */
public class GraphQLBoolean {
  /**
   * Schema name Boolean, with java.lang.Boolean as the Java class that values of this type map to.
   */
  public static CustomScalarType type = new CustomScalarType("Boolean", "java.lang.Boolean");
}
