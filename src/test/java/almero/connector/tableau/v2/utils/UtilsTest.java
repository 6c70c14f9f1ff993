/*
 * Checks that ContactUtils.retrieveContacts yields exactly one "Owner" contact only when the
 * owner's email looks valid, and an empty list otherwise. It also checks that ConnectionType.parse
 * and FieldType.parse map known values to Almero types and fall back to UNKNOWN otherwise.
 */
package almero.connector.tableau.v2.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import almero.connector.commons.db.DbEngine;
import almero.connector.contact.Contact;
import almero.connector.dataset.DataType;
import almero.connector.tableau.v2.extraction.FieldType;
import almero.connector.tableau.v2.graphql.fragment.OwnerFields;
import almero.connector.tableau.v2.graphql.type.FieldDataType;

class UtilsTest {

    @Test
    void ownerBecomesAContactOnlyWithAValidEmail() {
        // The expected contact uses the owner's email and display name "Ann", with null in its
        // third place and the fixed role "Owner".
        assertEquals(List.of(Contact.of("ann@example.com", "Ann", null, "Owner")),
                ContactUtils.retrieveContacts(new OwnerFields("u1", "Ann", "ann", "ann@example.com")));
        // Malformed text, a null email and a null owner must all give an empty list, not an
        // exception.
        assertTrue(ContactUtils.retrieveContacts(new OwnerFields("u1", "Ann", "ann", "not an email")).isEmpty());
        assertTrue(ContactUtils.retrieveContacts(new OwnerFields("u1", "Ann", "ann", null)).isEmpty());
        assertTrue(ContactUtils.retrieveContacts(null).isEmpty());
    }

    @Test
    void typesAreMappedAndUnknownOnesFallBack() {
        assertEquals(DbEngine.POSTGRESQL, ConnectionType.parse("postgres").getAlmeroDbEngine());
        // The match is case-sensitive: "postgres" maps to POSTGRESQL but "Postgres" falls back to
        // UNKNOWN.
        assertEquals(ConnectionType.UNKNOWN, ConnectionType.parse("Postgres"));
        // A null connection type also gives UNKNOWN instead of throwing.
        assertEquals(ConnectionType.UNKNOWN, ConnectionType.parse(null));

        assertEquals(DataType.Float, FieldType.parse(FieldDataType.safeValueOf("REAL")).getAlmeroType());
        // safeValueOf keeps a value it does not recognize as its raw string, and FieldType.parse
        // then maps it to UNKNOWN.
        final FieldDataType unknown = FieldDataType.safeValueOf("GEOGRAPHY");
        assertEquals("GEOGRAPHY", unknown.rawValue);
        assertEquals(FieldType.UNKNOWN, FieldType.parse(unknown));
    }
}
