/*
 * Converts between the JSON of an inventory response and InventoryQuery's Data, Workbook and
 * PublishedDatasource objects. Data's reader passes each list element to the Workbook or
 * PublishedDatasource adapter through ListAdapter and ObjectAdapter, which handle the brackets and
 * braces around the per-type fromJson; toJson mirrors this. Each fromJson loops on selectName and
 * stores matched values in locals. When no listed name is matched, it checks the required fields
 * and builds the result.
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

import almero.connector.tableau.v2.graphql.InventoryQuery;

/**
 * Reads and writes the InventoryQuery response, with one singleton enum adapter per object type.
 * Nothing in this query rewinds the reader, so no object is buffered.
 */
public class InventoryQuery_ResponseAdapter {
  /**
   * InventoryQuery.adapter() wraps this in an unbuffered ObjectAdapter, so fromJson runs inside
   * the already-opened data object and must not open or close it itself.
   */
  public enum Data implements Adapter<InventoryQuery.Data> {
    INSTANCE;

    /**
     * Each name's position here is the case index selectName returns, so reordering names means
     * reordering the cases.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("workbooks", "publishedDatasources");

    @Override
    public InventoryQuery.Data fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      // Locals start null so that a key never seen leaves null behind for the default case to
      // reject.
      List<InventoryQuery.Workbook> _workbooks = null;
      List<InventoryQuery.PublishedDatasource> _publishedDatasources = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          // ListAdapter reads the array brackets, and the ObjectAdapter opens and closes each
          // element's braces around Workbook.INSTANCE.fromJson.
          _workbooks = new ListAdapter<InventoryQuery.Workbook>(new ObjectAdapter<>(Workbook.INSTANCE, false)).fromJson(reader, customScalarAdapters);
          break;
          case 1:
          _publishedDatasources = new ListAdapter<InventoryQuery.PublishedDatasource>(new ObjectAdapter<>(PublishedDatasource.INSTANCE, false)).fromJson(reader, customScalarAdapters);
          break;
          default:
          // Both lists are required. Empty lists are accepted.
          Assertions.checkFieldNotMissing(_workbooks, "workbooks");
          Assertions.checkFieldNotMissing(_publishedDatasources, "publishedDatasources");
          // If the JSON holds only "workbooks", _publishedDatasources stays null and the check
          // above throws, so a partial Data is never built.
          return new InventoryQuery.Data(_workbooks, _publishedDatasources);
        }
      }
    }

    /**
     * Only the name/value pairs are written; the enclosing braces come from the caller, matching
     * how fromJson expects to run inside the object. Keys are always written with workbooks first.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        InventoryQuery.Data value) throws IOException {
      writer.name("workbooks");
      new ListAdapter<InventoryQuery.Workbook>(new ObjectAdapter<>(Workbook.INSTANCE, false)).toJson(writer, customScalarAdapters, value.workbooks);
      writer.name("publishedDatasources");
      new ListAdapter<InventoryQuery.PublishedDatasource>(new ObjectAdapter<>(PublishedDatasource.INSTANCE, false)).toJson(writer, customScalarAdapters, value.publishedDatasources);
    }
  }

  public enum Workbook implements Adapter<InventoryQuery.Workbook> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename", "id", "name", "projectName");

    @Override
    public InventoryQuery.Workbook fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      // The same null-start scheme as Data: a key missing from the object stays null.
      String __typename = null;
      String _id = null;
      String _name = null;
      String _projectName = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 1:
          _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 2:
          // name and projectName go through the nullable adapter, so a JSON null is read as null.
          // __typename and id use StringAdapter because the query treats them as required.
          _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 3:
          _projectName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          default:
          // __typename and id are required. name and projectName may be missing and stay null.
          Assertions.checkFieldNotMissing(__typename, "__typename");
          Assertions.checkFieldNotMissing(_id, "id");
          // Example: {"__typename":"Workbook","id":"w1"} gives a Workbook whose name and
          // projectName are null. {"id":"w1"} throws on the __typename check before id is looked
          // at.
          return new InventoryQuery.Workbook(__typename, _id, _name, _projectName);
        }
      }
    }

    /**
     * All four keys are always written. A null name or projectName is emitted as JSON null by the
     * nullable adapter rather than being left out.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        InventoryQuery.Workbook value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
      writer.name("projectName");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.projectName);
    }
  }

  /**
   * Same keys and rules as Workbook.
   */
  public enum PublishedDatasource implements Adapter<InventoryQuery.PublishedDatasource> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename", "id", "name", "projectName");

    @Override
    public InventoryQuery.PublishedDatasource fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      String _id = null;
      String _name = null;
      String _projectName = null;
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
          _projectName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          default:
          Assertions.checkFieldNotMissing(__typename, "__typename");
          Assertions.checkFieldNotMissing(_id, "id");
          // The result type is the only thing that separates these entries from workbooks;
          // __typename is stored as read and is not checked against any expected value.
          return new InventoryQuery.PublishedDatasource(__typename, _id, _name, _projectName);
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        InventoryQuery.PublishedDatasource value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
      writer.name("projectName");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.projectName);
    }
  }
}
