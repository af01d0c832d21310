/*
 * Declares an empty final class with no fields or methods of its own.
 */
package app.usertag.injection;

public final class EmptyMarker {
}
