/*
 * Converts each Java primitive into its wrapper object, with one static method per type, all
 * marked @PublishedApi. boxBoolean and boxByte use autoboxing, which returns cached wrapper
 * instances.
 */
package coroutines;

import kotlin.SinceKotlin;
import kotlin.PublishedApi;

public final class BoxingKt
{
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Boolean boxBoolean(final boolean primitive) {
        return primitive;
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Byte boxByte(final byte primitive) {
        return primitive;
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Character boxChar(final char primitive) {
        // A new object is made on each call, so == between two boxes of the same char is false
        // even when the values match.
        return new Character(primitive);
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Double boxDouble(final double primitive) {
        // Like the remaining methods below, this uses a wrapper constructor, so it returns a
        // distinct object on each call rather than a cached instance.
        return new Double(primitive);
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Float boxFloat(final float primitive) {
        return new Float(primitive);
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Integer boxInt(final int primitive) {
        return new Integer(primitive);
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Long boxLong(final long primitive) {
        return new Long(primitive);
    }
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @org.jetbrains.annotations.NotNull
    public static final Short boxShort(final short primitive) {
        return new Short(primitive);
    }
}
