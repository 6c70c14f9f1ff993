/*
 * Holds the decoded result of a GraphQL fragment describing one field: its identifiers, its
 * description, its owning datasource, the upstream datasources, databases and columns it comes
 * from, and three optional typed parts carrying a data type and, for one of them, a formula. Every
 * nested class follows the same value pattern as the outer one: public fields set by the
 * constructor, equals comparing each field with null treated as a value, and hashCode and toString
 * computed on first call and cached in transient volatile fields. The caches are never cleared, so
 * reassigning a public field after the first hashCode or toString call leaves the cached result
 * describing the old values.
 */
package almero.connector.tableau.v2.graphql.fragment;

import java.util.List;

import almero.connector.tableau.v2.graphql.type.FieldDataType;

public class FieldFields implements com.apollographql.apollo3.api.Fragment.Data {
  public String __typename;

  public String id;

  public String name;

  public String description;

  /**
   * Datasource and the entries of upstreamDatasources have identical fields but are separate
   * classes, so equals never treats one as the other even when their values match.
   */
  public Datasource datasource;

  /**
   * The three lists are compared and hashed through List.equals and List.hashCode, so element
   * order counts: the same columns in another order make two instances unequal.
   */
  public List<UpstreamDatasource> upstreamDatasources;

  public List<UpstreamDatabase> upstreamDatabases;

  public List<UpstreamColumn> upstreamColumns;

  /**
   * Any of the three On* parts may be null; null fields are compared and hashed like any other
   * value, contributing 0 to the hash.
   */
  public OnDataField onDataField;

  public OnColumnField onColumnField;

  public OnCalculatedField onCalculatedField;

  /**
   * Each argument is stored as given, including null and the list references themselves, with no
   * validation or copying, so a caller that later changes a passed list also changes this object's
   * contents.
   */
  public FieldFields(String __typename, String id, String name, String description,
      Datasource datasource, List<UpstreamDatasource> upstreamDatasources,
      List<UpstreamDatabase> upstreamDatabases,
      List<UpstreamColumn> upstreamColumns, OnDataField onDataField,
      OnColumnField onColumnField, OnCalculatedField onCalculatedField) {
    this.__typename = __typename;
    this.id = id;
    this.name = name;
    this.description = description;
    this.datasource = datasource;
    this.upstreamDatasources = upstreamDatasources;
    this.upstreamDatabases = upstreamDatabases;
    this.upstreamColumns = upstreamColumns;
    this.onDataField = onDataField;
    this.onColumnField = onColumnField;
    this.onCalculatedField = onCalculatedField;
  }

  @Override
  public boolean equals(Object o) {
    // The identity check skips the field-by-field walk; instanceof also rejects null and any other
    // class, giving false.
    if (o == this) {
      return true;
    }
    if (o instanceof FieldFields) {
      FieldFields that = (FieldFields) o;
      // Each field is compared null-safely, so two instances are equal exactly when every pair of
      // fields is either both null or equal; nested objects delegate to their own equals, so the
      // check recurses through Datasource, UpstreamColumn, Table and the others.
      return (this.__typename == null ? that.__typename == null : this.__typename.equals(that.__typename))
       && (this.id == null ? that.id == null : this.id.equals(that.id))
       && (this.name == null ? that.name == null : this.name.equals(that.name))
       && (this.description == null ? that.description == null : this.description.equals(that.description))
       && (this.datasource == null ? that.datasource == null : this.datasource.equals(that.datasource))
       && (this.upstreamDatasources == null ? that.upstreamDatasources == null : this.upstreamDatasources.equals(that.upstreamDatasources))
       && (this.upstreamDatabases == null ? that.upstreamDatabases == null : this.upstreamDatabases.equals(that.upstreamDatabases))
       && (this.upstreamColumns == null ? that.upstreamColumns == null : this.upstreamColumns.equals(that.upstreamColumns))
       && (this.onDataField == null ? that.onDataField == null : this.onDataField.equals(that.onDataField))
       && (this.onColumnField == null ? that.onColumnField == null : this.onColumnField.equals(that.onColumnField))
       && (this.onCalculatedField == null ? that.onCalculatedField == null : this.onCalculatedField.equals(that.onCalculatedField));
    }
    return false;
  }

