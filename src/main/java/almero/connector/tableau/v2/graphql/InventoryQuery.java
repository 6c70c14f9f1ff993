package almero.connector.tableau.v2.graphql;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import almero.connector.tableau.v2.graphql.adapter.InventoryQuery_ResponseAdapter;
import almero.connector.tableau.v2.graphql.selections.InventoryQuerySelections;

/**
 * Lists every workbook and published datasource of the site, with just enough to identify each
 * one. The query has no variables, so all instances are equal and hash alike.
 */
public class InventoryQuery implements Query<InventoryQuery.Data> {
  /**
   * Query inventory
   */
  public static final String OPERATION_DOCUMENT = "query inventory { workbooks { __typename id name projectName } publishedDatasources { __typename id name projectName } }";

  /**
   * Returned by id(). It is the SHA-256 hex of OPERATION_DOCUMENT, so it must change with it.
   */
  public static final String OPERATION_ID = "37973c50d40548740f7358530ed55c43ba5c4a4234ba19d19b59caf57419b533";

  public static final String OPERATION_NAME = "inventory";

  public InventoryQuery() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    return o instanceof InventoryQuery;
  }

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  @Override
  public int hashCode() {
    // No fields, so the hash stays at its start value of 1 for every instance.
    if (!$hashCodeMemoized) {
      int h = 1;
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "InventoryQuery{"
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
    // This operation doesn't have any variable, so nothing is written and no variables adapter
    // exists.
  }

  @Override
  public Adapter<Data> adapter() {
    return new ObjectAdapter<>(InventoryQuery_ResponseAdapter.Data.INSTANCE, false);
  }

  @Override
  public CompiledField rootField() {
    // Query names the Apollo interface here, so the schema type is written out in full.
    return new CompiledField.Builder(
      "data",
      almero.connector.tableau.v2.graphql.type.Query.type
    )
    .selections(InventoryQuerySelections.__root)
    .build();
  }

  /**
   * Kept for symmetry with the other queries; there is nothing to set.
   */
  public static final class Builder {
    Builder() {
    }

    public InventoryQuery build() {
      return new InventoryQuery();
    }
  }

  /**
   * Both lists are public and mutable, but hashCode and toString are cached on first call. Set
   * them before either is called, or hash-based lookups and the cached text go stale.
   */
  public static class Data implements Query.Data {
    public List<Workbook> workbooks;

    public List<PublishedDatasource> publishedDatasources;

    public Data(List<Workbook> workbooks, List<PublishedDatasource> publishedDatasources) {
      this.workbooks = workbooks;
      this.publishedDatasources = publishedDatasources;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InventoryQuery.Data) {
        InventoryQuery.Data that = (InventoryQuery.Data) o;
        return (this.workbooks == null ? that.workbooks == null : this.workbooks.equals(that.workbooks))
         && (this.publishedDatasources == null ? that.publishedDatasources == null : this.publishedDatasources.equals(that.publishedDatasources));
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
        h ^= (workbooks == null) ? 0 : workbooks.hashCode();
        h *= 1000003;
        h ^= (publishedDatasources == null) ? 0 : publishedDatasources.hashCode();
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
          + "workbooks=" + workbooks + ", "
          + "publishedDatasources=" + publishedDatasources
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One entry of workbooks. __typename and id are always set; name and projectName may be null.
   * The caching rule of Data applies here too.
   */
  public static class Workbook {
    public String __typename;

    public String id;

    public String name;

    public String projectName;

    public Workbook(String __typename, String id, String name, String projectName) {
      this.__typename = __typename;
      this.id = id;
      this.name = name;
      this.projectName = projectName;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InventoryQuery.Workbook) {
        InventoryQuery.Workbook that = (InventoryQuery.Workbook) o;
        return (this.__typename == null ? that.__typename == null : this.__typename.equals(that.__typename))
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.projectName == null ? that.projectName == null : this.projectName.equals(that.projectName));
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
        h ^= (__typename == null) ? 0 : __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (projectName == null) ? 0 : projectName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Workbook{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "projectName=" + projectName
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One entry of publishedDatasources, with the same fields and rules as Workbook. The two classes
   * never compare equal, even with identical fields.
   */
  public static class PublishedDatasource {
    public String __typename;

    public String id;

    public String name;

    public String projectName;

    public PublishedDatasource(String __typename, String id, String name, String projectName) {
      this.__typename = __typename;
      this.id = id;
      this.name = name;
      this.projectName = projectName;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InventoryQuery.PublishedDatasource) {
        InventoryQuery.PublishedDatasource that = (InventoryQuery.PublishedDatasource) o;
        return (this.__typename == null ? that.__typename == null : this.__typename.equals(that.__typename))
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.projectName == null ? that.projectName == null : this.projectName.equals(that.projectName));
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
        h ^= (__typename == null) ? 0 : __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (projectName == null) ? 0 : projectName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PublishedDatasource{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "projectName=" + projectName
          + "}";
      }
      return $toString;
    }
  }
}
