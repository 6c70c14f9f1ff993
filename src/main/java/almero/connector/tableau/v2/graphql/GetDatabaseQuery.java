/*
 * Describes one GraphQL query that looks up database servers by id and maps the reply into plain
 * Java objects. A caller creates an instance with the constructor or the Builder and supplies the
 * id. The Apollo runtime then reads document(), id() and name(), writes the $id variable through
 * serializeVariables, and parses the JSON reply with adapter() into Data, which holds a list of
 * DatabaseServer records. The query, Data and DatabaseServer compare and hash by field values, and
 * they cache hashCode and toString after the first call.
 */
package almero.connector.tableau.v2.graphql;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import almero.connector.tableau.v2.graphql.adapter.GetDatabaseQuery_ResponseAdapter;
import almero.connector.tableau.v2.graphql.adapter.GetDatabaseQuery_VariablesAdapter;
import almero.connector.tableau.v2.graphql.selections.GetDatabaseQuerySelections;

public class GetDatabaseQuery implements Query<GetDatabaseQuery.Data> {
  /**
   * Query getDatabase
   */
  public static final String OPERATION_DOCUMENT = "query getDatabase($id: ID!) { databaseServers(filter: { id: $id } ) { id name connectionType hostName port } }";

  /**
   * Returned by id() as the operation identifier; it is fixed and does not depend on the id
   * variable.
   */
  public static final String OPERATION_ID = "70c6e4fbea24ad423ebae0f54a9895f267da0dbcf6052a58c44568bba778d7fe";

  public static final String OPERATION_NAME = "getDatabase";

  /**
   * Bound to $id. The document declares it ID!, so it should be non-null when sent, but neither
   * the constructor nor the Builder checks it.
   */
  public final String id;

  public GetDatabaseQuery(String id) {
    this.id = id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof GetDatabaseQuery) {
      GetDatabaseQuery that = (GetDatabaseQuery) o;
      // Two queries are equal when their ids are equal or both null; the document text is the same
      // for every instance, so it is not compared.
      return (this.id == null) ? (that.id == null) : this.id.equals(that.id);
    }
    return false;
  }

  /**
   * Cache for hashCode; transient keeps it out of Java serialization, and volatile makes the
   * stored value visible to other threads.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  @Override
  public int hashCode() {
    // Computed once and then returned from the cache, which cannot go stale because id is final.
    // Example: id "a" (hash 97) gives 1000003 ^ 97 = 999970, and a null id gives 1000003.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      $hashCode = h;
      // The flag is set after $hashCode is stored, so a thread that sees it true also sees the
      // finished hash; a race only makes two threads compute the same value.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  @Override
  public String toString() {
    // Built on the first call and reused afterwards; a null id prints as "id=null".
    if ($toString == null) {
      $toString = "GetDatabaseQuery{"
        + "id=" + id
        + "}";
    }
    return $toString;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String id() {
    return OPERATION_ID;
  }

  @Override
  public String document() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public String name() {
    return OPERATION_NAME;
  }

  @Override
  public void serializeVariables(JsonWriter writer,
      CustomScalarAdapters customScalarAdapters) throws IOException {
    // Writes the variables object, which holds only $id, by delegating to the variables adapter.
    GetDatabaseQuery_VariablesAdapter.INSTANCE.toJson(writer, customScalarAdapters, this);
  }

  @Override
  public Adapter<Data> adapter() {
    // ObjectAdapter is built without type arguments, so the raw cast is needed to return
    // Adapter<Data>; the wrapped adapter turns the reply's data object into Data.
    return (Adapter) new ObjectAdapter(GetDatabaseQuery_ResponseAdapter.Data.INSTANCE, false);
  }

  @Override
  public CompiledField rootField() {
    // Root field named "data" of the schema's Query type; its selection tree comes from
    // GetDatabaseQuerySelections and has to match the fields in OPERATION_DOCUMENT.
    return new CompiledField.Builder(
      "data",
      almero.connector.tableau.v2.graphql.type.Query.type
    )
    .selections(GetDatabaseQuerySelections.__root)
    .build();
  }

  /**
   * Mutable builder whose only setting is id. Each build() call creates a new query from the
   * current id, which stays null if id() was never called.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public GetDatabaseQuery build() {
      return new GetDatabaseQuery(id);
    }
  }

  public static class Data implements Query.Data {
    public Data(List<DatabaseServer> databaseServers) {
      this.databaseServers = databaseServers;
    }

    /**
     * Public and mutable. Because hashCode and toString cache their first result, set it before
     * either of them is called.
     */
    public List<DatabaseServer> databaseServers;

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof GetDatabaseQuery.Data) {
        GetDatabaseQuery.Data that = (GetDatabaseQuery.Data) o;
        return (this.databaseServers == null) ? (that.databaseServers == null) : this.databaseServers.equals(that.databaseServers);
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (databaseServers == null) ? 0 : databaseServers.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "databaseServers=" + databaseServers
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One element of the databaseServers list; port is boxed so it can hold null.
   */
  public static class DatabaseServer {
    public DatabaseServer(String id, String name, String connectionType, String hostName,
        Integer port) {
      this.id = id;
      this.name = name;
      this.connectionType = connectionType;
      this.hostName = hostName;
      this.port = port;
    }

    public String id;

    public String name;

    public String connectionType;

    public String hostName;

    public Integer port;

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof GetDatabaseQuery.DatabaseServer) {
        GetDatabaseQuery.DatabaseServer that = (GetDatabaseQuery.DatabaseServer) o;
        // Compares all five fields and treats two nulls as equal.
        return ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.connectionType == null) ? (that.connectionType == null) : this.connectionType.equals(that.connectionType))
         && ((this.hostName == null) ? (that.hostName == null) : this.hostName.equals(that.hostName))
         && ((this.port == null) ? (that.port == null) : this.port.equals(that.port));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Folds the fields in declaration order: before each one, h is multiplied by 1000003
      // (wrapping on int overflow) and then XORed with that field's hash, with null counting as 0.
      // Swapping the values of name and hostName therefore changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (connectionType == null) ? 0 : connectionType.hashCode();
        h *= 1000003;
        h ^= (hostName == null) ? 0 : hostName.hashCode();
        h *= 1000003;
        h ^= (port == null) ? 0 : port.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DatabaseServer{"
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "connectionType=" + connectionType + ", "
          + "hostName=" + hostName + ", "
          + "port=" + port
          + "}";
      }
      return $toString;
    }
  }
}
