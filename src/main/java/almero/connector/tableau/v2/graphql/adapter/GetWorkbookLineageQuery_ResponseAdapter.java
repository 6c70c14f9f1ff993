/*
 * Converts the JSON response of the workbook lineage query into GetWorkbookLineageQuery model
 * objects, and writes them back to JSON. Parsing starts at Data, which reads the "workbooks" array
 * and hands each element to Workbook. Workbook in turn calls Site, Tag, Owner, UpstreamDatasource
 * and Sheet, and Sheet descends into WorksheetField, UpstreamDatasource1 and SheetFieldInstance.
 * Adapters that embed a fragment first read "__typename", then rewind the same object and pass it
 * to the fragment adapter. Those adapters depend on their caller wrapping them in a buffered
 * ObjectAdapter. Writing mirrors reading: each toJson emits its own keys in a fixed order, and the
 * wrapping ObjectAdapter opens and closes the braces.
 */
package almero.connector.tableau.v2.graphql.adapter;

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

import almero.connector.tableau.v2.graphql.GetWorkbookLineageQuery;
import almero.connector.tableau.v2.graphql.fragment.DatasourceField;
import almero.connector.tableau.v2.graphql.fragment.DatasourceFieldImpl_ResponseAdapter;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;
import almero.connector.tableau.v2.graphql.fragment.FieldFieldsImpl_ResponseAdapter;
import almero.connector.tableau.v2.graphql.fragment.OwnerFields;
import almero.connector.tableau.v2.graphql.fragment.OwnerFieldsImpl_ResponseAdapter;
import almero.connector.tableau.v2.graphql.fragment.TagFields;
import almero.connector.tableau.v2.graphql.fragment.TagFieldsImpl_ResponseAdapter;
import almero.connector.tableau.v2.graphql.type.FieldDataType;
import almero.connector.tableau.v2.graphql.type.adapter.FieldDataType_ResponseAdapter;

/**
 * Groups one stateless enum-singleton adapter per model type; none of them holds mutable state, so
 * one INSTANCE can be shared across all reads and writes.
 */
public class GetWorkbookLineageQuery_ResponseAdapter {
  /**
   * Root adapter for the response payload; every other adapter in this class is reached from here
   * through Workbook.
   */
  public enum Data implements Adapter<GetWorkbookLineageQuery.Data> {
    INSTANCE;

