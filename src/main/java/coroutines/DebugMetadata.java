/*
 * Declares a class-level annotation that is visible at run time. It carries short-named string,
 * string-array and int-array members, each defaulting to empty.
 */
package coroutines;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;
import kotlin.SinceKotlin;
import kotlin.jvm.JvmName;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.CLASS })
@SinceKotlin(version = "1.3")
public @interface DebugMetadata {
    // Members are read by their JVM names, so they keep them.
    @JvmName(name = "c")
    String c() default "";

    @JvmName(name = "f")
    String f() default "";

    @JvmName(name = "i")
    int[] i() default {};

    @JvmName(name = "l")
    int[] l() default {};

    @JvmName(name = "m")
    String m() default "";

    @JvmName(name = "n")
    String[] n() default {};

    @JvmName(name = "s")
    String[] s() default {};

    // Unlike the other members, v defaults to a nonzero value, 1.
    @JvmName(name = "v")
    int v() default 1;
}
