// Stand-in for the scanner's connector SDK: a custom property items may carry (code and label).
package almero.connector.property;

import java.util.Objects;

public abstract class PropertyDefinition {

    private final String code;
    private final String label;

    protected PropertyDefinition(String code, String label) {
        this.code = Objects.requireNonNull(code, "code");
        this.label = Objects.requireNonNull(label, "label");
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
                && code.equals(((PropertyDefinition) o).code) && label.equals(((PropertyDefinition) o).label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), code, label);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[code=" + code + ", label=" + label + "]";
    }
}
