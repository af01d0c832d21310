/*
 * Declares an empty public class with no fields or methods.
 */
package com.renvenix.diagnose.widget.dialog;

public class PlaceholderDialog {
}
