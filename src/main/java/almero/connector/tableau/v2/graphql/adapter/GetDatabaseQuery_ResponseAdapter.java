/*
 * Converts the JSON response of the database query to and from its Java model objects. Data reads
 * the top-level object and passes each element of the databaseServers array to DatabaseServer,
 * which collects five values and builds one model object when the JSON object ends. Writing
 * follows the same tree in the opposite direction and writes keys in a fixed order. Both adapters
 * are enum singletons that hold only a constant key list, so one instance serves every call.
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

import almero.connector.tableau.v2.graphql.GetDatabaseQuery;

public class GetDatabaseQuery_ResponseAdapter {
   public enum Data implements Adapter<GetDatabaseQuery.Data> {
    INSTANCE;

    /**
     * The position of each name here is the index that selectName returns, so case 0 below means
     * databaseServers; reordering this list means renumbering the switch.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("databaseServers");

    @Override
    @NotNull
    public GetDatabaseQuery.Data fromJson(@NotNull JsonReader reader, @NotNull
        CustomScalarAdapters customScalarAdapters) throws IOException {
      // Starting at null lets the missing-field check detect a response that never contained the
      // key.
      List<GetDatabaseQuery.DatabaseServer> _databaseServers = null;
      while (true) {
        // Each pass asks the reader for the next key found in RESPONSE_NAMES and switches on its
        // index; any other result reaches default, which ends the object.
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          // The false flag leaves the server objects unbuffered, because DatabaseServer reads each
          // key once and never rewinds.
          _databaseServers = new ListAdapter<GetDatabaseQuery.DatabaseServer>(new ObjectAdapter<>(DatabaseServer.INSTANCE, false)).fromJson(reader, customScalarAdapters);
          break;
          default:
          // Throws when databaseServers never appeared, because the local is still null; an empty
          // array passes and yields an empty list.
          Assertions.checkFieldNotMissing(_databaseServers, "databaseServers");
          return new GetDatabaseQuery.Data(_databaseServers);
        }
      }
    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @NotNull CustomScalarAdapters
        customScalarAdapters, @NotNull GetDatabaseQuery.Data value) throws IOException {
      writer.name("databaseServers");
      new ListAdapter<GetDatabaseQuery.DatabaseServer>(new ObjectAdapter<>(DatabaseServer.INSTANCE, false)).toJson(writer, customScalarAdapters, value.databaseServers);
    }
  }

   public enum DatabaseServer implements Adapter<GetDatabaseQuery.DatabaseServer> {
    INSTANCE;

    /**
     * Indices 0 to 4 follow this order and must match the case labels below.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("id", "name",
        "connectionType", "hostName", "port");

    @Override
    @NotNull
    public GetDatabaseQuery.DatabaseServer fromJson(@NotNull JsonReader reader, @NotNull
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String _id = null;
      String _name = null;
      String _connectionType = null;
      String _hostName = null;
      // Integer rather than int, so an absent or null port stays null.
      Integer _port = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          // Only id uses the non-null string adapter; the other three strings accept JSON null.
          _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 1:
          _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 2:
          _connectionType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 3:
          _hostName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 4:
          _port = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
          break;
          default:
          // Only id is required, so {"id":"a","port":5432} builds DatabaseServer("a", null, null,
          // null, 5432).
          Assertions.checkFieldNotMissing(_id, "id");
          return new GetDatabaseQuery.DatabaseServer(_id, _name, _connectionType, _hostName, _port);
        }
      }
    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @NotNull CustomScalarAdapters
        customScalarAdapters, @NotNull GetDatabaseQuery.DatabaseServer value) throws IOException {
      // Each value must follow its writer.name call; keys are written in the same order as
      // RESPONSE_NAMES.
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
      writer.name("connectionType");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.connectionType);
      writer.name("hostName");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.hostName);
      writer.name("port");
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.port);
    }
  }
}
