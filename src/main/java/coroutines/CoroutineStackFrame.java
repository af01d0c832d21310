/*
 * Lets a frame report the frame that called it and its own stack trace element, and either may be
 * null.
 */
package coroutines;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.3")
public interface CoroutineStackFrame
{
    @Nullable
    CoroutineStackFrame getCallerFrame();
    
    @Nullable
    StackTraceElement getStackTraceElement();
}
