package almero.connector.tableau.v2.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.Arrays;
import java.util.List;

import almero.connector.tableau.v2.graphql.type.GraphQLID;
import almero.connector.tableau.v2.graphql.type.GraphQLString;
import almero.connector.tableau.v2.graphql.type.PublishedDatasource;
import almero.connector.tableau.v2.graphql.type.Workbook;

/**
 * Selections for the site inventory.
 */
public class InventoryQuerySelections {
  /**
   * __typename and id are non-null. Name and projectName may be null.
   */
  private static List<CompiledSelection> __workbooks = Arrays.asList(
    new CompiledField.Builder(
      "__typename", new CompiledNotNullType(GraphQLString.type)
    ).build(),
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "projectName", GraphQLString.type
    ).build()
  );

  /**
   * Same shape as __workbooks, kept as a separate list like the other selection trees.
   */
  private static List<CompiledSelection> __publishedDatasources = Arrays.asList(
    new CompiledField.Builder(
      "__typename", new CompiledNotNullType(GraphQLString.type)
    ).build(),
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "projectName", GraphQLString.type
    ).build()
  );

  /**
   * No arguments: both fields return every item of the site, as non-null lists of non-null items.
   */
  public static List<CompiledSelection> __root = Arrays.asList(
    new CompiledField.Builder(
      "workbooks", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Workbook.type)))
    ).selections(__workbooks)
    .build(),
    new CompiledField.Builder(
      "publishedDatasources", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PublishedDatasource.type)))
    ).selections(__publishedDatasources)
    .build()
  );
}
