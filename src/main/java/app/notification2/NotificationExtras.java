/*
 * Empty final class that declares no fields, methods or constructors.
 */
package app.notification2;

public final class NotificationExtras {
}
