// Stand-in for the scanner's connector SDK: a property definition whose values are of kind text.
package almero.connector.property;

public final class StringPropertyDefinition extends PropertyDefinition {

    public StringPropertyDefinition(String code, String label) {
        super(code, label);
    }
}
