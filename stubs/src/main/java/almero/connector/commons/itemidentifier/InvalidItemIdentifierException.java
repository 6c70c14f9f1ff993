// Stand-in for the connector commons library: thrown when an item identifier can't be understood.
package almero.connector.commons.itemidentifier;

public class InvalidItemIdentifierException extends RuntimeException {

    public InvalidItemIdentifierException(String message) {
        super(message);
    }
}
