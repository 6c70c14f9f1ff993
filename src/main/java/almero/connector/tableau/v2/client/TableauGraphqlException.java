/*
 * Unchecked exception holding a message and, optionally, its underlying cause; it adds no other
 * state.
 */
package almero.connector.tableau.v2.client;

public class TableauGraphqlException extends RuntimeException {

    public TableauGraphqlException(String message) {
        super(message);
    }

    public TableauGraphqlException(String message, Throwable cause) {
        super(message, cause);
    }
}
