package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.EnumType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Kind of a database table. Only the kinds below are known; any other value is kept as
 * UNKNOWN__ with its raw text.
 */
public class TableType {
  public static EnumType type = new EnumType("TableType", Arrays.asList("TABLE", "VIEW", "CUSTOM_SQL"));

  public static final TableType TABLE = new TableType("TABLE");

  public static final TableType VIEW = new TableType("VIEW");

  public static final TableType CUSTOM_SQL = new TableType("CUSTOM_SQL");

  /**
   * The value as spelled in the schema. For UNKNOWN__, the text the server sent.
   */
  public final String rawValue;

  private TableType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Returns the known constant for rawValue, or a new UNKNOWN__ holding rawValue. The match is
   * exact, case included. A null rawValue throws NullPointerException.
   */
  public static TableType safeValueOf(String rawValue) {
    Objects.requireNonNull(rawValue, "rawValue");
    switch (rawValue) {
      case "TABLE": return TABLE;
      case "VIEW": return VIEW;
      case "CUSTOM_SQL": return CUSTOM_SQL;
      default: return new UNKNOWN__(rawValue);
    }
  }

  /**
   * The constants above, in declaration order. UNKNOWN__ is not included.
   */
  public static List<TableType> knownValues() {
    return Collections.unmodifiableList(Arrays.asList(TABLE, VIEW, CUSTOM_SQL));
  }

  /**
   * Compares rawValue only, so an UNKNOWN__ and a constant with the same text are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof TableType) {
      TableType that = (TableType) o;
      return this.rawValue.equals(that.rawValue);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return rawValue.hashCode();
  }

  @Override
  public String toString() {
    return rawValue;
  }

  /**
   * A value this client does not know, for example one added to the schema later. It keeps the
   * raw text, so it can still be shown or written back.
   */
  public static class UNKNOWN__ extends TableType {
    public UNKNOWN__(String rawValue) {
      super(Objects.requireNonNull(rawValue, "rawValue"));
    }
  }
}
