/*
 * Converts the JSON response of the published-datasource lineage query into
 * GetPublishedDatasourceLineageQuery model objects, and writes those objects back to JSON. Each
 * nested enum is a singleton adapter for one level of the response. Data reads the
 * publishedDatasources list, and each item goes to PublishedDatasource, which passes site, owner,
 * tags and fields to Site, Owner, Tag and Field. Every fromJson loops over selectName, keeps each
 * recognised value in a local, and on the default branch checks the required locals and builds the
 * object. Owner, Tag and Field read only __typename themselves, then rewind so a shared fragment
 * adapter can read the same object again, which is why their ObjectAdapter wrappers are created
 * with buffering on.
 */
package almero.connector.tableau.v2.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Assertions;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import almero.connector.tableau.v2.graphql.GetPublishedDatasourceLineageQuery;
import almero.connector.tableau.v2.graphql.fragment.FieldFields;
import almero.connector.tableau.v2.graphql.fragment.FieldFieldsImpl_ResponseAdapter;
import almero.connector.tableau.v2.graphql.fragment.OwnerFields;
import almero.connector.tableau.v2.graphql.fragment.OwnerFieldsImpl_ResponseAdapter;
import almero.connector.tableau.v2.graphql.fragment.TagFields;
import almero.connector.tableau.v2.graphql.fragment.TagFieldsImpl_ResponseAdapter;

@SuppressWarnings({"RedundantIf","LocalVariableNamingConvention"})
public class GetPublishedDatasourceLineageQuery_ResponseAdapter {
  // Top-level adapter for the response data, which holds a single required list.
  public enum Data implements Adapter<GetPublishedDatasourceLineageQuery.Data> {
    INSTANCE;

    /**
     * selectName returns a position in this list, so the entry at index 0 is handled by case 0.
     * Renaming or reordering entries means changing the switch to match.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("publishedDatasources");

    @SuppressWarnings("unchecked")
    @Override
    public GetPublishedDatasourceLineageQuery.Data fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      // Stays null until the key is seen, so a response without publishedDatasources fails the
      // check in the default branch instead of producing an empty list.
      List<GetPublishedDatasourceLineageQuery.PublishedDatasource> _publishedDatasources = null;
      while (true) {
        // selectName gives the index of the next listed key, or a value outside the cases (-1)
        // once the object has no more keys. That makes the default branch the only normal return
        // from the loop.
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          // ObjectAdapter opens and closes each element's braces and hands the inside to
          // PublishedDatasource. With false it streams without buffering, which is enough because
          // PublishedDatasource never rewinds.
          _publishedDatasources = new ListAdapter((Adapter) new ObjectAdapter(PublishedDatasource.INSTANCE, false)).fromJson(reader, customScalarAdapters);
          break;
          default: {
            // Throws when the key never appeared; an empty JSON array passes because the resulting
            // list is non-null.
            Assertions.checkFieldNotMissing(_publishedDatasources, "publishedDatasources");
            return new GetPublishedDatasourceLineageQuery.Data(_publishedDatasources);
          }}

      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetPublishedDatasourceLineageQuery.Data value) throws IOException {
      // Writes only the member name and value; the enclosing braces come from the caller, as
      // ObjectAdapter supplies them for the nested objects below.
      writer.name("publishedDatasources");
      new ListAdapter((Adapter) new ObjectAdapter(PublishedDatasource.INSTANCE, false)).toJson(writer, customScalarAdapters, value.publishedDatasources);
    }
  }

  // Reads one published datasource, with six required members (id, vizportalUrlId, site, owner,
  // tags, fields) and five that may remain null.
  public enum PublishedDatasource implements Adapter<GetPublishedDatasourceLineageQuery.PublishedDatasource> {
    INSTANCE;

    /**
     * The order fixes the case numbers below. For example, "vizportalUrlId" is at index 4, so case
     * 4 reads it with the non-null string adapter.
     */
    private static final List<String> RESPONSE_NAMES = Arrays.asList("id", "name", "description", "projectName", "vizportalUrlId", "createdAt", "updatedAt", "site", "owner", "tags", "fields");

