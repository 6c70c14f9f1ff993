/*
 * Describes, as Apollo compiled selections, the field tree requested by the workbook lineage
 * query. It asks for workbooks filtered by an id variable, each with its site, tags, owner,
 * upstream published datasources and sheets, and each sheet with its fields, datasources and field
 * instances. Each private list is the selection set of one nested field and is attached to its
 * parent through selections(...), so the lists form a tree whose only public entry is __root.
 * Static fields initialize in textual order, so every child list is declared above the list that
 * uses it; moving one below its parent would attach a null selection set.
 */
package almero.connector.tableau.v2.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.ImmutableMapBuilder;

import java.util.Arrays;
import java.util.List;

import almero.connector.tableau.v2.graphql.fragment.selections.DatasourceFieldSelections;
import almero.connector.tableau.v2.graphql.fragment.selections.FieldFieldsSelections;
import almero.connector.tableau.v2.graphql.fragment.selections.OwnerFieldsSelections;
import almero.connector.tableau.v2.graphql.fragment.selections.TagFieldsSelections;
import almero.connector.tableau.v2.graphql.type.CalculatedField;
import almero.connector.tableau.v2.graphql.type.Datasource;
import almero.connector.tableau.v2.graphql.type.DateTime;
import almero.connector.tableau.v2.graphql.type.Field;
import almero.connector.tableau.v2.graphql.type.FieldDataType;
import almero.connector.tableau.v2.graphql.type.GraphQLID;
import almero.connector.tableau.v2.graphql.type.GraphQLString;
import almero.connector.tableau.v2.graphql.type.PublishedDatasource;
import almero.connector.tableau.v2.graphql.type.Sheet;
import almero.connector.tableau.v2.graphql.type.TableauSite;
import almero.connector.tableau.v2.graphql.type.TableauUser;
import almero.connector.tableau.v2.graphql.type.Tag;
import almero.connector.tableau.v2.graphql.type.Workbook;

/**
 * Holds only static selection data and is never instantiated in the code here.
 */
public class GetWorkbookLineageQuerySelections {
  /**
   * Selection set for the workbook's site, which is just its non-null name.
   */
  private static List<CompiledSelection> __site = Arrays.asList(
      new CompiledField.Builder(
          "name", new CompiledNotNullType(GraphQLString.type)
      )
      .build()
  );

  /**
   * Selection set for each tag: __typename plus the shared Tag fragment fields. __typename is
   * requested beside every fragment in this tree so the response reports the concrete type that
   * each fragment's type list is matched against.
   */
  private static List<CompiledSelection> __tags = Arrays.asList(
      new CompiledField.Builder(
          "__typename", new CompiledNotNullType(GraphQLString.type)
      )
      .build(),
      new CompiledFragment.Builder(
          "Tag", Arrays.asList("Tag")
      )
      .selections(TagFieldsSelections.__root)
      .build()
  );

  /**
   * Owner selection, where the shared owner fragment applies when the concrete type is
   * TableauUser.
   */
  private static List<CompiledSelection> __owner = Arrays.asList(
      new CompiledField.Builder(
          "__typename", new CompiledNotNullType(GraphQLString.type)
      )
      .build(),
      new CompiledFragment.Builder(
          "TableauUser", Arrays.asList("TableauUser")
      )
      .selections(OwnerFieldsSelections.__root)
      .build()
  );

  /**
   * Upstream datasources of the workbook. The Datasource fragment lists both EmbeddedDatasource
   * and PublishedDatasource, even though the parent field is typed as a list of
   * PublishedDatasource.
   */
  private static List<CompiledSelection> __upstreamDatasources = Arrays.asList(
      new CompiledField.Builder(
          "__typename", new CompiledNotNullType(GraphQLString.type)
      )
      .build(),
      new CompiledFragment.Builder(
          "Datasource", Arrays.asList("EmbeddedDatasource", "PublishedDatasource")
      )
      .selections(DatasourceFieldSelections.__root)
      .build()
  );

  /**
   * Inputs of a worksheet field, read with only the shared Field fragment, so the nesting stops at
   * this level instead of selecting fields again.
   */
  private static List<CompiledSelection> __fields = Arrays.asList(
      new CompiledField.Builder(
          "__typename", new CompiledNotNullType(GraphQLString.type)
      )
      .build(),
      new CompiledFragment.Builder(
          "Field", Arrays.asList("BinField", "CalculatedField", "ColumnField", "CombinedField", "CombinedSetField", "DatasourceField", "GroupField", "HierarchyField", "SetField")
      )
      .selections(FieldFieldsSelections.__root)
      .build()
  );

