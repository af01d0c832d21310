/*
 * Empty interface whose method parameters default to non-null.
 */
package app.annotations;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface NullSafeDefaults {
}
