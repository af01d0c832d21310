/*
 * Declares an empty final class with no fields or methods.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

public final class SampleDsPlaceholder {
}