  /**
   * Kept apart from the memo flag so that a field set whose hash is 0 is still cached instead of
   * being recomputed on every call.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies the running value by 1000003 and then XORs in that
    // field's hash, in declaration order; int multiplication wraps on overflow without error.
    if (!$hashCodeMemoized) {
      int h = 1;
      // For an instance whose eleven fields are all null, the eleven multiply steps give 1000003
      // raised to the 11th power, wrapped to int, and every XOR with 0 leaves it unchanged.
      h *= 1000003;
      h ^= (__typename == null) ? 0 : __typename.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (datasource == null) ? 0 : datasource.hashCode();
      h *= 1000003;
      h ^= (upstreamDatasources == null) ? 0 : upstreamDatasources.hashCode();
      h *= 1000003;
      h ^= (upstreamDatabases == null) ? 0 : upstreamDatabases.hashCode();
      h *= 1000003;
      h ^= (upstreamColumns == null) ? 0 : upstreamColumns.hashCode();
      h *= 1000003;
      h ^= (onDataField == null) ? 0 : onDataField.hashCode();
      h *= 1000003;
      h ^= (onColumnField == null) ? 0 : onColumnField.hashCode();
      h *= 1000003;
      h ^= (onCalculatedField == null) ? 0 : onCalculatedField.hashCode();
      // The hash is stored before the flag; both are volatile, so a thread that sees the flag true
      // also sees the stored hash. Two threads may both compute it at once, which only repeats the
      // same work.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  @Override
  public String toString() {
    // null marks the not-yet-built state, and the concatenated result is never null, so once built
    // the string is reused; concurrent first calls may each build an identical copy. Nested
    // objects and lists render through their own toString, and null fields print as the text null.
    if ($toString == null) {
      $toString = "FieldFields{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "datasource=" + datasource + ", "
        + "upstreamDatasources=" + upstreamDatasources + ", "
        + "upstreamDatabases=" + upstreamDatabases + ", "
        + "upstreamColumns=" + upstreamColumns + ", "
        + "onDataField=" + onDataField + ", "
        + "onColumnField=" + onColumnField + ", "
        + "onCalculatedField=" + onCalculatedField
        + "}";
    }
    return $toString;
  }

  /**
   * Wraps the DatasourceField fragment, which carries __typename, id and name, for the field's own
   * datasource, together with this level's __typename.
   */
  public static class Datasource {
    public String __typename;

    public DatasourceField datasourceField;

