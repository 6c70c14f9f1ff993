/*
 * Holds the compiled selection for a published datasource lineage query, which returns the
 * datasources matching an id variable. Each comes with descriptive metadata, its site, owner, tags
 * and fields. Owner, tags and fields are each filled from a shared fragment selection, while site
 * gives only its name. Nested lists are declared before the lists that use them, because static
 * fields initialise in textual order, and all of them hang off the public __root.
 */
package almero.connector.tableau.v2.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.ImmutableMapBuilder;

import java.util.Arrays;
import java.util.List;

import almero.connector.tableau.v2.graphql.fragment.selections.FieldFieldsSelections;
import almero.connector.tableau.v2.graphql.fragment.selections.OwnerFieldsSelections;
import almero.connector.tableau.v2.graphql.fragment.selections.TagFieldsSelections;
import almero.connector.tableau.v2.graphql.type.DateTime;
import almero.connector.tableau.v2.graphql.type.Field;
import almero.connector.tableau.v2.graphql.type.GraphQLID;
import almero.connector.tableau.v2.graphql.type.GraphQLString;
import almero.connector.tableau.v2.graphql.type.PublishedDatasource;
import almero.connector.tableau.v2.graphql.type.TableauSite;
import almero.connector.tableau.v2.graphql.type.TableauUser;
import almero.connector.tableau.v2.graphql.type.Tag;

public class GetPublishedDatasourceLineageQuerySelections {
  /**
   * Only the site's name is selected, and it is declared non-null.
   */
  private static List<CompiledSelection> __site = Arrays.asList(
    new CompiledField.Builder(
      "name", new CompiledNotNullType(GraphQLString.type)
    ).build()
  );

  /**
   * The owner field is typed TableauUser, and the fragment's only possible type is also
   * TableauUser; __typename comes back so the reader can check the match.
   */
  private static List<CompiledSelection> __owner = Arrays.asList(
    new CompiledField.Builder(
      "__typename", new CompiledNotNullType(GraphQLString.type)
    ).build(),
    new CompiledFragment.Builder(
      "TableauUser", Arrays.asList("TableauUser")
    ).selections(OwnerFieldsSelections.__root)
    .build()
  );

  /**
   * Each tag goes through the Tag fragment. The TagFields adapter in this document reads its id as
   * required and its name as optional.
   */
  private static List<CompiledSelection> __tags = Arrays.asList(
    new CompiledField.Builder(
      "__typename", new CompiledNotNullType(GraphQLString.type)
    ).build(),
    new CompiledFragment.Builder(
      "Tag", Arrays.asList("Tag")
    ).selections(TagFieldsSelections.__root)
    .build()
  );

  /**
   * Same as the field selection in the embedded lineage query: nine concrete types share
   * FieldFieldsSelections.__root, so every field carries its own datasource and upstream lineage.
   */
  private static List<CompiledSelection> __fields = Arrays.asList(
    new CompiledField.Builder(
      "__typename", new CompiledNotNullType(GraphQLString.type)
    ).build(),
    new CompiledFragment.Builder(
      "Field", Arrays.asList("BinField", "CalculatedField", "ColumnField", "CombinedField", "CombinedSetField", "DatasourceField", "GroupField", "HierarchyField", "SetField")
    ).selections(FieldFieldsSelections.__root)
    .build()
  );

  /**
   * Non-null here are id, vizportalUrlId, site, owner, tags and fields. name, description,
   * projectName and the two timestamps may be null, and the timestamps use the DateTime scalar
   * type rather than a plain string.
   */
  private static List<CompiledSelection> __publishedDatasources = Arrays.asList(
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "description", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "projectName", GraphQLString.type
    ).build(),
    new CompiledField.Builder(
      "vizportalUrlId", new CompiledNotNullType(GraphQLString.type)
    ).build(),
    new CompiledField.Builder(
      "createdAt", DateTime.type
    ).build(),
    new CompiledField.Builder(
      "updatedAt", DateTime.type
    ).build(),
    new CompiledField.Builder(
      "site", new CompiledNotNullType(TableauSite.type)
    ).selections(__site)
    .build(),
    new CompiledField.Builder(
      "owner", new CompiledNotNullType(TableauUser.type)
    ).selections(__owner)
    .build(),
    new CompiledField.Builder(
      "tags", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Tag.type)))
    ).selections(__tags)
    .build(),
    new CompiledField.Builder(
      "fields", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Field.type)))
    ).selections(__fields)
    .build()
  );

  /**
   * The filter's id is the query's id variable, and the result is a non-null list of non-null
   * published datasources.
   */
  public static List<CompiledSelection> __root = Arrays.asList(
    new CompiledField.Builder(
      "publishedDatasources", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PublishedDatasource.type)))
    ).arguments(Arrays.asList(
      new CompiledArgument.Builder(
        "filter", new ImmutableMapBuilder()
        .put("id", new CompiledVariable("id"))
        .build()
      ).build()
    ))
    .selections(__publishedDatasources)
    .build()
  );
}
