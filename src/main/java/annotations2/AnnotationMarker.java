/*
 * Documented marker annotation kept at runtime and allowed only on annotation types, such as
 * Described.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(java.lang.annotation.ElementType.ANNOTATION_TYPE)
public @interface AnnotationMarker {
}
