package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.EnumType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Data type of a field. A class rather than a Java enum, so a value the server adds later is
 * kept as UNKNOWN__ with its raw text instead of failing the read.
 */
public class FieldDataType {
  public static EnumType type = new EnumType("FieldDataType", Arrays.asList("INTEGER", "REAL", "STRING", "DATETIME", "DATE", "TUPLE", "SPATIAL", "BOOLEAN", "TABLE", "UNKNOWN"));

  public static final FieldDataType INTEGER = new FieldDataType("INTEGER");

  public static final FieldDataType REAL = new FieldDataType("REAL");

  public static final FieldDataType STRING = new FieldDataType("STRING");

  public static final FieldDataType DATETIME = new FieldDataType("DATETIME");

  public static final FieldDataType DATE = new FieldDataType("DATE");

  public static final FieldDataType TUPLE = new FieldDataType("TUPLE");

  public static final FieldDataType SPATIAL = new FieldDataType("SPATIAL");

  public static final FieldDataType BOOLEAN = new FieldDataType("BOOLEAN");

  public static final FieldDataType TABLE = new FieldDataType("TABLE");

  public static final FieldDataType UNKNOWN = new FieldDataType("UNKNOWN");

  /**
   * The value as spelled in the schema. For UNKNOWN__, the text the server sent.
   */
  public final String rawValue;

  private FieldDataType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Returns the known constant for rawValue, or a new UNKNOWN__ holding rawValue. The match is
   * exact, case included. A null rawValue throws NullPointerException.
   */
  public static FieldDataType safeValueOf(String rawValue) {
    Objects.requireNonNull(rawValue, "rawValue");
    switch (rawValue) {
      case "INTEGER": return INTEGER;
      case "REAL": return REAL;
      case "STRING": return STRING;
      case "DATETIME": return DATETIME;
      case "DATE": return DATE;
      case "TUPLE": return TUPLE;
      case "SPATIAL": return SPATIAL;
      case "BOOLEAN": return BOOLEAN;
      case "TABLE": return TABLE;
      case "UNKNOWN": return UNKNOWN;
      default: return new UNKNOWN__(rawValue);
    }
  }

  /**
   * The constants above, in declaration order. UNKNOWN__ is not included.
   */
  public static List<FieldDataType> knownValues() {
    return Collections.unmodifiableList(Arrays.asList(INTEGER, REAL, STRING, DATETIME, DATE, TUPLE, SPATIAL, BOOLEAN, TABLE, UNKNOWN));
  }

  /**
   * Compares rawValue only, so an UNKNOWN__ and a constant with the same text are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof FieldDataType) {
      FieldDataType that = (FieldDataType) o;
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
   * raw text, so it can still be shown or written back. Not to be confused with the schema's own
   * UNKNOWN value, which is the constant above.
   */
  public static class UNKNOWN__ extends FieldDataType {
    public UNKNOWN__(String rawValue) {
      super(Objects.requireNonNull(rawValue, "rawValue"));
    }
  }
}
