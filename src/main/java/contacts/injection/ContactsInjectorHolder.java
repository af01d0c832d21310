/*
 * Empty final class that declares no fields, constructors or methods.
 */
package contacts.injection;

public final class ContactsInjectorHolder {
}
