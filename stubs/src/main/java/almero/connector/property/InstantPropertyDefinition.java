// Stand-in for the scanner's connector SDK: a property definition whose values are of kind date-time.
package almero.connector.property;

public final class InstantPropertyDefinition extends PropertyDefinition {

    public InstantPropertyDefinition(String code, String label) {
        super(code, label);
    }
}
