package almero.connector.tableau.v2.graphql.type.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;

import almero.connector.tableau.v2.graphql.type.TableType;

/**
 * Reads TableType from its JSON string and writes it back as rawValue. It does not accept a JSON
 * null; callers wrap it in a NullableAdapter where the field is nullable.
 */
public enum TableType_ResponseAdapter implements Adapter<TableType> {
  INSTANCE;

  /**
   * An unknown string gives an UNKNOWN__ that keeps the text instead of failing.
   */
  @Override
  public TableType fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)
      throws IOException {
    String rawValue = reader.nextString();
    return TableType.safeValueOf(rawValue);
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TableType value)
      throws IOException {
    writer.value(value.rawValue);
  }
}
