/*
 * Checks that an ItemRef built for the inventory can be rebuilt from its own inventory identifier
 * by ItemRef.parse, and that parse accepts an identifier with no site property. It also checks
 * that parse throws InvalidItemIdentifierException when the identifier has no properties at all or
 * has no "id" property.
 */
package almero.connector.tableau.v2.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import almero.connector.common.IdentificationProperty;
import almero.connector.common.ItemIdentifier;
import almero.connector.commons.itemidentifier.InvalidItemIdentifierException;
import almero.connector.commons.log.TracingContext;
import almero.connector.tableau.v2.utils.IdentifierUtils;

class ItemRefTest {
    private final TracingContext ctx = TracingContext.newConnector("test");

    @Test
    void anInventoriedIdentifierParsesBack() {
        // Project and item names are given here but never asserted after parsing; only site, type,
        // id and the derived identifier are compared.
        final ItemRef ref = ItemRef.builder().site("sales").type(ItemType.PUBLISHEDDATASOURCE).id("pds-1")
                .projectName("Project").itemName("Orders").buildInventoryRef();
        // Round trip: ref to ItemInventory to its ItemIdentifier, then back to an ItemRef through
        // parse.
        final ItemRef parsed = ItemRef.parse(ctx, ref.toItemInventory().identifier());
        assertEquals("sales", parsed.getSite());
        assertEquals(ItemType.PUBLISHEDDATASOURCE, parsed.getType());
        assertEquals("pds-1", parsed.getId());
        // The identifier that IdentifierUtils derives must be the same for the built ref and the
        // parsed one.
        assertEquals(IdentifierUtils.getIdentifier(ref), IdentifierUtils.getIdentifier(parsed));

        // Has no "site" property, so parse must leave the site null instead of refusing the
        // identifier.
        final ItemRef noSite = ItemRef.parse(ctx, ItemIdentifier.of(IdentificationProperty.of("id", "wb-1"),
                IdentificationProperty.of("datasource_type", "workbook")));
        assertNull(noSite.getSite());
        assertEquals(ItemType.WORKBOOK, noSite.getType());
    }

    @Test
    void anEmptyIdentifierOrOneWithoutIdIsRefused() {
        // ItemIdentifier.of() with no arguments gives an empty property list.
        assertThrows(InvalidItemIdentifierException.class, () -> ItemRef.parse(ctx, ItemIdentifier.of()));
        // The type is present here but "id" is missing, which alone must be enough to refuse it.
        assertThrows(InvalidItemIdentifierException.class, () -> ItemRef.parse(ctx,
                ItemIdentifier.of(IdentificationProperty.of("datasource_type", "workbook"))));
    }
}
