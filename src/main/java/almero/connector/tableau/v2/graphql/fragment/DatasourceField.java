package almero.connector.tableau.v2.graphql.fragment;

/**
 * Data of the DatasourceField fragment, spread on Datasource. __typename tells an embedded from a
 * published datasource. Fields are public and mutable, but hashCode and toString cache their first
 * result, so set every field before either is called.
 */
public class DatasourceField implements com.apollographql.apollo3.api.Fragment.Data {
  public String __typename;

  public String id;

  public String name;

  public DatasourceField(String __typename, String id, String name) {
    this.__typename = __typename;
    this.id = id;
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DatasourceField) {
      DatasourceField that = (DatasourceField) o;
      return (this.__typename == null ? that.__typename == null : this.__typename.equals(that.__typename))
       && (this.id == null ? that.id == null : this.id.equals(that.id))
       && (this.name == null ? that.name == null : this.name.equals(that.name));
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
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "DatasourceField{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "name=" + name
        + "}";
    }
    return $toString;
  }
}
