package coroutines;

import kotlin.SinceKotlin;
import kotlin.PublishedApi;

/**
 * Wraps each primitive in its wrapper object.
 */
public final class BoxingKt
{
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Boolean boxBoolean(final boolean $this$box) {
        // Autoboxing goes through Boolean.valueOf, so the shared TRUE and FALSE instances come
        // back.
        return $this$box;
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Byte boxByte(final byte $this$box) {
        // Byte.valueOf caches every byte value, so equal inputs share one object.
        return $this$box;
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Character boxChar(final char $this$box) {
        // Constructors always build a new object, so compare these results with equals, not ==.
        return new Character($this$box);
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Double boxDouble(final double $this$box) {
        return new Double($this$box);
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Float boxFloat(final float $this$box) {
        return new Float($this$box);
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Integer boxInt(final int $this$box) {
        return new Integer($this$box);
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Long boxLong(final long $this$box) {
        return new Long($this$box);
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Short boxShort(final short $this$box) {
        return new Short($this$box);
    }
}
