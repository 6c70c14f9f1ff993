/*
 * Converts a tag fragment between its JSON response form and the TagFields value object through
 * one stateless enum adapter. fromJson reads the keys in whatever order they arrive and keeps id
 * and name, while toJson writes both keys back in a fixed order.
 */
package almero.connector.tableau.v2.graphql.fragment;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Assertions;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class TagFieldsImpl_ResponseAdapter {

  public enum TagFields implements Adapter<almero.connector.tableau.v2.graphql.fragment.TagFields> {
    INSTANCE;

    /**
     * A name's position in this list is the index selectName returns, so reordering it would swap
     * which case handles id and which handles name.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("id", "name");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.TagFields fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String _id = null;
      String _name = null;
      while (true) {
        // The loop stops as soon as selectName returns anything other than 0 or 1.
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
            _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            continue;
          case 1:
            _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            continue;
          default:
            break;
        }
        break;
      }
      // id uses the non-null adapter but is still null if its key never appeared, and this check
      // fails in that case; a missing name just stays null.
      Assertions.checkFieldNotMissing(_id, "id");
      return new almero.connector.tableau.v2.graphql.fragment.TagFields(
          _id,
          _name
      );

    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        almero.connector.tableau.v2.graphql.fragment.TagFields value) throws IOException {
      // value must be non-null, since its fields are read directly.
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
  }
}
