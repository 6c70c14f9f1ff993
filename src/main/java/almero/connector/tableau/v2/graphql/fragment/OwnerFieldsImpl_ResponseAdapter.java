/*
 * Converts an owner JSON object with id, name, username and email into an OwnerFields value and
 * back in a single pass, with no nested objects or type-specific sections, so no rewinding or
 * buffering is needed.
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

public class OwnerFieldsImpl_ResponseAdapter {

  /**
   * Stateless singleton adapter; all parsing state lives in the locals of fromJson.
   */
  public static enum OwnerFields implements Adapter<almero.connector.tableau.v2.graphql.fragment.OwnerFields> {
    INSTANCE;

    /**
     * The index of each name in this list equals its case number in fromJson.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("id", "name", "username", "email");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.OwnerFields fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String id = null;
      String name = null;
      String username = null;
      String email = null;
      // selectName passes over unlisted keys; the default branch is reached at the end of the
      // object and is the only exit.
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: {
            id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          case 1: {
            name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          case 2: {
            username = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          case 3: {
            email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          default: {
            // Only id is required; an absent name, username or email simply stays null.
            Assertions.checkFieldNotMissing(id, "id");
            return new almero.connector.tableau.v2.graphql.fragment.OwnerFields(id, name, username, email);
          }
        }
      }
    }

    /**
     * Writes the four pairs in list order into an object that the caller opens and closes.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.OwnerFields value) throws IOException {
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);

      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);

      writer.name("username");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.username);

      writer.name("email");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email);
    }
  }
}
