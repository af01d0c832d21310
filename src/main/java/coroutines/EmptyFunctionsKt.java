/*
 * Provides six static methods, each marked @PublishedApi, that take no arguments and do nothing.
 */
package coroutines;

import kotlin.PublishedApi;

public final class EmptyFunctionsKt
{
    @PublishedApi
    public static final void noOpA() {
    }
    
    @PublishedApi
    public static final void noOpB() {
    }
    
    @PublishedApi
    public static final void noOpC() {
    }
    
    @PublishedApi
    public static final void noOpD() {
    }
    
    @PublishedApi
    public static final void noOpE() {
    }
    
    @PublishedApi
    public static final void noOpF() {
    }
}
