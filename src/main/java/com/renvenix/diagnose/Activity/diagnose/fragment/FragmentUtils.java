/*
 * A final class with no members, declaring no helpers or fields.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

public final class FragmentUtils {
}