    public Datasource(String __typename, DatasourceField datasourceField) {
      this.__typename = __typename;
      this.datasourceField = datasourceField;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Datasource) {
        Datasource that = (Datasource) o;
        // The wrapped fragment is compared through DatasourceField.equals, so whether two wrappers
        // match depends on that class's notion of equality.
        return (this.__typename == null ? that.__typename == null : this.__typename.equals(that.__typename))
         && (this.datasourceField == null ? that.datasourceField == null : this.datasourceField.equals(that.datasourceField));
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
        h ^= (datasourceField == null) ? 0 : datasourceField.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Datasource{"
          + "__typename=" + __typename + ", "
          + "datasourceField=" + datasourceField
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Same fields and hashing as Datasource, so a Datasource and an UpstreamDatasource with equal
   * values share a hash code even though equals keeps them apart.
   */
  public static class UpstreamDatasource {
    public String __typename;

    public DatasourceField datasourceField;

    public UpstreamDatasource(String __typename, DatasourceField datasourceField) {
      this.__typename = __typename;
      this.datasourceField = datasourceField;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpstreamDatasource) {
        UpstreamDatasource that = (UpstreamDatasource) o;
        return (this.__typename == null ? that.__typename == null : this.__typename.equals(that.__typename))
         && (this.datasourceField == null ? that.datasourceField == null : this.datasourceField.equals(that.datasourceField));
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
        h ^= (datasourceField == null) ? 0 : datasourceField.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpstreamDatasource{"
          + "__typename=" + __typename + ", "
          + "datasourceField=" + datasourceField
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Unlike the datasource wrappers it carries no __typename, only id and name.
   */
  public static class UpstreamDatabase {
    public String id;

    public java.lang.String name;

    /**
     * Both arguments may be null; nothing here enforces that id is present.
     */
    public UpstreamDatabase(String id, java.lang.String name) {
      this.id = id;
      this.name = name;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpstreamDatabase) {
        UpstreamDatabase that = (UpstreamDatabase) o;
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
        // Worked example: with id and name both null, h becomes 1 * 1000003 = 1000003, then
        // 1000003 * 1000003 = 1000006000009, which wraps in int to -721379959; the two XORs with 0
        // leave it unchanged.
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
        $toString = "UpstreamDatabase{"
          + "id=" + id + ", "
          + "name=" + name
          + "}";
      }
      return $toString;
    }
  }

  public static class UpstreamColumn {
    public String id;

    public String name;

    public Table table;

    /**
     * table may be null; equality and hashing then take the null branch instead of calling into
     * Table.
     */
    public UpstreamColumn(String id, String name, Table table) {
      this.id = id;
      this.name = name;
      this.table = table;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpstreamColumn) {
        UpstreamColumn that = (UpstreamColumn) o;
        // Compares id, then name, then the nested Table, stopping at the first mismatch because &&
        // short-circuits.
        return (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.table == null ? that.table == null : this.table.equals(that.table));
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
        // Calls Table.hashCode, which caches its own result, so the column's hash is fixed by the
        // table's values at the time of that first call.
        h ^= (table == null) ? 0 : table.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpstreamColumn{"
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "table=" + table
          + "}";
      }
      return $toString;
    }
  }

  /**
   * OnDataField and OnColumnField hold only a dataType and hash identically for the same value,
   * yet instanceof in equals keeps the two classes distinct.
   */
  public static class OnDataField {
    public FieldDataType dataType;

    public OnDataField(FieldDataType dataType) {
      this.dataType = dataType;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnDataField) {
        OnDataField that = (OnDataField) o;
        return (this.dataType == null ? that.dataType == null : this.dataType.equals(that.dataType));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example: a null dataType gives 1 * 1000003 = 1000003, XOR 0, so the hash is
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (dataType == null) ? 0 : dataType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "OnDataField{"
          + "dataType=" + dataType
          + "}";
      }
      return $toString;
    }
  }

  public static class OnColumnField {
    public FieldDataType dataType;

    public OnColumnField(FieldDataType dataType) {
      this.dataType = dataType;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnColumnField) {
        OnColumnField that = (OnColumnField) o;
        return (this.dataType == null ? that.dataType == null : this.dataType.equals(that.dataType));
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
        h ^= (dataType == null) ? 0 : dataType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "OnColumnField{"
          + "dataType=" + dataType
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Only OnCalculatedField carries a formula; it is compared before dataType, and either may be
   * null.
   */
  public static class OnCalculatedField {
    public String formula;

    public FieldDataType dataType;

    public OnCalculatedField(String formula, FieldDataType dataType) {
      this.formula = formula;
      this.dataType = dataType;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnCalculatedField) {
        OnCalculatedField that = (OnCalculatedField) o;
        return (this.formula == null ? that.formula == null : this.formula.equals(that.formula))
         && (this.dataType == null ? that.dataType == null : this.dataType.equals(that.dataType));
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
        h ^= (formula == null) ? 0 : formula.hashCode();
        h *= 1000003;
        h ^= (dataType == null) ? 0 : dataType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "OnCalculatedField{"
          + "formula=" + formula + ", "
          + "dataType=" + dataType
          + "}";
      }
      return $toString;
    }
  }

  /**
   * isEmbedded is a boxed Boolean, so it has three states: null is neither equal to Boolean.FALSE
   * nor hashed like it.
   */
  public static class Table {
    public String id;

    public java.lang.String name;

    public java.lang.Boolean isEmbedded;

    public Table(String id, java.lang.String name, java.lang.Boolean isEmbedded) {
      this.id = id;
      this.name = name;
      this.isEmbedded = isEmbedded;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Table) {
        Table that = (Table) o;
        return (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.isEmbedded == null ? that.isEmbedded == null : this.isEmbedded.equals(that.isEmbedded));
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
        // Boolean.hashCode gives 1231 for true and 1237 for false, while null adds 0, so the three
        // states of isEmbedded give different contributions.
        h ^= (isEmbedded == null) ? 0 : isEmbedded.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        // Renders as, for example, Table{id=t1, name=null, isEmbedded=false} when name is null and
        // isEmbedded is FALSE.
        $toString = "Table{"
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "isEmbedded=" + isEmbedded
          + "}";
      }
      return $toString;
    }
  }
}
