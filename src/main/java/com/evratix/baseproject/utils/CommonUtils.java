/*
 * Declares an empty final class with no fields or methods.
 */
package com.evratix.baseproject.utils;

public final class CommonUtils {
}
