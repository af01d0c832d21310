/*
 * Declares an empty final utility class with no members at all.
 */
package com.evratix.thinksnsplus.utils;

public final class PlaceholderUtils {
}
