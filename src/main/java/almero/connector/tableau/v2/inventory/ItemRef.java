/*
 * Identifies one item by site, type and id, plus its project and name when these are known, and
 * converts it into an ItemInventory entry. parse rebuilds a reference from an ItemIdentifier's
 * identification properties and needs only the id and the datasource type. Inventory listings go
 * through the builder and buildInventoryRef, which also need the project and the name. Instances
 * have only final fields and no setters.
 */
package almero.connector.tableau.v2.inventory;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import almero.connector.common.IdentificationProperty;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemInventory;
import almero.connector.common.LabelIdentifier;
import almero.connector.commons.itemidentifier.InvalidItemIdentifierException;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.tableau.v2.utils.IdentifierUtils;

public class ItemRef {

  private static final SimpleLogger log = SimpleLogger.of(ItemRef.class);


  private final String site;
  private final ItemType type;
  private final String id;
  private final String itemName; // name
  private final String projectName;

  /**
   * Copies whatever the builder holds. The build methods check the required fields; this
   * constructor does not.
   */
  private ItemRef(Builder builder) {
    site = builder.site;
    type = builder.type;
    id = builder.id;
    projectName = builder.projectName;
    itemName = builder.itemName;
  }

  /**
   * Collectors.toMap throws IllegalStateException when two properties share a key. An empty
   * property list is rejected before any lookup.
   */
  public static ItemRef parse(TracingContext ctx, ItemIdentifier itemIdentifier) {
    Map<String, String> identificationProperties = itemIdentifier.getIdentificationProperties().stream()
        .collect(Collectors.toMap(IdentificationProperty::getKey, IdentificationProperty::getValue));
    if (identificationProperties.isEmpty()) {
      throw log.entry("tableau_empty_identification_properties")
          .context(ctx)
          .with("identification_properties", identificationProperties)
          .exception(InvalidItemIdentifierException::new);
    }
    // A missing site is allowed and leaves site null on the result.
    Optional<String> site = Optional.ofNullable(identificationProperties.get(IdentifierUtils.SITE));
    String id = Optional.ofNullable(identificationProperties.get(IdentifierUtils.ID))
        .orElseThrow(
            () -> log.entry("tableau_identification_properties_should_have_id")
                .context(ctx)
                .with("identification_properties", identificationProperties)
                .exception(InvalidItemIdentifierException::new)
        );
    // The datasource type selects the ItemType. For example, publisheddatasource uppercases with
    // Locale.ROOT to PUBLISHEDDATASOURCE. A value that matches no constant makes valueOf throw
    // IllegalArgumentException.
    String datasourceType = Optional.ofNullable(identificationProperties.get(IdentifierUtils.DATASOURCE_TYPE_PROPERTY))
        .orElseThrow(
            () -> log.entry("tableau_identification_properties_should_have_datasource_type")
                .context(ctx)
                .with("identification_properties", identificationProperties)
                .exception(InvalidItemIdentifierException::new)
        );
    final Builder builder = builder();
    site.ifPresent(builder::site);
    builder.type(ItemType.valueOf(datasourceType.toUpperCase(Locale.ROOT))).id(id);
    // Parsed references carry no project or item name, so the extraction build checks only type
    // and id.
    return builder.buildExtractionRef();
  }

  public String getSite() {
    return site;
  }

  public String getId() {
    return id;
  }

  public String getItemName() {
    return itemName;
  }

  public String getProjectName() {
    return projectName;
  }

  public ItemType getType() {
    return type;
  }

  /**
   * The identifier comes from IdentifierUtils. The labels are the type label, the project name and
   * the item name, and the last two are null for references made by parse.
   */
  public ItemInventory toItemInventory() {

    return ItemInventory.of(
        IdentifierUtils.getIdentifier(this),
        LabelIdentifier.of(
            IdentificationProperty.of("type", type.getLabel()),
            IdentificationProperty.of("project_name", projectName),
            IdentificationProperty.of("name", itemName)
        )
    );
  }

  @Override
  public String toString() {
    return new StringJoiner(", ", ItemRef.class.getSimpleName() + "[", "]")
        .add("site='" + site + "'")
        .add("type=" + type)
        .add("id='" + id + "'")
        .add("itemName='" + itemName + "'")
        .add("projectName='" + projectName + "'")
        .toString();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the fields for both build methods. None of the setters check their input.
   */
  public static class Builder {

    private String site;
    private ItemType type;
    private String id;
    private String projectName;
    private String itemName;

    public Builder site(String site) {
      this.site = site;
      return this;
    }

    public Builder type(ItemType type) {
      this.type = type;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder projectName(String projectName) {
      this.projectName = projectName;
      return this;
    }

    public Builder itemName(String itemName) {
      this.itemName = itemName;
      return this;
    }

    public ItemRef buildExtractionRef() {
      Objects.requireNonNull(type);
      Objects.requireNonNull(id);
      return new ItemRef(this);
    }

    /**
     * Requires type, id, project name and item name, and throws NullPointerException for the first
     * one that is missing; site may stay null.
     */
    public ItemRef buildInventoryRef() {
      Objects.requireNonNull(type);
      Objects.requireNonNull(id);
      Objects.requireNonNull(projectName);
      Objects.requireNonNull(itemName);
      return new ItemRef(this);
    }

  }

}
