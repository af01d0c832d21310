/*
 * Ignores its argument and always returns null, whatever object it receives.
 */
package coroutines;

import kotlin.PublishedApi;

import org.jetbrains.annotations.Nullable;

public final class NullStubKt
{
    @PublishedApi
    @Nullable
    public static final Object returnNull(@Nullable final Object receiver) {
        return null;
    }
}
