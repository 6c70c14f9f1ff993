package almero.connector.tableau.v2.graphql.fragment;

/**
 * Data of the TagFields fragment. id is guaranteed and name may be null. hashCode and toString
 * cache their first result, so set every field before either is called.
 */
public class TagFields implements com.apollographql.apollo3.api.Fragment.Data {
  public String id;

  public String name;

  public TagFields(String id, String name) {
    this.id = id;
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TagFields) {
      TagFields that = (TagFields) o;
      return (this.id == null ? that.id == null : this.id.equals(that.id))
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
      $toString = "TagFields{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
    }
    return $toString;
  }
}
