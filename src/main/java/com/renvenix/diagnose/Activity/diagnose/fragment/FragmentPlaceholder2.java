/*
 * Empty final class; it declares no members, state or behavior.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

public final class FragmentPlaceholder2 {
}
