/*
 * Describes the GraphQL query that fetches an embedded datasource by id, together with the lineage
 * of each of its fields, and maps the reply into Java objects. Callers create an instance from the
 * id. The Apollo runtime sends OPERATION_DOCUMENT, with $id written by serializeVariables, and
 * parses the reply through adapter() into Data. Data holds EmbeddedDatasource entries, each with a
 * list of Field wrappers, and each Field carries its __typename plus a FieldFields fragment object
 * with the lineage details. The query and result classes compare and hash by field values and
 * cache hashCode and toString after the first call.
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

import almero.connector.tableau.v2.graphql.adapter.GetEmbeddedDatasourceLineageQuery_ResponseAdapter;
import almero.connector.tableau.v2.graphql.adapter.GetEmbeddedDatasourceLineageQuery_VariablesAdapter;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;
import almero.connector.tableau.v2.graphql.selections.GetEmbeddedDatasourceLineageQuerySelections;

public class GetEmbeddedDatasourceLineageQuery implements Query<GetEmbeddedDatasourceLineageQuery.Data> {
  /**
   * Query getEmbeddedDatasourceLineage
   */
  public static final String OPERATION_DOCUMENT = "query getEmbeddedDatasourceLineage($id: ID!) { embeddedDatasources(filter: { id: $id } ) { __typename id name fields { __typename ...FieldFields } } }  fragment DatasourceField on Datasource { __typename id name }  fragment FieldFields on Field { __typename id name description ... on DataField { dataType } ... on ColumnField { dataType } ... on CalculatedField { formula dataType } datasource { __typename ...DatasourceField } upstreamDatasources { __typename ...DatasourceField } upstreamDatabases { id name } upstreamColumns { id name table { id name isEmbedded } } }";

  /**
   * Returned by id() as the operation identifier; it is fixed and does not depend on the id
   * variable.
   */
  public static final String OPERATION_ID = "495517b097cb72f45087445fcfce8b65ae178988746a9db418cef1a1814536c4";

  public static final String OPERATION_NAME = "getEmbeddedDatasourceLineage";

  /**
   * Bound to $id, which the document declares ID!; neither the constructor nor the Builder rejects
   * null.
   */
  public final String id;

  public GetEmbeddedDatasourceLineageQuery(String id) {
    this.id = id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof GetEmbeddedDatasourceLineageQuery) {
      GetEmbeddedDatasourceLineageQuery that = (GetEmbeddedDatasourceLineageQuery) o;
      // Equal when the ids are equal or both null; every instance shares the same document, so
      // only id is compared.
      return (this.id == null) ? (that.id == null) : this.id.equals(that.id);
    }
    return false;
  }

  /**
   * Cache for hashCode; transient keeps it out of Java serialization, and volatile publishes it to
   * other threads.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  @Override
  public int hashCode() {
    // Computed once, and since id is final the cache never goes stale. For a null id the result is
    // 1000003, which is 1 * 1000003 XOR 0.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      $hashCode = h;
      // The flag is written after the hash, so any thread that reads it true sees the stored
      // value; concurrent first calls just compute the same number twice.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  @Override
  public String toString() {
    // Built once and reused; a null id prints as "id=null".
    if ($toString == null) {
      $toString = "GetEmbeddedDatasourceLineageQuery{"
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
    // Writes the $id variable, the only one the document declares.
    GetEmbeddedDatasourceLineageQuery_VariablesAdapter.INSTANCE.toJson(writer, customScalarAdapters, this);
  }

  @Override
  public Adapter<Data> adapter() {
    // The raw cast is needed because ObjectAdapter is built without type arguments; the wrapped
    // adapter builds Data from the reply's data object.
    return (Adapter) new ObjectAdapter(GetEmbeddedDatasourceLineageQuery_ResponseAdapter.Data.INSTANCE, false);
  }

  @Override
  public CompiledField rootField() {
    // Root field "data" of the schema's Query type; GetEmbeddedDatasourceLineageQuerySelections
    // supplies the selection tree, which has to match OPERATION_DOCUMENT, including the fragment
    // fields.
    return new CompiledField.Builder(
      "data",
      almero.connector.tableau.v2.graphql.type.Query.type
    )
    .selections(GetEmbeddedDatasourceLineageQuerySelections.__root)
    .build();
  }

  /**
   * Mutable builder holding only id. build() may be called repeatedly, and it passes a null id
   * through if id() was never set.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public GetEmbeddedDatasourceLineageQuery build() {
      return new GetEmbeddedDatasourceLineageQuery(id);
    }
  }

  public static class Data implements Query.Data {
    public Data(List<EmbeddedDatasource> embeddedDatasources) {
      this.embeddedDatasources = embeddedDatasources;
    }

    public List<EmbeddedDatasource> embeddedDatasources;

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof GetEmbeddedDatasourceLineageQuery.Data) {
        GetEmbeddedDatasourceLineageQuery.Data that = (GetEmbeddedDatasourceLineageQuery.Data) o;
        // List.equals compares element by element in order, so the same datasources in a different
        // order are not equal.
        return (this.embeddedDatasources == null) ? (that.embeddedDatasources == null) : this.embeddedDatasources.equals(that.embeddedDatasources);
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
        // List.hashCode combines each element's hashCode, and each EmbeddedDatasource caches its
        // own.
        h ^= (embeddedDatasources == null) ? 0 : embeddedDatasources.hashCode();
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
          + "embeddedDatasources=" + embeddedDatasources
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One matching datasource. __typename keeps the concrete type name sent in the reply, and fields
   * lists the field entries of that datasource.
   */
  public static class EmbeddedDatasource {
    public EmbeddedDatasource(String __typename, String id, String name, List<Field> fields) {
      this.__typename = __typename;
      this.id = id;
      this.name = name;
      this.fields = fields;
    }

    public String __typename;

    public String id;

    public String name;

    /**
     * Public and mutable. Change it only before hashCode or toString is first called, because both
     * return their first result afterwards.
     */
    public List<Field> fields;

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource) {
        GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource that = (GetEmbeddedDatasourceLineageQuery.EmbeddedDatasource) o;
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.fields == null) ? (that.fields == null) : this.fields.equals(that.fields));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Folds the four fields in order: multiply by 1000003 with int wraparound, then XOR the
      // field's hash, with null as 0. For fields, the hash is List.hashCode over the Field
      // elements.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (__typename == null) ? 0 : __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (fields == null) ? 0 : fields.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        // Printing fields calls each Field.toString, which in turn prints its FieldFields object.
        $toString = "EmbeddedDatasource{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "fields=" + fields
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Wraps one field entry: __typename names its concrete type, and fieldFields holds the data
   * selected by the FieldFields fragment, including the type-specific dataType and formula.
   */
  public static class Field {
    public Field(String __typename, FieldFields fieldFields) {
      this.__typename = __typename;
      this.fieldFields = fieldFields;
    }

    public String __typename;

    public FieldFields fieldFields;

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof GetEmbeddedDatasourceLineageQuery.Field) {
        GetEmbeddedDatasourceLineageQuery.Field that = (GetEmbeddedDatasourceLineageQuery.Field) o;
        // Two Field values are equal only when their type names match and FieldFields.equals
        // reports the fragment data equal.
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.fieldFields == null) ? (that.fieldFields == null) : this.fieldFields.equals(that.fieldFields));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Same folding as the other classes: __typename first, then fieldFields, each step
      // multiplying by 1000003 and XORing the hash, with null as 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (__typename == null) ? 0 : __typename.hashCode();
        h *= 1000003;
        h ^= (fieldFields == null) ? 0 : fieldFields.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached after the first call; a null fieldFields prints as "fieldFields=null".
        $toString = "Field{"
          + "__typename=" + __typename + ", "
          + "fieldFields=" + fieldFields
          + "}";
      }
      return $toString;
    }
  }
}
