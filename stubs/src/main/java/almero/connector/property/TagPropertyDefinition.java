// Stand-in for the scanner's connector SDK: a property definition whose values are of kind tag-list.
package almero.connector.property;

public final class TagPropertyDefinition extends PropertyDefinition {

    public TagPropertyDefinition(String code, String label) {
        super(code, label);
    }
}
