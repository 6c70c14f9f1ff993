/*
 * Converts the JSON response of the table-by-id query into GetTableByIdQuery model objects, and
 * back again. Data reads the databaseTables list, each element goes to DatabaseTable, and a
 * table's optional database member goes to Database. None of these adapters rewinds, so every
 * ObjectAdapter here is created without buffering. Each fromJson collects values by selectName
 * index until the object ends, then checks the required members and calls the constructor; each
 * toJson writes the members in list order.
 */
package almero.connector.tableau.v2.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Assertions;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import almero.connector.tableau.v2.graphql.GetTableByIdQuery;
import almero.connector.tableau.v2.graphql.type.TableType;
import almero.connector.tableau.v2.graphql.type.adapter.TableType_ResponseAdapter;

@SuppressWarnings({"RedundantIf","LocalVariableNamingConvention"})
public class GetTableByIdQuery_ResponseAdapter {
  // Requires databaseTables to be present. An empty array gives an empty list rather than an
  // error.
  public enum Data implements Adapter<GetTableByIdQuery.Data> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("databaseTables");

    @SuppressWarnings("unchecked")
    @Override
    public GetTableByIdQuery.Data fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      List<GetTableByIdQuery.DatabaseTable> _databaseTables = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          // Elements must be objects, because this ObjectAdapter is not wrapped in
          // NullableAdapter, unlike database below.
          _databaseTables = new ListAdapter((Adapter) new ObjectAdapter(DatabaseTable.INSTANCE, false)).fromJson(reader, customScalarAdapters);
          break;
          default: {
            Assertions.checkFieldNotMissing(_databaseTables, "databaseTables");
            return new GetTableByIdQuery.Data(_databaseTables);
          }}

      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetTableByIdQuery.Data value) throws IOException {
      writer.name("databaseTables");
      new ListAdapter((Adapter) new ObjectAdapter(DatabaseTable.INSTANCE, false)).toJson(writer, customScalarAdapters, value.databaseTables);
    }
  }

  public enum DatabaseTable implements Adapter<GetTableByIdQuery.DatabaseTable> {
    INSTANCE;

    /**
     * The index order must match the cases: id 0, name 1, tableType 2, connectionType 3, schema 4,
     * isEmbedded 5, database 6.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("id", "name", "tableType", "connectionType", "schema", "isEmbedded", "database");

    @SuppressWarnings("unchecked")
    @Override
    public GetTableByIdQuery.DatabaseTable fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String _id = null;
      String _name = null;
      TableType _tableType = null;
      String _connectionType = null;
      String _schema = null;
      // Boxed Boolean, so a missing or null isEmbedded stays null instead of becoming false.
      Boolean _isEmbedded = null;
      GetTableByIdQuery.Database _database = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 1:
          _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 2:
          // tableType is decoded by TableType_ResponseAdapter into the TableType enum. It is one
          // of the two members checked as required.
          _tableType = TableType_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
          break;
          case 3:
          _connectionType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 4:
          _schema = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 5:
          _isEmbedded = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 6:
          // NullableAdapter returns null for a JSON null without calling Database, so "database":
          // null is accepted. Only a non-null value is read as an object.
          _database = (GetTableByIdQuery.Database) new NullableAdapter(new ObjectAdapter(Database.INSTANCE, false)).fromJson(reader, customScalarAdapters);
          break;
          default: {
            // Only id and tableType are required. An object holding just those two builds a table
            // whose name, connectionType, schema, isEmbedded and database are all null.
            Assertions.checkFieldNotMissing(_id, "id");
            Assertions.checkFieldNotMissing(_tableType, "tableType");
            return new GetTableByIdQuery.DatabaseTable(_id, _name, _tableType, _connectionType, _schema, _isEmbedded, _database);
          }}

      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetTableByIdQuery.DatabaseTable value) throws IOException {
      // Writes all seven members in RESPONSE_NAMES order. The nullable adapters emit JSON null for
      // optional values that are null.
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
      writer.name("tableType");
      TableType_ResponseAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.tableType);
      writer.name("connectionType");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.connectionType);
      writer.name("schema");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.schema);
      writer.name("isEmbedded");
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEmbedded);
      writer.name("database");
      // NullableAdapter writes a null database as JSON null, so the wrapped ObjectAdapter only
      // ever receives a non-null value.
      new NullableAdapter(new ObjectAdapter(Database.INSTANCE, false)).toJson(writer, customScalarAdapters, value.database);
    }
  }

  // A database reference where id is required and name may be null or absent.
  public enum Database implements Adapter<GetTableByIdQuery.Database> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("id", "name");

    @SuppressWarnings("unchecked")
    @Override
    public GetTableByIdQuery.Database fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String _id = null;
      String _name = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 1:
          _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          default: {
            // A database object {"name":"x"} ends with _id null and fails here, while {"id":"d1"}
            // builds a Database with a null name.
            Assertions.checkFieldNotMissing(_id, "id");
            return new GetTableByIdQuery.Database(_id, _name);
          }}

      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetTableByIdQuery.Database value) throws IOException {
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
  }
}
