/*
 * Exposes a shared instance that is created once, when the class is first initialized.
 */
package annotations;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder
{
    @NotNull
    public static final SingletonHolder INSTANCE;
    
    static {
        INSTANCE = new SingletonHolder();
    }
}
