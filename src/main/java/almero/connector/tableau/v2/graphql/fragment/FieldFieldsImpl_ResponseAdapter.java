/*
 * Converts the JSON of one field object from a GraphQL response into a FieldFields value and back,
 * using one stateless enum adapter per nested shape. The top adapter reads its own keys in one
 * pass, then uses __typename to decide which type-specific sections (data, column, calculated)
 * apply, rewinding the reader and reparsing the same object for each match, so the reader it gets
 * must support rewind. The datasource adapters read __typename themselves and, after a rewind,
 * hand the whole object to DatasourceFieldImpl_ResponseAdapter. Columns nest a Table adapter, and
 * the three section adapters share FieldDataType_ResponseAdapter for dataType. Each toJson writes
 * keys in the order of its RESPONSE_NAMES.
 */
package almero.connector.tableau.v2.graphql.fragment;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Assertions;
import com.apollographql.apollo3.api.BPossibleTypes;
import com.apollographql.apollo3.api.BooleanExpression;
import com.apollographql.apollo3.api.BooleanExpressions;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import almero.connector.tableau.v2.graphql.type.FieldDataType;
import almero.connector.tableau.v2.graphql.type.adapter.FieldDataType_ResponseAdapter;

/**
 * Holder class with no state of its own; each nested enum is a singleton adapter for one object
 * shape of FieldFields, and all parse state lives in method locals.
 */
public class FieldFieldsImpl_ResponseAdapter {

  /**
   * Adapter for the whole fragment: fromJson collects the eight listed keys and then parses the
   * type-specific sections, while toJson writes the keys and then any non-null section into the
   * same object.
   */
  public static enum FieldFields implements Adapter<almero.connector.tableau.v2.graphql.fragment.FieldFields> {
    INSTANCE;

