package almero.connector.tableau.v2.graphql.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.Arrays;
import java.util.List;

import almero.connector.tableau.v2.graphql.type.GraphQLID;
import almero.connector.tableau.v2.graphql.type.GraphQLString;

/**
 * Tag selection reused by queries through __root.
 */
public class TagFieldsSelections {
  /**
   * Only id is non-null. Name may come back null.
   */
  public static List<CompiledSelection> __root = Arrays.asList(
    new CompiledField.Builder(
      "id", new CompiledNotNullType(GraphQLID.type)
    ).build(),
    new CompiledField.Builder(
      "name", GraphQLString.type
    ).build()
  );
}
