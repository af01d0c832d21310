/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.evratix.baseproject.widget.popwindow;

public final class EmptyPopupMarkerC {
}
