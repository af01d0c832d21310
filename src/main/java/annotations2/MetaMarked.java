/*
 * Element-free runtime annotation tagged with MetaAnnotation; reflection can read both
 * annotations.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@MetaAnnotation
public @interface MetaMarked {
	
}
