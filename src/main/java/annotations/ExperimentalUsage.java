/*
 * Declares a source-only type-use marker that is itself marked with ExperimentalFeature, so Kotlin
 * code that applies it must opt in first; neither compiler writes it to class files.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@ExperimentalFeature
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.TYPE })
public @interface ExperimentalUsage {
}
