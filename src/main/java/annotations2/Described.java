/*
 * Runtime-visible documented annotation with one optional string that defaults to empty, itself
 * tagged AnnotationMarker.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@AnnotationMarker
public @interface Described {
	String value() default "";
}
