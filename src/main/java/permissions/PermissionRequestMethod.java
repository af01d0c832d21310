package permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime method annotation carrying an int value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionRequestMethod {

    /**
     * RUNTIME retention keeps this value readable through reflection on the method.
     */
    int value();
}
