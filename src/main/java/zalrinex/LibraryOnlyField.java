/*
 * Source-only marker annotation for fields with no members, dropped at compile time and restricted
 * to the library group.
 */
package zalrinex;

import androidx.annotation.RestrictTo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@RestrictTo(value={RestrictTo.Scope.LIBRARY_GROUP})
public @interface LibraryOnlyField {
}
