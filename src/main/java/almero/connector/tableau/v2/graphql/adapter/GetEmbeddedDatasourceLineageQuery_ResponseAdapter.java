/*
 * Converts the embedded datasource lineage response to and from Java model objects. Data passes
 * each element of embeddedDatasources to EmbeddedDatasource, which reads a typename, id, name and
 * a list of fields. Each field element goes to Field, which reads its __typename, then rewinds the
 * same object and hands it to the FieldFields fragment adapter. That rewind works only because
 * EmbeddedDatasource wraps Field in a buffered ObjectAdapter; the adapters with the false flag do
 * not buffer. Writing mirrors reading, and Field writes its typename followed by the fragment's
 * keys into one JSON object.
 */
package almero.connector.tableau.v2.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Assertions;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import almero.connector.tableau.v2.graphql.GetEmbeddedDatasourceLineageQuery;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;
import almero.connector.tableau.v2.graphql.fragment.FieldFieldsImpl_ResponseAdapter;

public class GetEmbeddedDatasourceLineageQuery_ResponseAdapter {
   public enum Data implements Adapter<GetEmbeddedDatasourceLineageQuery.Data> {
    INSTANCE;

    /**
     * Index 0 is the only key read here; its position must match case 0 below.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("embeddedDatasources");

    @Override
    @NotNull
    public GetEmbeddedDatasourceLineageQuery.Data fromJson(@NotNull JsonReader reader, @NotNull
        CustomScalarAdapters customScalarAdapters) throws IOException {
      // Left null until the key is seen, so the check in default can detect its absence.
      List<GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource> _embeddedDatasources = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          // Unbuffered, since EmbeddedDatasource reads each key once and never rewinds.
          _embeddedDatasources = new ListAdapter<GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource>(new ObjectAdapter<>(EmbeddedDatasource.INSTANCE, false)).fromJson(reader, customScalarAdapters);
          break;
          default:
          // Throws when embeddedDatasources was absent; an empty array is accepted.
          Assertions.checkFieldNotMissing(_embeddedDatasources, "embeddedDatasources");
          return new GetEmbeddedDatasourceLineageQuery.Data(_embeddedDatasources);
        }
      }
    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @NotNull CustomScalarAdapters
        customScalarAdapters, @NotNull GetEmbeddedDatasourceLineageQuery.Data value) throws
        IOException {
      writer.name("embeddedDatasources");
      new ListAdapter<GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource>(new ObjectAdapter<>(EmbeddedDatasource.INSTANCE, false)).toJson(writer, customScalarAdapters, value.embeddedDatasources);
    }
  }

   public enum EmbeddedDatasource implements
      Adapter<GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource> {
    INSTANCE;

    /**
     * Indices 0 to 3 follow this order and must match the case labels below.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename", "id", "name",
        "fields");

    @Override
    @NotNull
    public GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource fromJson(@NotNull JsonReader reader,
        @NotNull CustomScalarAdapters customScalarAdapters) throws IOException {
      // The double underscore keeps the local in line with the JSON key __typename and with the
      // model field of the same name.
      String __typename = null;
      String _id = null;
      String _name = null;
      List<GetEmbeddedDatasourceLineageQuery.Field> _fields = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 1:
          _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 2:
          _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 3:
          // The true flag buffers each field object, which Field needs so it can rewind and parse
          // the same object a second time; with false that re-read would break.
          _fields = new ListAdapter<GetEmbeddedDatasourceLineageQuery.Field>(new ObjectAdapter<>(Field.INSTANCE, true)).fromJson(reader, customScalarAdapters);
          break;
          default:
          // __typename, id and fields are required, name is not:
          // {"__typename":"T","id":"x","fields":[]} builds an object with a null name and an empty
          // field list.
          Assertions.checkFieldNotMissing(__typename, "__typename");
          Assertions.checkFieldNotMissing(_id, "id");
          Assertions.checkFieldNotMissing(_fields, "fields");
          return new GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource(__typename, _id, _name, _fields);
        }
      }
    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @NotNull CustomScalarAdapters
        customScalarAdapters, @NotNull GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource value)
        throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
      writer.name("fields");
      // Uses the same buffered Field adapter as reading, so both directions handle field objects
      // the same way.
      new ListAdapter<GetEmbeddedDatasourceLineageQuery.Field>(new ObjectAdapter<>(Field.INSTANCE, true)).toJson(writer, customScalarAdapters, value.fields);
    }
  }

   public enum Field implements Adapter<GetEmbeddedDatasourceLineageQuery.Field> {
    INSTANCE;

    /**
     * Only __typename is read directly; every other key is left for the fragment adapter, which
     * reads the object again after the rewind.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @Override
    @NotNull
    public GetEmbeddedDatasourceLineageQuery.Field fromJson(@NotNull JsonReader reader, @NotNull
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          default:
          // Re-read the same object to parse the fragment fields
          reader.rewind();
          // After the rewind, the fragment adapter starts again at the beginning of the same
          // object, so it sees every key, including any already read above.
          FieldFields _fieldFields = FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.fromJson(reader, customScalarAdapters);
          // The typename check runs only after the fragment parse, so a missing __typename still
          // throws, but only once the fragment has been read.
          Assertions.checkFieldNotMissing(__typename, "__typename");
          return new GetEmbeddedDatasourceLineageQuery.Field(__typename, _fieldFields);
        }
      }
    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @NotNull CustomScalarAdapters
        customScalarAdapters, @NotNull GetEmbeddedDatasourceLineageQuery.Field value) throws
        IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      // No writer.name precedes this call: the fragment adapter writes its keys into the same JSON
      // object as __typename, so each field comes out as one flat object rather than a nested one.
      FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.toJson(writer, customScalarAdapters, value.fieldFields);
    }
  }
}
