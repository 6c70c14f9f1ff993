// Stand-in for the scanner's connector SDK: a contact attached to an item.
package almero.connector.contact;

public record Contact(String email, String name, String phone, String role) {

    public static Contact of(String email, String name, String phone, String role) {
        return new Contact(email, name, phone, role);
    }
}
