/*
 * Describes one GraphQL query that fetches a published datasource by id, together with its site,
 * owner, tags and fields with their upstream lineage, and holds the typed result. The Apollo
 * runtime reads the id, document text and name from the query. It writes the $id variable through
 * the variables adapter and parses the reply through the response adapter into Data. Data holds a
 * list of PublishedDatasource, each pointing at Site, Owner, Tag and Field objects. Every class
 * here compares by all its fields and caches its hash code and string form on first use.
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

import almero.connector.tableau.v2.graphql.adapter.GetPublishedDatasourceLineageQuery_ResponseAdapter;
import almero.connector.tableau.v2.graphql.adapter.GetPublishedDatasourceLineageQuery_VariablesAdapter;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;
import almero.connector.tableau.v2.graphql.fragment.OwnerFields;
import almero.connector.tableau.v2.graphql.fragment.TagFields;
import almero.connector.tableau.v2.graphql.selections.GetPublishedDatasourceLineageQuerySelections;

public class GetPublishedDatasourceLineageQuery implements Query<GetPublishedDatasourceLineageQuery.Data> {
  /**
   * Constant returned unchanged by id(); the runtime receives it alongside the document text and
   * the operation name.
   */
  public static final String OPERATION_ID = "9e7627302afe0014a33a8a2837a3bde276defd85415a2137a9184f6414aa1bec";

  /**
   * Full query text sent to the server: one $id variable filters publishedDatasources, and owner,
   * tags and fields are read through the OwnerFields, TagFields and FieldFields fragments defined
   * after the query. FieldFields selects dataType, or formula and dataType, only when a field is a
   * DataField, ColumnField or CalculatedField. It also follows each field to its datasource,
   * upstream datasources, databases and columns with their tables. Editing this text without
   * changing the Data classes and adapters leaves them out of step with the response.
   */
  public static final String OPERATION_DOCUMENT = "query getPublishedDatasourceLineage($id: ID!) { publishedDatasources(filter: { id: $id } ) { id name description projectName vizportalUrlId createdAt updatedAt site { name } owner { __typename ...OwnerFields } tags { __typename ...TagFields } fields { __typename ...FieldFields } } }  fragment OwnerFields on TableauUser { id name username email }  fragment TagFields on Tag { id name }  fragment DatasourceField on Datasource { __typename id name }  fragment FieldFields on Field { __typename id name description ... on DataField { dataType } ... on ColumnField { dataType } ... on CalculatedField { formula dataType } datasource { __typename ...DatasourceField } upstreamDatasources { __typename ...DatasourceField } upstreamDatabases { id name } upstreamColumns { id name table { id name isEmbedded } } }";

  public static final String OPERATION_NAME = "getPublishedDatasourceLineage";

  /**
   * The query's only variable; being final, it keeps the cached hash code and string of the query
   * correct after construction.
   */
  public final String id;

  public GetPublishedDatasourceLineageQuery(String id) {
    this.id = id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof GetPublishedDatasourceLineageQuery) {
      GetPublishedDatasourceLineageQuery that = (GetPublishedDatasourceLineageQuery) o;
      // Null-safe comparison: two queries with null ids are equal, and a null id never equals a
      // non-null one.
      return (this.id == null) ? (that.id == null) : this.id.equals(that.id);
    }
    return false;
  }

  /**
   * Written before $hashCodeMemoized is set, so any thread that reads the volatile flag as true
   * also sees this value.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  @Override
  public int hashCode() {
    // Usually computed once per object; two threads racing here both compute and store the same
    // value.
    if (!$hashCodeMemoized) {
      int __h = 1;
      // Worked example: with a null id the result is 1 * 1000003 ^ 0 = 1000003; otherwise the id's
      // hash is XORed into 1000003.
      __h *= 1000003;
      __h ^= (id == null) ? 0 : id.hashCode();
      $hashCode = __h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  @Override
  public String toString() {
    // Built on the first call and reused afterwards; because id is final, the cached text always
    // matches the object.
    if ($toString == null) {
      $toString = "GetPublishedDatasourceLineageQuery{"
        + "id=" + id
        + "}";
    }
    return $toString;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Overrides the runtime's operation id, which is separate from the query variable held in the
   * field of the same name.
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
    // Passes this query to the generated variables adapter, which writes the $id variable into the
    // request JSON.
    GetPublishedDatasourceLineageQuery_VariablesAdapter.INSTANCE.toJson(jsonWriter, customScalarAdapters, this);
  }

  @Override
  public Adapter<Data> adapter() {
    // Each call wraps the shared Data response adapter in a new ObjectAdapter, which the runtime
    // uses to turn the reply JSON into a Data tree.
    return new ObjectAdapter<>(GetPublishedDatasourceLineageQuery_ResponseAdapter.Data.INSTANCE, false);
  }

  @Override
  public CompiledField rootField() {
    // Describes the selection tree rooted at a field named data of the schema's Query type, using
    // the precomputed selections rather than the document string.
    return new CompiledField.Builder(
        "data",
    almero.connector.tableau.v2.graphql.type.Query.type
    ).selections(GetPublishedDatasourceLineageQuerySelections.__root)
    .build();
  }

  /**
   * Fluent alternative to the constructor; its constructor is package-private, so outside callers
   * obtain one through builder().
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Passes the stored id as set, which is null when id(...) was never called; no check is made
     * here or in the query constructor.
     */
    public GetPublishedDatasourceLineageQuery build() {
      return new GetPublishedDatasourceLineageQuery(id);
    }
  }

  /**
   * Root of the parsed response; its list holds one entry for each published datasource the server
   * returned for the filter.
   */
  public static class Data implements Query.Data {
    /**
     * Public and non-final, so it can be reassigned, but hashCode and toString keep whatever they
     * cached on their first call.
     */
    public List<PublishedDatasource> publishedDatasources;

    public Data(List<PublishedDatasource> publishedDatasources) {
      this.publishedDatasources = publishedDatasources;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.publishedDatasources == null) ? (that.publishedDatasources == null) : this.publishedDatasources.equals(that.publishedDatasources);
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
        __h ^= (publishedDatasources == null) ? 0 : publishedDatasources.hashCode();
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
          + "publishedDatasources=" + publishedDatasources
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One published datasource as selected by the query: scalar attributes followed by the nested
   * site, owner, tags and fields, all held in public mutable fields.
   */
  public static class PublishedDatasource {
    public String id;

    public String name;

    public String description;

    public String projectName;

    public String vizportalUrlId;

    /**
     * Typed as Object, so it holds whatever value the response adapter produces for this scalar;
     * equality and hashing then rely on that value's own equals and hashCode.
     */
    public Object createdAt;

    public Object updatedAt;

    public Site site;

    public Owner owner;

    public List<Tag> tags;

    public List<Field> fields;

    public PublishedDatasource(String id, String name, String description, String projectName,
        String vizportalUrlId, Object createdAt, Object updatedAt, Site site, Owner owner,
        List<Tag> tags, List<Field> fields) {
      this.id = id;
      this.name = name;
      this.description = description;
      this.projectName = projectName;
      this.vizportalUrlId = vizportalUrlId;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.site = site;
      this.owner = owner;
      this.tags = tags;
      this.fields = fields;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof PublishedDatasource) {
        PublishedDatasource that = (PublishedDatasource) o;
        // All eleven fields must match, each compared null-safely in declaration order; tags and
        // fields compare element by element through List.equals.
        return ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.projectName == null) ? (that.projectName == null) : this.projectName.equals(that.projectName))
         && ((this.vizportalUrlId == null) ? (that.vizportalUrlId == null) : this.vizportalUrlId.equals(that.vizportalUrlId))
         && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
         && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt))
         && ((this.site == null) ? (that.site == null) : this.site.equals(that.site))
         && ((this.owner == null) ? (that.owner == null) : this.owner.equals(that.owner))
         && ((this.tags == null) ? (that.tags == null) : this.tags.equals(that.tags))
         && ((this.fields == null) ? (that.fields == null) : this.fields.equals(that.fields));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds each field in declaration order: multiply the running value by 1000003, then XOR
        // in that field's hash, or 0 for null, with int overflow wrapping around. Example with
        // only id set to hash h: the first step gives 1000003 ^ h, and each later null field just
        // multiplies by 1000003.
        int __h = 1;
        __h *= 1000003;
        __h ^= (id == null) ? 0 : id.hashCode();
        __h *= 1000003;
        __h ^= (name == null) ? 0 : name.hashCode();
        __h *= 1000003;
        __h ^= (description == null) ? 0 : description.hashCode();
        __h *= 1000003;
        __h ^= (projectName == null) ? 0 : projectName.hashCode();
        __h *= 1000003;
        __h ^= (vizportalUrlId == null) ? 0 : vizportalUrlId.hashCode();
        __h *= 1000003;
        __h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        __h *= 1000003;
        __h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
        __h *= 1000003;
        __h ^= (site == null) ? 0 : site.hashCode();
        __h *= 1000003;
        __h ^= (owner == null) ? 0 : owner.hashCode();
        __h *= 1000003;
        __h ^= (tags == null) ? 0 : tags.hashCode();
        __h *= 1000003;
        __h ^= (fields == null) ? 0 : fields.hashCode();
        $hashCode = __h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      // Nested objects and lists are rendered through their own toString, so the first call here
      // also builds and caches the strings of the nested objects.
      if ($toString == null) {
        $toString = "PublishedDatasource{"
          + "id=" + id
          + ", name=" + name
          + ", description=" + description
          + ", projectName=" + projectName
          + ", vizportalUrlId=" + vizportalUrlId
          + ", createdAt=" + createdAt
          + ", updatedAt=" + updatedAt
          + ", site=" + site
          + ", owner=" + owner
          + ", tags=" + tags
          + ", fields=" + fields
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Holds only the site name, the single sub-field the query selects for site.
   */
  public static class Site {
    public String name;

    public Site(String name) {
      this.name = name;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof Site) {
        Site that = (Site) o;
        return (this.name == null) ? (that.name == null) : this.name.equals(that.name);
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
        $toString = "Site{"
          + "name=" + name
          + "}";
      }
      return $toString;
    }
  }

  public static class Owner {
    /**
     * Type name the query requests through __typename for the owner, stored next to the fragment
     * data.
     */
    public String __typename;

    /**
     * Owner data read through the OwnerFields fragment, which the document defines as id, name,
     * username and email.
     */
    public OwnerFields ownerFields;

    public Owner(String __typename, OwnerFields ownerFields) {
      this.__typename = __typename;
      this.ownerFields = ownerFields;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof Owner) {
        Owner that = (Owner) o;
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.ownerFields == null) ? (that.ownerFields == null) : this.ownerFields.equals(that.ownerFields));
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
        __h ^= (__typename == null) ? 0 : __typename.hashCode();
        __h *= 1000003;
        __h ^= (ownerFields == null) ? 0 : ownerFields.hashCode();
        $hashCode = __h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Owner{"
          + "__typename=" + __typename
          + ", ownerFields=" + ownerFields
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Same shape as Owner: the __typename returned for the tag plus the TagFields fragment data,
   * which the document defines as id and name.
   */
  public static class Tag {
    public String __typename;

    public TagFields tagFields;

    public Tag(String __typename, TagFields tagFields) {
      this.__typename = __typename;
      this.tagFields = tagFields;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof Tag) {
        Tag that = (Tag) o;
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.tagFields == null) ? (that.tagFields == null) : this.tagFields.equals(that.tagFields));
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
        __h ^= (__typename == null) ? 0 : __typename.hashCode();
        __h *= 1000003;
        __h ^= (tagFields == null) ? 0 : tagFields.hashCode();
        $hashCode = __h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tag{"
          + "__typename=" + __typename
          + ", tagFields=" + tagFields
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One entry of the datasource's fields list: __typename plus the FieldFields fragment data. That
   * data carries the type-specific dataType or formula and the lineage links selected in the
   * document.
   */
  public static class Field {
    public String __typename;

    public FieldFields fieldFields;

    public Field(String __typename, FieldFields fieldFields) {
      this.__typename = __typename;
      this.fieldFields = fieldFields;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof Field) {
        Field that = (Field) o;
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.fieldFields == null) ? (that.fieldFields == null) : this.fieldFields.equals(that.fieldFields));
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
        __h ^= (__typename == null) ? 0 : __typename.hashCode();
        __h *= 1000003;
        __h ^= (fieldFields == null) ? 0 : fieldFields.hashCode();
        $hashCode = __h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Field{"
          + "__typename=" + __typename
          + ", fieldFields=" + fieldFields
          + "}";
      }
      return $toString;
    }
  }
}
