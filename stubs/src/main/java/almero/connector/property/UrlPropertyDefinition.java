// Stand-in for the scanner's connector SDK: a property definition whose values are of kind URL.
package almero.connector.property;

public final class UrlPropertyDefinition extends PropertyDefinition {

    public UrlPropertyDefinition(String code, String label) {
        super(code, label);
    }
}
