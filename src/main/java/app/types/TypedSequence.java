/*
 * Sequence of ProtocolType entries with a size, a position and filtering by type.
 */
package app.types;

public interface TypedSequence {

	boolean isEmpty();

	ProtocolType getType(int index);

	int getPosition();

	TypedSequence filterByType(ProtocolType criteria);

	int size();

}
