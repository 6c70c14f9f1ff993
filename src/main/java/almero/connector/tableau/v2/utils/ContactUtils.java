/*
 * Turns a Tableau owner record into a list of at most one Contact, tagged "Owner", and only when
 * the owner's email passes the connector's email check.
 */
package almero.connector.tableau.v2.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import almero.connector.contact.Contact;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.tableau.v2.graphql.fragment.OwnerFields;

public class ContactUtils {

    @SuppressWarnings("OptionalOfNullableMisuse")
    @NotNull
    public static List<Contact> retrieveContacts(OwnerFields owner) {
        // A null owner, a null email, and an email rejected by isValidEmail each yield an empty
        // mutable list, so the result is never null. A valid email gives one Contact built from
        // the email and the owner's name.
        return Optional.ofNullable(owner)
            .map(o -> Optional.ofNullable(o.email)
                .filter(ConnectorBuilders::isValidEmail)
                .map(email -> Contact.of(email, o.name, null, "Owner"))
                .stream()
                .collect(Collectors.toList())
        ).orElseGet(ArrayList::new);
    }
}