    /**
     * The position of each name is the case number that selectName yields in fromJson, so
     * inserting or reordering names here must be matched in the switch.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename", "id", "name", "description", "datasource", "upstreamDatasources", "upstreamDatabases", "upstreamColumns");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.FieldFields fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      // Every local starts null so that, once the object ends, the required ones (__typename, id
      // and the three lists) can be told apart from keys that never came.
      String __typename = null;
      String id = null;
      String name = null;
      String description = null;
      almero.connector.tableau.v2.graphql.fragment.FieldFields.Datasource datasource = null;
      List<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatasource> upstreamDatasources = null;
      List<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatabase> upstreamDatabases = null;
      List<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn> upstreamColumns = null;
      // selectName returns the index of the next key found in RESPONSE_NAMES and passes over other
      // keys; any other result, as at the end of the object, falls to default, which is the only
      // way out of the loop.
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: {
            // __typename and id use the non-null StringAdapter, while name and description accept
            // JSON null.
            __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          case 1: {
            id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          case 2: {
            name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          case 3: {
            description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          case 4: {
            // The second ObjectAdapter argument is true because the Datasource adapter calls
            // rewind, which needs the object buffered first; a null datasource is allowed.
            datasource = new NullableAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.Datasource>(
                new ObjectAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.Datasource>(Datasource.INSTANCE, true)
            ).fromJson(reader, customScalarAdapters);
            break;
          }
          case 5: {
            // Elements are buffered for the same reason as datasource, and unlike upstreamColumns
            // they are not wrapped in a NullableAdapter; the list itself must be present.
            upstreamDatasources = new ListAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatasource>(
                new ObjectAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatasource>(UpstreamDatasource.INSTANCE, true)
            ).fromJson(reader, customScalarAdapters);
            break;
          }
          case 6: {
            // Buffering is off here because UpstreamDatabase reads its keys in a single pass and
            // never rewinds.
            upstreamDatabases = new ListAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatabase>(
                new ObjectAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatabase>(UpstreamDatabase.INSTANCE, false)
            ).fromJson(reader, customScalarAdapters);
            break;
          }
          case 7: {
            // Unlike the other two lists, entries may be JSON null: the NullableAdapter sits
            // inside the ListAdapter, so [null, {...}] gives a list whose first entry is null,
            // while the list itself is still required.
            upstreamColumns = new ListAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn>(
                new NullableAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn>(
                    new ObjectAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn>(UpstreamColumn.INSTANCE, false)
                )
            ).fromJson(reader, customScalarAdapters);
            break;
          }
          default: {
            // __typename is checked first because the three type tests below need it; without it
            // parsing stops here with an exception.
            Assertions.checkFieldNotMissing(__typename, "__typename");

            // Begin inline fragment parsing based on __typename == "BinField" | "CalculatedField" | "ColumnField" | "GroupField"
            almero.connector.tableau.v2.graphql.fragment.FieldFields.OnDataField onDataField = null;
            // The test is true when __typename is one of the listed types. For example,
            // "ColumnField" fills onDataField and onColumnField and leaves onCalculatedField null,
            // "CalculatedField" fills onDataField and onCalculatedField, and a type outside all
            // lists leaves all three null.
            if (BooleanExpressions.evaluate(new BooleanExpression.Element(new BPossibleTypes(new String[]{"BinField", "CalculatedField", "ColumnField", "GroupField"})), customScalarAdapters.getAdapterContext().variables(), __typename, customScalarAdapters.getAdapterContext(), null)) {
              // The first pass has already consumed the object, so the reader goes back to its
              // start and the section adapter reads the same keys again up to the end of the
              // object; each later match rewinds again.
              reader.rewind();
              onDataField = OnDataField.INSTANCE.fromJson(reader, customScalarAdapters);
            }

            // Begin inline fragment parsing based on __typename == "ColumnField"
            almero.connector.tableau.v2.graphql.fragment.FieldFields.OnColumnField onColumnField = null;
            if (BooleanExpressions.evaluate(new BooleanExpression.Element(new BPossibleTypes(new String[]{"ColumnField"})), customScalarAdapters.getAdapterContext().variables(), __typename, customScalarAdapters.getAdapterContext(), null)) {
              reader.rewind();
              onColumnField = OnColumnField.INSTANCE.fromJson(reader, customScalarAdapters);
            }

            // Begin inline fragment parsing based on __typename == "CalculatedField"
            almero.connector.tableau.v2.graphql.fragment.FieldFields.OnCalculatedField onCalculatedField = null;
            if (BooleanExpressions.evaluate(new BooleanExpression.Element(new BPossibleTypes(new String[]{"CalculatedField"})), customScalarAdapters.getAdapterContext().variables(), __typename, customScalarAdapters.getAdapterContext(), null)) {
              reader.rewind();
              onCalculatedField = OnCalculatedField.INSTANCE.fromJson(reader, customScalarAdapters);
            }
            // Required fields are checked only after the sections are parsed; any that is still
            // null throws instead of building a partial value.
            Assertions.checkFieldNotMissing(id, "id");
            Assertions.checkFieldNotMissing(upstreamDatasources, "upstreamDatasources");
            Assertions.checkFieldNotMissing(upstreamDatabases, "upstreamDatabases");
            Assertions.checkFieldNotMissing(upstreamColumns, "upstreamColumns");
            // The three section values go to the constructor next to the plain fields; each is
            // null when its type test failed.
            return new almero.connector.tableau.v2.graphql.fragment.FieldFields(__typename, id, name, description, datasource, upstreamDatasources, upstreamDatabases, upstreamColumns, onDataField, onColumnField, onCalculatedField);
          }
        }
      }
    }

    /**
     * Writes only the name/value pairs, leaving the surrounding object to be opened and closed by
     * the caller, such as an ObjectAdapter. Keys come out in RESPONSE_NAMES order, with required
     * ones written through non-null adapters.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.FieldFields value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);

      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);

      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);

      writer.name("description");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description);

      writer.name("datasource");
      // The same adapter chains as in fromJson are rebuilt here, so a change to nullability or
      // buffering for a key belongs in both places.
      new NullableAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.Datasource>(
          new ObjectAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.Datasource>(Datasource.INSTANCE, true)
      ).toJson(writer, customScalarAdapters, value.datasource);

      writer.name("upstreamDatasources");
      new ListAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatasource>(
          new ObjectAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatasource>(UpstreamDatasource.INSTANCE, true)
      ).toJson(writer, customScalarAdapters, value.upstreamDatasources);

      writer.name("upstreamDatabases");
      new ListAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatabase>(
          new ObjectAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatabase>(UpstreamDatabase.INSTANCE, false)
      ).toJson(writer, customScalarAdapters, value.upstreamDatabases);

      writer.name("upstreamColumns");
      new ListAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn>(
          new NullableAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn>(
              new ObjectAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn>(UpstreamColumn.INSTANCE, false)
          )
      ).toJson(writer, customScalarAdapters, value.upstreamColumns);
      // Begin inline fragment writing for OnDataField
      if (value.onDataField != null) {
        // A section has no key of its own: its keys are written into the current object, which is
        // where fromJson finds them again after a rewind.
        OnDataField.INSTANCE.toJson(writer, customScalarAdapters, value.onDataField);
      }

      // Begin inline fragment writing for OnColumnField
      if (value.onColumnField != null) {
        OnColumnField.INSTANCE.toJson(writer, customScalarAdapters, value.onColumnField);
      }

      // Begin inline fragment writing for OnCalculatedField
      if (value.onCalculatedField != null) {
        OnCalculatedField.INSTANCE.toJson(writer, customScalarAdapters, value.onCalculatedField);
      }
    }
  }

  /**
   * Adapter for the datasource object: it reads __typename itself and leaves every other key of
   * the object to the DatasourceField adapter.
   */
  public static enum Datasource implements Adapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.Datasource> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.FieldFields.Datasource fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: {
            __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          default: {
            // The loop stops at the end of the object, so the reader is sent back to its start
            // before the DatasourceField adapter reads the remaining keys; this is why callers
            // wrap this adapter with buffering on.
            reader.rewind();
            DatasourceField datasourceField = DatasourceFieldImpl_ResponseAdapter.DatasourceField.INSTANCE.fromJson(reader, customScalarAdapters);
            // The check runs after the delegate parse, so a missing __typename is reported only
            // once the rest of the object has been read.
            Assertions.checkFieldNotMissing(__typename, "__typename");
            return new almero.connector.tableau.v2.graphql.fragment.FieldFields.Datasource(__typename, datasourceField);
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.FieldFields.Datasource value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);

