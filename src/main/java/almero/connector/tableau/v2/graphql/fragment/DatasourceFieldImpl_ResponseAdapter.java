/*
 * Converts between the JSON of a datasource-field fragment and a DatasourceField object, exposed
 * as the single INSTANCE of an Apollo Adapter. fromJson matches keys against RESPONSE_NAMES in
 * whatever order they arrive, then checks the required keys before constructing; toJson emits the
 * same keys in a fixed order.
 */
package almero.connector.tableau.v2.graphql.fragment;

import java.util.Arrays;
import java.util.List;

public class DatasourceFieldImpl_ResponseAdapter {
  public enum DatasourceField implements com.apollographql.apollo3.api.Adapter<almero.connector.tableau.v2.graphql.fragment.DatasourceField> {
    INSTANCE;

    /**
     * Each name's index is its case number in fromJson's switch, so the list order and the cases
     * must change together.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename", "id", "name");

    @java.lang.Override
    public almero.connector.tableau.v2.graphql.fragment.DatasourceField fromJson(
        com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      java.lang.String __typename = null;
      java.lang.String id = null;
      java.lang.String name = null;
      while (true) {
        // Neither method opens or closes an object, so the reader must already be inside one; any
        // selectName result other than 0, 1 or 2 falls to default and ends the loop.
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: __typename = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters); continue;
          case 1: id = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters); continue;
          case 2: name = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); continue;
          default: break;
        }
        break;
      }
      // __typename and id must have been read; name may remain null, matching the nullable adapter
      // used for it.
      com.apollographql.apollo3.api.Assertions.checkFieldNotMissing(__typename, "__typename");
      com.apollographql.apollo3.api.Assertions.checkFieldNotMissing(id, "id");
      return new almero.connector.tableau.v2.graphql.fragment.DatasourceField(__typename, id, name);
    }

    @java.lang.Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.DatasourceField value) throws java.io.IOException {
      writer.name("__typename");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      writer.name("id");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
  }
}
