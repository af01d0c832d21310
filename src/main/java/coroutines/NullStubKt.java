package coroutines;

import kotlin.z0_2;

import org.jetbrains.annotations.Nullable;

public final class NullStubKt
{
    @z0_2
    @Nullable
    public static final Object returnNull(@Nullable final Object $this$returnNull) {
        return null;
    }
}
