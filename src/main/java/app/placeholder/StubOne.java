/*
 * Declares an empty final class with no members and no logic.
 */
package app.placeholder;

public final class StubOne {}