    /**
     * The position of each name in this list is the case number selectName returns, so reordering
     * the list without renumbering the switch would route values into the wrong variables.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("workbooks");

    @Override
    public GetWorkbookLineageQuery.Data fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      // Null here means the key has not been seen yet; checkFieldNotMissing relies on that
      // sentinel.
      List<GetWorkbookLineageQuery.Workbook> _workbooks = null;
      // selectName skips keys that are not listed and signals the end of the object through the
      // default branch, which is the loop's only exit.
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        // Neither the list nor its elements may be JSON null. The element ObjectAdapter is
        // unbuffered because Workbook reads its fields in one pass and never rewinds.
        case 0: _workbooks = new ListAdapter<GetWorkbookLineageQuery.Workbook>(new ObjectAdapter<GetWorkbookLineageQuery.Workbook>(Workbook.INSTANCE, false)).fromJson(reader, customScalarAdapters); break;
        default: {
          // Catches a response object in which the "workbooks" key never appeared; the check
          // throws instead of building Data with a null list.
          Assertions.checkFieldNotMissing(_workbooks, "workbooks");
          return new GetWorkbookLineageQuery.Data(_workbooks);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.Data value) throws IOException {
      // Only the key and value are written here; the surrounding braces come from the
      // ObjectAdapter or caller that invokes this toJson.
      writer.name("workbooks");
      new ListAdapter<GetWorkbookLineageQuery.Workbook>(new ObjectAdapter<GetWorkbookLineageQuery.Workbook>(Workbook.INSTANCE, false)).toJson(writer, customScalarAdapters, value.workbooks);
    }
  }

  public enum Workbook implements Adapter<GetWorkbookLineageQuery.Workbook> {
    INSTANCE;

    /**
     * There are twelve names, matching cases 0 to 11. For example, a "sheets" key yields index 11
     * and lands in the case 11 branch, whatever its position in the incoming JSON.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("id", "name", "vizportalUrlId", "projectName", "description", "createdAt", "updatedAt", "site", "tags", "owner", "upstreamDatasources", "sheets");

    @Override
    public GetWorkbookLineageQuery.Workbook fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      // Each local stays null until its key is read, so after the loop, null means either absent
      // or, for the nullable kinds, explicitly null.
      String _id = null;
      String _name = null;
      String _vizportalUrlId = null;
      String _projectName = null;
      String _description = null;
      Object _createdAt = null;
      Object _updatedAt = null;
      GetWorkbookLineageQuery.Site _site = null;
      List<GetWorkbookLineageQuery.Tag> _tags = null;
      GetWorkbookLineageQuery.Owner _owner = null;
      List<GetWorkbookLineageQuery.UpstreamDatasource> _upstreamDatasources = null;
      List<GetWorkbookLineageQuery.Sheet> _sheets = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is the non-null variant, so a JSON null for "id" fails here rather than
        // reaching the missing-field check.
        case 0: _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        // The nullable variant turns JSON null into Java null, and "name" is not checked later, so
        // an absent or null name both end up as null.
        case 1: _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 2: _vizportalUrlId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 3: _projectName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 4: _description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        // AnyAdapter returns the raw JSON value (a string, number, map, list or boolean) with no
        // conversion, which is why the field is typed Object.
        case 5: _createdAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters); break;
        case 6: _updatedAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters); break;
        // Site never rewinds, so an unbuffered object read is enough.
        case 7: _site = new ObjectAdapter<GetWorkbookLineageQuery.Site>(Site.INSTANCE, false).fromJson(reader, customScalarAdapters); break;
        // The element adapter is buffered (true) because Tag.fromJson calls reader.rewind, which
        // only works on a buffered copy of the object.
        case 8: _tags = new ListAdapter<GetWorkbookLineageQuery.Tag>(new ObjectAdapter<GetWorkbookLineageQuery.Tag>(Tag.INSTANCE, true)).fromJson(reader, customScalarAdapters); break;
        case 9: _owner = new ObjectAdapter<GetWorkbookLineageQuery.Owner>(Owner.INSTANCE, true).fromJson(reader, customScalarAdapters); break;
        // The list itself must be present, but individual entries may be JSON null. The entries
        // are buffered because UpstreamDatasource rewinds to read its fragment.
        case 10: _upstreamDatasources = new ListAdapter<GetWorkbookLineageQuery.UpstreamDatasource>(new NullableAdapter<GetWorkbookLineageQuery.UpstreamDatasource>(new ObjectAdapter<GetWorkbookLineageQuery.UpstreamDatasource>(UpstreamDatasource.INSTANCE, true))).fromJson(reader, customScalarAdapters); break;
        // Sheet reads its keys in a single pass, so elements are unbuffered, and null entries are
        // rejected by the bare ObjectAdapter.
        case 11: _sheets = new ListAdapter<GetWorkbookLineageQuery.Sheet>(new ObjectAdapter<GetWorkbookLineageQuery.Sheet>(Sheet.INSTANCE, false)).fromJson(reader, customScalarAdapters); break;
        default: {
          // Only the non-nullable schema fields are checked; name, projectName and description are
          // deliberately absent. For example, a workbook without "vizportalUrlId" throws at the
          // next check even if every other key is present.
          Assertions.checkFieldNotMissing(_id, "id");
          Assertions.checkFieldNotMissing(_vizportalUrlId, "vizportalUrlId");
          Assertions.checkFieldNotMissing(_createdAt, "createdAt");
          Assertions.checkFieldNotMissing(_updatedAt, "updatedAt");
          Assertions.checkFieldNotMissing(_site, "site");
          Assertions.checkFieldNotMissing(_tags, "tags");
          Assertions.checkFieldNotMissing(_owner, "owner");
          Assertions.checkFieldNotMissing(_upstreamDatasources, "upstreamDatasources");
          Assertions.checkFieldNotMissing(_sheets, "sheets");
          // The argument order must match the Workbook constructor; the types alone would not
          // catch a swap between two adjacent String arguments.
          return new GetWorkbookLineageQuery.Workbook(_id, _name, _vizportalUrlId, _projectName, _description, _createdAt, _updatedAt, _site, _tags, _owner, _upstreamDatasources, _sheets);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.Workbook value) throws IOException {
      // Keys are written in a fixed order that follows RESPONSE_NAMES, independent of the order in
      // which they arrived when parsed.
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
      writer.name("vizportalUrlId");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.vizportalUrlId);
      writer.name("projectName");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.projectName);
      writer.name("description");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description);
      writer.name("createdAt");
      // AnyAdapter writes back whatever structure was read, so a timestamp read as a string is
      // emitted as the same string.
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt);
      writer.name("updatedAt");
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt);
      writer.name("site");
      new ObjectAdapter<GetWorkbookLineageQuery.Site>(Site.INSTANCE, false).toJson(writer, customScalarAdapters, value.site);
      writer.name("tags");
      new ListAdapter<GetWorkbookLineageQuery.Tag>(new ObjectAdapter<GetWorkbookLineageQuery.Tag>(Tag.INSTANCE, true)).toJson(writer, customScalarAdapters, value.tags);
      writer.name("owner");
      new ObjectAdapter<GetWorkbookLineageQuery.Owner>(Owner.INSTANCE, true).toJson(writer, customScalarAdapters, value.owner);
      writer.name("upstreamDatasources");
      new ListAdapter<GetWorkbookLineageQuery.UpstreamDatasource>(new NullableAdapter<GetWorkbookLineageQuery.UpstreamDatasource>(new ObjectAdapter<GetWorkbookLineageQuery.UpstreamDatasource>(UpstreamDatasource.INSTANCE, true))).toJson(writer, customScalarAdapters, value.upstreamDatasources);
      writer.name("sheets");
      new ListAdapter<GetWorkbookLineageQuery.Sheet>(new ObjectAdapter<GetWorkbookLineageQuery.Sheet>(Sheet.INSTANCE, false)).toJson(writer, customScalarAdapters, value.sheets);
    }
  }

  /**
   * Adapter for the one-field site object; the site name is required, and a missing one throws.
   */
  public enum Site implements Adapter<GetWorkbookLineageQuery.Site> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("name");

