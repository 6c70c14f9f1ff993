// Stand-in for the scanner's connector SDK: the data type of a field.
package almero.connector.dataset;

public enum DataType {
    Integer, Float, String, Timestamp, Date, Binary, GeoPoint, Boolean, Unknown
}
