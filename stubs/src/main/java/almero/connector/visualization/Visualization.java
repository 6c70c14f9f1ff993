// Stand-in for the scanner's connector SDK: a visualization, with its fields and lineage.
package almero.connector.visualization;

import java.util.List;
import java.util.Map;

import almero.connector.Item;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemReference;
import almero.connector.contact.Contact;
import almero.connector.field.Field;
import almero.connector.property.PropertyValue;

public record Visualization(ItemIdentifier id,
                            String name,
                            String description,
                            List<Field> fields,
                            List<ItemReference> sourceDatasets,
                            List<Contact> contacts,
                            Map<String, PropertyValue> properties) implements Item {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ItemIdentifier id;
        private String name;
        private String description;
        private List<Field> fields = List.of();
        private List<ItemReference> sourceDatasets = List.of();
        private List<Contact> contacts = List.of();
        private Map<String, PropertyValue> properties = Map.of();

        public Builder id(ItemIdentifier id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder fields(List<Field> fields) {
            this.fields = fields == null ? List.of() : fields;
            return this;
        }

        public Builder sourceDatasets(List<ItemReference> sourceDatasets) {
            this.sourceDatasets = sourceDatasets == null ? List.of() : sourceDatasets;
            return this;
        }

        public Builder contacts(List<Contact> contacts) {
            this.contacts = contacts == null ? List.of() : contacts;
            return this;
        }

        public Builder properties(Map<String, PropertyValue> properties) {
            this.properties = properties == null ? Map.of() : properties;
            return this;
        }

        public Visualization build() {
            return new Visualization(id, name, description, fields, sourceDatasets, contacts, properties);
        }
    }
}
