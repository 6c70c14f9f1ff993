/*
 * Declares the property definitions, each a key and a display label, that describe Tableau items:
 * project, workbook, workbook URL, creation and update instants, tags, formula and type. It also
 * exposes them together as one set.
 */
package almero.connector.tableau.v2;

import java.util.Set;

import almero.connector.property.InstantPropertyDefinition;
import almero.connector.property.PropertyDefinition;
import almero.connector.property.StringPropertyDefinition;
import almero.connector.property.TagPropertyDefinition;
import almero.connector.property.UrlPropertyDefinition;

/**
 * Holds only static constants; a new definition must also be added to propertyDefinitionSet to be
 * exposed.
 */
public class TableauMetadata {

    /**
     * Project property.
     */
    public static final StringPropertyDefinition PROJECT = new StringPropertyDefinition("project", "Project");

    /**
     * Workbook property.
     */
    public static final StringPropertyDefinition WORKBOOK = new StringPropertyDefinition("workbook", "Workbook");

    /**
     * Workbook URL property.
     */
    public static final UrlPropertyDefinition WORKBOOK_URL = new UrlPropertyDefinition("workbook_url", "Workbook URL");

    /**
     * Creation date property.
     */
    public static final InstantPropertyDefinition CREATED_AT = new InstantPropertyDefinition("created_at",
            "Created at");

    /**
     * Last updated date property.
     */
    public static final InstantPropertyDefinition UPDATED_AT = new InstantPropertyDefinition("updated_at",
            "Updated at");

    /**
     * Tags property.
     */
    public static final TagPropertyDefinition TAGS = new TagPropertyDefinition("tags", "Tags");

    /**
     * Formula property.
     */
    public static final StringPropertyDefinition FORMULA = new StringPropertyDefinition("formula", "Formula");

    /**
     * Type property.
     */
    public static final StringPropertyDefinition TYPE = new StringPropertyDefinition("type", "Type");


    /**
     * Set.of returns an unmodifiable set whose iteration order is unspecified, so the order
     * written here is not the order callers see.
     */
    public static Set<PropertyDefinition> propertyDefinitionSet() {
        return Set.of(PROJECT, WORKBOOK, WORKBOOK_URL, CREATED_AT, UPDATED_AT, TAGS, TYPE, FORMULA);
    }
}
