package almero.connector.tableau.v2.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;

import almero.connector.tableau.v2.graphql.GetEmbeddedDatasourceLineageQuery;

/**
 * Writes the query's $id variable. Variables are never read back from a response, so
 * fromJson throws.
 */
public enum GetEmbeddedDatasourceLineageQuery_VariablesAdapter implements Adapter<GetEmbeddedDatasourceLineageQuery> {
  INSTANCE;

  @Override
  public GetEmbeddedDatasourceLineageQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)
      throws IOException {
    throw new IllegalStateException("Input type used in output position");
  }

  /**
   * Writes the "id" name/value pair into the variables object, which the caller opens and closes.
   * $id is declared ID!, so StringAdapter is used and a null id fails here.
   */
  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetEmbeddedDatasourceLineageQuery value)
      throws IOException {
    writer.name("id");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
  }
}
