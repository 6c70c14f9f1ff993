package almero.connector.tableau.v2.graphql.fragment;

/**
 * Data of the OwnerFields fragment, read only when the owner is a TableauUser. Only id is
 * guaranteed; name, username and email may be null. hashCode and toString cache their first
 * result, so set every field before either is called.
 */
public class OwnerFields implements com.apollographql.apollo3.api.Fragment.Data {
  public String id;

  public String name;

  public String username;

  public String email;

  public OwnerFields(String id, String name, String username, String email) {
    this.id = id;
    this.name = name;
    this.username = username;
    this.email = email;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OwnerFields) {
      OwnerFields that = (OwnerFields) o;
      return (this.id == null ? that.id == null : this.id.equals(that.id))
       && (this.name == null ? that.name == null : this.name.equals(that.name))
       && (this.username == null ? that.username == null : this.username.equals(that.username))
       && (this.email == null ? that.email == null : this.email.equals(that.email));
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
      h *= 1000003;
      h ^= (username == null) ? 0 : username.hashCode();
      h *= 1000003;
      h ^= (email == null) ? 0 : email.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "OwnerFields{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "username=" + username + ", "
        + "email=" + email
        + "}";
    }
    return $toString;
  }
}
