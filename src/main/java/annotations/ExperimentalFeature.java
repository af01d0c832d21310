/*
 * Declares a runtime-retained annotation that Kotlin treats as an opt-in requirement, so code
 * using marked declarations must opt in.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;

@Retention(RetentionPolicy.RUNTIME)
@RequiresOptIn(message = "This feature is experimental and requires explicit opt-in")
public @interface ExperimentalFeature {
}
