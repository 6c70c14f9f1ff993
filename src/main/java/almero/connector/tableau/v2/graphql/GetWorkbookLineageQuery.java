/*
 * Defines one GraphQL read operation on the Apollo apollo3 runtime and the Java classes its JSON
 * result is parsed into. The request fetches a workbook by id, with its site, tags, owner,
 * upstream datasources and sheets, and each sheet's fields and datasources. The query object holds
 * only the id variable. serializeVariables hands that variable to the variables adapter, adapter()
 * wraps the response adapter that builds Data, and rootField supplies the compiled selection tree.
 * Each nested class holds one selection of the document in public mutable fields. Its equals
 * compares every field with null checks, and its hashCode and toString are computed on the first
 * call and then cached.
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

import almero.connector.tableau.v2.graphql.adapter.GetWorkbookLineageQuery_ResponseAdapter;
import almero.connector.tableau.v2.graphql.adapter.GetWorkbookLineageQuery_VariablesAdapter;
import almero.connector.tableau.v2.graphql.fragment.DatasourceField;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;
import almero.connector.tableau.v2.graphql.fragment.OwnerFields;
import almero.connector.tableau.v2.graphql.fragment.TagFields;
import almero.connector.tableau.v2.graphql.selections.GetWorkbookLineageQuerySelections;
import almero.connector.tableau.v2.graphql.type.FieldDataType;

/**
 * Each instance is one request for one workbook id. The Data type argument tells the runtime that
 * executing this operation yields a GetWorkbookLineageQuery.Data.
 */
public class GetWorkbookLineageQuery implements Query<GetWorkbookLineageQuery.Data> {
  /**
   * Returned as-is by id(). It identifies the operation itself and is unrelated to the instance
   * field id, which carries the workbook id variable.
   */
  public static final String OPERATION_ID = "3519a03b40916201942f53414e961965f2171709e61cac0ca76d58dde7d57499";

  /**
   * The nested classes below mirror this text's shape: Workbook for workbooks, Sheet for sheets,
   * WorksheetField and Field for worksheetFields and their fields, SheetFieldInstance,
   * OnCalculatedField and Field1 for sheetFieldInstances. Changing a selection here also means
   * changing those classes and the response adapter that fills them. The filter is applied to a
   * list field, so the result comes back as a list, not a single workbook.
   */
  public static final String OPERATION_DOCUMENT = "query getWorkbookLineage($id: ID!) { workbooks(filter: { id: $id } ) { id name vizportalUrlId projectName description createdAt updatedAt site { name } tags { __typename ...TagFields } owner { __typename ...OwnerFields } upstreamDatasources { __typename ...DatasourceField } sheets { __typename id name worksheetFields { __typename ...FieldFields dataType formula fields { __typename ...FieldFields } } upstreamDatasources { __typename ...DatasourceField } sheetFieldInstances { __typename ...FieldFields ... on CalculatedField { fields { __typename ...FieldFields } } } } } }  fragment TagFields on Tag { id name }  fragment OwnerFields on TableauUser { id name username email }  fragment DatasourceField on Datasource { __typename id name }  fragment FieldFields on Field { __typename id name description ... on DataField { dataType } ... on ColumnField { dataType } ... on CalculatedField { formula dataType } datasource { __typename ...DatasourceField } upstreamDatasources { __typename ...DatasourceField } upstreamDatabases { id name } upstreamColumns { id name table { id name isEmbedded } } }";

  /**
   * Returned by name(). It matches the operation name written after the query keyword in
   * OPERATION_DOCUMENT.
   */
  public static final String OPERATION_NAME = "getWorkbookLineage";

  /**
   * The only variable of the operation, sent as $id. It is final, so a query's variable cannot
   * change after construction, and it is the only value equals and hashCode look at.
   */
  public final String id;

  /**
   * Stores the argument without checks, so null is accepted here even though the document declares
   * $id as ID!.
   */
  public GetWorkbookLineageQuery(String id) {
    this.id = id;
  }

  /**
   * Two queries are equal exactly when their id strings are equal, or both are null. A null
   * argument fails the instanceof test and gives false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetWorkbookLineageQuery) {
      GetWorkbookLineageQuery that = (GetWorkbookLineageQuery) o;
      // The null-safe form keeps equals from throwing when either side was built without an id.
      return (this.id == null) ? (that.id == null) : this.id.equals(that.id);
    }
    return false;
  }

  /**
   * Cached hash for hashCode. It is volatile so that a value written by one thread is seen by
   * others, and transient so it is skipped by Java serialization.
   */
  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because every int, 0 included, can be a real hash, so $hashCode
   * alone cannot mark the "not yet computed" state.
   */
  private transient volatile boolean $hashCodeMemoized;

