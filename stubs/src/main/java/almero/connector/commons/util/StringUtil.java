// Stand-in for the connector commons library: string helpers.
package almero.connector.commons.util;

public final class StringUtil {

    private StringUtil() {
    }

    /** True when every value is neither null nor empty. */
    public static boolean noneEmpty(String... values) {
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
