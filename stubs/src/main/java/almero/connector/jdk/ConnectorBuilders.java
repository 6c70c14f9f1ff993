// Stand-in for the scanner's connector SDK: helpers for building items.
package almero.connector.jdk;

import java.util.regex.Pattern;

public final class ConnectorBuilders {

    // One @, a non-empty local part, a domain of at least two non-empty dot-separated labels, no whitespace.
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+");

    private ConnectorBuilders() {
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