  @Override
  public int hashCode() {
    // The hash is computed only on the first call and reused after that. Because id is final, the
    // cached value always matches this query's state.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Worked example: with id null the result is 1 * 1000003 ^ 0 = 1000003. With an id, the
      // result is 1000003 XOR that string's hashCode.
      h ^= (id == null) ? 0 : id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * A null value means the string has not been built yet. Concurrent first calls may each build
   * it, but they produce identical text.
   */
  private transient volatile String $toString;

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "GetWorkbookLineageQuery{"
        + "id=" + id
        + "}";
    }
    return $toString;
  }

  /**
   * Same result as the constructor, with the id given by name. An id that is never set stays null.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns the operation constant, not the workbook id. Callers wanting the variable must read
   * the field id.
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

  /**
   * Writes the variables JSON object by handing this whole query to the generated variables
   * adapter singleton. The adapter reads the id field from it.
   */
  @Override
  public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
    GetWorkbookLineageQuery_VariablesAdapter.INSTANCE.toJson(writer, customScalarAdapters, this);
  }

  /**
   * Each call makes a new ObjectAdapter around the shared response-adapter singleton for Data. The
   * runtime uses the result to turn the response's data object into a Data instance.
   */
  @Override
  public Adapter<GetWorkbookLineageQuery.Data> adapter() {
    return new ObjectAdapter<>(GetWorkbookLineageQuery_ResponseAdapter.Data.INSTANCE, false);
  }

  /**
   * Describes the root of the response as a field named data of the schema's Query type. Its child
   * selections come from the generated selections class, which must agree with OPERATION_DOCUMENT.
   */
  @Override
  public CompiledField rootField() {
    // The schema Query type is written fully qualified because the simple name Query already
    // refers to the imported apollo3 interface.
    return new CompiledField.Builder(
        "data", almero.connector.tableau.v2.graphql.type.Query.type
        )
        .selections(GetWorkbookLineageQuerySelections.__root)
        .build();
  }

  /**
   * Mutable helper for building a query step by step. It holds only the id and passes it to the
   * constructor when build is called.
   */
  public static final class Builder {
    private String id;

    /**
     * Package-private, so code outside this package gets a Builder through
     * GetWorkbookLineageQuery.builder().
     */
    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Does not check that id was set, so an unset builder gives a query whose id is null.
     */
    public GetWorkbookLineageQuery build() {
      return new GetWorkbookLineageQuery(id);
    }
  }

  /**
   * Root of a parsed response. It holds the workbooks list returned for the id filter, which may
   * hold zero, one or more entries.
   */
  public static class Data implements Query.Data {
    public List<Workbook> workbooks;

    public Data(List<Workbook> workbooks) {
      this.workbooks = workbooks;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Lists compare element by element in order, which in turn uses Workbook.equals.
        return (this.workbooks == null) ? (that.workbooks == null) : this.workbooks.equals(that.workbooks);
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // As with the other classes here, the hash is computed once and not recomputed if workbooks
      // is later reassigned, because the field is public and not final.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (workbooks == null) ? 0 : workbooks.hashCode();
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
          + "workbooks=" + workbooks
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One workbook from the response. Each scalar field maps to a scalar of the same name in the
   * document, and each object or list field maps to one of the nested classes below.
   */
  public static class Workbook {
    public String id;

    public String name;

    public String vizportalUrlId;

    public String projectName;

    public String description;

    /**
     * Typed as Object, as is updatedAt, so equals and hashCode here use whatever runtime class the
     * response adapter stores for these values.
     */
    public Object createdAt;

    public Object updatedAt;

    /**
     * Holds only the site name, the one field the document selects for site.
     */
    public Site site;

    public List<Tag> tags;

    public Owner owner;

    /**
     * Workbook-level datasources use UpstreamDatasource. Sheet-level ones use the separate class
     * UpstreamDatasource1, so the two are never equal to each other even with the same contents.
     */
    public List<UpstreamDatasource> upstreamDatasources;

    public List<Sheet> sheets;

    public Workbook(String id, String name, String vizportalUrlId, String projectName,
        String description, Object createdAt, Object updatedAt, Site site, List<Tag> tags, Owner owner,
        List<UpstreamDatasource> upstreamDatasources, List<Sheet> sheets) {
      this.id = id;
      this.name = name;
      this.vizportalUrlId = vizportalUrlId;
      this.projectName = projectName;
      this.description = description;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.site = site;
      this.tags = tags;
      this.owner = owner;
      this.upstreamDatasources = upstreamDatasources;
      this.sheets = sheets;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Workbook) {
        Workbook that = (Workbook) o;
        // All twelve fields must match. Nested objects and lists compare through their own equals,
        // so two workbooks are equal only if their whole sheet and field trees are equal.
        return ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.vizportalUrlId == null) ? (that.vizportalUrlId == null) : this.vizportalUrlId.equals(that.vizportalUrlId))
         && ((this.projectName == null) ? (that.projectName == null) : this.projectName.equals(that.projectName))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
         && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt))
         && ((this.site == null) ? (that.site == null) : this.site.equals(that.site))
         && ((this.tags == null) ? (that.tags == null) : this.tags.equals(that.tags))
         && ((this.owner == null) ? (that.owner == null) : this.owner.equals(that.owner))
         && ((this.upstreamDatasources == null) ? (that.upstreamDatasources == null) : this.upstreamDatasources.equals(that.upstreamDatasources))
         && ((this.sheets == null) ? (that.sheets == null) : this.sheets.equals(that.sheets));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // The hash is folded in declaration order: for each field, h is multiplied by 1000003 and
      // then XORed with that field's hash, where null counts as 0. Reordering these steps changes
      // every hash value. int overflow simply wraps around.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (vizportalUrlId == null) ? 0 : vizportalUrlId.hashCode();
        h *= 1000003;
        h ^= (projectName == null) ? 0 : projectName.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
        h *= 1000003;
        h ^= (site == null) ? 0 : site.hashCode();
        h *= 1000003;
        h ^= (tags == null) ? 0 : tags.hashCode();
        h *= 1000003;
        h ^= (owner == null) ? 0 : owner.hashCode();
        h *= 1000003;
        h ^= (upstreamDatasources == null) ? 0 : upstreamDatasources.hashCode();
        h *= 1000003;
        h ^= (sheets == null) ? 0 : sheets.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      // The string is built once and includes the nested objects' own toString output. Fields that
      // change later do not show up in a string that was already cached.
      if ($toString == null) {
        $toString = "Workbook{"
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "vizportalUrlId=" + vizportalUrlId + ", "
          + "projectName=" + projectName + ", "
          + "description=" + description + ", "
          + "createdAt=" + createdAt + ", "
          + "updatedAt=" + updatedAt + ", "
          + "site=" + site + ", "
          + "tags=" + tags + ", "
          + "owner=" + owner + ", "
          + "upstreamDatasources=" + upstreamDatasources + ", "
          + "sheets=" + sheets
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Holds the selection site { name }.
   */
  public static class Site {
    public String name;

    public Site(String name) {
      this.name = name;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Site) {
        Site that = (Site) o;
        // Two sites are equal when their names are equal, or both are null.
        return (this.name == null) ? (that.name == null) : this.name.equals(that.name);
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
        $toString = "Site{"
          + "name=" + name
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Wraps the TagFields fragment. The fragment's id and name sit in tagFields, not directly on
   * Tag, while __typename holds the type name the server reported.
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
      if (o == this) {
        return true;
      }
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
        int h = 1;
        // Worked example with two fields: if both are null, h = 1000003 * 1000003, which wraps in
        // int to -721379959, and XOR with 0 leaves it unchanged.
        h *= 1000003;
        h ^= (__typename == null) ? 0 : __typename.hashCode();
        h *= 1000003;
        h ^= (tagFields == null) ? 0 : tagFields.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tag{"
          + "__typename=" + __typename + ", "
          + "tagFields=" + tagFields
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Wraps the OwnerFields fragment, which holds the owner's id, name, username and email.
   * __typename is kept alongside it.
   */
  public static class Owner {
    public String __typename;

    public OwnerFields ownerFields;

    public Owner(String __typename, OwnerFields ownerFields) {
      this.__typename = __typename;
      this.ownerFields = ownerFields;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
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
        int h = 1;
        h *= 1000003;
        h ^= (__typename == null) ? 0 : __typename.hashCode();
        h *= 1000003;
        h ^= (ownerFields == null) ? 0 : ownerFields.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Owner{"
          + "__typename=" + __typename + ", "
          + "ownerFields=" + ownerFields
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One workbook-level upstream datasource. Its id and name are held in the DatasourceField
   * fragment object, not directly on this class.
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
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.datasourceField == null) ? (that.datasourceField == null) : this.datasourceField.equals(that.datasourceField));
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
   * One sheet of the workbook. Besides its own id and name, it holds three separate lists:
   * worksheetFields, the sheet's upstreamDatasources, and sheetFieldInstances.
   */
  public static class Sheet {
    public String __typename;

    public String id;

    public String name;

    /**
     * Each element combines the FieldFields fragment with dataType, formula and a nested fields
     * list selected directly in the document.
     */
    public List<WorksheetField> worksheetFields;

    /**
     * Same shape as the workbook's UpstreamDatasource, but a distinct class because the document
     * selects it at a different path.
     */
    public List<UpstreamDatasource1> upstreamDatasources;

    /**
     * Elements carry the FieldFields fragment plus an extra part that applies only to calculated
     * fields.
     */
    public List<SheetFieldInstance> sheetFieldInstances;

    public Sheet(String __typename, String id, String name, List<WorksheetField> worksheetFields,
        List<UpstreamDatasource1> upstreamDatasources, List<SheetFieldInstance> sheetFieldInstances) {
      this.__typename = __typename;
      this.id = id;
      this.name = name;
      this.worksheetFields = worksheetFields;
      this.upstreamDatasources = upstreamDatasources;
      this.sheetFieldInstances = sheetFieldInstances;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Sheet) {
        Sheet that = (Sheet) o;
        // Compares __typename as well as the data, so two sheets match only if the reported type
        // names also match.
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.worksheetFields == null) ? (that.worksheetFields == null) : this.worksheetFields.equals(that.worksheetFields))
         && ((this.upstreamDatasources == null) ? (that.upstreamDatasources == null) : this.upstreamDatasources.equals(that.upstreamDatasources))
         && ((this.sheetFieldInstances == null) ? (that.sheetFieldInstances == null) : this.sheetFieldInstances.equals(that.sheetFieldInstances));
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
        h ^= (worksheetFields == null) ? 0 : worksheetFields.hashCode();
        h *= 1000003;
        h ^= (upstreamDatasources == null) ? 0 : upstreamDatasources.hashCode();
        h *= 1000003;
        h ^= (sheetFieldInstances == null) ? 0 : sheetFieldInstances.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Sheet{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "worksheetFields=" + worksheetFields + ", "
          + "upstreamDatasources=" + upstreamDatasources + ", "
          + "sheetFieldInstances=" + sheetFieldInstances
          + "}";
      }
      return $toString;
    }
  }

  /**
   * A field used in a sheet. The dataType and formula here are selected directly on
   * worksheetFields. FieldFields selects the same names again for specific field kinds, so the
   * same information can appear both here and inside fieldFields.
   */
  public static class WorksheetField {
    public String __typename;

    /**
     * An enum value from the schema's FieldDataType. It is compared with equals and included in
     * the hash like the other fields.
     */
    public FieldDataType dataType;

    public String formula;

    /**
     * Lists the worksheet field's own fields, each wrapped in Field with its FieldFields fragment.
     */
    public List<Field> fields;

    /**
     * Holds the shared FieldFields selection: id, name, description, datasource, upstream
     * datasources, databases and columns.
     */
    public FieldFields fieldFields;

    public WorksheetField(String __typename, FieldDataType dataType, String formula,
        List<Field> fields, FieldFields fieldFields) {
      this.__typename = __typename;
      this.dataType = dataType;
      this.formula = formula;
      this.fields = fields;
      this.fieldFields = fieldFields;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WorksheetField) {
        WorksheetField that = (WorksheetField) o;
        // All five fields take part, including both the direct dataType and formula and the
        // fragment that may repeat them.
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.dataType == null) ? (that.dataType == null) : this.dataType.equals(that.dataType))
         && ((this.formula == null) ? (that.formula == null) : this.formula.equals(that.formula))
         && ((this.fields == null) ? (that.fields == null) : this.fields.equals(that.fields))
         && ((this.fieldFields == null) ? (that.fieldFields == null) : this.fieldFields.equals(that.fieldFields));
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
        h ^= (dataType == null) ? 0 : dataType.hashCode();
        h *= 1000003;
        h ^= (formula == null) ? 0 : formula.hashCode();
        h *= 1000003;
        h ^= (fields == null) ? 0 : fields.hashCode();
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
        $toString = "WorksheetField{"
          + "__typename=" + __typename + ", "
          + "dataType=" + dataType + ", "
          + "formula=" + formula + ", "
          + "fields=" + fields + ", "
          + "fieldFields=" + fieldFields
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One entry in WorksheetField.fields. It has the same shape as Field1, but the two classes are
   * distinct, so a Field never equals a Field1.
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
      if (o == this) {
        return true;
      }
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
        $toString = "Field{"
          + "__typename=" + __typename + ", "
          + "fieldFields=" + fieldFields
          + "}";
      }
      return $toString;
    }
  }

  /**
   * A sheet-level upstream datasource. It carries __typename and the DatasourceField fragment,
   * like UpstreamDatasource.
   */
  public static class UpstreamDatasource1 {
    public String __typename;

    public DatasourceField datasourceField;

    public UpstreamDatasource1(String __typename, DatasourceField datasourceField) {
      this.__typename = __typename;
      this.datasourceField = datasourceField;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // This instanceof test means an UpstreamDatasource with the same contents still compares
      // unequal.
      if (o instanceof UpstreamDatasource1) {
        UpstreamDatasource1 that = (UpstreamDatasource1) o;
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.datasourceField == null) ? (that.datasourceField == null) : this.datasourceField.equals(that.datasourceField));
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
        $toString = "UpstreamDatasource1{"
          + "__typename=" + __typename + ", "
          + "datasourceField=" + datasourceField
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One field instance on a sheet. Data common to all fields is in fieldFields, and the part
   * selected only for calculated fields is in onCalculatedField.
   */
  public static class SheetFieldInstance {
    public String __typename;

    /**
     * Holds the result of the `... on CalculatedField` branch, which selects that field's input
     * fields.
     */
    public OnCalculatedField onCalculatedField;

    public FieldFields fieldFields;

    public SheetFieldInstance(String __typename, OnCalculatedField onCalculatedField,
        FieldFields fieldFields) {
      this.__typename = __typename;
      this.onCalculatedField = onCalculatedField;
      this.fieldFields = fieldFields;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SheetFieldInstance) {
        SheetFieldInstance that = (SheetFieldInstance) o;
        // onCalculatedField is compared with the same null-safe rule, so an instance where it is
        // null equals only another instance where it is also null.
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.onCalculatedField == null) ? (that.onCalculatedField == null) : this.onCalculatedField.equals(that.onCalculatedField))
         && ((this.fieldFields == null) ? (that.fieldFields == null) : this.fieldFields.equals(that.fieldFields));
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
        h ^= (onCalculatedField == null) ? 0 : onCalculatedField.hashCode();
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
        $toString = "SheetFieldInstance{"
          + "__typename=" + __typename + ", "
          + "onCalculatedField=" + onCalculatedField + ", "
          + "fieldFields=" + fieldFields
          + "}";
      }
      return $toString;
    }
  }

  /**
   * Holds the single list selected inside the CalculatedField branch for a sheet field instance.
   */
  public static class OnCalculatedField {
    public List<Field1> fields;

    /**
     * The list is stored by reference. Later changes to it affect equals, but not a hash or string
     * that was already cached.
     */
    public OnCalculatedField(List<Field1> fields) {
      this.fields = fields;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnCalculatedField) {
        OnCalculatedField that = (OnCalculatedField) o;
        return (this.fields == null) ? (that.fields == null) : this.fields.equals(that.fields);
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
        $toString = "OnCalculatedField{"
          + "fields=" + fields
          + "}";
      }
      return $toString;
    }
  }

  /**
   * One input field of a calculated sheet field instance. It wraps __typename and the FieldFields
   * fragment.
   */
  public static class Field1 {
    public String __typename;

    public FieldFields fieldFields;

    public Field1(String __typename, FieldFields fieldFields) {
      this.__typename = __typename;
      this.fieldFields = fieldFields;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Field1) {
        Field1 that = (Field1) o;
        return ((this.__typename == null) ? (that.__typename == null) : this.__typename.equals(that.__typename))
         && ((this.fieldFields == null) ? (that.fieldFields == null) : this.fieldFields.equals(that.fieldFields));
      }
      return false;
    }

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Uses the same two-field scheme as Tag, so with both fields null the cached value is
      // -721379959.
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
        $toString = "Field1{"
          + "__typename=" + __typename + ", "
          + "fieldFields=" + fieldFields
          + "}";
      }
      return $toString;
    }
  }
}
