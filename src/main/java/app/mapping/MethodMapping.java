/*
 * Source-retention annotation that maps a method to a name, optionally with an int-to-name table
 * whose entries also carry a mask defaulting to 0; the compiler discards both annotations, so
 * reflection cannot see them at runtime.
 */
package app.mapping;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法注解：按名称映射方法，可附带 int 值与名称的对应
 **/
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface MethodMapping {
    //映射的名称
    @NonNull
    String value();
    //int 值与名称的对应表
    @NonNull
    MappingEntry[] intMapping() default {};
    //单个 int 值与名称的对应
    @Retention(RetentionPolicy.SOURCE)
    @Target({})
    @interface MappingEntry {
        int value();

        @NonNull
        String name();

        int mask() default 0;
    }
}