    @Override
    public GetWorkbookLineageQuery.Site fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String _name = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        // The non-null string adapter rejects JSON null for the site name.
        case 0: _name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          Assertions.checkFieldNotMissing(_name, "name");
          return new GetWorkbookLineageQuery.Site(_name);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.Site value) throws IOException {
      writer.name("name");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
  }

  /**
   * Reads only "__typename" itself; every other key of the tag object is left to the TagFields
   * fragment adapter, which rereads the same object.
   */
  public enum Tag implements Adapter<GetWorkbookLineageQuery.Tag> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @Override
    public GetWorkbookLineageQuery.Tag fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          // The loop has already consumed the object to its end, so without rewinding, the
          // fragment adapter would see an empty object. This relies on the buffered ObjectAdapter
          // chosen in Workbook.
          reader.rewind();
          TagFields _tagFields = TagFieldsImpl_ResponseAdapter.TagFields.INSTANCE.fromJson(reader, customScalarAdapters);
          // The check runs after the fragment is parsed, so a malformed fragment reports its own
          // error before a missing "__typename" is noticed.
          Assertions.checkFieldNotMissing(__typename, "__typename");
          return new GetWorkbookLineageQuery.Tag(__typename, _tagFields);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.Tag value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      // The fragment adapter writes its keys into the same open object with no name call of its
      // own, producing one flat JSON object rather than a nested one.
      TagFieldsImpl_ResponseAdapter.TagFields.INSTANCE.toJson(writer, customScalarAdapters, value.tagFields);
    }
  }

  /**
   * Same typename-then-fragment pattern as Tag, using the OwnerFields fragment; the owner must be
   * present, and Workbook wraps it in a buffered adapter.
   */
  public enum Owner implements Adapter<GetWorkbookLineageQuery.Owner> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @Override
    public GetWorkbookLineageQuery.Owner fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          // Returns to the start of the owner object so that OwnerFields can read the keys skipped
          // by the loop.
          reader.rewind();
          OwnerFields _ownerFields = OwnerFieldsImpl_ResponseAdapter.OwnerFields.INSTANCE.fromJson(reader, customScalarAdapters);
          Assertions.checkFieldNotMissing(__typename, "__typename");
          return new GetWorkbookLineageQuery.Owner(__typename, _ownerFields);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.Owner value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      OwnerFieldsImpl_ResponseAdapter.OwnerFields.INSTANCE.toJson(writer, customScalarAdapters, value.ownerFields);
    }
  }

  /**
   * Reads workbook-level datasources with the DatasourceField fragment; UpstreamDatasource1
   * repeats this logic for the separate sheet-level model type.
   */
  public enum UpstreamDatasource implements Adapter<GetWorkbookLineageQuery.UpstreamDatasource> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @Override
    public GetWorkbookLineageQuery.UpstreamDatasource fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          // The rewind is needed for the same reason as in Tag: the fragment must see the object
          // from its first key.
          reader.rewind();
          DatasourceField _datasourceField = DatasourceFieldImpl_ResponseAdapter.DatasourceField.INSTANCE.fromJson(reader, customScalarAdapters);
          Assertions.checkFieldNotMissing(__typename, "__typename");
          return new GetWorkbookLineageQuery.UpstreamDatasource(__typename, _datasourceField);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.UpstreamDatasource value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      DatasourceFieldImpl_ResponseAdapter.DatasourceField.INSTANCE.toJson(writer, customScalarAdapters, value.datasourceField);
    }
  }

  /**
   * Sheet has no fragment and no rewind, which is why Workbook can pass it an unbuffered
   * ObjectAdapter.
   */
  public enum Sheet implements Adapter<GetWorkbookLineageQuery.Sheet> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename", "id", "name", "worksheetFields", "upstreamDatasources", "sheetFieldInstances");

    @Override
    public GetWorkbookLineageQuery.Sheet fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      String _id = null;
      String _name = null;
      List<GetWorkbookLineageQuery.WorksheetField> _worksheetFields = null;
      List<GetWorkbookLineageQuery.UpstreamDatasource1> _upstreamDatasources = null;
      List<GetWorkbookLineageQuery.SheetFieldInstance> _sheetFieldInstances = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 1: _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 2: _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        // Two layers of nullability: the outer NullableAdapter allows "worksheetFields": null
        // (giving null), and the inner one allows null entries, so [null, {...}] yields a
        // two-element list whose first entry is null.
        case 3: _worksheetFields = new NullableAdapter<List<GetWorkbookLineageQuery.WorksheetField>>(new ListAdapter<GetWorkbookLineageQuery.WorksheetField>(new NullableAdapter<GetWorkbookLineageQuery.WorksheetField>(new ObjectAdapter<GetWorkbookLineageQuery.WorksheetField>(WorksheetField.INSTANCE, true)))).fromJson(reader, customScalarAdapters); break;
        case 4: _upstreamDatasources = new NullableAdapter<List<GetWorkbookLineageQuery.UpstreamDatasource1>>(new ListAdapter<GetWorkbookLineageQuery.UpstreamDatasource1>(new NullableAdapter<GetWorkbookLineageQuery.UpstreamDatasource1>(new ObjectAdapter<GetWorkbookLineageQuery.UpstreamDatasource1>(UpstreamDatasource1.INSTANCE, true)))).fromJson(reader, customScalarAdapters); break;
        case 5: _sheetFieldInstances = new NullableAdapter<List<GetWorkbookLineageQuery.SheetFieldInstance>>(new ListAdapter<GetWorkbookLineageQuery.SheetFieldInstance>(new NullableAdapter<GetWorkbookLineageQuery.SheetFieldInstance>(new ObjectAdapter<GetWorkbookLineageQuery.SheetFieldInstance>(SheetFieldInstance.INSTANCE, true)))).fromJson(reader, customScalarAdapters); break;
        default: {
          // Only "__typename" and "id" are required. All three lists may be absent or null and
          // stay null in the model.
          Assertions.checkFieldNotMissing(__typename, "__typename");
          Assertions.checkFieldNotMissing(_id, "id");
          return new GetWorkbookLineageQuery.Sheet(__typename, _id, _name, _worksheetFields, _upstreamDatasources, _sheetFieldInstances);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.Sheet value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
      writer.name("worksheetFields");
      // Mirrors the reader's nesting, so a null list is written as JSON null and null entries are
      // written as null array elements.
      new NullableAdapter<List<GetWorkbookLineageQuery.WorksheetField>>(new ListAdapter<GetWorkbookLineageQuery.WorksheetField>(new NullableAdapter<GetWorkbookLineageQuery.WorksheetField>(new ObjectAdapter<GetWorkbookLineageQuery.WorksheetField>(WorksheetField.INSTANCE, true)))).toJson(writer, customScalarAdapters, value.worksheetFields);
      writer.name("upstreamDatasources");
      new NullableAdapter<List<GetWorkbookLineageQuery.UpstreamDatasource1>>(new ListAdapter<GetWorkbookLineageQuery.UpstreamDatasource1>(new NullableAdapter<GetWorkbookLineageQuery.UpstreamDatasource1>(new ObjectAdapter<GetWorkbookLineageQuery.UpstreamDatasource1>(UpstreamDatasource1.INSTANCE, true)))).toJson(writer, customScalarAdapters, value.upstreamDatasources);
      writer.name("sheetFieldInstances");
      new NullableAdapter<List<GetWorkbookLineageQuery.SheetFieldInstance>>(new ListAdapter<GetWorkbookLineageQuery.SheetFieldInstance>(new NullableAdapter<GetWorkbookLineageQuery.SheetFieldInstance>(new ObjectAdapter<GetWorkbookLineageQuery.SheetFieldInstance>(SheetFieldInstance.INSTANCE, true)))).toJson(writer, customScalarAdapters, value.sheetFieldInstances);
    }
  }

  /**
   * Combines its own keys with the FieldFields fragment: the loop collects dataType, formula and
   * fields, then the fragment adapter rereads the whole object after a rewind.
   */
  public enum WorksheetField implements Adapter<GetWorkbookLineageQuery.WorksheetField> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename", "dataType", "formula", "fields");

    @Override
    public GetWorkbookLineageQuery.WorksheetField fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      FieldDataType _dataType = null;
      String _formula = null;
      List<GetWorkbookLineageQuery.Field> _fields = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        // A JSON null for dataType gives null through the NullableAdapter; non-null values are
        // handled by FieldDataType_ResponseAdapter.
        case 1: _dataType = new NullableAdapter<FieldDataType>(FieldDataType_ResponseAdapter.INSTANCE).fromJson(reader, customScalarAdapters); break;
        case 2: _formula = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        // The list and its entries are both non-null. Each entry is buffered because
        // Field.fromJson rewinds to read its own fragment.
        case 3: _fields = new ListAdapter<GetWorkbookLineageQuery.Field>(new ObjectAdapter<GetWorkbookLineageQuery.Field>(Field.INSTANCE, true)).fromJson(reader, customScalarAdapters); break;
        default: {
          // Rewinds this WorksheetField object, not the nested ones; each nested Field has already
          // been fully read by its own adapter.
          reader.rewind();
          FieldFields _fieldFields = FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.fromJson(reader, customScalarAdapters);
          Assertions.checkFieldNotMissing(__typename, "__typename");
          // "fields" is required even though dataType and formula are not, so a worksheet field
          // without a "fields" key throws.
          Assertions.checkFieldNotMissing(_fields, "fields");
          return new GetWorkbookLineageQuery.WorksheetField(__typename, _dataType, _formula, _fields, _fieldFields);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.WorksheetField value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      writer.name("dataType");
      new NullableAdapter<FieldDataType>(FieldDataType_ResponseAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.dataType);
      writer.name("formula");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.formula);
      writer.name("fields");
      new ListAdapter<GetWorkbookLineageQuery.Field>(new ObjectAdapter<GetWorkbookLineageQuery.Field>(Field.INSTANCE, true)).toJson(writer, customScalarAdapters, value.fields);
      // Fragment keys are appended after the adapter's own four keys in the same object.
      FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.toJson(writer, customScalarAdapters, value.fieldFields);
    }
  }

  /**
   * Element adapter for WorksheetField's "fields" list: it reads the typename and then the
   * FieldFields fragment from the rewound object.
   */
  public enum Field implements Adapter<GetWorkbookLineageQuery.Field> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @Override
    public GetWorkbookLineageQuery.Field fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          // Without this rewind, FieldFields would start at the end of the object already consumed
          // by the loop.
          reader.rewind();
          FieldFields _fieldFields = FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.fromJson(reader, customScalarAdapters);
          Assertions.checkFieldNotMissing(__typename, "__typename");
          return new GetWorkbookLineageQuery.Field(__typename, _fieldFields);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.Field value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.toJson(writer, customScalarAdapters, value.fieldFields);
    }
  }

  /**
   * Identical in behaviour to UpstreamDatasource but bound to the sheet-level model type
   * UpstreamDatasource1; a change to one should usually be made to both.
   */
  public enum UpstreamDatasource1 implements Adapter<GetWorkbookLineageQuery.UpstreamDatasource1> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @Override
    public GetWorkbookLineageQuery.UpstreamDatasource1 fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          reader.rewind();
          DatasourceField _datasourceField = DatasourceFieldImpl_ResponseAdapter.DatasourceField.INSTANCE.fromJson(reader, customScalarAdapters);
          Assertions.checkFieldNotMissing(__typename, "__typename");
          return new GetWorkbookLineageQuery.UpstreamDatasource1(__typename, _datasourceField);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.UpstreamDatasource1 value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      DatasourceFieldImpl_ResponseAdapter.DatasourceField.INSTANCE.toJson(writer, customScalarAdapters, value.datasourceField);
    }
  }

  /**
   * Handles a polymorphic field instance: the typename decides whether the CalculatedField inline
   * fragment is read, while the FieldFields fragment is read for every type.
   */
  public enum SheetFieldInstance implements Adapter<GetWorkbookLineageQuery.SheetFieldInstance> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @Override
    public GetWorkbookLineageQuery.SheetFieldInstance fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          // Unlike the other adapters, the typename is checked before anything else, because the
          // type condition below needs a non-null __typename to evaluate.
          Assertions.checkFieldNotMissing(__typename, "__typename");
          // Stays null for any type other than CalculatedField, which is how callers tell the
          // cases apart.
          GetWorkbookLineageQuery.OnCalculatedField _onCalculatedField = null;
          // The inline fragment is only read when the concrete type is a CalculatedField
          if (BooleanExpressions.evaluate(new BooleanExpression.Element(new BPossibleTypes("CalculatedField")), customScalarAdapters.getAdapterContext().variables(), __typename, customScalarAdapters.getAdapterContext(), null)) {
            // Rewinds so that the inline fragment reads the object from its first key; its adapter
            // picks out "fields" and skips the rest.
            reader.rewind();
            _onCalculatedField = OnCalculatedField.INSTANCE.fromJson(reader, customScalarAdapters);
          }
          // A second rewind is needed in both branches. For "CalculatedField" the object is read
          // three times (loop, OnCalculatedField, FieldFields); for any other typename it is read
          // twice.
          reader.rewind();
          FieldFields _fieldFields = FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.fromJson(reader, customScalarAdapters);
          // There is no missing-field check for fieldFields; whatever the fragment adapter returns
          // is stored as is.
          return new GetWorkbookLineageQuery.SheetFieldInstance(__typename, _onCalculatedField, _fieldFields);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.SheetFieldInstance value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      // Writing is skipped when the inline fragment is null, so instances of other types produce
      // no "fields" key from it.
      if (value.onCalculatedField != null) {
        OnCalculatedField.INSTANCE.toJson(writer, customScalarAdapters, value.onCalculatedField);
      }
      FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.toJson(writer, customScalarAdapters, value.fieldFields);
    }
  }

  /**
   * Reads the keys that only a CalculatedField carries. It receives a rewound object, so keys such
   * as "__typename" are present but skipped by selectName.
   */
  public enum OnCalculatedField implements Adapter<GetWorkbookLineageQuery.OnCalculatedField> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("fields");

    @Override
    public GetWorkbookLineageQuery.OnCalculatedField fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      List<GetWorkbookLineageQuery.Field1> _fields = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        // Entries are non-null and buffered, because Field1 rewinds to read its fragment.
        case 0: _fields = new ListAdapter<GetWorkbookLineageQuery.Field1>(new ObjectAdapter<GetWorkbookLineageQuery.Field1>(Field1.INSTANCE, true)).fromJson(reader, customScalarAdapters); break;
        default: {
          // Once the typename matched CalculatedField, "fields" is mandatory, and a calculated
          // field without it throws here.
          Assertions.checkFieldNotMissing(_fields, "fields");
          return new GetWorkbookLineageQuery.OnCalculatedField(_fields);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.OnCalculatedField value) throws IOException {
      writer.name("fields");
      new ListAdapter<GetWorkbookLineageQuery.Field1>(new ObjectAdapter<GetWorkbookLineageQuery.Field1>(Field1.INSTANCE, true)).toJson(writer, customScalarAdapters, value.fields);
    }
  }

  /**
   * Element adapter for OnCalculatedField's list; it follows the same read-typename, rewind,
   * read-FieldFields sequence as Field, but produces the Field1 model type.
   */
  public enum Field1 implements Adapter<GetWorkbookLineageQuery.Field1> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @Override
    public GetWorkbookLineageQuery.Field1 fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          // Returns to the start of this field object so that FieldFields sees every key,
          // including those the loop skipped.
          reader.rewind();
          FieldFields _fieldFields = FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.fromJson(reader, customScalarAdapters);
          Assertions.checkFieldNotMissing(__typename, "__typename");
          return new GetWorkbookLineageQuery.Field1(__typename, _fieldFields);
        }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetWorkbookLineageQuery.Field1 value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      // Writes the fragment's keys into the object opened by the surrounding ObjectAdapter, right
      // after "__typename".
      FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.toJson(writer, customScalarAdapters, value.fieldFields);
    }
  }
}
