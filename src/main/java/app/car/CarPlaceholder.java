/*
 * Final class with no members or behavior.
 */
package app.car;

public final class CarPlaceholder {
}