    @SuppressWarnings("unchecked")
    @Override
    public GetPublishedDatasourceLineageQuery.PublishedDatasource fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String _id = null;
      String _name = null;
      String _description = null;
      String _projectName = null;
      String _vizportalUrlId = null;
      // createdAt and updatedAt are kept as untyped Object values from NullableAnyAdapter, so
      // callers have to check the runtime type themselves.
      Object _createdAt = null;
      Object _updatedAt = null;
      GetPublishedDatasourceLineageQuery.Site _site = null;
      GetPublishedDatasourceLineageQuery.Owner _owner = null;
      List<GetPublishedDatasourceLineageQuery.Tag> _tags = null;
      List<GetPublishedDatasourceLineageQuery.Field> _fields = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          // Non-null adapter, so a JSON null here fails. name, description and projectName use the
          // nullable variant and accept null.
          _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 1:
          _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 2:
          _description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 3:
          _projectName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 4:
          _vizportalUrlId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 5:
          _createdAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 6:
          _updatedAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
          break;
          case 7:
          // Site is read without buffering because Site.fromJson never rewinds.
          _site = (GetPublishedDatasourceLineageQuery.Site) new ObjectAdapter(Site.INSTANCE, false).fromJson(reader, customScalarAdapters);
          break;
          case 8:
          // Buffered (true) so that Owner.fromJson can rewind to the start of this object and let
          // the OwnerFields adapter read it a second time; that rewind depends on this buffering.
          _owner = (GetPublishedDatasourceLineageQuery.Owner) new ObjectAdapter(Owner.INSTANCE, true).fromJson(reader, customScalarAdapters);
          break;
          case 9:
          // Each tag object is buffered separately so that Tag.fromJson can rewind. Field items in
          // case 10 follow the same pattern with Field.
          _tags = new ListAdapter((Adapter) new ObjectAdapter(Tag.INSTANCE, true)).fromJson(reader, customScalarAdapters);
          break;
          case 10:
          _fields = new ListAdapter((Adapter) new ObjectAdapter(Field.INSTANCE, true)).fromJson(reader, customScalarAdapters);
          break;
          default: {
            // Only these six are checked. name, description, projectName, createdAt and updatedAt
            // reach the constructor as null when the key was absent or its value was JSON null. If
            // a key appears twice, the later value overwrites the earlier one.
            Assertions.checkFieldNotMissing(_id, "id");
            Assertions.checkFieldNotMissing(_vizportalUrlId, "vizportalUrlId");
            Assertions.checkFieldNotMissing(_site, "site");
            Assertions.checkFieldNotMissing(_owner, "owner");
            Assertions.checkFieldNotMissing(_tags, "tags");
            Assertions.checkFieldNotMissing(_fields, "fields");
            return new GetPublishedDatasourceLineageQuery.PublishedDatasource(_id, _name, _description, _projectName, _vizportalUrlId, _createdAt, _updatedAt, _site, _owner, _tags, _fields);
          }}

      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetPublishedDatasourceLineageQuery.PublishedDatasource value) throws IOException {
      // Writes every member, nulls included, in RESPONSE_NAMES order. It uses the same adapter and
      // buffering choices as fromJson, so the output has the shape fromJson expects.
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name);
      writer.name("description");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description);
      writer.name("projectName");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.projectName);
      writer.name("vizportalUrlId");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.vizportalUrlId);
      writer.name("createdAt");
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt);
      writer.name("updatedAt");
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt);
      writer.name("site");
      new ObjectAdapter(Site.INSTANCE, false).toJson(writer, customScalarAdapters, value.site);
      writer.name("owner");
      new ObjectAdapter(Owner.INSTANCE, true).toJson(writer, customScalarAdapters, value.owner);
      writer.name("tags");
      new ListAdapter((Adapter) new ObjectAdapter(Tag.INSTANCE, true)).toJson(writer, customScalarAdapters, value.tags);
      writer.name("fields");
      new ListAdapter((Adapter) new ObjectAdapter(Field.INSTANCE, true)).toJson(writer, customScalarAdapters, value.fields);
    }
  }

  // A site has a single required string member.
  public enum Site implements Adapter<GetPublishedDatasourceLineageQuery.Site> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("name");

    @SuppressWarnings("unchecked")
    @Override
    public GetPublishedDatasourceLineageQuery.Site fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String _name = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          _name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          default: {
            // An empty site object {} reaches this branch with _name still null and fails here.
            Assertions.checkFieldNotMissing(_name, "name");
            return new GetPublishedDatasourceLineageQuery.Site(_name);
          }}

      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetPublishedDatasourceLineageQuery.Site value) throws IOException {
      writer.name("name");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
  }

  // Splits an owner object into its own __typename plus the OwnerFields fragment, both read from
  // the same JSON object.
  public enum Owner implements Adapter<GetPublishedDatasourceLineageQuery.Owner> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @SuppressWarnings("unchecked")
    @Override
    public GetPublishedDatasourceLineageQuery.Owner fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          // This first pass reads only __typename. selectName moves past the other keys, leaving
          // them for the fragment pass.
          __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          default: {
            // Read the same object again for the fragment fields
            reader.rewind();
            // After the rewind, the fragment adapter starts again from the first key of the
            // object. This works only because the reader is the buffered one set up by
            // ObjectAdapter(Owner.INSTANCE, true) in PublishedDatasource.
            OwnerFields _ownerFields = OwnerFieldsImpl_ResponseAdapter.OwnerFields.INSTANCE.fromJson(reader, customScalarAdapters);
            // Checked only after the fragment pass, so a missing __typename is reported after the
            // object has been read twice.
            Assertions.checkFieldNotMissing(__typename, "__typename");
            return new GetPublishedDatasourceLineageQuery.Owner(__typename, _ownerFields);
          }}

      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetPublishedDatasourceLineageQuery.Owner value) throws IOException {
      // __typename is written first, then the fragment adapter adds its members into the same open
      // object. The result is one flat JSON object, not a nested one.
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      OwnerFieldsImpl_ResponseAdapter.OwnerFields.INSTANCE.toJson(writer, customScalarAdapters, value.ownerFields);
    }
  }

  // Uses the same two-pass scheme as Owner, with TagFields supplying the members beyond
  // __typename. It relies on the buffered ObjectAdapter created for each list item in
  // PublishedDatasource.
  public enum Tag implements Adapter<GetPublishedDatasourceLineageQuery.Tag> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @SuppressWarnings("unchecked")
    @Override
    public GetPublishedDatasourceLineageQuery.Tag fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          default: {
            // Read the same object again for the fragment fields
            reader.rewind();
            // The rewind just above must come first; otherwise this read would start at the end of
            // the object.
            TagFields _tagFields = TagFieldsImpl_ResponseAdapter.TagFields.INSTANCE.fromJson(reader, customScalarAdapters);
            Assertions.checkFieldNotMissing(__typename, "__typename");
            return new GetPublishedDatasourceLineageQuery.Tag(__typename, _tagFields);
          }}

      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetPublishedDatasourceLineageQuery.Tag value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      // Adds the fragment's members to the tag object right after __typename.
      TagFieldsImpl_ResponseAdapter.TagFields.INSTANCE.toJson(writer, customScalarAdapters, value.tagFields);
    }
  }

  // Uses the same scheme again with FieldFields, so each element of the fields list is read twice:
  // once here for __typename and once by the fragment adapter.
  public enum Field implements Adapter<GetPublishedDatasourceLineageQuery.Field> {
    INSTANCE;

    private static final List<String> RESPONSE_NAMES = Arrays.asList("__typename");

    @SuppressWarnings("unchecked")
    @Override
    public GetPublishedDatasourceLineageQuery.Field fromJson(JsonReader reader,
        CustomScalarAdapters customScalarAdapters) throws IOException {
      String __typename = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0:
          __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          break;
          default: {
            // Read the same object again for the fragment fields
            reader.rewind();
            FieldFields _fieldFields = FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.fromJson(reader, customScalarAdapters);
            Assertions.checkFieldNotMissing(__typename, "__typename");
            return new GetPublishedDatasourceLineageQuery.Field(__typename, _fieldFields);
          }}

      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
        GetPublishedDatasourceLineageQuery.Field value) throws IOException {
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
      // The fragment's members land in the same object as __typename, matching the flat shape that
      // fromJson reads.
      FieldFieldsImpl_ResponseAdapter.FieldFields.INSTANCE.toJson(writer, customScalarAdapters, value.fieldFields);
    }
  }
}
