/*
 * Contract for objects that expose a long identifier and an integer type code.
 */
package app.image;

public interface Identifiable {
    long id();

    int getType();
}
