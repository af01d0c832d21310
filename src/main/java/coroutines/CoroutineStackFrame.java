package coroutines;

import kotlin.c1_2;

import org.jetbrains.annotations.Nullable;

/**
 * Either getter may return null, so code walking frames must check each step.
 */
@c1_2(version = "1.3")
public interface CoroutineStackFrame
{
    @Nullable
    CoroutineStackFrame getCallerFrame();
    
    @Nullable
    StackTraceElement getStackTraceElement();
}
