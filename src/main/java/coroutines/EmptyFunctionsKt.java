package coroutines;

import kotlin.z0_2;

/**
 * Six static methods with empty bodies; none has any effect.
 */
public final class EmptyFunctionsKt
{
    @z0_2
    public static final void noOpA() {
    }
    
    @z0_2
    public static final void noOpB() {
    }
    
    @z0_2
    public static final void noOpC() {
    }
    
    @z0_2
    public static final void noOpD() {
    }
    
    @z0_2
    public static final void noOpE() {
    }
    
    @z0_2
    public static final void noOpF() {
    }
}
