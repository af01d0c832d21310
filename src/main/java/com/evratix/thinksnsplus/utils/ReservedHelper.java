/*
 * Declares an empty final helper class that has no members yet.
 */
package com.evratix.thinksnsplus.utils;

public final class ReservedHelper {
}