  /**
   * Selection for each worksheet field: the shared Field fragment, the nullable dataType and
   * formula, and the non-null list of non-null fields it is built from, read one level deep
   * through __fields.
   */
  private static List<CompiledSelection> __worksheetFields = Arrays.asList(
      new CompiledField.Builder(
          "__typename", new CompiledNotNullType(GraphQLString.type)
      )
      .build(),
      new CompiledFragment.Builder(
          "Field", Arrays.asList("BinField", "CalculatedField", "ColumnField", "CombinedField", "CombinedSetField", "DatasourceField", "GroupField", "HierarchyField", "SetField")
      )
      .selections(FieldFieldsSelections.__root)
      .build(),
      new CompiledField.Builder(
          "dataType", FieldDataType.type
      )
      .build(),
      new CompiledField.Builder(
          "formula", GraphQLString.type
      )
      .build(),
      new CompiledField.Builder(
          "fields", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Field.type)))
      )
      .selections(__fields)
      .build()
  );

  /**
   * Upstream datasources of a single sheet. The selection is the same as the workbook-level list,
   * but this list is used only by __sheets.
   */
  private static List<CompiledSelection> __upstreamDatasources1 = Arrays.asList(
      new CompiledField.Builder(
          "__typename", new CompiledNotNullType(GraphQLString.type)
      )
      .build(),
      new CompiledFragment.Builder(
          "Datasource", Arrays.asList("EmbeddedDatasource", "PublishedDatasource")
      )
      .selections(DatasourceFieldSelections.__root)
      .build()
  );

  /**
   * Fields referenced by a calculated field instance, read one level deep with the shared Field
   * fragment.
   */
  private static List<CompiledSelection> __fields1 = Arrays.asList(
      new CompiledField.Builder(
          "__typename", new CompiledNotNullType(GraphQLString.type)
      )
      .build(),
      new CompiledFragment.Builder(
          "Field", Arrays.asList("BinField", "CalculatedField", "ColumnField", "CombinedField", "CombinedSetField", "DatasourceField", "GroupField", "HierarchyField", "SetField")
      )
      .selections(FieldFieldsSelections.__root)
      .build()
  );

  /**
   * Extra selection that applies only to CalculatedField instances: their non-null list of input
   * fields.
   */
  private static List<CompiledSelection> __onCalculatedField = Arrays.asList(
      new CompiledField.Builder(
          "fields", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Field.type)))
      )
      .selections(__fields1)
      .build()
  );

  /**
   * Field instances on a sheet get the shared Field fragment for any of the nine listed field
   * types, and they get the fields list only when the concrete type is CalculatedField. For
   * example, a ColumnField instance gets the Field fragment data but no fields.
   */
  private static List<CompiledSelection> __sheetFieldInstances = Arrays.asList(
      new CompiledField.Builder(
          "__typename", new CompiledNotNullType(GraphQLString.type)
      )
      .build(),
      new CompiledFragment.Builder(
          "Field", Arrays.asList("BinField", "CalculatedField", "ColumnField", "CombinedField", "CombinedSetField", "DatasourceField", "GroupField", "HierarchyField", "SetField")
      )
      .selections(FieldFieldsSelections.__root)
      .build(),
      new CompiledFragment.Builder(
          "CalculatedField", Arrays.asList("CalculatedField")
      )
      .selections(__onCalculatedField)
      .build()
  );

  /**
   * Selection for each sheet: a non-null id, a nullable name, and three nullable lists whose
   * elements may also be null. worksheetFields uses __worksheetFields, upstreamDatasources uses
   * __upstreamDatasources1 and sheetFieldInstances uses __sheetFieldInstances.
   */
  private static List<CompiledSelection> __sheets = Arrays.asList(
      new CompiledField.Builder(
          "__typename", new CompiledNotNullType(GraphQLString.type)
      )
      .build(),
      new CompiledField.Builder(
          "id", new CompiledNotNullType(GraphQLID.type)
      )
      .build(),
      new CompiledField.Builder(
          "name", GraphQLString.type
      )
      .build(),
      new CompiledField.Builder(
          "worksheetFields", new CompiledListType(CalculatedField.type)
      )
      .selections(__worksheetFields)
      .build(),
      new CompiledField.Builder(
          "upstreamDatasources", new CompiledListType(Datasource.type)
      )
      .selections(__upstreamDatasources1)
      .build(),
      new CompiledField.Builder(
          "sheetFieldInstances", new CompiledListType(Field.type)
      )
      .selections(__sheetFieldInstances)
      .build()
  );

  /**
   * Selection for each workbook: scalar identity, project and timestamp fields, then the nested
   * site, tags, owner, upstream datasources and sheets. createdAt, updatedAt and vizportalUrlId
   * are non-null, while name, projectName and description may be null.
   */
  private static List<CompiledSelection> __workbooks = Arrays.asList(
      new CompiledField.Builder(
          "id", new CompiledNotNullType(GraphQLID.type)
      )
      .build(),
      new CompiledField.Builder(
          "name", GraphQLString.type
      )
      .build(),
      new CompiledField.Builder(
          "vizportalUrlId", new CompiledNotNullType(GraphQLString.type)
      )
      .build(),
      new CompiledField.Builder(
          "projectName", GraphQLString.type
      )
      .build(),
      new CompiledField.Builder(
          "description", GraphQLString.type
      )
      .build(),
      new CompiledField.Builder(
          "createdAt", new CompiledNotNullType(DateTime.type)
      )
      .build(),
      new CompiledField.Builder(
          "updatedAt", new CompiledNotNullType(DateTime.type)
      )
      .build(),
      new CompiledField.Builder(
          "site", new CompiledNotNullType(TableauSite.type)
      )
      .selections(__site)
      .build(),
      new CompiledField.Builder(
          "tags", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Tag.type)))
      )
      .selections(__tags)
      .build(),
      new CompiledField.Builder(
          "owner", new CompiledNotNullType(TableauUser.type)
      )
      .selections(__owner)
      .build(),
      new CompiledField.Builder(
          "upstreamDatasources", new CompiledNotNullType(new CompiledListType(PublishedDatasource.type))
      )
      .selections(__upstreamDatasources)
      .build(),
      new CompiledField.Builder(
          "sheets", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Sheet.type)))
      )
      .selections(__sheets)
      .build()
  );

  /**
   * Entry point of the operation is the non-null workbooks list. The filter argument is an object
   * whose id entry is bound to the operation variable id, so the value comes from the variables at
   * execution and not from this constant. Each result item is read with __workbooks.
   */
  public static List<CompiledSelection> __root = Arrays.asList(
      new CompiledField.Builder(
          "workbooks", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Workbook.type)))
      )
      .arguments(Arrays.asList(
          new CompiledArgument.Builder(
              "filter", new ImmutableMapBuilder().put("id", new CompiledVariable("id")).build()
          )
          .build()
      ))
      .selections(__workbooks)
      .build()
  );
}
