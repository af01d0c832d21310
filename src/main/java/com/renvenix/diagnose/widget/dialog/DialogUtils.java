/*
 * Declares an empty final class with no fields or methods.
 */
package com.renvenix.diagnose.widget.dialog;

public final class DialogUtils {
}
