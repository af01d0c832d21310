package coroutines;

import kotlin.c1_2;

/**
 * Declares no members and only tags the types that implement it.
 */
@c1_2(version = "1.3")
public interface CoroutineMarker
{
}
