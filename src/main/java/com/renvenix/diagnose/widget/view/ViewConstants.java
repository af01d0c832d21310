/*
 * Final class with no members, so it holds no shared constants.
 */
package com.renvenix.diagnose.widget.view;

public final class ViewConstants {
}
