/*
 * Turns the inventory query result for one site into item references and then into ItemInventory
 * entries. of maps every workbook and every published datasource to an inventory ref that carries
 * the given site. itemInventory converts them in order, workbooks first.
 */
package almero.connector.tableau.v2.inventory;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import almero.connector.common.ItemInventory;
import almero.connector.tableau.v2.graphql.InventoryQuery;

public class TableauInventory {

  private final List<ItemRef> workbooks;
  private final List<ItemRef> publishedDatasources;

  private TableauInventory(List<ItemRef> workbooks,
      List<ItemRef> publishedDatasources) {
    this.workbooks = workbooks;
    this.publishedDatasources = publishedDatasources;
  }

  /**
   * The item type comes from each result's __typename uppercased with Locale.ROOT, so Workbook
   * becomes WORKBOOK. An unmatched typename throws IllegalArgumentException, and a null project
   * name or name makes buildInventoryRef throw NullPointerException, so one bad item fails the
   * whole inventory.
   */
  public static TableauInventory of(InventoryQuery.Data clientInventory, String site) {
    List<ItemRef> workbooks = clientInventory.workbooks
        .stream()
        .map(
            workbook -> ItemRef.builder()
                .site(site)
                .type(ItemType.valueOf(workbook.__typename.toUpperCase(Locale.ROOT)))
                .id(workbook.id)
                .projectName(workbook.projectName)
                .itemName(workbook.name)
                .buildInventoryRef()
        )
        .collect(Collectors.toList());
    List<ItemRef> publishedDatasources = clientInventory.publishedDatasources
        .stream()
        .map(
            datasource -> ItemRef.builder()
                .site(site)
                .type(ItemType.valueOf(datasource.__typename.toUpperCase(Locale.ROOT)))
                .id(datasource.id)
                .projectName(datasource.projectName)
                .itemName(datasource.name)
                .buildInventoryRef()
        )
        .collect(Collectors.toList());
    return new TableauInventory(workbooks, publishedDatasources);
  }

  public List<ItemInventory> itemInventory() {
    return Stream.of(workbooks, publishedDatasources)
        .flatMap(List::stream)
        .map(ItemRef::toItemInventory)
        .collect(Collectors.toList());
  }

  /**
   * The two sizes are added as int and then widened to long.
   */
  public long count() {
    return workbooks.size() + publishedDatasources.size();
  }
}
