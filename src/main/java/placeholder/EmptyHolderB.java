/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package placeholder;

final public class EmptyHolderB
{ }
