// Stand-in for the scanner's connector SDK: thrown when a connection's configuration is unusable.
package almero.connector.exception;

public class InvalidConfigurationException extends RuntimeException {

    public InvalidConfigurationException(String message) {
        super(message);
    }

    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
