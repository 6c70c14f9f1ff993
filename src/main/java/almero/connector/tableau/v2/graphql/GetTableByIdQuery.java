/*
 * Describes one GraphQL query that looks up database tables by id and holds the typed result: each
 * table's name, type, connection type, schema, embedded flag and parent database. The Apollo
 * runtime reads the id, document and name from the query. It writes the $id variable through the
 * variables adapter and parses the reply through the response adapter into Data, a list of
 * DatabaseTable, each with a Database. Every class compares by all its fields and caches its hash
 * code and string on first use.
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

import almero.connector.tableau.v2.graphql.adapter.GetTableByIdQuery_ResponseAdapter;
import almero.connector.tableau.v2.graphql.adapter.GetTableByIdQuery_VariablesAdapter;
import almero.connector.tableau.v2.graphql.selections.GetTableByIdQuerySelections;
import almero.connector.tableau.v2.graphql.type.TableType;

public class GetTableByIdQuery implements Query<GetTableByIdQuery.Data> {
  public static final String OPERATION_ID = "e36e965b9040e26cbe5757d8336cdd4b1e6a5042ae3cbc71003b6883cfc807ae";

  /**
   * Query text sent to the server: the $id variable filters databaseTables, and the selected names
   * match the DatabaseTable and Database fields below. Changing one side therefore requires
   * changing the other and the adapters as well.
   */
  public static final String OPERATION_DOCUMENT = "query getTableById($id: ID!) { databaseTables(filter: { id: $id } ) { id name tableType connectionType schema isEmbedded database { id name } } }";

  public static final String OPERATION_NAME = "getTableById";

  /**
   * The query's only variable; being final, it keeps the memoized hash and string correct.
   */
  public final String id;

  public GetTableByIdQuery(String id) {
    this.id = id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof GetTableByIdQuery) {
      GetTableByIdQuery that = (GetTableByIdQuery) o;
      return (this.id == null) ? (that.id == null) : this.id.equals(that.id);
    }
    return false;
  }

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int __h = 1;
      __h *= 1000003;
      // With a null id the hash is 1 * 1000003 ^ 0 = 1000003; a set id has its hash XORed into
      // 1000003.
      __h ^= (id == null) ? 0 : id.hashCode();
      $hashCode = __h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "GetTableByIdQuery{"
        + "id=" + id
        + "}";
    }
    return $toString;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns the operation constant, which is separate from the id field that carries the query
   * variable.
   */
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
  public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) throws IOException {
    // Delegates to the variables adapter with this query, so that adapter can write $id into the
    // request JSON.
    GetTableByIdQuery_VariablesAdapter.INSTANCE.toJson(jsonWriter, customScalarAdapters, this);
  }

  @Override
  public Adapter<Data> adapter() {
    // Creates a new ObjectAdapter around the shared Data response adapter on every call; the
    // runtime uses it to build Data from the JSON reply.
    return new ObjectAdapter<>(GetTableByIdQuery_ResponseAdapter.Data.INSTANCE, false);
  }

  @Override
  public CompiledField rootField() {
    // Selection tree rooted at data of the schema's Query type, taken from the precomputed
    // selections instead of the document string.
    return new CompiledField.Builder(
        "data",
    almero.connector.tableau.v2.graphql.type.Query.type
    ).selections(GetTableByIdQuerySelections.__root)
    .build();
  }

  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Uses the id as set, which is null when id(...) was never called; no check is made here or in
     * the constructor.
     */
    public GetTableByIdQuery build() {
      return new GetTableByIdQuery(id);
    }
  }

  public static class Data implements Query.Data {
    /**
     * One entry per table the server returns for the filter; the field is public and mutable, but
     * hash and string are cached on the first call and not recomputed after a change.
     */
    public List<DatabaseTable> databaseTables;

    public Data(List<DatabaseTable> databaseTables) {
      this.databaseTables = databaseTables;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.databaseTables == null) ? (that.databaseTables == null) : this.databaseTables.equals(that.databaseTables);
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int __h = 1;
        __h *= 1000003;
        __h ^= (databaseTables == null) ? 0 : databaseTables.hashCode();
        $hashCode = __h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "databaseTables=" + databaseTables
          + "}";
      }
      return $toString;
    }
  }

  public static class DatabaseTable {
    public String id;

    public String name;

    /**
     * TableType enum value parsed from the reply; it is compared with the enum's equals and hashed
     * with its hashCode.
     */
    public TableType tableType;

    public String connectionType;

    public String schema;

    /**
     * Boxed, so a null value in the reply stays null instead of becoming false; equals and
     * hashCode treat null as a case of its own.
     */
    public Boolean isEmbedded;

    public Database database;

    public DatabaseTable(String id, String name, TableType tableType, String connectionType,
        String schema, Boolean isEmbedded, Database database) {
      this.id = id;
      this.name = name;
      this.tableType = tableType;
      this.connectionType = connectionType;
      this.schema = schema;
      this.isEmbedded = isEmbedded;
      this.database = database;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof DatabaseTable) {
        DatabaseTable that = (DatabaseTable) o;
        // Seven fields are compared null-safely in order; database compares through
        // Database.equals, so the parent's id and name must match too.
        return ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.tableType == null) ? (that.tableType == null) : this.tableType.equals(that.tableType))
         && ((this.connectionType == null) ? (that.connectionType == null) : this.connectionType.equals(that.connectionType))
         && ((this.schema == null) ? (that.schema == null) : this.schema.equals(that.schema))
         && ((this.isEmbedded == null) ? (that.isEmbedded == null) : this.isEmbedded.equals(that.isEmbedded))
         && ((this.database == null) ? (that.database == null) : this.database.equals(that.database));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same fold as the other classes: for each of the seven fields, multiply by 1000003 and
        // XOR in its hash or 0. For example, all fields null gives 1000003 to the seventh power,
        // wrapped to int.
        int __h = 1;
        __h *= 1000003;
        __h ^= (id == null) ? 0 : id.hashCode();
        __h *= 1000003;
        __h ^= (name == null) ? 0 : name.hashCode();
        __h *= 1000003;
        __h ^= (tableType == null) ? 0 : tableType.hashCode();
        __h *= 1000003;
        __h ^= (connectionType == null) ? 0 : connectionType.hashCode();
        __h *= 1000003;
        __h ^= (schema == null) ? 0 : schema.hashCode();
        __h *= 1000003;
        __h ^= (isEmbedded == null) ? 0 : isEmbedded.hashCode();
        __h *= 1000003;
        __h ^= (database == null) ? 0 : database.hashCode();
        $hashCode = __h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DatabaseTable{"
          + "id=" + id
          + ", name=" + name
          + ", tableType=" + tableType
          + ", connectionType=" + connectionType
          + ", schema=" + schema
          + ", isEmbedded=" + isEmbedded
          + ", database=" + database
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Parent database of a table, holding only the id and name the query selects.
   */
  public static class Database {
    public String id;

    public String name;

    public Database(String id, String name) {
      this.id = id;
      this.name = name;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof Database) {
        Database that = (Database) o;
        return ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int __h = 1;
        __h *= 1000003;
        __h ^= (id == null) ? 0 : id.hashCode();
        __h *= 1000003;
        __h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = __h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Database{"
          + "id=" + id
          + ", name=" + name
          + "}";
      }
      return $toString;
    }
  }
}
