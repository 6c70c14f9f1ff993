/*
 * Lists the three item kinds with their lowercase labels. labelOf matches labels case-sensitively
 * and falls back to the embedded datasource label, so "workbook" stays "workbook" but "Workbook"
 * gives "embeddeddatasource".
 */
package almero.connector.tableau.v2.inventory;

import java.util.Arrays;

public enum ItemType {
  WORKBOOK("workbook"),
  EMBEDDEDDATASOURCE("embeddeddatasource"),
  PUBLISHEDDATASOURCE("publisheddatasource");

  /**
   * Cached once because values() returns a new array on every call.
   */
  private static final ItemType[] VALUES = values();

  private final String label;

  ItemType(String label) {
    this.label = label;
  }

  public static String labelOf(String dataType) {
    return Arrays.stream(VALUES)
        .filter(it -> it.label.equals(dataType))
        .findFirst()
        .orElse(EMBEDDEDDATASOURCE)
        .label;
  }

  public String getLabel() {
    return label;
  }
}
