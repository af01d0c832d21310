/*
 * Marker interface with no methods; implementing types carry it only as a tag.
 */
package markers;

public interface Searchable {
}