      // The delegate writes its keys into the same object right after __typename, matching the
      // single-object layout that fromJson reads.
      DatasourceFieldImpl_ResponseAdapter.DatasourceField.INSTANCE.toJson(writer, customScalarAdapters, value.datasourceField);
    }
  }

  /**
   * Same two-step reading as Datasource, used for each element of upstreamDatasources, and it
   * likewise depends on the reader being buffered by its ObjectAdapter.
   */
  public static enum UpstreamDatasource implements Adapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatasource> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatasource fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: {
            __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          default: {
            reader.rewind();
            DatasourceField datasourceField = DatasourceFieldImpl_ResponseAdapter.DatasourceField.INSTANCE.fromJson(reader, customScalarAdapters);
            Assertions.checkFieldNotMissing(__typename, "__typename");
            return new almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatasource(__typename, datasourceField);
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatasource value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);

      DatasourceFieldImpl_ResponseAdapter.DatasourceField.INSTANCE.toJson(writer, customScalarAdapters, value.datasourceField);
    }
  }

  /**
   * Single-pass adapter for a database entry: only id is required, and name may be null or absent.
   */
  public static enum UpstreamDatabase implements Adapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatabase> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("id", "name");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatabase fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String id = null;
      String name = null;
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
          default: {
            // A missing or null name yields null here, while a missing id throws.
            Assertions.checkFieldNotMissing(id, "id");
            return new almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatabase(id, name);
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamDatabase value) throws IOException {
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);

      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
  }

  /**
   * Single-pass adapter for a column entry, whose table may be null or missing and is parsed by
   * the nested Table adapter.
   */
  public static enum UpstreamColumn implements Adapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("id", "name", "table");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String id = null;
      String name = null;
      almero.connector.tableau.v2.graphql.fragment.FieldFields.Table table = null;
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
            // No buffering is needed because Table never rewinds.
            table = new NullableAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.Table>(
                new ObjectAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.Table>(Table.INSTANCE, false)
            ).fromJson(reader, customScalarAdapters);
            break;
          }
          default: {
            // Only id is checked here; a table, if present, has already passed its own id check
            // inside the Table adapter.
            Assertions.checkFieldNotMissing(id, "id");
            return new almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn(id, name, table);
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.FieldFields.UpstreamColumn value) throws IOException {
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);

      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);

      writer.name("table");
      new NullableAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.Table>(
          new ObjectAdapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.Table>(Table.INSTANCE, false)
      ).toJson(writer, customScalarAdapters, value.table);
    }
  }

  /**
   * Adapter for the table of an upstream column; id is required, while name and isEmbedded may be
   * null.
   */
  public static enum Table implements Adapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.Table> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("id", "name", "isEmbedded");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.FieldFields.Table fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String id = null;
      String name = null;
      Boolean isEmbedded = null;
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
            // isEmbedded stays a boxed Boolean so that a null from the response is kept as null
            // rather than turned into false.
            isEmbedded = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          default: {
            Assertions.checkFieldNotMissing(id, "id");
            return new almero.connector.tableau.v2.graphql.fragment.FieldFields.Table(id, name, isEmbedded);
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.FieldFields.Table value) throws IOException {
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);

      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);

      writer.name("isEmbedded");
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEmbedded);
    }
  }

  /**
   * Reads the section shared by the four data field types; it sees the whole object after a
   * rewind, and selectName passes over every key except dataType.
   */
  public static enum OnDataField implements Adapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.OnDataField> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("dataType");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.FieldFields.OnDataField fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      FieldDataType dataType = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: {
            // dataType is decoded into FieldDataType by FieldDataType_ResponseAdapter, wrapped so
            // that JSON null gives null.
            dataType = new NullableAdapter<FieldDataType>(
                FieldDataType_ResponseAdapter.INSTANCE
            ).fromJson(reader, customScalarAdapters);
            break;
          }
          default: {
            // No key here is required, so an object without dataType still yields a section whose
            // dataType is null.
            return new almero.connector.tableau.v2.graphql.fragment.FieldFields.OnDataField(dataType);
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.FieldFields.OnDataField value) throws IOException {
      writer.name("dataType");
      new NullableAdapter<FieldDataType>(
          FieldDataType_ResponseAdapter.INSTANCE
      ).toJson(writer, customScalarAdapters, value.dataType);
    }
  }

  /**
   * Same shape as OnDataField but filled only when __typename is ColumnField, so a column field
   * carries dataType in both sections.
   */
  public static enum OnColumnField implements Adapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.OnColumnField> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("dataType");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.FieldFields.OnColumnField fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      FieldDataType dataType = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: {
            dataType = new NullableAdapter<FieldDataType>(
                FieldDataType_ResponseAdapter.INSTANCE
            ).fromJson(reader, customScalarAdapters);
            break;
          }
          default: {
            return new almero.connector.tableau.v2.graphql.fragment.FieldFields.OnColumnField(dataType);
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.FieldFields.OnColumnField value) throws IOException {
      writer.name("dataType");
      new NullableAdapter<FieldDataType>(
          FieldDataType_ResponseAdapter.INSTANCE
      ).toJson(writer, customScalarAdapters, value.dataType);
    }
  }

  /**
   * Section for calculated fields, read from the rewound object like the others; formula and
   * dataType are both optional.
   */
  public static enum OnCalculatedField implements Adapter<almero.connector.tableau.v2.graphql.fragment.FieldFields.OnCalculatedField> {
    INSTANCE;

    /**
     * Case 0 is formula and case 1 is dataType, and toJson writes them in this same order.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("formula", "dataType");

    @Override
    public almero.connector.tableau.v2.graphql.fragment.FieldFields.OnCalculatedField fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String formula = null;
      FieldDataType dataType = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: {
            formula = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
          }
          case 1: {
            dataType = new NullableAdapter<FieldDataType>(
                FieldDataType_ResponseAdapter.INSTANCE
            ).fromJson(reader, customScalarAdapters);
            break;
          }
          default: {
            return new almero.connector.tableau.v2.graphql.fragment.FieldFields.OnCalculatedField(formula, dataType);
          }
        }
      }
    }

    /**
     * formula is written before dataType, matching RESPONSE_NAMES, and null values go out as JSON
     * null through the nullable adapters.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, almero.connector.tableau.v2.graphql.fragment.FieldFields.OnCalculatedField value) throws IOException {
      writer.name("formula");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.formula);

      writer.name("dataType");
      new NullableAdapter<FieldDataType>(
          FieldDataType_ResponseAdapter.INSTANCE
      ).toJson(writer, customScalarAdapters, value.dataType);
    }
  }
}
