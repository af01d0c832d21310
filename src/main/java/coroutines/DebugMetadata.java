package coroutines;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;
import kotlin.SinceKotlin;

/**
 * Runtime retention lets it be read reflectively from classes. Unset members give empty strings or
 * arrays, and v defaults to 1.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.CLASS })
@SinceKotlin(version = "1.3")
public @interface DebugMetadata {
    // Members are read by their JVM names, so they keep them.
    @o40.j_2(name = "c")
    String c() default "";

    @o40.j_2(name = "f")
    String f() default "";

    @o40.j_2(name = "i")
    int[] i() default {};

    @o40.j_2(name = "l")
    int[] l() default {};

    @o40.j_2(name = "m")
    String m() default "";

    @o40.j_2(name = "n")
    String[] n() default {};

    @o40.j_2(name = "s")
    String[] s() default {};

    @o40.j_2(name = "v")
    int v() default 1;
}
