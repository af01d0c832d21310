/*
 * Declares an empty marker interface with no methods to implement.
 */
package coroutines;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
public interface CoroutineMarker
{
}
